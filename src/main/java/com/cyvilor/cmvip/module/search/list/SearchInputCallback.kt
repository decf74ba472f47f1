/*
 * Copies the model keyword into the search bar whenever the keyword changes, showing a null
 * keyword as empty text, so a confirm that copies the bar into the keyword writes the same text
 * back.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.Observable

class SearchInputCallback(private val fragment: PDDTagListContainerFragment) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        fragment.searchBar.setInputText(fragment.model.keyword.get() ?: "")
    }

}
