package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.JdongApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.ServiceProvider

/**
 * Performs the same lookup as GoodDetailStoreProvider, resolving JdongApi through ServiceProvider
 * on each invoke.
 */
object GoodDetailStoreBackupProvider : (()-> JdongApi)  {
    override fun invoke(): JdongApi  {
        return ComponentExt.getComponent(ServiceProvider::class.java).getService(JdongApi::class.java)
    }
}
