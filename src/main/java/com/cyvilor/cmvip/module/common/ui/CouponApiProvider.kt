/*
 * Each call creates a new CommunityApi from the NetworkManager component obtained through
 * ComponentExt; nothing is cached here.
 */
package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.CommunityApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object CouponApiProvider : () -> CommunityApi {
  override fun invoke(): CommunityApi {
    return ComponentExt.getComponent(NetworkManager::class.java).create(CommunityApi::class.java)
  }
}
