/*
 * Gives callers a HomeApi each time it is invoked, built by the NetworkManager component obtained
 * through ComponentExt.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object GoodDetailApiBackupProvider : (()-> HomeApi)  {
    override fun invoke(): HomeApi  {
        return ComponentExt.getComponent(NetworkManager::class.java).create(HomeApi::class.java)
    }
}
