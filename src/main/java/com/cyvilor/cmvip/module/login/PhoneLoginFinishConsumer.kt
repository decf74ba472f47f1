/*
 * Closes the phone-login screen when a "login_finish" intent arrives and ignores any other action.
 */
package com.cyvilor.cmvip.module.login

import android.content.Intent
import io.reactivex.functions.Consumer

internal class PhoneLoginFinishConsumer(private val activity: PhoneLoginActivity) : Consumer<Intent> {

    override fun accept(t: Intent) {
        if (t.action == "login_finish") {
            activity.finish()
        }
    }

}
