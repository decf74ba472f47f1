/*
 * A sticky section holding the home sort row. Each bind attaches the model's sort state to the row
 * view with the given callback.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.ViewGroup
import androidx.databinding.Observable
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.home.HomeContainerItemModel
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r

class HomeSortStickyAdapter(
        private val model: HomeContainerItemModel,
        private val callback: Observable.OnPropertyChangedCallback
) : h_2(16) {

    override fun render(holder: r, position: Int) {
        this.model.sortState.bind(holder.itemView, callback)
    }

    override fun getItemCount(): Int {
        // A pid of 1 gives 0 items, so the sort row is hidden; any other pid gives exactly 1.
        return if (model.pid == 1) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return StickyLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_sort
    }
}
