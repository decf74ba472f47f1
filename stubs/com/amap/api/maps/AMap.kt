// Stand-in for AMap's AMap (Gaode map SDK): the map's state without a renderer. Camera moves and markers are kept and
// reported to the listeners; with my-location on, the position of the setting standin.location is reported.
package com.amap.api.maps

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.amap.api.location.AMapLocation
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle

class AMap {
    interface OnMyLocationChangeListener {
        fun onMyLocationChange(location: Location?)
    }

    interface OnCameraChangeListener {
        fun onCameraChange(cameraPosition: CameraPosition)

        fun onCameraChangeFinish(cameraPosition: CameraPosition)
    }

    interface OnMapLoadedListener {
        fun onMapLoaded()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var myLocationListener: OnMyLocationChangeListener? = null
    private var cameraChangeListener: OnCameraChangeListener? = null
    private var mapLoadedListener: OnMapLoadedListener? = null
    private var loaded = false

    val uiSettings = UiSettings()
    var myLocationStyle = MyLocationStyle()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 10f)
        private set
    private val markers = mutableListOf<Marker>()

    var isMyLocationEnabled = false
        set(value) {
            field = value
            reportMyLocation()
        }

    fun setOnMyLocationChangeListener(listener: OnMyLocationChangeListener?) {
        myLocationListener = listener
        reportMyLocation()
    }

    fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        cameraChangeListener = listener
    }

    fun setOnMapLoadedListener(listener: OnMapLoadedListener?) {
        mapLoadedListener = listener
        if (loaded) {
            handler.post { mapLoadedListener?.onMapLoaded() }
        }
    }

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
        cameraChangeListener?.onCameraChange(cameraPosition)
        cameraChangeListener?.onCameraChangeFinish(cameraPosition)
    }

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { markers.add(it) }

    /**
     * This stub lists every marker ever added, wherever it lies, unlike AMap, which gives only the
     * markers within the current screen.
     */
    val mapScreenMarkers: List<Marker> get() = markers.toList()

    internal fun onLoaded() {
        if (!loaded) {
            loaded = true
            handler.post { mapLoadedListener?.onMapLoaded() }
        }
    }

    private fun reportMyLocation() {
        if (isMyLocationEnabled && myLocationListener != null) {
            handler.post {
                val location = AMapLocation.fromSetting()
                if (isMyLocationEnabled && location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                    myLocationListener?.onMyLocationChange(location)
                }
            }
        }
    }
}
