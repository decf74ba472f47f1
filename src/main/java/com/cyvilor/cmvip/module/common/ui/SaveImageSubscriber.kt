package com.cyvilor.cmvip.module.common.ui

import android.Manifest
import android.graphics.Bitmap
import com.tbruyelle.rxpermissions2.RxPermissions

class SaveImageSubscriber(val activity: PreviewPhotoActivity) : com.facebook.imagepipeline.c.c_2() {
    /**
     * Both storage permissions are requested, bound to the activity lifecycle; even a null bitmap
     * is passed on to SaveBitmapConsumer.
     */
    override fun a(bitmap: Bitmap?) {
        RxPermissions(activity)
            .b(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .a(activity.bindObservableLifeCycle())
            .a(SaveBitmapConsumer(this, bitmap))
    }

    /**
     * Does nothing, so only a() can lead to a save.
     */
    override fun e(dataSource: d.c.e.e_2<d.c.d.g.c_2<com.facebook.imagepipeline.g.c_2>>) {
    }

}
