// Stand-in for AMap's BitmapDescriptorFactory (Gaode map SDK).
package com.amap.api.maps.model

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(resourceId)
}
