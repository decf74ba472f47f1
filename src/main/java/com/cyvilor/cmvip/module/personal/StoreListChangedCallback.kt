package com.cyvilor.cmvip.module.personal

import androidx.databinding.Observable

internal class StoreListChangedCallback(private val activity: StoreListActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // A new area starts again at the first page.
        activity.pageIndex = 0
        activity.queryData()
    }
}
