/*
 * Screen for changing the bound phone number, with a phone field, a four-digit code field and a
 * get-code view. The "完成" action starts grey and unclickable; text watchers on the inputs drive
 * later state, and ModifyPhoneClickListener handles the action. A "modify_phone" broadcast
 * received through LifecycleBroadcast is handed to ModifyPhoneFinishConsumer.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.remote.LoginService
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.widget.UIBindInfoView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.ViewIdDelegate

class ModifyPhoneActivity : AbstractActivity<ViewDataBinding>() {
    internal val loginService: LoginService by lazy(PersonalServiceFactory)
    internal val personalService: PersonalService by lazy(VipServiceFactory)

    internal val titleBar by ViewIdDelegate<UITitleBar>(R.id.titleBar)
    internal val bindPhoneNumber by ViewIdDelegate<UIBindInfoView>(R.id.bindPhoneNumber)
    internal val bindPhoneNumberCode by ViewIdDelegate<UIBindInfoView>(R.id.bindPhoneNumberCode)
    internal val tvGetCode by ViewIdDelegate<GetCodeTextView>(R.id.tvGetCode)

    override fun getResId(): Int = R.layout.activity_modify_phone

    override fun initVariables(savedInstanceState: Bundle?) {
        titleBar.adjustTitleBarHeight()
        initEvent()

        setStateTextColor(true)
        titleBar.setRightText("完成")
        titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
        titleBar.setRightTextClickAble(false)
        tvGetCode.bindCode(bindPhoneNumber.getInputText(), 0)
        bindPhoneNumber.getInputView().inputType = InputType.TYPE_CLASS_PHONE
        bindPhoneNumberCode.getInputView().inputType = InputType.TYPE_CLASS_NUMBER
        // Limits the code to four characters; LengthFilter cuts longer typed or pasted text down
        // to four.
        bindPhoneNumberCode.getInputView().filters = arrayOf(InputFilter.LengthFilter(4))

        val codeWatcher = PhoneCodeTextWatcher(this)
        val phoneWatcher = PhoneInputWatcher(this)

        bindPhoneNumberCode.getInputView().addTextChangedListener(codeWatcher)
        bindPhoneNumber.getInputView().addTextChangedListener(phoneWatcher)
        // codeWatcher is attached to both fields, so its check reruns whenever either the phone or
        // the code changes, while phoneWatcher reacts only to the phone field.
        bindPhoneNumber.getInputView().addTextChangedListener(codeWatcher)

        titleBar.setReghtTextClickListener(ModifyPhoneClickListener(this))
    }

    private fun initEvent() {
        LifecycleBroadcast(this).registerReceiver("modify_phone")
                .subscribe(ModifyPhoneFinishConsumer(this))
    }

    /**
     * Hides the keyboard before closing, whatever triggered the finish.
     */
    override fun finish() {
        hideKeyboard()
        super.finish()
    }
}
