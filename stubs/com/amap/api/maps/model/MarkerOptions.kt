// Stand-in for AMap's MarkerOptions (Gaode map SDK): what a marker shows and where.
package com.amap.api.maps.model

class MarkerOptions {
    var icon: BitmapDescriptor? = null
        private set
    var position: LatLng? = null
        private set
    var isDraggable = false
        private set

    fun icon(icon: BitmapDescriptor): MarkerOptions = apply { this.icon = icon }

    fun position(position: LatLng): MarkerOptions = apply { this.position = position }

    fun draggable(draggable: Boolean): MarkerOptions = apply { isDraggable = draggable }
}
