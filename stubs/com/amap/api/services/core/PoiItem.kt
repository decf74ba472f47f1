// Stand-in for AMap's PoiItem (Gaode search SDK): a place found by a search.
package com.amap.api.services.core

class PoiItem(val poiId: String?, val latLonPoint: LatLonPoint, val title: String?, val snippet: String?) {
    var cityName: String? = null
    var direction: String? = null
}
