package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.BannerItem
import io.github.evnevan.pomelo.BaseSubscriber

/**
 * Shows the business-school banners; a failed request leaves the old ones.
 */
class BannerObserver(private val model: CommunityItemModel) : BaseSubscriber<BaseResponse<List<BannerItem>>>() {

    override fun onSuccess(t: BaseResponse<List<BannerItem>>) {
        model.bannerList.update(t.data.orEmpty())
    }
}
