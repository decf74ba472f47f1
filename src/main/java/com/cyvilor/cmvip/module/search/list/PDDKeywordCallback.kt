/*
 * Copies the container's keyword into this fragment's model.keyword on every change, ignoring
 * sender and property id.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class PDDKeywordCallback(private val fragment: PDDTagListFragment,private val keywordField: ObservableField<String>) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(
        sender: Observable?,
        propertyId: Int
    ) {
        fragment.model.keyword.set(keywordField.get())

    }
}
