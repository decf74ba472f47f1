package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pomelo.b_2

object GuideApiProvider : () -> UserApi2 {
  /**
   * Each call repeats the lookup, and nothing is cached here.
   */
  override fun invoke(): UserApi2 {
    return a_2.a(b_2::class.java).a(UserApi2::class.java)
  }
}
