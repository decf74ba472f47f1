/*
 * Listens to CommonSort.sortMode and, on each change, recolors the three views that bind found by
 * passing them to refreshSortMode.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView

class SortModeCallback(private val owner: CommonSort,
                       private val sortModeView: TextView,
                       private val sortTickView: TextView,
                       private val salesView: TextView) : androidx.databinding.Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
        owner.refreshSortMode(sortModeView, sortTickView, salesView)
    }

}
