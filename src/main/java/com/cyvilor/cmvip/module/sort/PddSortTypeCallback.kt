/*
 * Observer registered on PddSort.sortType. It holds the four column views and, on every change,
 * forwards them to PddSort.onSortTypeChanged to redraw the sort arrows.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView
import androidx.databinding.Observable

class PddSortTypeCallback internal constructor(
    private val sort: PddSort,
    private val sortModeView: TextView,
    private val sortTickView: TextView,
    private val salesView: TextView,
    private val commissionRatioView: TextView
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        PddSort.onSortTypeChanged(
            sort,
            sortModeView,
            sortTickView,
            salesView,
            commissionRatioView
        )
    }
}
