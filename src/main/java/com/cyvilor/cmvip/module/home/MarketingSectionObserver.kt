/*
 * Distributes the marketing section response across the item model: the first center banner goes
 * to bannerItems, centerList to markets and a capped copy of headerList to categories, each part
 * skipped when null.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.data.entity.home.RespMarketingSection
import io.github.evnevan.pomelo.BaseSubscriber

class MarketingSectionObserver internal constructor(private val model: HomeContainerItemModel) :
    BaseSubscriber<BaseResponse<RespMarketingSection>>() {

    override fun onSuccess(t: BaseResponse<RespMarketingSection>) {
        if (t.data.centerBanner != null && !t.data.centerBanner.isEmpty()) {
            // set is called only when the first banner differs, so an equal banner is not set
            // again.
            if (model.bannerItems.get() != t.data.centerBanner.get(0)) {
                model.bannerItems.set(t.data.centerBanner[0])
            }
        }
        if (t.data.centerList != null) {
            model.markets.a(t.data.centerList)
        }
        if (t.data.headerList != null) {
            val visitedCategories = mutableListOf<Category>().apply {
                var i = 0
                t.data.headerList.forEach {
                    // Only the first 10 header entries are kept: 14 entries yield entries 0 to 9,
                    // and the counter keeps running without adding.
                    if (i < 10) {
                        add(it)
                    }
                    i++
                }
            }
            model.categories.a(visitedCategories)
        }
    }
}
