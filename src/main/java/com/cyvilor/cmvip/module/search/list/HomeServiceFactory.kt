/*
 * Each call asks the NetworkManager component to create a PddApi implementation and returns it.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.PddApi

object HomeServiceFactory {


    fun create(): PddApi {
        return io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(PddApi::class.java)
    }

}
