/*
 * Each call builds a new DiffObservableList of BannerItem that compares old and new banners with
 * BannerDiffCallback.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.home.BannerItem
import io.github.evnevan.android.collections.DiffObservableList

internal object BannerDiffAdapterFactory : () -> DiffObservableList<BannerItem> {
  override fun invoke(): DiffObservableList<BannerItem> {
    return DiffObservableList(BannerDiffCallback())
  }
}
