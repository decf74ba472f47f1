package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.PddApi
import kotlin.jvm.internal.Lambda

internal class ApiServiceFactory : Lambda<PddApi>(0), () -> PddApi {
    /**
     * The api is looked up on every call; nothing is cached in this class.
     */
    override fun invoke(): PddApi = io.github.evnevan.android.ext.a_2.a(io.github.evnevan.pomelo.b_2::class.java)
            .a(PddApi::class.java)
    companion object {
        val instance = ApiServiceFactory()
    }
}
