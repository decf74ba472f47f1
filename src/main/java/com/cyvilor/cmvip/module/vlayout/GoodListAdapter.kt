/*
 * Shows an observable list of GoodListItem as a BaseDelegateAdapter section and passes each row to
 * a GoodItemBinder. A ListObserverAdapter that wraps this adapter is registered on the list, so
 * its change events reach the adapter.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.adapter.BaseDelegateAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.observer.ListObserverAdapter

class GoodListAdapter(
    private val goodList: androidx.databinding.ObservableList<GoodListItem>,
    private var observable: androidx.databinding.ObservableField<String>?,
    viewType: Int
) : BaseDelegateAdapter(18) {
    private val binder = GoodItemBinder(observable, viewType)

    init {
        goodList.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun render(vh: BaseViewHolder, position: Int) {
        // Position indexes goodList directly, so it stays valid only while getItemCount matches
        // the list size.
        binder.bindItem(vh, position, goodList[position])
    }

    override fun getItemCount(): Int {
        return goodList.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_search_good
    }
}
