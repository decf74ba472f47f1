/*
 * Ignores its Boolean argument and hands the search bar's current input text to the callback.
 */
package com.cyvilor.cmvip.module.search

internal class SearchInputTextLambda(
    private val activity: SearchActivity,
    private val callback: (inputText: String) -> Unit
) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        callback.invoke(activity.searchBar.inputText)
    }
}
