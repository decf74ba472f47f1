package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.JdongApi
import io.github.evnevan.android.ext.ComponentExt

/**
 *
 * @Description 获取Pomelo Api
 */

val PomeloServiceProvider = {
  ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java)
    .create(JdongApi::class.java)
}
