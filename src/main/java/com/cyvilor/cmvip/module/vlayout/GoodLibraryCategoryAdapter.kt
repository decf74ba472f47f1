/*
 * Lists model.categories as text rows, marks the row whose id matches model.selectedCategory as
 * selected, and attaches a GoodCategoryClickListener to each row.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.good.GoodCategoryItem
import com.cyvilor.cmvip.module.search.list.GoodLibraryModel
import com.cyvilor.cmvip.widget.UIPopLayout
import io.github.evnevan.android.adapter.BaseLayoutAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.observer.ListObserverAdapter

class GoodLibraryCategoryAdapter(val model: GoodLibraryModel, val popView: UIPopLayout) :
    BaseLayoutAdapter() {
    init {
        // List changes in the model are forwarded so the row count and contents stay current.
        model.categories.addOnListChangedCallback(ListObserverAdapter<GoodCategoryItem>(this))
    }

    override fun getItemCount(): Int = model.categories.size

    override fun render(viewHolder: BaseViewHolder, position: Int) {
        val item = model.categories[position] as GoodCategoryItem

        viewHolder.setText(R.id.textView, item.name)
        // selectedCategory must hold a value whenever rows render, or the !! throws; matching is
        // by id, so a distinct object with the same id still counts as selected.
        viewHolder.itemView.isSelected = model.selectedCategory.get()!!.id == item.id
        viewHolder.itemView.setOnClickListener(GoodCategoryClickListener(this, item))
    }

    override fun getLayoutId(): Int = R.layout.item_good_library_category

}
