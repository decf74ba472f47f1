package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

/**
 * Implemented as a function so the service is only resolved when invoked.
 */
internal object ApiServiceLazy: () -> UserApi2 {
   override fun invoke(): UserApi2 = ComponentExt.getComponent(NetworkManager::class.java).create(UserApi2::class.java)
}
