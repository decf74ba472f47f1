package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.VipApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

/**
 *
 * @Description 获取VipApi
 */

val CmvipApiProvider = {
  ProgramNetworkManager.instance.networkManager2
    .a(VipApi::class.java)
}
