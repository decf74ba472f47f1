/*
 * Supplies a VipApi from the ProgramNetworkManager singleton's network manager on each invocation.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.VipApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal object ServiceProviderLambda : () -> VipApi {

    override fun invoke(): VipApi = ProgramNetworkManager.getInstance().networkManager.create(VipApi::class.java)
}
