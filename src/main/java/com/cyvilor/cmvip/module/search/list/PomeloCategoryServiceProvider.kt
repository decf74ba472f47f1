package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.remote.HomeService
import io.github.evnevan.android.ext.a

/**
 * @Description 通过Pomelo获取HomeService
 */
val PomeloCategoryServiceProvider = {
  io.github.evnevan.pomelo.b_2::class.java.a()
    .a(HomeService::class.java)
}
