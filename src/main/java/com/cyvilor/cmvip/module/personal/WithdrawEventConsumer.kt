/*
 * Reloads the commission fragment's agent data when an "action_withdraw" intent arrives; other
 * actions are ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import io.reactivex.functions.Consumer

class WithdrawEventConsumer(private val fragment: CommissionFragment) : Consumer<Intent> {

    override fun accept(it: Intent) {
        when (it.action) {
            "action_withdraw" -> {
                fragment.model.loadAgent()
            }
        }
    }
}
