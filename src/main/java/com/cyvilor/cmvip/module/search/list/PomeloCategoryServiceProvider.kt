package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.remote.HomeService
import io.github.evnevan.android.ext.a

/**
 * @Description 通过Pomelo获取HomeService
 */
val PomeloCategoryServiceProvider = {
  a.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java)
    .a(HomeService::class.java)
}
