/*
 * Writes the container model's keyword into its search bar on every change, using "" when the
 * keyword is null.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.Observable

class SearchBarTextCallback(private val fragment: JDTagListContainerFragment) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        fragment.searchBar.setInputText(fragment.model.keyword.get() ?: "")
    }
}
