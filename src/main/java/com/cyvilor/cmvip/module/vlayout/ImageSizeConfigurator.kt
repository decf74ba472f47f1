/*
 * Image option block that turns on resizing and sets the target width to the screen width in
 * pixels, read from the holder's view resources.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.ImageOptions

internal class ImageSizeConfigurator(private val holder: RecyclerViewHolder) : (ImageOptions) -> Unit {

  override fun invoke(options: ImageOptions) {
    options.setResizeEnabled(true)
    // 我们直接更具设备的宽度来进行设置即可。
    options.setResizeWidth(holder.itemView.resources.displayMetrics.widthPixels)
  }
}
