package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pomelo.b_2

internal object HomeApiProvider : () -> HomeApi {
    /**
     * The HomeApi is looked up each time this is invoked; nothing is cached here.
     */
    override fun invoke(): HomeApi = a_2.a(b_2::class.java).a(HomeApi::class.java)
}
