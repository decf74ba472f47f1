/*
 * On each invocation, creates a PersonalService from the network manager held by
 * ProgramNetworkManager, a form that can be passed to lazy.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal object PersonalServiceInitializer : Function0<PersonalService> {
    override fun invoke(): PersonalService {
        return ProgramNetworkManager.getManagerLazy().networkManager.create(PersonalService::class.java)
    }
}
