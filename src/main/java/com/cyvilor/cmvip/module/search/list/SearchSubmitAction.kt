package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.utilities.hideKeyboard

private class SearchSubmitAction(private val fragment: JDTagListContainerFragment) : (Boolean) -> Unit {

    /**
     * The Boolean is ignored, and the keyword is set before refreshJdList runs.
     */
    override fun invoke(p1: Boolean) {
        fragment.model.keyword.a(fragment.searchBar.inputText)
        fragment.refreshJdList()

        fragment.requireActivity().hideKeyboard()
    }
}
