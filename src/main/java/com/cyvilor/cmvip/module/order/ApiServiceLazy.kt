/*
 * Builds the OrderApi service from the shared network manager each time it is invoked; nothing is
 * cached here.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.api.OrderApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal object ApiServiceLazy : Function0<OrderApi> {
  override fun invoke(): OrderApi {
    return ProgramNetworkManager.getManagerLazy().getNetworkManager2().a(OrderApi::class.java)
  }
}
