// Stand-in for AMap's Marker (Gaode map SDK): a marker added to the map.
package com.amap.api.maps.model

class Marker(val options: MarkerOptions)
