package com.cyvilor.cmvip.module.home

internal class TabSwitchRunnable(private val owner: FeaturedScrollTopClickListener) : Runnable {
    override fun run() {
        // Both calls go to the same recyclerView of the owner's fragment, in this order.
        owner.fragment.recyclerView.scrollToPosition(10)

        owner.fragment.recyclerView.smoothScrollToPosition(0)
    }

}
