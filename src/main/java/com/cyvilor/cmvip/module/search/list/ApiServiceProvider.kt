package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.PddApi
import io.github.evnevan.android.ext.a
import io.github.evnevan.pomelo.b_2

/**
 * Each invoke repeats the lookup; this object keeps no PddApi instance itself.
 */
private object ApiServiceProvider : () -> PddApi {

    override fun invoke(): PddApi = a(b_2::class.java).a(PddApi::class.java)
}
