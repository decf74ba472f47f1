/*
 * RxJava mapping function that reduces a share-QR response to the shareImg field of its data.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import io.reactivex.functions.Function

object ShareImageExtractor : Function<BaseResponse<RespShareQR>, String> {

    override fun apply(resp: BaseResponse<RespShareQR>): String {
        return resp.data.shareImg
    }
}
