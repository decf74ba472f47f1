/*
 * Acts as a "get verification code" button with a 60-second countdown. bindCode stores the code
 * and installs a GetCodeClickListener with the given state. While the timer runs, each tick turns
 * clicking off and shows the remaining seconds. On finish, reset turns clicking back on, cancels
 * the timer and restores the original label.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cyvilor.cmvip.R

class GetCodeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {

    companion object

    var code: String = ""

    internal val loginService by lazy {
        UserServiceLazy()
    }

    internal val programRepository by lazy {
        UserInfoProviderLambda()
    }

    /**
     * One timer per view; reset cancels it, so the same instance is reused for the next countdown.
     */
    internal val timer = CodeCountDownTimer()

    init {
        text = context.getString(R.string.ui_get_verification_code)
        setTextColor(ContextCompat.getColor(context, R.color.ui_colorPrimary))
        this.isClickable = true
    }

    fun bindCode(code: String, state: Int) {
        this.code = code
        setOnClickListener(GetCodeClickListener(this, state))
    }

    fun reset() {
        isClickable = true
        timer.cancel()
        text = context.getString(R.string.ui_get_verification_code)
    }

    inner class CodeCountDownTimer : CountDownTimer(60 * 1000, 1000) {

        override fun onFinish() {
            reset()
        }

        override fun onTick(millisUntilFinished: Long) {
            isClickable = false
            // Integer division truncates, e.g. 59400 ms remaining shows 59.
            text = "重新获取(${millisUntilFinished / 1000})"
        }

    }
}
