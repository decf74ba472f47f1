// Stand-in for AMap's MyLocationStyle (Gaode map SDK): how the map shows the device's own position.
package com.amap.api.maps.model

class MyLocationStyle {
    var icon: BitmapDescriptor? = null
        private set
    var type = 0
        private set
    var strokeColor = 0
        private set
    var strokeWidth = 0f
        private set
    var radiusFillColor = 0
        private set
    var interval = 0L
        private set

    fun myLocationIcon(icon: BitmapDescriptor): MyLocationStyle = apply { this.icon = icon }

    fun myLocationType(type: Int): MyLocationStyle = apply { this.type = type }

    fun strokeColor(color: Int): MyLocationStyle = apply { strokeColor = color }

    fun strokeWidth(width: Float): MyLocationStyle = apply { strokeWidth = width }

    fun radiusFillColor(color: Int): MyLocationStyle = apply { radiusFillColor = color }

    fun interval(millis: Long): MyLocationStyle = apply { interval = millis }
}
