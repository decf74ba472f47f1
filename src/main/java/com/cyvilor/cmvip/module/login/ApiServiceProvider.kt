package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.api.UserApi
import io.github.evnevan.android.ext.getService
import io.github.evnevan.pomelo.ServiceProvider

internal object ApiServiceProvider : () -> UserApi {

    /**
     * Looks UserApi up through the registered ServiceProvider on every invoke. Nothing is cached
     * here.
     */
    private fun createApiService(): UserApi = getService(ServiceProvider::class.java).get(UserApi::class.java)

    override fun invoke(): UserApi = createApiService()
}
