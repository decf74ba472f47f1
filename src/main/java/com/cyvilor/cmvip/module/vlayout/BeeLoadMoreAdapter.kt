/*
 * A load-more footer for the list. It passes the recycler view, an optional load-more callback and
 * false to its base class, and supplies the item_bee_load_more layout.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import io.github.evnevan.android.adapter.a_2

class BeeLoadMoreAdapter @JvmOverloads constructor(context: Context,
                         recyclerView: RecyclerView,
                         onLoadMore: (a_2.() -> Unit)? = null) : a_2(recyclerView, onLoadMore, false) {

    override fun a(): Int {
        return R.layout.item_bee_load_more
    }
}
