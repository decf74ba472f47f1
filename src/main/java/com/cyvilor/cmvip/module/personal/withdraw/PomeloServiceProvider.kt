package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pomelo.b_2

/**
 * Builds UserApi2 through the pomelo network module when invoked.
 */
object PomeloServiceProvider : () -> UserApi2 {
  override fun invoke(): UserApi2 {
    return a_2.a(b_2::class.java).a(UserApi2::class.java)
  }
}
