/*
 * Forwards a tap on a tips row to the adapter's listener, with that row's tip and layout position.
 * It does nothing when no listener is set.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import io.github.evnevan.android.adapter.BaseViewHolder

internal class TipsClickListener(private val adapter: SearchTipsView.TipsAdapter, private val viewHolder: BaseViewHolder) : View.OnClickListener {

  override fun onClick(v: View) {
    val listener = adapter.listener
    if (listener != null) {
      val keyword = adapter.tips[viewHolder.layoutPosition]
      listener(keyword, viewHolder.layoutPosition)
    }
  }
}
