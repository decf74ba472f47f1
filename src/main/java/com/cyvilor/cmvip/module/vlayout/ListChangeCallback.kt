/*
 * Rebinds position 0 of a GoodDetailGuessYouLikeAdapter whenever a GoodListItem list reports
 * changed, inserted or removed ranges.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.ObservableList
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.b.a_2

class ListChangeCallback internal constructor(private val adapter: GoodDetailGuessYouLikeAdapter) :
    a_2<GoodListItem>() {
    override fun onItemRangeChanged(ts: ObservableList<GoodListItem>, positionStart: Int, itemCount: Int) {
        // The range is ignored: removing items 3 to 5 and changing a single item both just rebind
        // position 0.
        adapter.notifyItemChanged(0)
    }

    override fun onItemRangeInserted(ts: ObservableList<GoodListItem>, positionStart: Int, itemCount: Int) {
        adapter.notifyItemChanged(0)
    }

    override fun onItemRangeRemoved(ts: ObservableList<GoodListItem>, positionStart: Int, itemCount: Int) {
        adapter.notifyItemChanged(0)
    }
}
