package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ConfigModelProviderLambda : () -> UserApi2 {

    /**
     * Resolves the ServiceProvider component on every invoke; nothing is cached.
     */
    override fun invoke(): UserApi2 = ComponentExt.getComponent(NetworkManager::class.java).create(UserApi2::class.java)
}
