/*
 * Function object that, on each call, looks up the NetworkManager component and asks it to create
 * a PddApi. The shared instance holds no state.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.PddApi
import kotlin.jvm.internal.Lambda

internal class ApiServiceFactory : Lambda<PddApi>(0), () -> PddApi {
    override fun invoke(): PddApi = io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java)
            .create(PddApi::class.java)
    companion object {
        val instance = ApiServiceFactory()
    }
}
