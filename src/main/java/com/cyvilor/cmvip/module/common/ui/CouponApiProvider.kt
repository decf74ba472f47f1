package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.CommunityApi
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pomelo.b_2

object CouponApiProvider : () -> CommunityApi {
  /**
   * Each call repeats the lookup, and this object keeps no reference to the result.
   */
  override fun invoke(): CommunityApi {
    return a_2.a(b_2::class.java).a(CommunityApi::class.java)
  }
}
