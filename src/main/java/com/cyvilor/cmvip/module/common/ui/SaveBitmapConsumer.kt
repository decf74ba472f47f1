/*
 * Receives the storage permission result from SaveImageSubscriber. When permission is granted and
 * a bitmap is present, it saves the bitmap under the pictures directory through BitmapSaver.
 * SaveSuccessConsumer and SaveErrorConsumer then handle the outcome of the save.
 */
package com.cyvilor.cmvip.module.common.ui

import android.graphics.Bitmap
import com.cyvilor.cmvip.utilities.BitmapSaver
import com.cyvilor.cmvip.utilities.StorageDirs
import io.reactivex.functions.Consumer as e_2
import io.github.evnevan.android.utilities.g_2

class SaveBitmapConsumer(private val subscriber: SaveImageSubscriber, private val bitmap: Bitmap?) :
    e_2<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            // A null bitmap from the image pipeline cannot be saved, so that case goes to the
            // failure message instead.
            if (bitmap != null) {
                BitmapSaver.saveBitmap(
                    subscriber.activity,
                    StorageDirs.picturesDir.absolutePath,
                    bitmap
                )
                    .subscribe(
                        SaveSuccessConsumer,
                        SaveErrorConsumer
                    )
            } else {
                g_2.b("保存失败")
            }
        } else {
            // Denied permission takes its own message path, separate from the missing-bitmap case.
            g_2.a("您强制拒绝了权限申请，请手动开启内存读写权限")
        }
    }
}
