/*
 * Builds a HomeService by fetching a ServiceProvider through get and asking it to create the
 * service.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.remote.HomeService
import io.github.evnevan.android.ext.get
import io.github.evnevan.pomelo.ServiceProvider

internal object PomeloShareServiceFactory : () -> HomeService by {
  get(ServiceProvider::class.java)
    .create(HomeService::class.java)
}
