/*
 * Takes a decoded bitmap from the Fresco pipeline and asks for storage read and write permissions
 * before any save is tried. The answer goes to SaveBitmapConsumer, which also gets this subscriber
 * so it can reach the activity.
 */
package com.cyvilor.cmvip.module.common.ui

import android.Manifest
import android.graphics.Bitmap
import com.tbruyelle.rxpermissions2.RxPermissions

class SaveImageSubscriber(val activity: PreviewPhotoActivity) : com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
    override fun onNewResultImpl(bitmap: Bitmap?) {
        // The request is composed with the activity's lifecycle binding before subscribing, and
        // both permissions are requested in one call.
        RxPermissions(activity)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .compose(activity.bindObservableLifeCycle())
            .subscribe(SaveBitmapConsumer(this, bitmap))
    }

    /**
     * Does nothing, so only onNewResultImpl() can lead to a save.
     */
    override fun onFailureImpl(dataSource: com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) {
    }

}
