/*
 * Handles the login button on the phone screen. When type is 0, it branches on the model's
 * loginType: 1 shows a dialog whose clicks go back to the activity, 0 logs in with phone and code,
 * and any other value shows a toast prompt. For any other type, it verifies the code and hands the
 * third-party extras to WeChatLoginCallback.
 */
package com.cyvilor.cmvip.module.login

import android.view.View
import com.cyvilor.cmvip.module.dialog.OnlineDialogFragment
import io.github.evnevan.android.utilities.ToastUtils

class PhoneCodeLoginClickListener(val activity: PhoneLoginActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        if (activity.type == 0) {
            when {
                activity.model.loginType == 1 -> {
                    val onLineDialogFragment = OnlineDialogFragment.newInstance()
                    onLineDialogFragment.show(activity.supportFragmentManager, "OnlineDialogFragment")
                    // The activity itself receives the dialog's clicks.
                    onLineDialogFragment.setOnClickListener(activity)
                }
                activity.model.loginType == 0 -> {
                    activity.model.loginByPhone(
                        activity.etInputPhone.text.toString(),
                        activity.etVerificationCode.text.toString()
                    ).subscribe(CmVipLoginCallback(this))
                }
                else -> {
                    // This branch covers every other loginType, such as -1.
                    ToastUtils.showShort("请获取验证码")
                }
            }
        } else {
            // Each extra is read by its exact key, and a missing one yields null, which is passed
            // on unchanged.
            val openId = activity.intent.getStringExtra("openId")
            val unionId = activity.intent.getStringExtra("unionid")
            val headImgUrl = activity.intent.getStringExtra("headimgurl")
            val nickname = activity.intent.getStringExtra("nickname")
            val sex = activity.intent.getStringExtra("sex")
            // The verification result, not a login response, is what reaches WeChatLoginCallback
            // here.
            activity.model.checkVerifyCode(activity.etInputPhone.text.toString(),activity.etVerificationCode.text.toString())
                .subscribe(
                    WeChatLoginCallback(
                        this,
                        openId,
                        unionId,
                        nickname,
                        headImgUrl,
                        sex
                    )
                )
        }
    }

}
