/*
 * On success, copies the order numbers found for a pick-up code into a new list and opens the
 * pick-up list screen with them; errors are left to BaseSubscriber.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.captian.OrderIdByPickUpCodeEntity
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.pomelo.BaseSubscriber

class OrderIdSubscriber internal constructor(): BaseSubscriber<OrderIdByPickUpCodeEntity>() {
    override fun onSuccess(t: OrderIdByPickUpCodeEntity) {
        super.onSuccess(t)
        val captainOrderEntityList = ArrayList<String>()
        captainOrderEntityList.clear()
        captainOrderEntityList.addAll(t.orderNo)
        Navigator.openPickUpList(captainOrderEntityList)
    }
}
