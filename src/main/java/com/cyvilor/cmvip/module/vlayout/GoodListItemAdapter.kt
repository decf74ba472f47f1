/*
 * Lets a MultiTypeAdapter show GoodListItem objects as rows, using GoodItemBinder for the layout
 * id and the binding. b returns the GoodListItem class, the no-arg a returns the binder's layout,
 * the three-argument a binds, and c returns 18, the same value GoodListAdapter passes to its base.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.adapter.MultiTypeAdapter

class GoodListItemAdapter(
    private var observable: androidx.databinding.ObservableField<String>?,
    viewType: Int
) : MultiTypeAdapter.ItemDelegate<GoodListItem>() {
    private val binder = GoodItemBinder(observable, viewType)

    override fun b(): Class<GoodListItem> = GoodListItem::class.java

    override fun a(): Int {
        return binder.getLayoutId()
    }

    override fun a(vh: BaseViewHolder, data: GoodListItem, position: Int) {
        binder.bindItem(vh, position, data)
    }

    override fun c(): Int = 18
}
