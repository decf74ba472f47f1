/*
 * Creates the OrderApi client from networkManager2 of ProgramNetworkManager, for use as a lazy
 * initializer.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.api.OrderApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal object AddressServiceFactory : () -> OrderApi {
  override fun invoke(): OrderApi = ProgramNetworkManager.getManagerLazy().networkManager2.create(OrderApi::class.java)
}
