/*
 * Observer registered on SelfStoreSort.sortMode. It holds the three column views and, on every
 * change, forwards them to SelfStoreSort.onSortModeChanged to recolour the labels.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView
import androidx.databinding.Observable

class SelfStoreSortModeCallback internal constructor(
    private val sort: SelfStoreSort,
    private val sortModeView: TextView,
    private val sortTickView: TextView,
    private val salesView: TextView
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        SelfStoreSort.onSortModeChanged(
            sort,
            sortModeView,
            sortTickView,
            salesView
        )
    }
}
