package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi2
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

/**
 * Takes UserApi2 from ProgramNetworkManager's getNetworkManager2, not from the b_2 provider.
 */
internal object LaunchUserService2Lazy : () -> UserApi2 {
  override fun invoke(): UserApi2 {
    return ProgramNetworkManager.getManagerLazy().getNetworkManager2().a(UserApi2::class.java)
  }
}
