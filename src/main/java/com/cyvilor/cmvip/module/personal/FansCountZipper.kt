/*
 * Zips two fan responses into a pair of counts, each converted with toInt, in array order:
 * responses[0] becomes first, responses[1] second.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipFansEntity
import io.reactivex.functions.Function

internal object FansCountZipper : Function<Array<Any>, Pair<Int, Int>> {
  override fun apply(responses: Array<Any>): Pair<Int, Int> {
    val direct = (responses[0] as BaseResponse<VipFansEntity>).data.count.toInt()
    val underling = (responses[1] as BaseResponse<VipFansEntity>).data.count.toInt()
    return Pair(direct, underling)
  }
}
