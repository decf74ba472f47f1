// Stand-in for AMap's UiSettings (Gaode map SDK): the map's own controls.
package com.amap.api.maps

class UiSettings {
    var isMyLocationButtonEnabled = false
}
