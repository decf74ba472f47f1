/*
 * Closes the personal verification screen when an intent with action modify_phone arrives; any
 * other or null action is ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import io.reactivex.functions.Consumer

internal class ModifyPhoneIntentConsumer(private val activity: VerificationPersonalActivity) : Consumer<Intent> {

    override fun accept(intent: Intent) {
        when (intent.action) {
            "modify_phone" -> {
                activity.finish()
            }
        }
    }
}
