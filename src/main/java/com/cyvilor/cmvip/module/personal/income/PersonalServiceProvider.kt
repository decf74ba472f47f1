/*
 * Supplies the lazy initializer for IncomeActivity's PersonalService by building it from the
 * shared network manager.
 */
package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

object PersonalServiceProvider : Function0<PersonalService> {
    override fun invoke(): PersonalService {
        // Each invoke builds a new service, but the lazy delegate calls it only once per activity.
        return ProgramNetworkManager.getManagerLazy().getNetworkManager2().create(PersonalService::class.java)
    }
}
