/*
 * Function object that looks up HomeService from the ServiceProvider component on each call, with
 * no caching of its own.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.remote.HomeService
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.ServiceProvider

object ShareServiceSupplier : () -> HomeService {
    override fun invoke(): HomeService {
        return ComponentExt.getComponent(ServiceProvider::class.java).getService(HomeService::class.java)
    }
}
