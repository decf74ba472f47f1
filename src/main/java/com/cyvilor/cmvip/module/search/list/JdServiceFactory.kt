package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pomelo.b_2

/**
 * Serves as a lazy initializer that yields a HomeApi.
 */
internal object JdServiceFactory : Function0<HomeApi> {

  override fun invoke(): HomeApi {
    return a_2.a(b_2::class.java).a(HomeApi::class.java)
  }

}
