package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.api.HomeApi

internal class SearchServiceProvider private constructor() : () -> HomeApi {

    companion object {
        val instance = SearchServiceProvider()
    }

    /**
     * The singleton holds no state. Every call repeats the HomeApi lookup.
     */
    override fun invoke(): HomeApi {
        return io.github.evnevan.android.ext.a_2.a(io.github.evnevan.pomelo.b_2::class.java)
            .a(HomeApi::class.java)
    }
}
