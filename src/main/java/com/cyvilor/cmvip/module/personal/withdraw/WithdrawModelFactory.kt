package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.api.UserApi2
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

/**
 * One shared instance. Each invoke fetches UserApi2 from the network manager again, and nothing is
 * cached here.
 */
internal class WithdrawModelFactory private constructor() : () -> UserApi2 {

    companion object {
        val instance = WithdrawModelFactory()
    }

    override fun invoke(): UserApi2 = ProgramNetworkManager.getManagerLazy().getNetworkManager2()
        .a(UserApi2::class.java)
}
