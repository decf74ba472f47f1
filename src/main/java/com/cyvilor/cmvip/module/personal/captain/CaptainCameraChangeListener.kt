/*
 * Reacts to the end of each map camera move by playing the activity's jump animation and searching
 * for places around the new map centre.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import com.amap.api.services.core.LatLonPoint

class CaptainCameraChangeListener(private val activity: CaptainLocalActivity) : AMap.OnCameraChangeListener {
    override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
        activity.startJumpAnimation()
        val latLng = cameraPosition.target
        activity.doSearchQuery(LatLonPoint(latLng.latitude, latLng.longitude))
    }

    /**
     * Left empty, so no search runs while the camera is still moving.
     */
    override fun onCameraChange(cameraPosition: CameraPosition) {
    }

}
