/*
 * A function object that, on each call, gets the NetworkManager component and has it create a
 * PddApi service.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.PddApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

private object ApiServiceProvider : () -> PddApi {

    override fun invoke(): PddApi = ComponentExt.getComponent(NetworkManager::class.java).create(PddApi::class.java)
}
