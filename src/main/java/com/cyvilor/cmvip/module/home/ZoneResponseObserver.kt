/*
 * Handles a zone list response through the RefreshAdapters response subscriber: on success it
 * publishes the zones and sets page state ORIGIN before the base handling runs, and on error it
 * shows NO_NETWORK for an IOException or NO_DATA otherwise.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.Zone
import io.github.evnevan.android.load.Pager as b_2
import io.github.evnevan.android.load.RefreshAdapters as f_2
import io.github.evnevan.android.widget.PageState as h_2
import java.io.IOException

class ZoneResponseObserver constructor(
    private val featuredModel: HomeFeaturedModel,
    private val adapters: f_2,
    _adapters: f_2
) : f_2.ResponseSubscriber<BaseResponse<List<Zone>>>(_adapters) {

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        if (throwable is IOException) {
            featuredModel.pageStateObservable.a(h_2.NO_NETWORK)
        } else {
            featuredModel.pageStateObservable.a(h_2.NO_DATA)
        }
    }

    /**
     * Counts the response as empty when data is null or holds no zones.
     */
    override fun d(resp: BaseResponse<List<Zone>>): Boolean {
        return resp.data.isNullOrEmpty()
    }

    override fun a(resp: BaseResponse<List<Zone>>, pager: b_2) {
        featuredModel.getZones().value = resp.data
        featuredModel.pageStateObservable.a(h_2.ORIGIN)
        super.a(resp, pager)
    }
}
