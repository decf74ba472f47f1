/*
 * Gives callers a JdongApi each time it is invoked, built by the NetworkManager component obtained
 * through ComponentExt.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.JdongApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object GoodDetailStoreBackupProvider : (()-> JdongApi)  {
    override fun invoke(): JdongApi  {
        return ComponentExt.getComponent(NetworkManager::class.java).create(JdongApi::class.java)
    }
}
