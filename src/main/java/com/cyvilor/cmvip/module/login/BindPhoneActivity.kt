/*
 * Older screen for binding a phone number, marked deprecated in favour of PhoneLoginActivity.
 * initVariables puts a BindPhoneClickListener on the get-code text and subscribes
 * BindPhoneFinishConsumer to the login_finish event from LifecycleBroadcast. Its model comes
 * lazily from PhoneLoginModelProvider.
 */
package com.cyvilor.cmvip.module.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.b_2

@StatusColor(
    value = R.color.ui_colorWhite,
    navigationBarColor = R.color.ui_colorWhite,
    isDarkMode = false,
    isTrans = true,
    isFitSystem = false
)
@Deprecated("废弃,通过PhoneLoginActivity来代替这个绑定流程")
@SuppressLint("Registered")
class BindPhoneActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Obtained on first access, so the provider runs only after the activity exists.
     */
    val model: LoginModel by lazy(PhoneLoginModelProvider(this))
    private val btnLogin: Button by b_2(R.id.btnLogin)
    val etInputPhone: EditText by b_2(R.id.etInputPhone)
    private val etVerificationCode: EditText by b_2(R.id.etVerificationCode)
    private val tvGetCode: TextView by b_2(R.id.tvGetCode)

    override fun getResId(): Int = R.layout.activity_bind_phone

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initEven()
    }

    private fun initView() {
        tvGetCode.setOnClickListener(BindPhoneClickListener(this))
    }

    private fun initEven() {
        // The consumer receives this activity and runs each time login_finish is broadcast while
        // subscribed.
        LifecycleBroadcast(this).registerReceiver("login_finish")
            .subscribe(BindPhoneFinishConsumer(this))
    }
}
