package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.api.InviteApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

/**
 * Holds one InviteApi, created from the NetworkManager component on first access and shared by
 * every later caller.
 */
internal object CaptainServiceProvider {
    val instance: InviteApi by lazy { ComponentExt.getComponent(NetworkManager::class.java).create(InviteApi::class.java) }
}
