/*
 * Turns a (url, id) pair into a share-QR request on the presenter's homeService, with the
 * RxSchedulers transformer applied, so that it can serve as an RxJava Function in operators such
 * as flatMap.
 */
package com.cyvilor.cmvip.module.share2

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.utilities.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function

class ShareQrRequestBuilder(
    val presenter: ShareGoodPresenter
) : Function<Pair<String, String>, Observable<BaseResponse<RespShareQR>>> {
    override fun apply(it: Pair<String, String>): Observable<BaseResponse<RespShareQR>> {
        // first is sent as url and second as id, and interface is always good_detail.
        val param = NetworkServiceProvider.encodeParams(
            "url" to it.first, "id" to it.second, "interface" to "good_detail"
        )
        return presenter.homeService.requestShareQr(param)
            .compose(RxSchedulers.schedulersTransformer())
    }
}
