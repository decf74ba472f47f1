/*
 * Each invoke looks up the NetworkManager component and calls create(HomeApi) on it. The single
 * shared instance caches nothing.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.api.HomeApi

internal class SearchServiceProvider private constructor() : () -> HomeApi {

    companion object {
        val instance = SearchServiceProvider()
    }

    override fun invoke(): HomeApi {
        return io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java)
            .create(HomeApi::class.java)
    }
}
