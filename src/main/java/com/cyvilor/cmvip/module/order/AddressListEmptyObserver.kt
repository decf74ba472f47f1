/*
 * Switches between the empty-address message and the address list whenever a watched property
 * changes. It reads activity.model.emptyState directly and ignores sender and propertyId.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import com.cyvilor.cmvip.R

class AddressListEmptyObserver(private val activity: AddressListActivity) : Observable.OnPropertyChangedCallback() {


  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    // Comparing with true treats a null emptyState as not empty, so in that case the list stays
    // visible and the message is hidden.
    if (true == activity.model.emptyState.get()) {
        activity.findViewById<View>(R.id.txtEmptyAddress).visibility = View.VISIBLE
        activity.findViewById<ViewGroup>(R.id.recyclerView).visibility = View.GONE
    } else {
        activity.findViewById<View>(R.id.txtEmptyAddress).visibility = View.GONE
        activity.findViewById<ViewGroup>(R.id.recyclerView).visibility = View.VISIBLE
    }
  }
}
