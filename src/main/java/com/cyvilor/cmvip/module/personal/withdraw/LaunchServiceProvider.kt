package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import com.cyvilor.cmvip.api.UserApi2

/**
 * Builds UserApi2 from ProgramNetworkManager's second network manager instead of the pomelo
 * module.
 */
object LaunchServiceProvider : () -> UserApi2 {
  override fun invoke(): UserApi2 {
    return ProgramNetworkManager.getManagerLazy().getNetworkManager2().a(UserApi2::class.java)
  }
}
