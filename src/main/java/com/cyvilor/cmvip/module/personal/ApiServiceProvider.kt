/*
 * Supplies a VipApi service, built on each invoke by the shared program network manager's factory.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.VipApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal object ApiServiceProvider : () -> VipApi {

    override fun invoke(): VipApi = ProgramNetworkManager.getInstance().networkManager.create(VipApi::class.java)
}
