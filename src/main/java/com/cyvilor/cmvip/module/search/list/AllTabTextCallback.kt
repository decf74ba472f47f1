/*
 * Whenever the observed field changes, whatever propertyId it reports, calls autoRefresh on the
 * fragment's refresh layout, then sets the tab label to the selected category's name.
 */
package com.cyvilor.cmvip.module.search.list

import android.widget.TextView
import androidx.databinding.Observable
import com.cyvilor.cmvip.data.entity.good.GoodCategoryItem

class AllTabTextCallback(
    private val fragment: GoodLibraryFragment,
    private val allTabView: TextView
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        fragment.refreshLayout
            .autoRefresh()
        allTabView.text =
            (fragment.model.selectedCategory.get() as GoodCategoryItem?)!!.name
    }
}
