/*
 * Redraws the collection screen whenever the observed edit flag changes.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import androidx.databinding.Observable

class CollectionEditModeCallback(
    private val activity: CollectionActivity
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // In edit mode the label reads done and the delete bar shows; otherwise it reads edit and
        // the bar leaves the layout.
        if (activity.isEdit.get()) {
            activity.tvExp.text = "完成"
            activity.conDelete.visibility = View.VISIBLE
        } else {
            activity.tvExp.text = "编辑"
            activity.conDelete.visibility = View.GONE
        }

        // Each item gets a copy of the flag, and notifyDataSetChanged then rebinds every row.
        activity.data.forEach {
            it.isEdit = activity.isEdit.get()
        }

        activity.collectionAdapter.notifyDataSetChanged()
    }
}
