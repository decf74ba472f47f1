/*
 * Works like the hot style consumer but on materialList: the first item matching the projectId
 * extra gets its count incremented and its row redrawn.
 */
package com.cyvilor.cmvip.module.community

import android.content.Intent
import com.cyvilor.cmvip.module.vlayout.MaterialListAdapter
import io.reactivex.functions.Consumer

internal class MaterialShareCountConsumer(
  private val fragment: CommunityBaseFragment,
  private val adapter: MaterialListAdapter
) : Consumer<Intent> {

  override fun accept(intent: Intent) {
    val projectId = intent.getStringExtra("projectId")
    val list = fragment.model.materialList
    // When nothing matches, including a missing extra against non-null ids, the index is -1 and
    // nothing changes.
    val index = list.indexOfFirst {
      it.projectId == projectId
    }
    if (index != -1) {
      val item = list[index]
      item.shareCount = (item.shareCount.toInt() + 1).toString()
      adapter.notifyItemChanged(index)
    }
  }
}
