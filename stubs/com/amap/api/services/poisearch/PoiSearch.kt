// Stand-in for AMap's PoiSearch (Gaode search SDK). The places come from Gaode's servers, which are not here: a search
// answers, on the main thread, with code 1000 (done) and the places of the setting standin.pois
// ("title,latitude,longitude;…", none when unset) that match its keyword and lie within its bound.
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
        val found = places().filter { query.queryString.isEmpty() || it.title.orEmpty().contains(query.queryString) }
            .filter { place -> bound.let { it == null || metres(it.center, place.latLonPoint) <= it.radiusInMeters } }
        Handler(Looper.getMainLooper()).post { listener?.onPoiSearched(PoiResult(query, ArrayList(found)), SUCCESS) }
    }

    private fun places(): List<PoiItem> =
        System.getProperty("standin.pois").orEmpty().split(';').mapNotNull { entry ->
            val parts = entry.split(',').map { it.trim() }
            val lat = parts.getOrNull(1)?.toDoubleOrNull()
            val lng = parts.getOrNull(2)?.toDoubleOrNull()
            if (lat == null || lng == null) null else PoiItem("poi-${parts[0].hashCode()}", LatLonPoint(lat, lng), parts[0], parts[0])
        }

    private fun metres(a: LatLonPoint, b: LatLonPoint): Double {
        val dLat = Math.toRadians(b.latitude - a.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * 6_371_000.0 * Math.asin(Math.sqrt(h))
    }

    companion object {
        private const val SUCCESS = 1000
    }
}
