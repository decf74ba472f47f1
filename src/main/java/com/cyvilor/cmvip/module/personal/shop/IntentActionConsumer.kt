/*
 * Receives intents from an RxJava stream and reloads the agent data in the proxy shop activity's
 * model.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.content.Intent
import io.reactivex.functions.Consumer

internal class IntentActionConsumer(val activity: ProxyShopActivity) : Consumer<Intent> {
    override fun accept(t: Intent) {
        // Only the withdraw action triggers a reload; any other action, or a null one, is ignored.
        when (t.action) {
            "action_withdraw" -> {
                activity.model.loadAgent()
            }
        }
    }
}
