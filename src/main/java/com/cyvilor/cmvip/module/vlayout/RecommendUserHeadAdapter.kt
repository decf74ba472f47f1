/*
 * Binds a HeadInfo into a recommend-user head row: name, photo, reward with a ¥ prefix and
 * recommend count. The count also toggles tvRecommendExp and line4.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.captian.HeadInfo
import io.github.evnevan.android.adapter.q
import io.github.evnevan.android.adapter.r
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class RecommendUserHeadAdapter(
    private val context: Context
) : io.github.evnevan.android.adapter.MultiTypeAdapter.ItemDelegate<HeadInfo>() {

    override fun c(): Int = 264
    override fun a(): Int = R.layout.item_recommend_user_head

    /**
     * Because the delegate is lazy, the manager is first fetched on the first bind and reused
     * afterwards.
     */
    private val imageManager: ImageLoaderManager by lazy(ImageLoaderManagerProvider)

    override fun b(): Class<HeadInfo> = HeadInfo::class.java

    override fun a(holder: r, data: HeadInfo, position: Int) {
        holder.apply {
            a(R.id.tvName, data.realName)
            a<MiddlewareView>(R.id.ivHead).apply {
                // ImageOptionsConfigurator sets center crop and the placeholder for the photo.
                imageManager.a(this, data.photo, ImageOptionsConfigurator)
            }
            a(R.id.tvRecommendReward, "¥${data.totalReward}")
            a(R.id.tvRecommendCount, data.totalCount)

            // A count of 0 passes false for tvRecommendExp and line4, and any other count passes
            // true. Both branches set them so that a reused holder drops the previous row's state.
            if (data.totalCount.toInt() == 0) {
                a(R.id.tvRecommendExp, false)
                a(R.id.line4, false)
            } else {
                a(R.id.tvRecommendExp, true)
                a(R.id.line4, true)
            }
        }
    }
}
