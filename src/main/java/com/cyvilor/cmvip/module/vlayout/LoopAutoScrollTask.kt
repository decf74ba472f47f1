package com.cyvilor.cmvip.module.vlayout

class LoopAutoScrollTask(private val owner: LooperDelegate) : Runnable {

    // moves the pager to the next page and schedules the next step
    override fun run() {
        // An unattached or empty carousel does not repost, so the loop stops until the next
        // resume.
        if (owner.isAttached && owner.images.size >= 1) {
            owner.looperViewLayout.viewPager.setCurrentItem(owner.looperViewLayout.toPagerPosition(++owner.currentPosition))
            owner.handler.postDelayed(this, owner.intervalMillis)
        }
    }
}
