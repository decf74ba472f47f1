/*
 * Returns an OrderApi from ProgramNetworkManager's networkManager2 and calls getManagerLazy again
 * on each invocation.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import com.cyvilor.cmvip.api.OrderApi

internal object OrderApiProvider : () -> OrderApi {

  override fun invoke(): OrderApi {
    return ProgramNetworkManager.getManagerLazy().networkManager2.a(OrderApi::class.java)
  }
}
