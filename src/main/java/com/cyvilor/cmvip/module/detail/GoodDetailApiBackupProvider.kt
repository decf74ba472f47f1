package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.ServiceProvider

/**
 * Performs the same lookup as GoodDetailApiProvider, resolving HomeApi on each invoke.
 */
object GoodDetailApiBackupProvider : (()-> HomeApi)  {
    override fun invoke(): HomeApi  {
        return ComponentExt.getComponent(ServiceProvider::class.java).getService(HomeApi::class.java)
    }
}
