/*
 * A labelled input row, built by inflating a layout into this ConstraintLayout. It holds a left
 * label, an EditText and a dividing line. Both shorter constructors chain into the three-argument
 * one, so every instance inflates the layout and applies XML attributes there. Each accessor looks
 * its child up by id on every call rather than caching it.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.triumen.libui.R

class UIBindInfoView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_bind_info_view, this, true)

        val tvLeftText = findViewById<TextView>(R.id.tvLeftText)
        val etInput = findViewById<EditText>(R.id.etInput)
        val dividingLine = findViewById<View>(R.id.dividingLine)

        // Reads the attributes declared for this view and loops only over those actually set,
        // applying each by styleable index.
        val typeArray = context.resources.obtainAttributes(attributeSet, R.styleable.UIBindInfoView)
        val indexCount = typeArray.indexCount
        for (index in 0 until indexCount) {
            val arrayIndex = typeArray.getIndex(index)
            if (arrayIndex == R.styleable.UIBindInfoView_ui_bind_input_hint) {
                etInput.hint = typeArray.getString(arrayIndex)
            } else if (arrayIndex == R.styleable.UIBindInfoView_ui_bind_left_text) {
                tvLeftText.text = typeArray.getString(arrayIndex)
            }else if (arrayIndex == R.styleable.UISettingView_ui_setting_right_text) {
                etInput.setText(typeArray.getString(arrayIndex))
            }
        }
        // The attribute array must be recycled once reading is done.
        typeArray.recycle()
    }

    /**
     * Both focus flags are set together, so the field cannot gain focus from touch or from
     * keyboard navigation when false.
     */
    fun setInputFocusable(focusable : Boolean){
        val etInput = findViewById<EditText>(R.id.etInput)
        etInput.isFocusable = focusable
        etInput.isFocusableInTouchMode = focusable

    }

    fun getDividingLine(): View {
        return findViewById(R.id.dividingLine)
    }

    /**
     * Returns the field's text with surrounding whitespace removed. For example, "  abc " gives
     * "abc", and text of only spaces gives an empty string.
     */
    fun getInputText(): String {
        val input = getInputView().text.toString()
        val inputText = input.trim()
        if (TextUtils.isEmpty(inputText)){
            return ""
        }
        return inputText
    }

    val inputText: String
        @JvmName("inputTextValue") get() = getInputText()

    val leftTextView: TextView
        @JvmName("leftTextViewValue") get() = getLeftTextView()

    val inputView: EditText
        @JvmName("inputViewValue") get() = getInputView()

    fun getInputView(): EditText {
        return findViewById(R.id.etInput)
    }

    fun getLeftTextView() : TextView{
        return findViewById(R.id.tvLeftText)
    }

    fun setText(text : String){
        findViewById<EditText>(R.id.etInput).setText(text)
    }

}
