/*
 * Extracts the shareImg path from a QR response, used for multi-good sharing.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import io.reactivex.functions.Function

object ShareImageMapper : Function<BaseResponse<RespShareQR>, String> {
  override fun apply(resp: BaseResponse<RespShareQR>): String = resp.data.shareImg
}
