// Stand-in for AMap's PoiSearch (Gaode search SDK). The places come from Gaode's servers, which are not here: a search
// answers, on the main thread, with code 1000 (done) and no places.
package com.amap.api.services.poisearch

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem

class PoiSearch(context: Context, private val query: Query) {

    class Query(val queryString: String, val category: String, val city: String)

    class SearchBound(val center: LatLonPoint, val radiusInMeters: Int)

    interface OnPoiSearchListener {
        fun onPoiSearched(result: PoiResult?, rCode: Int)
        fun onPoiItemSearched(item: PoiItem?, rCode: Int)
    }

    var bound: SearchBound? = null

    private var listener: OnPoiSearchListener? = null

    fun setOnPoiSearchListener(listener: OnPoiSearchListener) {
        this.listener = listener
    }

    fun searchPOIAsyn() {
        Handler(Looper.getMainLooper()).post { listener?.onPoiSearched(PoiResult(query, ArrayList()), SUCCESS) }
    }

    companion object {
        private const val SUCCESS = 1000
    }
}
