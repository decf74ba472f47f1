package com.cyvilor.cmvip.module.order

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * Calls [onChanged] with each non-null value the field is set to.
 */
fun <T> ObservableField<T>.observeK(onChanged: (T) -> Unit) {
    addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            get()?.let(onChanged)
        }
    })
}
