/*
 * Calls model.logout() whether the request succeeds or fails, each time after the matching
 * superclass handler has run.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.module.personal.PersonalModel.Companion.logout
import io.github.evnevan.pomelo.a_2

class PersonalRefreshCallback(private val model: PersonalModel) : a_2<BaseResponse<String>>() {
  override fun c(resp: BaseResponse<String>) {
    super.c(resp)
    model.logout()
  }

  override fun onError(throwable: Throwable) {
    super.onError(throwable)
    model.logout()
  }
}
