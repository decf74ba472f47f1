/*
 * Reacts to a date property change: when the owning order list fragment is the visible page, it
 * copies the host activity's current date into the fragment's model and reloads the list.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity

class DateChangeCallback(private val fragment: OrderListFragment,
                         private val activity: FragmentActivity) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Fragments not currently visible ignore the change and keep their old date.
        if (fragment.userVisibleHint) {
            // The cast requires the host to be PersonalOrderActivity, and the !! throws if its
            // current date is null.
            fragment.model.date = (activity as PersonalOrderActivity).currentDate.get()!!

            fragment.adapter.b().b().c()
            fragment.model.onLoad(fragment.adapter.b(), fragment.adapter.b().b())
        }
    }
}
