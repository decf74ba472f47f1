// Stand-in for AMap's AMapLocationClient (Gaode location SDK): startLocation reports, on the main thread, the position
// of the setting standin.location (see AMapLocation).
package com.amap.api.location

import android.content.Context
import android.os.Handler
import android.os.Looper

class AMapLocationClient(context: Context) {
    private var option: AMapLocationClientOption? = null
    private var listener: AMapLocationListener? = null

    fun setLocationOption(option: AMapLocationClientOption?) {
        this.option = option
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun startLocation() {
        Handler(Looper.getMainLooper()).post { listener?.onLocationChanged(AMapLocation.fromSetting()) }
    }
}
