// Stand-in for AMap's PoiResult (Gaode search SDK): the places a PoiSearch found for its query.
package com.amap.api.services.poisearch

import com.amap.api.services.core.PoiItem

class PoiResult(val query: PoiSearch.Query, val pois: ArrayList<PoiItem>)
