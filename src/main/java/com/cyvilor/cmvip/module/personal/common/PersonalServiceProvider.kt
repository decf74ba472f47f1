/*
 * Initializer passed to lazy in VIPInviteActivity. It asks the shared network manager to create a
 * PersonalService implementation.
 */
package com.cyvilor.cmvip.module.personal.common

import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal object PersonalServiceProvider : () -> PersonalService {
  override fun invoke(): PersonalService {
    return ProgramNetworkManager
        .getInstance()
        .networkManager
        .create(PersonalService::class.java)
  }
}
