// Stand-in for AMap's AMapLocationListener (Gaode location SDK).
package com.amap.api.location

interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation?)
}
