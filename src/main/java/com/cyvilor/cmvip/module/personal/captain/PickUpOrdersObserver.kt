package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.captian.PickUpOrderEntity
import io.github.evnevan.pomelo.BaseSubscriber

/**
 * On success, clears the activity's data list and fills it with the received pick-up orders; an
 * empty reply leaves it empty.
 */
class PickUpOrdersObserver(private val activity: PickUpListActivity) : BaseSubscriber<List<PickUpOrderEntity>>() {
    override fun onSuccess(t: List<PickUpOrderEntity>) {
        activity.data.clear()
        activity.data.addAll(t)
    }
}
