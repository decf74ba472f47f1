/*
 * Reloads IncomeActivity's statistics whenever the refresh broadcast delivers an intent.
 */
package com.cyvilor.cmvip.module.personal.income

import android.content.Intent
import io.reactivex.functions.Consumer

class RefreshConsumer(private val activity: IncomeActivity) : Consumer<Intent> {
    override fun accept(intent: Intent) {
        activity.loadDetail()
    }
}
