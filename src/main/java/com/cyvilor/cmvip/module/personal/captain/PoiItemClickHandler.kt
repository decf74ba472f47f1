/*
 * Handles taps on the list of nearby places. Because it implements Function2, it can be passed
 * wherever a (View, Int) -> Unit callback is expected. A tap centres the map on the tapped place
 * and records that place as the activity's current selection.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.orhanobut.logger.Logger

class PoiItemClickHandler(private val activity: CaptainLocalActivity) : Function2<View, Int, Unit> {
    override fun invoke(view: View, position: Int) {
        onPoiItemClick(view, position)
    }

    fun onPoiItemClick(view: View, position: Int) {
        // Position indexes aroundPoi directly, so it must be within that list's bounds and the
        // entry must be a PoiItem, or the cast throws.
        val poiItem = activity.aroundPoi[position] as PoiItem
        val lat = LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
        // Zoom 15 is applied on every tap, whatever the user's current zoom level.
        activity.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lat, 15f))
        // Recorded here so that the confirm button can return this place.
        activity.currentLocal = poiItem
        Logger.d(poiItem)
    }

}
