// Stand-in for AMap's CameraPosition (Gaode map SDK): where the map looks.
package com.amap.api.maps.model

data class CameraPosition(val target: LatLng, val zoom: Float)
