package com.cyvilor.cmvip.module.personal.captain

import com.amap.api.maps.AMap

/**
 * Once the map finishes loading, asks the activity to place its markers.
 */
class CaptainMapLoadedListener(private val activity: CaptainLocalActivity) : AMap.OnMapLoadedListener {
    override fun onMapLoaded() {
        activity.addMarkersToMap() //添加数据到地图上
    }

}
