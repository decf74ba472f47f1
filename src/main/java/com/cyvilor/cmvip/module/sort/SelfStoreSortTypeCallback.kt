/*
 * Observer registered on SelfStoreSort.sortType. It holds the three column views and, on every
 * change, forwards them to SelfStoreSort.onSortTypeChanged to redraw the arrows.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView
import androidx.databinding.Observable

class SelfStoreSortTypeCallback internal constructor(
    private val sort: SelfStoreSort,
    private val sortModeView: TextView,
    private val sortTickView: TextView,
    private val salesView: TextView
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        SelfStoreSort.onSortTypeChanged(
            sort,
            sortModeView,
            sortTickView,
            salesView
        )
    }
}
