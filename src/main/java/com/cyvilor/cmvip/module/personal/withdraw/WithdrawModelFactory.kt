package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.api.PersonalApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

/**
 * One shared instance. Each invoke fetches PersonalApi from the network manager again, and nothing is
 * cached here.
 */
internal class WithdrawModelFactory private constructor() : () -> PersonalApi {

    companion object {
        val instance = WithdrawModelFactory()
    }

    override fun invoke(): PersonalApi = ProgramNetworkManager.getManagerLazy().getNetworkManager2()
        .a(PersonalApi::class.java)
}
