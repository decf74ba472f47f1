// Stand-in for AMap's CameraUpdate (Gaode map SDK): a move of the map's camera.
package com.amap.api.maps

import com.amap.api.maps.model.CameraPosition

class CameraUpdate(val position: CameraPosition)
