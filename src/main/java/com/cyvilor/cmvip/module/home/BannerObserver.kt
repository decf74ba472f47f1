/*
 * Receives the home page detail response and hands its banner data to the item model's banners
 * field through a.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespHomePageDetail
import io.github.evnevan.pomelo.BaseSubscriber

class BannerObserver internal constructor(private val model: HomeContainerItemModel) :
    BaseSubscriber<BaseResponse<RespHomePageDetail>>() {

    override fun onSuccess(t: BaseResponse<RespHomePageDetail>) {
        // When banner is null, a is not called, so whatever banners already holds stays as it was.
        if (t.data.banner != null) {
            model.banners.a(t.data.banner)
        }
    }
}
