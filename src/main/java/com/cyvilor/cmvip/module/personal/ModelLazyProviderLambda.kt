package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi
import io.github.evnevan.android.ext.getComponent
import io.github.evnevan.pomelo.ServiceProvider

/**
 * Resolves the ServiceProvider component on every invoke; nothing is cached.
 */
internal object ModelLazyProviderLambda : () -> UserApi {

    override fun invoke(): UserApi = getComponent(ServiceProvider::class.java).create(UserApi::class.java)
}
