/*
 * Shows an AMap map centred on a coordinate passed in the intent, with a pin at that point and the
 * user's own location dot. initVariables sets up the map and location style, reads lat and lng,
 * moves the camera and adds the marker, in that order. The lifecycle overrides pass each callback
 * on to the MapView in the layout. Location changes are received but not acted on.
 */
package com.cyvilor.cmvip.module.personal

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.AbstractActivity

class MapTagActivity : AbstractActivity<ViewDataBinding>(),
  AMap.OnMyLocationChangeListener {

  private lateinit var aMap: AMap
  private lateinit var myLocationStyle: MyLocationStyle
  private lateinit var markerOption: MarkerOptions
  /**
   * Target coordinate; it stays 0.0 until initVariables reads the intent extras, and also when an
   * extra is missing.
   */
  private var lat = 0.0
  private var lng = 0.0

  /*
     * 添加Marker
     */
  private fun addMarkersToMap() {
    // Reads lat and lng, so this must run after they are taken from the intent.
    val latLng = LatLng(lat, lng)
    markerOption = MarkerOptions()
      .icon(BitmapDescriptorFactory.fromResource(R.drawable.ui_ic_purple_pin))
      .position(latLng)
      .draggable(false)
    aMap.addMarker(markerOption)
  }

  private fun setUpMap() {
    aMap = (findViewById<View>(R.id.mapView) as MapView).map
    myLocationStyle = MyLocationStyle()
    myLocationStyle.myLocationIcon(
      BitmapDescriptorFactory.fromResource(R.mipmap.ui_ic_location_gps_point))
    myLocationStyle.strokeColor(Color.TRANSPARENT)
    // The later myLocationType call replaces this value before the style is applied to the map.
    myLocationStyle.myLocationType(6)
    myLocationStyle.strokeWidth(1f)
    myLocationStyle.radiusFillColor(Color.TRANSPARENT)
    myLocationStyle.myLocationType(0)
    // Location updates are requested every 2000 ms.
    myLocationStyle.interval(2000)
    aMap.myLocationStyle = myLocationStyle
    val uiSettings = aMap.uiSettings
    uiSettings.isMyLocationButtonEnabled = true // 显示默认的定位按钮
    aMap.isMyLocationEnabled = true // 可触发定位并显示当前位置
    aMap.setOnMyLocationChangeListener(this)
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // This must come first because aMap is lateinit, and moveCamera and addMarkersToMap below
    // would throw if it were not yet assigned.
    setUpMap()

    lat = intent.getDoubleExtra("lat", 0.0)
    lng = intent.getDoubleExtra("lng", 0.0)

    val latLng = LatLng(lat, lng)

    // Zoom 15 on the passed point; with no extras the camera centres on 0.0, 0.0.
    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))

    addMarkersToMap()
  }

  override fun getResId(): Int {
    return R.layout.activity_map_tag
  }

  /**
   * Updates that arrive every 2000 ms are discarded here.
   */
  override fun onMyLocationChange(location: Location?) {

  }

  /**
   * MapView needs its lifecycle calls forwarded; each override below looks the view up again and
   * forwards the call after super.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (findViewById<View>(R.id.mapView) as MapView).onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    (findViewById<View>(R.id.mapView) as MapView).onDestroy()
  }

  override fun onPause() {
    super.onPause()
    (findViewById<View>(R.id.mapView) as MapView).onPause()
  }

  override fun onResume() {
    super.onResume()
    (findViewById<View>(R.id.mapView) as MapView).onResume()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    (findViewById<View>(R.id.mapView) as MapView).onSaveInstanceState(outState)
  }
}
