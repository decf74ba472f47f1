package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.HomeApi

internal object CmVipServiceLazy : () -> HomeApi {
  override fun invoke(): HomeApi {
    return io.github.evnevan.android.ext.a_2.a(io.github.evnevan.pomelo.b_2::class.java).a(HomeApi::class.java)
  }
}
