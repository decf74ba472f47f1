/*
 * Used as a () -> HomeApi function: each call asks the NetworkManager component to create a
 * HomeApi.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object GoodDetailApiProvider : (()-> HomeApi)  {
    override fun invoke(): HomeApi  {
        return ComponentExt.getComponent(NetworkManager::class.java).create(HomeApi::class.java)
    }
}
