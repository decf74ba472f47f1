/*
 * Handles a confirmed search in three steps: it copies the search bar text into the model keyword,
 * sends the refresh broadcast, then puts focus back on the input.
 */
package com.cyvilor.cmvip.module.search.list

internal class SearchConfirmAction(private val fragment: PDDTagListContainerFragment) :
    (Boolean) -> Unit {

    override fun invoke(currentSearch: Boolean) {
        onSearch(currentSearch)
    }

    fun onSearch(currentSearch: Boolean) {
        fragment.model.keyword.set(fragment.searchBar.getInputText())

        fragment.sendRefreshBroadcast()

        fragment.focusSearchInput()
    }
}
