/*
 * Used as a () -> JdongApi function: each call asks the NetworkManager component to create a
 * JdongApi.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.JdongApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object GoodDetailStoreProvider : (()-> JdongApi)  {
    override fun invoke(): JdongApi  {
        return ComponentExt.getComponent(NetworkManager::class.java).create(JdongApi::class.java)
    }
}
