package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.api.CommunityApi
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pomelo.b_2

internal object ApiServiceProvider : () -> CommunityApi {
  override fun invoke(): CommunityApi {
    // Each call looks the service up again, and nothing is cached here.
    return a_2.a<b_2>(b_2::class.java).a(
      CommunityApi::class.java)
  }
}
