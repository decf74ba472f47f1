/*
 * Reacts to the camera permission answer: when it is granted and the user is logged in, it opens
 * CustomCaptureActivity for a result and passes a successful, non-null result to
 * HomeFragment.forwardScanResult with the listener's owning fragment.
 */
package com.cyvilor.cmvip.module.home

import activityresult.ActivityResultHelper
import android.content.Intent
import android.os.Bundle
import com.cyvilor.cmvip.module.zxing.CustomCaptureActivity
import com.cyvilor.cmvip.utilities.checkLoggedIn
import io.reactivex.functions.Consumer

internal class CameraPermissionObserver(private val listener: CameraClickListener) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            // A denied permission or a false login check ends here with no further action in this
            // class.
            if (checkLoggedIn()) {
                val owner = listener.owner
                val bundle = Bundle()
                Intent(owner.context, CustomCaptureActivity::class.java)
                    .putExtras(bundle)
                    .run {
                        // 69 is the request code of the QR scanner
                        ActivityResultHelper.startForResult(
                            owner,
                            this,
                            69
                        ) { successful, result ->
                            if (successful) {
                                // A null result or an unsuccessful return is dropped.
                                result?.let { HomeFragment.forwardScanResult(listener.owner, it) }
                            }
                        }
                    }
            }
        }
    }
}
