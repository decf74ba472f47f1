/*
 * Runnable posted by DelayedScrollObserver that jumps the owner's RecyclerView to position 0
 * without a smooth scroll.
 */
package com.cyvilor.cmvip.module.search.list

class ScrollToTopTask(private val owner: DelayedScrollObserver<*>) : Runnable {

    override fun run() {
        owner.recyclerView.scrollToPosition(0)
    }
}
