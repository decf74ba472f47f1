/*
 * Supplies a HomeService created by the NetworkManager component; each invoke calls create again,
 * with nothing cached here.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.remote.HomeService
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object HomeServiceFactory : () -> HomeService {
    override fun invoke(): HomeService = ComponentExt.getComponent(NetworkManager::class.java).create(HomeService::class.java)
}
