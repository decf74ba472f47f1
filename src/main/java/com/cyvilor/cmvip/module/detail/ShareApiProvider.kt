package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object ShareApiProvider {

    /**
     * Fetches UserApi2 from the ServiceProvider component anew on every call.
     */
    fun get(): UserApi2 {
        return ComponentExt.getComponent(NetworkManager::class.java).create(UserApi2::class.java)
    }
}
