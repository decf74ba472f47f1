// Stand-in for zxing-lite's OnCaptureCallback: gets each scanned text; false lets CaptureHelper return it to the caller.
package com.king.zxing

interface OnCaptureCallback {
    fun onResultCallback(result: String): Boolean
}
