/*
 * Singleton supplier that asks the shared ProgramNetworkManager's networkManager to create a
 * VipApi each time it is invoked.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.VipApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

object VipServiceProvider : () -> VipApi {
    override fun invoke(): VipApi {
        return ProgramNetworkManager.getInstance().networkManager.create(VipApi::class.java)
    }
}
