/*
 * Shows a fixed title above a list's section and follows that list, so the title appears and
 * disappears with its contents. Every change to the list triggers a full refresh of this
 * single-row adapter.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import io.github.evnevan.android.adapter.BaseDelegateAdapter
import io.github.evnevan.android.adapter.BaseViewHolder

/**
 * One title row above a list section, shown only while [items] holds something.
 */
class TitledListAdapter<T>(private val items: ObservableList<T>, private val title: String) : BaseDelegateAdapter(520) {

    init {
        // Every kind of change, including a range move, calls notifyDataSetChanged, because the
        // row count can flip between 0 and 1.
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()
            override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    override fun getLayoutId(): Int = R.layout.item_home_title_sell_common

    /**
     * For example, 0 items give 0 rows and 5 items give 1 row.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else 1

    override fun render(holder: BaseViewHolder, position: Int) = holder.setText(R.id.tv_title, title)
}
