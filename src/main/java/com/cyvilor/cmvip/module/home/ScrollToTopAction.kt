/*
 * Scrolls the category list to position 0 on the first call only, clearing pendingScrollToTop so
 * later calls do nothing.
 */
package com.cyvilor.cmvip.module.home

internal class ScrollToTopAction(private val fragment: HomeCategoryFragment) : () -> Unit {
    override operator fun invoke() {
        if (fragment.pendingScrollToTop) {
            fragment.pendingScrollToTop = false
            fragment.recyclerView.scrollToPosition(0)
        }
    }
}
