/*
 * Each call fetches the NetworkManager component and has it create a CommunityApi implementation,
 * which is returned to the caller.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.api.CommunityApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ApiServiceProvider : () -> CommunityApi {
  override fun invoke(): CommunityApi {
    return ComponentExt.getComponent(NetworkManager::class.java).create(
      CommunityApi::class.java)
  }
}
