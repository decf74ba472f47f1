/*
 * RxJava consumer that ignores the received Intent's contents and refreshes the search activity's
 * model.
 */
package com.cyvilor.cmvip.module.search

import android.content.Intent
import io.reactivex.functions.Consumer

internal class SearchIntentConsumer(private val activity: SearchActivity) : Consumer<Intent> {
    override fun accept(intent: Intent) {
        activity.model.refresh()
    }
}
