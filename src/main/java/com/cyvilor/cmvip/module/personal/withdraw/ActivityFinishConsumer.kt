/*
 * Finishes the given WithdrawActivity when an Intent passed to accept has action
 * "action_withdraw"; any other action is ignored.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.content.Intent

internal class ActivityFinishConsumer(private val activity: WithdrawActivity) : io.reactivex.functions.Consumer<Intent> {
    override fun accept(t: Intent) {
        when (t.action) {
            "action_withdraw" -> activity.finish()
        }
    }
}
