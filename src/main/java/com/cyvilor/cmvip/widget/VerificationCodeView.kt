package com.cyvilor.cmvip.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/** An input of a numeric code of at most [CODE_LENGTH] digits; [inputContent] is what has been typed. */
class VerificationCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        gravity = Gravity.CENTER
        letterSpacing = 0.5f
    }

    val inputContent: String
        get() = text?.toString().orEmpty()

    companion object {
        private const val CODE_LENGTH = 6
    }
}
