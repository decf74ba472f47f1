/*
 * Publishes the response's goods list to PersonalModel.goodList after super.c has run.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import io.github.evnevan.pomelo.a_2

class GoodListCallback(
  private val model: PersonalModel
) : a_2<BaseResponse<List<GoodListItem>>>() {
  override fun c(resp: BaseResponse<List<GoodListItem>>) {
    super.c(resp)
    model.goodList.set(resp.data)
  }
}
