// Stand-in for zxing-lite's CaptureHelper: the camera scanner of a capture screen. There is no camera here; what the
// camera sees is the image file of the setting standin.camera.image, if any. While resumed, a QR code in it is decoded
// (CodeUtils) and given to the OnCaptureCallback; when that returns false, the activity finishes with RESULT_OK and the
// text as extra "SCAN_RESULT".
package com.king.zxing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import androidx.fragment.app.Fragment
import com.king.zxing.util.CodeUtils

class CaptureHelper(private val fragment: Fragment, surfaceView: SurfaceView?, viewfinderView: ViewfinderView?) {
    private val handler = Handler(Looper.getMainLooper())
    private var callback: OnCaptureCallback? = null
    private val scan = Runnable { scanFrame() }

    fun setOnCaptureCallback(callback: OnCaptureCallback?): CaptureHelper = apply { this.callback = callback }

    fun onCreate() {
    }

    fun onResume() {
        handler.post(scan)
    }

    fun onPause() {
        handler.removeCallbacks(scan)
    }

    fun onDestroy() {
        handler.removeCallbacks(scan)
    }

    private fun scanFrame() {
        val image = System.getProperty(CAMERA_IMAGE) ?: return
        val text = CodeUtils.parseQRCode(image) ?: return
        if (callback?.onResultCallback(text) != true) {
            val activity = fragment.activity ?: return
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(SCAN_RESULT, text))
            activity.finish()
        }
    }

    companion object {
        private const val CAMERA_IMAGE = "standin.camera.image"
        private const val SCAN_RESULT = "SCAN_RESULT"
    }
}
