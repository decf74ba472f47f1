/*
 * Listens to CommonSort.sortType and, on each change, redraws the three views' icons through
 * refreshSortType, which pairs the type with the current mode.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView

class SortTypeCallback(private val owner: CommonSort,
                       private val sortModeView: TextView,
                       private val sortTickView: TextView,
                       private val salesView: TextView) : androidx.databinding.Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
        owner.refreshSortType(sortModeView, sortTickView, salesView)
    }
}
