/*
 * Returns a PddApi created from the NetworkManager component; a new one is created on every get
 * call.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.api.PddApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object DetailApiProvider {

    fun get(): PddApi {
        return ComponentExt.getComponent(NetworkManager::class.java).create(PddApi::class.java)
    }
}
