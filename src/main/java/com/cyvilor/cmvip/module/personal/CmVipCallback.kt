/*
 * On success, runs super.c, then saves the CmVip data through RealmUserManager, publishes it to
 * PersonalModel.cmVip, and logs the response.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import io.github.evnevan.pomelo.a_2

class CmVipCallback(
  private val model: PersonalModel
) : a_2<BaseResponse<CmVip>>() {
  override fun c(resp: BaseResponse<CmVip>) {
    super.c(resp)
    RealmUserManager.getInstance().saveCmVipUserInfo(resp.data)
    model.cmVip.set(resp.data)
    com.orhanobut.logger.Logger.d(resp.toString())
  }
}
