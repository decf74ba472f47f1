/*
 * RxJava mapping function that reduces a share-QR response to the image field of its data, not
 * shareImg.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import io.reactivex.functions.Function

object ShareQrImageExtractor : Function<BaseResponse<RespShareQR>, String> {
    override fun apply(resp: BaseResponse<RespShareQR>): String {
        return resp.data.image
    }
}
