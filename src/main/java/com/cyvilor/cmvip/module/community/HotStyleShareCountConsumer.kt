/*
 * Handles the share-count broadcast for the hot style list: finds the first item whose projectId
 * equals the extra and redraws just that row.
 */
package com.cyvilor.cmvip.module.community

import android.content.Intent
import com.cyvilor.cmvip.module.vlayout.HotStyleGridMultipleAdapter
import io.reactivex.functions.Consumer

internal class HotStyleShareCountConsumer(
  private val fragment: CommunityBaseFragment,
  private val adapter: HotStyleGridMultipleAdapter
) : Consumer<Intent> {

  override fun accept(intent: Intent) {
    val projectId = intent.getStringExtra("projectId")
    val list = fragment.model.hotStyleList
    val index = list.indexOfFirst {
      it.projectId == projectId
    }
    if (index != -1) {
      val item = list[index]
      // The count is kept as text, so "12" becomes "13"; a non-numeric value throws
      // NumberFormatException.
      item.shareCount = (item.shareCount.toInt() + 1).toString()
      adapter.notifyItemChanged(index)
    }
  }
}
