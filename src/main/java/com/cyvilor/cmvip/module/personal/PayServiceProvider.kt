package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi
import io.github.evnevan.android.ext.component
import io.github.evnevan.pomelo.ServiceProvider

internal object PayServiceProvider : () -> UserApi {

    /**
     * On every invocation, UserApi is looked up through the ServiceProvider component.
     */
    override fun invoke(): UserApi = component(ServiceProvider::class.java).getService(UserApi::class.java)
}
