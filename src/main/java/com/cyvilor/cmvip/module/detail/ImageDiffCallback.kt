/*
 * Lets DiffUtil treat images with an equal url as the same item, and equal objects as unchanged.
 */
package com.cyvilor.cmvip.module.detail

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.Image

class ImageDiffCallback : DiffUtil.ItemCallback<Image>() {

    override fun areContentsTheSame(p0: Image, p1: Image) = p0 == p1

    override fun areItemsTheSame(p0: Image, p1: Image) = p0.url == p1.url

}
