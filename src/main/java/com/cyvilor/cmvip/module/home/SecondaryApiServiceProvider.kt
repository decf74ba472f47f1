package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object SecondaryApiServiceProvider : () -> UserApi2 {

    /**
     * Resolved on each call, not once when the object is created.
     */
    override fun invoke(): UserApi2 {
        return ComponentExt.getComponent(NetworkManager::class.java)
            .create(UserApi2::class.java)
    }
}
