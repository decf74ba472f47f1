package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object AccountServiceProvider : () -> UserApi2 {

    /**
     * Resolves UserApi2 through the ServiceProvider afresh on each invoke. This object keeps no
     * reference to it.
     */
    private fun createAccountService(): UserApi2 = ComponentExt.getComponent(NetworkManager::class.java).create(UserApi2::class.java)

    override fun invoke(): UserApi2 {
        return createAccountService()
    }
}
