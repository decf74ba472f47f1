/*
 * Function object used as a lazy initializer; each call asks the ServiceProvider component to
 * create a PersonalService.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.remote.PersonalService
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.ServiceProvider

internal object PostServiceFactory : () -> PersonalService {
  override fun invoke(): PersonalService {
    return ComponentExt.getComponent(ServiceProvider::class.java).create(PersonalService::class.java)
  }
}
