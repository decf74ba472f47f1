/*
 * Used as a () -> PddApi function: each call gets the NetworkManager component and has it create a
 * PddApi.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.PddApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object GoodDetailCollectProvider : (()-> PddApi)  {
    override fun invoke(): PddApi  {
        return ComponentExt.getComponent(NetworkManager::class.java).create(PddApi::class.java)
    }
}
