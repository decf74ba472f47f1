/*
 * Function object that, on every call, fetches the NetworkManager component and asks it to create
 * a HomeApi; nothing is cached here.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object HomeApiProvider : () -> HomeApi {
    override fun invoke(): HomeApi = ComponentExt.getComponent(NetworkManager::class.java).create(HomeApi::class.java)
}
