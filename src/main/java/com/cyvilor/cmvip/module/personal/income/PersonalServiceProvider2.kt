/*
 * Builds the PersonalService for IncomeListFragment's lazy delegate by passing its class to
 * networkManager2.a, and does this again each time invoke runs.
 */
package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal class PersonalServiceProvider2 : Function0<PersonalService> {

    override fun invoke(): PersonalService {
        return ProgramNetworkManager.getManagerLazy().networkManager2.a(PersonalService::class.java)
    }

    companion object {
        val instance = PersonalServiceProvider2()
    }
}
