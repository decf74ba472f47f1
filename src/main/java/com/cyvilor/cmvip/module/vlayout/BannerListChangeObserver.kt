package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.t
import com.cyvilor.cmvip.data.entity.home.BannerItem
import io.github.evnevan.android.observable.ListChangedCallback

/**
 * Every callback targets adapter position 0; positionStart, fromPosition and itemCount are
 * ignored.
 */
class BannerListChangeObserver internal constructor(private val adapter: BannerAdapter) :
    ListChangedCallback<BannerItem>() {
    override fun a(sender: t<BannerItem>) {
        adapter.notifyItemChanged(0)
    }

    override fun b(sender: t<BannerItem>, positionStart: Int, itemCount: Int) {
        // Inserts exactly one item at 0, whatever itemCount is.
        adapter.notifyItemInserted(0)
    }

    override fun a(sender: t<BannerItem>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        adapter.notifyItemChanged(0)
    }

    override fun a(sender: t<BannerItem>, positionStart: Int, itemCount: Int) {
        adapter.notifyItemChanged(0)
    }

    override fun c(sender: t<BannerItem>, positionStart: Int, itemCount: Int) {
        // Removes exactly one item at 0, however many banners were removed.
        adapter.notifyItemRemoved(0)
    }

}
