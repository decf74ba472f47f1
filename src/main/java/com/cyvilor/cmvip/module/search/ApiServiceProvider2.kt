/*
 * Builds a HomeApi on every invoke by fetching the NetworkManager component and calling its create
 * with the HomeApi interface.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ApiServiceProvider2 : Function0<HomeApi> {
    override fun invoke(): HomeApi {
        return ComponentExt.getComponent(NetworkManager::class.java).create(HomeApi::class.java)
    }
}
