/*
 * Creates a HomeService from ProgramNetworkManager's networkManager2. ShareGoodPresenter uses it
 * as the lazy initializer for its service field.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

internal object ProviderShareServiceFactory : () -> HomeService by {
  ProgramNetworkManager.managerLazy.networkManager2.create(HomeService::class.java)
}
