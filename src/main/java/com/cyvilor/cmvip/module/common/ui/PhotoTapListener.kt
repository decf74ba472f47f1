/*
 * Treats any tap on the photo as a back press on the handler's activity, ignoring where the tap
 * landed.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import com.cyvilor.cmvip.widget.photodraweeview.OnViewTapListener

internal class PhotoTapListener(private val outer: PreviewPhotoActivity.PhotoTapHandler) : OnViewTapListener {

  override fun onViewTap(view: View, x: Float, y: Float) {
    outer.activity.onBackPressed()
  }
}
