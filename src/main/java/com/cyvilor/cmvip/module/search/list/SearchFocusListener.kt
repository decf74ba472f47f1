/*
 * One-argument function object for the GoodLibraryFragment search bar: on true it reports the
 * current input as a keyword click and hides the keyboard; on false it stores the input in
 * goodsName.
 */
package com.cyvilor.cmvip.module.search.list

import kotlin.jvm.internal.Lambda

internal class SearchFocusListener(
        private val fragment: GoodLibraryFragment
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        onSearchFocusChanged(b)
    }

    private fun onSearchFocusChanged(b: Boolean) {
        if (b) {
            fragment.onKeywordClick(fragment.searchBar.inputText)
            fragment.loadingHelper.hideKeyboard(fragment.searchBar.etInput)
        } else {
            fragment.model
                    .goodsName.set(fragment.searchBar.inputText)
        }
    }
}
