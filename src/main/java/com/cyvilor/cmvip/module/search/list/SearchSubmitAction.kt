/*
 * On submit, copies the search bar text into the model keyword, refreshes the fragment's list and
 * hides the keyboard; the Boolean argument is not used.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.utilities.hideKeyboard

internal class SearchSubmitAction(private val fragment: JDTagListContainerFragment) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        fragment.model.keyword.set(fragment.searchBar.inputText)
        JDTagListContainerFragment.refreshJdList(fragment)

        fragment.requireActivity().hideKeyboard()
    }
}
