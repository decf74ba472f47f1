/*
 * Publishes a zone list response to the featured model's zones and sets page state ORIGIN on
 * success, or NO_NETWORK for an IOException and NO_DATA for any other error.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.Zone
import io.github.evnevan.android.widget.PageState as h_2
import io.github.evnevan.pomelo.BaseSubscriber as a_2
import java.io.IOException

/**
 * 加载专区数据并更新页面状态
 */
class ZoneResponseCallback(
    private val featuredModel: HomeFeaturedModel,
    private val callback: (() -> Unit)?
) : a_2<BaseResponse<List<Zone>>>() {

    override fun c(resp: BaseResponse<List<Zone>>) {
        super.c(resp)
        featuredModel.getZones().value = resp.data
        featuredModel.pageStateObservable.a(h_2.ORIGIN)
        // The optional callback runs after the state change on both success and error, so the
        // caller hears of either outcome.
        callback?.invoke()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)

        if (throwable is IOException) {
            featuredModel.pageStateObservable.a(h_2.NO_NETWORK)
        } else {
            featuredModel.pageStateObservable.a(h_2.NO_DATA)
        }
        callback?.invoke()
    }
}
