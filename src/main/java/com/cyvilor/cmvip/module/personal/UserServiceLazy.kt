package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi

/**
 * Factory object: each invoke looks up UserApi through the b_2 provider.
 */
internal object UserServiceLazy : () -> UserApi {
  override fun invoke(): UserApi {
    return io.github.evnevan.android.ext.a_2.a(io.github.evnevan.pomelo.b_2::class.java).a(UserApi::class.java)
  }
}
