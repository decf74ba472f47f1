package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.JdongApi
import io.github.evnevan.android.ext.a

/**
 *
 * @Description 获取Pomelo Api
 */

val PomeloServiceProvider = {
  io.github.evnevan.pomelo.b_2::class.java.a()
    .a(JdongApi::class.java)
}
