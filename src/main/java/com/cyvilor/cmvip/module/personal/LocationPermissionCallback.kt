/*
 * Receives the location-permission result: when granted, creates an AMapLocationClient on the
 * application context, applies the activity's default option, registers the activity as listener
 * and starts locating; when denied, passes a fixed string to g_2.b.
 */
package com.cyvilor.cmvip.module.personal

import com.amap.api.location.AMapLocationClient
import io.github.evnevan.android.utilities.g_2
import io.reactivex.functions.Consumer

class LocationPermissionCallback(private val activity: StoreListActivity) : Consumer<Boolean> {
  override fun accept(t: Boolean) {
    if (t) {
      activity.locationClient = AMapLocationClient(activity.applicationContext)
      //设置定位参数
      activity.locationOption = activity.getDefaultOption()
      // 设置定位参数
      activity.locationClient?.setLocationOption(activity.locationOption)
      // 设置定位监听
      activity.locationClient?.setLocationListener(activity)
      //开始定位
      activity.locationClient?.startLocation()
    } else {
      // 未授予定位权限
      g_2.b("\u8bf7\u624b\u52a8\u5f00\u542f\u5b9a\u4f4d\u6743\u9650\u548cGPS\u6a21\u5757")
    }
  }
}
