/*
 * Supplies a HomeService as a no-argument function, with each invoke having the
 * ProgramNetworkManager instance's client create one.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

object HomeServiceProvider : () -> HomeService {

    override fun invoke(): HomeService {
        return ProgramNetworkManager.getInstance().getClient().create(HomeService::class.java)
    }
}
