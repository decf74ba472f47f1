/*
 * Lists the stores near the user for the chosen area, paging through the server's results.
 * initVariables puts an area picker above the list and builds a two-part list: an address header
 * tied to localFile, then store rows tied to storeList. It also hooks up pull-to-refresh and
 * load-more, starts reading the city list, and asks for location permission. Each successful
 * location fix stores the coordinates as strings, resets the page to 0 and calls queryData.
 * queryData sends the coordinates, the chosen area and the page to the store service, and
 * StoreListObserver receives the reply.
 */
package com.cyvilor.cmvip.module.personal

import android.Manifest
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.city.JsonBean
import com.cyvilor.cmvip.data.entity.cmvip.StorePoiEntity
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.vlayout.LocalAddressHeadAdapter
import com.cyvilor.cmvip.utilities.readAssetFile
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.dp
import io.reactivex.Observable

/**
 * Stores near the user: the position comes from the location client, the area from the city picker, and the list
 * pages by the cur_index the server returns.
 */
class StoreListActivity : AbstractActivity<ViewDataBinding>(), AMapLocationListener {

    internal var locationClient: AMapLocationClient? = null
    internal var locationOption: AMapLocationClientOption? = null

    /**
     * Lists for the three-level area picker, one nesting level deeper at each level; the city list
     * loaded from city.json is what they are meant for.
     */
    internal var options1Items = ArrayList<JsonBean>()
    internal val options2Items = ArrayList<ArrayList<String>>()
    internal val options3Items = ArrayList<ArrayList<ArrayList<String>>>()
    /**
     * Starts false and is not set in this class.
     */
    internal val isLoadFinishCity = ObservableBoolean(false)

    /**
     * Reset to 0 on every new location fix.
     */
    internal var pageIndex = 0
    internal val storeList = ObservableArrayList<StorePoiEntity>()
    /**
     * The chosen area starts as two empty strings; its local part is sent with every query, and
     * any change to it fires StoreListChangedCallback.
     */
    internal val localFile = ObservableField(LocalAddress("", ""))

    /**
     * Empty until the first successful fix, so a query sent before that carries empty coordinates.
     */
    private var latitude = ""
    private var longitude = ""

    private val vipService by lazy(VipServiceProvider)

    override fun getResId(): Int = R.layout.fragment_common_list

    override fun initVariables(savedInstanceState: Bundle?) {
        val pickArea = TextView(this).apply {
            id = R.id.add_local_text
            text = "选择地区"
            setPadding(16.dp, 12.dp, 16.dp, 12.dp)
            // The label is inserted as the root's first child, so the layout's root view must be a
            // LinearLayout or the cast below fails.
            setOnClickListener { CityPickerClickListener(this@StoreListActivity).invoke(it, 0) }
        }
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout).addView(pickArea, 0)

        val layoutManager = VirtualLayoutManager(this)
        val delegateAdapter = DelegateAdapter(layoutManager)
        // Adapters show in the order they are added, so the address header always sits above the
        // store rows.
        delegateAdapter.addAdapter(LocalAddressHeadAdapter(this, localFile))
        delegateAdapter.addAdapter(StorePoiAdapter(storeList).apply { listener = ShowStoreDialogAction(this@StoreListActivity) })
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = layoutManager
            adapter = delegateAdapter
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener(StoreRefreshListener(this@StoreListActivity))
            setOnLoadMoreListener(StoreLoadMoreListener(this@StoreListActivity))
        }
        // Registered here, so any later change of area triggers StoreListChangedCallback.
        localFile.addOnPropertyChangedCallback(StoreListChangedCallback(this))

        // The asset is read inside fromCallable so the file read runs on the scheduler that the
        // compose switches to, not on the caller's thread.
        Observable.fromCallable { readAssetFile("city.json") }
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(CityListCallback(this))
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribe(LocationPermissionCallback(this))
    }

    /**
     * A plain option with its defaults untouched.
     */
    internal fun getDefaultOption(): AMapLocationClientOption = AMapLocationClientOption()

    override fun onLocationChanged(location: AMapLocation?) {
        // Null or failed fixes are ignored and the last good coordinates are kept.
        if (location == null || location.errorCode != AMapLocation.LOCATION_SUCCESS) return
        latitude = location.latitude.toString()
        longitude = location.longitude.toString()
        pageIndex = 0
        queryData()
    }

    /**
     * page defaults to 0, and a null area is sent as an empty string.
     */
    internal fun queryData(page: Int = 0) {
        vipService.requestStoreList(latitude, longitude, localFile.get()?.local ?: "", curIndex = page)
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(StoreListObserver(this))
    }
}
