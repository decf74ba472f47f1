package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.PersonalApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

/**
 * Takes PersonalApi from ProgramNetworkManager's getNetworkManager2, not from the b_2 provider.
 */
internal object LaunchUserService2Lazy : () -> PersonalApi {
  override fun invoke(): PersonalApi {
    return ProgramNetworkManager.getManagerLazy().getNetworkManager2().a(PersonalApi::class.java)
  }
}
