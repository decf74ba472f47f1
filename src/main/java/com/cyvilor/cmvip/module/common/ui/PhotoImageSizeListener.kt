/*
 * Once the final image is set, passes the decoded image's width and height to the PhotoDraweeView
 * so the view can size the photo.
 */
package com.cyvilor.cmvip.module.common.ui

import android.graphics.drawable.Animatable
import com.cyvilor.cmvip.widget.photodraweeview.PhotoDraweeView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

class PhotoImageSizeListener(private val photoView: PhotoDraweeView) : BaseControllerListener<ImageInfo>() {

  override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
    super.onFinalImageSet(id, imageInfo, animatable)

    // A null ImageInfo leaves the view's image size unchanged.
    imageInfo ?: return
    photoView.setImageSize(imageInfo.width, imageInfo.height)
  }
}
