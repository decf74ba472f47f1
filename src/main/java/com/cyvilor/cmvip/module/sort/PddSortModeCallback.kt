/*
 * Observer registered on PddSort.sortMode. It holds the four column views and, on every change,
 * forwards them to PddSort.onSortModeChanged to recolour the column labels.
 */
package com.cyvilor.cmvip.module.sort

import android.widget.TextView
import androidx.databinding.Observable

class PddSortModeCallback internal constructor(
    private val sort: PddSort,
    private val sortModeView: TextView,
    private val sortTickView: TextView,
    private val salesView: TextView,
    private val commissionRatioView: TextView
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        PddSort.onSortModeChanged(
            sort,
            sortModeView,
            sortTickView,
            salesView,
            commissionRatioView
        )
    }
}
