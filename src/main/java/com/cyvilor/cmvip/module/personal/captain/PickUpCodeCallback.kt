/*
 * After a successful pick-up-code lookup, copies the returned order numbers into a new ArrayList
 * and opens the pick-up list with them.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.captian.OrderIdByPickUpCodeEntity
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.pomelo.a_2

class PickUpCodeCallback : a_2<OrderIdByPickUpCodeEntity>() {

  override fun onSuccess(response: OrderIdByPickUpCodeEntity) {
    super.onSuccess(response)

    val orderIds = response.orderNo
    // A null or empty orderNo opens nothing.
    if (orderIds != null && orderIds.isNotEmpty()) {
      val orderList = arrayListOf<String>()
      orderIds.map {
        orderList.add(it)
      }

      Navigator.openPickUpList(orderList)
    }
  }
}
