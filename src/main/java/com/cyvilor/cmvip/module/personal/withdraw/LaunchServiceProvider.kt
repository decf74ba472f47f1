package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import com.cyvilor.cmvip.api.PersonalApi

/**
 * Builds PersonalApi from ProgramNetworkManager's second network manager instead of the pomelo
 * module.
 */
object LaunchServiceProvider : () -> PersonalApi {
  override fun invoke(): PersonalApi {
    return ProgramNetworkManager.getManagerLazy().getNetworkManager2().a(PersonalApi::class.java)
  }
}
