package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object ShareApiProvider {

    /**
     * Fetches PersonalApi from the ServiceProvider component anew on every call.
     */
    fun get(): PersonalApi {
        return ComponentExt.getComponent(NetworkManager::class.java).create(PersonalApi::class.java)
    }
}
