/*
 * Used as a function of a sku: each call loads that sku's imageUrl into the dialog's image view
 * through the shared image loader. The image is center-cropped, with a corner radius of 3dp
 * converted to pixels for the dialog's context.
 */
package com.cyvilor.cmvip.widget

import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.cyvilor.cmvip.utilities.DensityUtils
import io.github.evnevan.pineapple.ImageLoaderManager as ImageLoaderHolder
import io.github.evnevan.pineapple.ImageOptions

internal class SkuImageLoader(private val dialog: PropertyDialog) : (RespSelfGoodsDetail.Sku) -> Unit {
    override fun invoke(it: RespSelfGoodsDetail.Sku) {
        loadSkuImage(it)
    }

    private fun loadSkuImage(it: RespSelfGoodsDetail.Sku) {
        ImageLoaderHolder.getInstance().showImageView(dialog.getImageView(), it.imageUrl) {
            scaleType = ImageOptions.ScaleType.CENTER_CROP
            radius = DensityUtils.dp2px(this@SkuImageLoader.dialog.getContext(), 3f).toFloat()
        }
    }
}
