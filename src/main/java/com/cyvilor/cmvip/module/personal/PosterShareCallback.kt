/*
 * Whenever the observed property changes, loads the invitation's url into both ivShareCode and
 * layoutIvShareCode with the same ImageOptionsInitializer options.
 */
package com.cyvilor.cmvip.module.personal

import androidx.databinding.Observable
import io.github.evnevan.pineapple.ImageLoaderHolder

/**
 * 分享界面在加载数据后，把邀请图片加载到分享控件
 */
class PosterShareCallback(private val activity: SharePosterActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val imageLoader = ImageLoaderHolder.getInstance()
        // Requires invitation to hold a value at this point, because !! throws if it is null.
        imageLoader.load(activity.ivShareCode, activity.invitation.get()!!.url, ImageOptionsInitializer)
        imageLoader.load(activity.layoutIvShareCode, activity.invitation.get()!!.url, ImageOptionsInitializer)
    }
}
