/*
 * Passes banner list changes on to the adapter and folds every range into position 0, so the
 * adapter treats the whole banner as one item.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.ObservableList
import com.cyvilor.cmvip.data.entity.home.BannerItem
import io.github.evnevan.android.observable.ListChangedCallback

class BannerListChangeObserver internal constructor(private val adapter: BaseHomeBannerAdapter) :
    ListChangedCallback<BannerItem>() {
    override fun onChanged(sender: ObservableList<BannerItem>) {
        adapter.notifyItemChanged(0)
    }

    override fun onItemRangeInserted(sender: ObservableList<BannerItem>, positionStart: Int, itemCount: Int) {
        // Whatever range was inserted, for example 3 items at position 5, the adapter is told one
        // item was inserted at 0. Removal below works the same way with notifyItemRemoved(0).
        adapter.notifyItemInserted(0)
    }

    override fun onItemRangeMoved(sender: ObservableList<BannerItem>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        adapter.notifyItemChanged(0)
    }

    override fun onItemRangeChanged(sender: ObservableList<BannerItem>, positionStart: Int, itemCount: Int) {
        adapter.notifyItemChanged(0)
    }

    override fun onItemRangeRemoved(sender: ObservableList<BannerItem>, positionStart: Int, itemCount: Int) {
        adapter.notifyItemRemoved(0)
    }

}
