package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pomelo.b_2

/**
 * Implemented as a function so the service is only resolved when invoked.
 */
internal object ApiServiceLazy: () -> UserApi2 {
   override fun invoke(): UserApi2 = a_2.a(b_2::class.java).a(UserApi2::class.java)
}
