/*
 * Supplies HomeService as a function object, so `by lazy(HomeServiceProvider)` looks it up through
 * the ServiceProvider component on first use.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.remote.HomeService
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.ServiceProvider

internal object HomeServiceProvider : () -> HomeService {

    override fun invoke(): HomeService {
        return ComponentExt.getService(ServiceProvider::class.java)
            .get(HomeService::class.java)
    }

}
