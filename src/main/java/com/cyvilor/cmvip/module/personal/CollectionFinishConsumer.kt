/*
 * Closes the collection activity when the return-home action arrives, which
 * CollectionReturnHomeClickListener broadcasts; any other action is ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import io.reactivex.functions.Consumer

class CollectionFinishConsumer(private val activity: CollectionActivity) : Consumer<Intent> {
    override fun accept(it: Intent) {
        when (it.action) {
            "action_return_home_first" -> {
                activity.finish()
            }
        }
    }
}
