package com.cyvilor.cmvip.module.home

internal class TabSwitchRunnable(private val owner: FeaturedScrollTopClickListener) : Runnable {
    override fun run() {
        // Both calls go to the same recyclerView3 of the owner's fragment, in this order.
        owner.fragment.recyclerView3.i(10)

        owner.fragment.recyclerView3.j(0)
    }

}
