/*
 * Confirms the user's current phone number with a code. It shows the cached user's number locked
 * and links it to the get-code button. The code field accepts digits only, at most four. The Next
 * action starts grey and disabled, with VerificationCodeWatcher watching the input. A
 * "modify_phone" broadcast, tied to this activity's lifecycle, goes to ModifyPhoneIntentConsumer.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.remote.LoginService
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.widget.UIBindInfoView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.ViewIdDelegate

/**
 * Confirms the current phone number with a code before the number can be changed; it has the same rows as the
 * modify-phone screen, with the number fixed to the cached user's.
 */
class VerificationPersonalActivity : AbstractActivity<ViewDataBinding>() {

    internal val loginService: LoginService by lazy(PersonalServiceFactory)

    internal val titleBar by ViewIdDelegate<UITitleBar>(R.id.titleBar)

    private val bindPhoneNumber by ViewIdDelegate<UIBindInfoView>(R.id.bindPhoneNumber)

    internal val bindGetCode2 by ViewIdDelegate<UIBindInfoView>(R.id.bindPhoneNumberCode)

    private val tvGetCode by ViewIdDelegate<GetCodeTextView>(R.id.tvGetCode)

    override fun getResId(): Int = R.layout.activity_modify_phone

    override fun initVariables(savedInstanceState: Bundle?) {
        titleBar.adjustTitleBarHeight()
        setStateTextColor(true)
        titleBar.setRightText("下一步")
        // Next starts grey and unclickable; only the code watcher registered below can react to
        // input.
        titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
        titleBar.setRightTextClickAble(false)
        val phone = RealmUserManager.instance.userInfo.phone
        bindPhoneNumber.setText(phone)
        // The number is shown but cannot be edited, so the code always goes to the cached number.
        bindPhoneNumber.setInputFocusable(false)
        tvGetCode.bindCode(phone, 0)
        bindGetCode2.getInputView().inputType = InputType.TYPE_CLASS_NUMBER
        // Input stops at four characters; the digit input type only sets the keyboard.
        bindGetCode2.getInputView().filters = arrayOf(InputFilter.LengthFilter(4))
        bindGetCode2.getInputView().addTextChangedListener(VerificationCodeWatcher(this))
        titleBar.setReghtTextClickListener(VerificationCodeClickListener(this))
        // The receiver is registered through the lifecycle helper with this activity as owner.
        LifecycleBroadcast(this).registerReceiver("modify_phone").subscribe(ModifyPhoneIntentConsumer(this))
    }
}
