/*
 * Supplies an OrderApi as a no-argument function: each invoke asks the client of the
 * ProgramNetworkManager instance to create one.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.OrderApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

object GoodsServiceProvider : () -> OrderApi {

    override fun invoke(): OrderApi {
        return ProgramNetworkManager.getInstance().getClient().create(OrderApi::class.java)
    }
}
