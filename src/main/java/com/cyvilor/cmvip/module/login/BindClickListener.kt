/*
 * Submits the invitation code on click. It combines the code the user typed with the phone,
 * verification code and third-party profile extras that started the activity. The "isSy" extra
 * chooses which model call runs, and each call reports to its own observer. On success, both
 * observers broadcast "login_finish" and store the returned user.
 */
package com.cyvilor.cmvip.module.login

import android.view.View

internal class BindClickListener(val activity: BindInvitationCodeActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        // A missing "isSy" extra defaults to false, so the without-code call runs.
        if (activity.intent.getBooleanExtra("isSy", false)) {
            // Any missing string extra comes back as null and is passed on as is.
            activity.model.loginByPhoneWithCode(
                activity.intent.getStringExtra("phone"),
                activity.intent.getStringExtra("code"),
                activity.etInputInvitationCode.text.toString(),
                activity.intent.getStringExtra("openid"),
                activity.intent.getStringExtra("unionid"),
                activity.intent.getStringExtra("username"),
                activity.intent.getStringExtra("photo"),
                activity.intent.getStringExtra("sex")
            ).subscribe(
                ThirdPartyBindObserver(this)
            )
        } else {
            activity.model.loginByPhoneWithoutCode(
                activity.intent.getStringExtra("phone"),
                activity.intent.getStringExtra("code"),
                activity.etInputInvitationCode.text.toString(),
                activity.intent.getStringExtra("openid"),
                activity.intent.getStringExtra("unionid"),
                activity.intent.getStringExtra("username"),
                activity.intent.getStringExtra("photo"),
                activity.intent.getStringExtra("sex")
            ).subscribe(
                ThirdPartyLoginObserver(this)
            )
        }
    }

}
