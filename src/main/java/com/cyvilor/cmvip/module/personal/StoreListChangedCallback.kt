package com.cyvilor.cmvip.module.personal

import androidx.databinding.Observable

internal class StoreListChangedCallback(private val activity: StoreListActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Any property change re-queries the current page rather than the first one.
        activity.queryData(activity.pageIndex)
    }
}
