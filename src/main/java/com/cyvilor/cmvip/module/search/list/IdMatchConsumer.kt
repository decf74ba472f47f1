package com.cyvilor.cmvip.module.search.list

import android.content.Intent
import io.reactivex.functions.Consumer

/**
 * A refresh broadcast for this page's option refreshes it now; one for another option marks it to
 * refresh when it next becomes visible.
 */
internal class IdMatchConsumer(private val fragment: JDTagListFragment) : Consumer<Intent> {

  override fun accept(intent: Intent) {
    if (intent.getStringExtra("id") == fragment.model.optId) {
      fragment.refreshLayout.autoRefresh()
    } else {
      fragment.pendingRefresh = true
    }
  }
}
