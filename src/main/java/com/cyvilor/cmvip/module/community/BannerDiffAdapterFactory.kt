package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.home.BannerItem
import io.github.evnevan.android.a.b_2

internal object BannerDiffAdapterFactory : () -> b_2<BannerItem> {
  /**
   * Each call builds a new adapter with its own callback.
   */
  override fun invoke(): b_2<BannerItem> {
    return b_2(BannerDiffCallback())
  }
}
