/*
 * Closes the bank-info binding screen when an intent with action action_modify_bank_info arrives;
 * any other or null action is ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import io.reactivex.functions.Consumer

internal class BankInfoIntentConsumer(private val activity: BindBankInfoActivity) : Consumer<Intent> {

    override fun accept(intent: Intent) {
        when (intent.action) {
            "action_modify_bank_info" -> {
                activity.finish()
            }
        }
    }
}
