/*
 * Lets the user pick a place on a map. The map view receives the activity's lifecycle calls, and
 * listeners react to map loading, camera moves and keyword input. addMarkersToMap marks the camera
 * target and searches the area around it. doSearchByKeyWord searches by keyword alone and moves
 * the camera to the first hit at zoom 15. Both go through search, which runs asynchronously and
 * replaces aroundPoi with the results. currentLocal is cleared by a keyword search and left alone
 * by an area search.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.MapPoiAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.ListCreator
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.utilities.ToastUtils

/** Picks the captain's place on a map: the places around the map centre, or found by keyword; returns it with result 101. */
class CaptainLocalActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val mapView: MapView by ViewIdDelegate(R.id.mapView)
    private val ivCenter: View by ViewIdDelegate(R.id.ivCenter)
    private val recyclerView: RecyclerView by ViewIdDelegate(R.id.recyclerView)
    private val refreshLayout: SmartRefreshLayout by ViewIdDelegate(R.id.refreshLayout)
    val keyWord: AutoCompleteTextView by ViewIdDelegate(R.id.keyWord)

    /**
     * Set in initVariables; any listener that touches it earlier throws.
     */
    lateinit var aMap: AMap
    /**
     * Observed by MapPoiAdapter; each successful search replaces its contents.
     */
    val aroundPoi = ObservableArrayList<PoiItem>()
    /**
     * Null until a place is picked; a keyword search clears it.
     */
    var currentLocal: PoiItem? = null

    override fun getResId(): Int = R.layout.activity_captain_local

    override fun initVariables(savedInstanceState: Bundle?) {
        // The map view gets the saved state before its map is read.
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        aMap.setOnMapLoadedListener(CaptainMapLoadedListener(this))
        aMap.setOnCameraChangeListener(CaptainCameraChangeListener(this))
        keyWord.addTextChangedListener(KeywordTextWatcher(this))
        keyWord.setOnEditorActionListener(KeyWordSearchListener(this))
        findViewById<View>(R.id.tvConfirm).setOnClickListener(LocalSelectClickListener(this))
        val poiAdapter = MapPoiAdapter(this, aroundPoi)
        poiAdapter.onItemClick = PoiItemClickHandler(this)
        ListCreator.with(this).apply { addAdapter(poiAdapter) }.bind(recyclerView, refreshLayout)
    }

    /**
     * The marker and the area search both use the current camera target.
     */
    fun addMarkersToMap() {
        aMap.addMarker(MarkerOptions().position(aMap.cameraPosition.target))
        val target = aMap.cameraPosition.target
        doSearchQuery(LatLonPoint(target.latitude, target.longitude))
    }

    fun startJumpAnimation() {
        val height = ivCenter.height.toFloat()
        // Rises by its own height over 400 ms, then drops back over 400 ms; a height of 0 before
        // layout means no visible jump.
        ivCenter.animate().translationY(-height).setInterpolator(CircleEaseInterpolator).setDuration(400)
            .withEndAction { ivCenter.animate().translationY(0f).setDuration(400).start() }.start()
    }

    fun doSearchQuery(point: LatLonPoint) {
        // Empty keyword, category and city, limited to a circle of SEARCH_RADIUS around the point.
        search(PoiSearch.Query("", "", ""), PoiSearch.SearchBound(point, SEARCH_RADIUS), false)
    }

    fun doSearchByKeyWord(keyWord: String) {
        // No bound, so results are not limited to the current view.
        search(PoiSearch.Query(keyWord, "", ""), null, true)
    }

    private fun search(query: PoiSearch.Query, bound: PoiSearch.SearchBound?, moveToFirst: Boolean) {
        val poiSearch = PoiSearch(this, query)
        bound?.let { poiSearch.bound = it }
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                // A code other than SUCCESS or a null result shows a toast and leaves the list as
                // it was.
                if (rCode != SUCCESS || result == null) {
                    ToastUtils.show("搜索失败")
                    return
                }
                // Replaced even when there are no results, which leaves an empty list.
                aroundPoi.clear()
                aroundPoi.addAll(result.pois)
                // a new keyword drops the place picked; the search around a picked place keeps it
                if (moveToFirst) currentLocal = null
                // With no results the camera stays where it is.
                val first = result.pois.firstOrNull() ?: return
                if (moveToFirst) {
                    val latLng = LatLng(first.latLonPoint.latitude, first.latLonPoint.longitude)
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                }
            }

            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}
        })
        // The listener above runs later, when results arrive.
        poiSearch.searchPOIAsyn()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        // The map view is torn down before the activity's own onDestroy.
        mapView.onDestroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Result code for a successful search.
         */
        private const val SUCCESS = 1000
        private const val SEARCH_RADIUS = 1000
    }
}
