// Stand-in for AMap's LatLonPoint (Gaode search SDK): a point of a search.
package com.amap.api.services.core

data class LatLonPoint(val latitude: Double, val longitude: Double)
