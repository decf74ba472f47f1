/*
 * Maps a pair to a share-poster request on the presenter's service using only the second element
 * as id, so the first element is ignored.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import io.github.evnevan.android.utilities.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function

class ShareQrUrlMapper(
    val presenter: ShareGoodPresenter
) : Function<Pair<String, String>, Observable<BaseResponse<RespShareQR>>> {
    override fun apply(it: Pair<String, String>): Observable<BaseResponse<RespShareQR>> {
        // The response type is given explicitly so that the transformer keeps
        // BaseResponse<RespShareQR>.
        return presenter.service.requestSharePoster(id = it.second).compose<BaseResponse<RespShareQR>>(
            RxSchedulers.schedulersTransformer()
        )
    }
}
