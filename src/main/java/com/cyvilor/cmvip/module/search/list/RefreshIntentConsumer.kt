/*
 * Refreshes the fragment at once when the broadcast id equals its tagId; any other or missing id
 * sets pendingRefresh instead.
 */
package com.cyvilor.cmvip.module.search.list

import android.content.Intent
import io.reactivex.functions.Consumer

class RefreshIntentConsumer(private val fragment: PDDTagListFragment) :
    Consumer<Intent> {

    override fun accept(intent: Intent) {
        if (intent.getStringExtra("id") == fragment.model.tagId) {
            fragment.refreshLayout.autoRefresh()
        } else {
            fragment.pendingRefresh = true
        }
    }
}
