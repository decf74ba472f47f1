/*
 * Reacts to a camera permission result: when granted it opens CustomCaptureActivity for a result,
 * otherwise it shows a failure toast.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.content.Intent
import com.cyvilor.cmvip.module.zxing.CustomCaptureActivity
import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.functions.Consumer

class CameraPermissionConsumer<T> internal constructor(
    private val activity: CaptainInfoActivity
): Consumer<Boolean> {

    override fun accept(t: Boolean) {
        if (t){
            // The scan result comes back to CaptainInfoActivity's onActivityResult under request
            // code 101.
            activity.startActivityForResult(Intent(activity, CustomCaptureActivity::class.java), 101)
        } else {
            ToastUtils.showToast("相机权限申请失败")
        }
    }
}
