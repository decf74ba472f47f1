/*
 * Function object that, on each call, gets the NetworkManager component and creates a HomeApi
 * service from it.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object PrimaryApiServiceProvider : () -> HomeApi {
    override fun invoke(): HomeApi {
        return ComponentExt.getComponent(NetworkManager::class.java)
            .create(HomeApi::class.java)
    }
}
