/*
 * Home page banner section built on BaseHomeBannerAdapter, with fixed dp paddings and a 3.5f
 * value. Each created holder connects its LoopViewLayout to a page adapter over the same banner
 * list. The holder also registers that page adapter's RecyclerView adapter as an observer on the
 * list, so changes to the banner list redraw the pages.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.BannerItem
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.observer.ListObserverAdapter
import io.github.evnevan.android.widget.LoopViewLayout

/**
 * The four dp values (12, 8, 12, 8) and 3.5f are passed by position to BaseHomeBannerAdapter, so
 * their order must follow its constructor.
 */
class HomeBannerAdapter(bannerItems: DiffObservableList<BannerItem>) : BaseHomeBannerAdapter(bannerItems, dp2px(12), dp2px(8), dp2px(12), dp2px(8), 3.5f) {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)
    (holder.findView(R.id.looperViewLayout) as LoopViewLayout).apply {
      setAdapter(BaseHomeBannerAdapter.BannerPageAdapter(bannerItems, dp2px(5).toFloat()))
      bannerItems.addOnListChangedCallback(ListObserverAdapter(recyclerViewAdapter))
    }
    return holder
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    // Reuses the parent's layout helper and only changes its divider height. The parent's helper
    // must be a LinearLayoutHelper, or the cast throws.
    return (super.onCreateLayoutHelper() as LinearLayoutHelper).apply {
      setDividerHeight(8)
    }
  }
}
