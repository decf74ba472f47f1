// Stand-in for AMap's BitmapDescriptor (Gaode map SDK): the image of a marker or of the location dot.
package com.amap.api.maps.model

class BitmapDescriptor(val resourceId: Int)
