/*
 * Finishes the phone change activity when a modify_phone intent arrives, which
 * ModifyPhoneSubscriber broadcasts after a successful update; other actions are ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import io.reactivex.functions.Consumer

class ModifyPhoneFinishConsumer(private val activity: ModifyPhoneActivity) : Consumer<Intent> {
    override fun accept(it: Intent) {
        when (it.action) {
            "modify_phone" -> {
                activity.finish()
            }
        }
    }
}
