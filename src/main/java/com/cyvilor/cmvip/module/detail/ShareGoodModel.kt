/*
 * Lifecycle-bound view model behind a goods share screen. parseArguments fills goodsId, platform
 * and interfaceName from the intent; until it runs, requests carry the defaults. The platform
 * value picks homeService, pddService or jdService in loadGoodsDetail and shareSelectedImage. Each
 * request is composed with NetworkServiceProvider.bindLifecycle for this model and subscribed to
 * an observer class, and the observable fields hold the share text, images and selection for
 * binding.
 */
package com.cyvilor.cmvip.module.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareGood
import com.cyvilor.cmvip.data.entity.home.Commentinfo
import com.cyvilor.cmvip.data.entity.home.RespShareCountInfo
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.data.remote.JDService
import com.cyvilor.cmvip.data.remote.PDDService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import io.github.evnevan.android.b.b_2
import io.github.evnevan.android.c_2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.android.utilities.g_2
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.PageState as h_2
import io.reactivex.Observable

class ShareGoodModel(owner: LifecycleOwner) :
    LifeCycleViewModule(c_2.a().applicationContext as Application, owner) {

    /**
     * Created on first access from the NetworkManager component and then reused by this model;
     * pddService and jdService follow the same pattern.
     */
    val homeService: HomeService by lazy {
        ComponentExt.getComponent(NetworkManager::class.java).create(HomeService::class.java)
    }

    private val pddService: PDDService by lazy {
        ComponentExt.getComponent(NetworkManager::class.java).create(PDDService::class.java)
    }

    private val jdService: JDService by lazy {
        ComponentExt.getComponent(NetworkManager::class.java).create(JDService::class.java)
    }

    /**
     * Set only by bindPageState, so reading it before that call throws because it is lateinit.
     */
    lateinit var pageStateObservable: b_2

    val commentInfo = ObservableField<Commentinfo>()

    val shareTitle = ObservableField<String>()

    val shareContent = ObservableField<String>()

    /**
     * Each entry pairs a string, sent as "url" when sharing, with a Boolean flag.
     */
    val imageList = ObservableArrayList<Pair<String, Boolean>>()

    /**
     * Starts at 0 and must stay within imageList's range when an image is shared.
     */
    val selectedIndex = ObservableInt(0)

    /** 接口来源 */
    private var interfaceName = ""

    /** 商品详情ID */
    private var goodsId: String = ""

    /** 商品所属平台：2 默认，4 拼多多，8 京东 */
    private var platform = 2

    /**
     * Set only by the secondary constructor; with the primary constructor alone it stays null and
     * loadShareInfoAsync does nothing.
     */
    private var shareInfoLoader: (() -> Observable<BaseResponse<RespShareGood>>)? = null

    /**
     * The activity of the fragment or activity the model was made for.
     */
    var activity: Activity? = null

    constructor(owner: LifecycleOwner, shareInfoLoader: () -> Observable<BaseResponse<RespShareGood>>) : this(owner) {
        this.shareInfoLoader = shareInfoLoader
        // An attached Fragment owner yields its activity and an Activity owner yields itself; a
        // detached Fragment yields null.
        activity = (owner as? Fragment)?.activity ?: owner as? Activity
    }

    /**
     * Loads the share text of the good through the loader given to the constructor.
     */
    fun loadShareInfoAsync() {
        shareInfoLoader?.invoke()
            ?.compose(NetworkServiceProvider.bindLifecycle<BaseResponse<RespShareGood>>(this))
            ?.subscribe(ShareInfoObserver(this))
    }

    fun parseArguments(intent: Intent) {
        interfaceName = intent.getStringExtra("interface")
        platform = intent.getIntExtra("platform", 2)
        goodsId = intent.getStringExtra("id")
    }

    fun fetchShareCount(callback: (respShareCountInfo: RespShareCountInfo) -> Unit) {
        // Sends the goods id as "num_iid" together with "insert" set to 1; the observer is built
        // around callback.
        val body = NetworkServiceProvider.getRequestBody(
            "num_iid" to goodsId,
            "insert" to 1
        )

        homeService.requestShareCount(body)
            .compose(NetworkServiceProvider.bindLifecycle(this))
            .subscribe(ShareCountObserver(callback))
    }

    fun refreshShareCount() {
        // Only platform 2 fetches a count; for 4 or 8 this does nothing.
        if (platform == 2) {
            fetchShareCount(ShareCountRefreshAction)
        }
    }

    fun loadGoodsDetail() {
        val body = NetworkServiceProvider.getRequestBody("id" to goodsId, "interface" to interfaceName)

        // For example, platform 4 sends id and interface to pddService.fetchGoodShare; any value
        // besides 2, 4 and 8 throws before a request is made.
        val observable = when (platform) {
            2 -> homeService.requestShareGood(body)
            4 -> pddService.fetchGoodShare(body)
            8 -> jdService.requestJdongGoodShare(body)
            else -> {
                throw IllegalArgumentException("not support platform")
            }
        }
        observable.compose(NetworkServiceProvider.bindLifecycle(this))
            .subscribe(ShareGoodObserver(this))
    }

    fun bindPageState(pageStateLayout: PageStateLayout) {
        // Wraps the layout with the LOADING page state in a new b_2; a second call replaces the
        // earlier one.
        this.pageStateObservable = b_2(pageStateLayout, h_2.LOADING)
    }

    fun shareSelectedImage(dismiss: ((imagePath: String?) -> Unit)?) {
        // An empty list ends the call after a g_2.b message, so no request is sent and dismiss is
        // never used.
        if (imageList.isEmpty()) {
            g_2.b("未选择任何图片")
            return
        }

        // For example, selectedIndex 1 sends the first element of imageList[1] as "url", with the
        // goods id and interfaceName.
        val body = NetworkServiceProvider.getRequestBody(
            "url" to imageList[selectedIndex.get()].first,
            "id" to goodsId,
            "interface" to interfaceName
        )
        // Uses the same platform switch as loadGoodsDetail, here choosing the QR request; an
        // unsupported platform throws.
        val observable = when (platform) {
            2 -> homeService.requestShareQr(body)
            4 -> pddService.fetchShareQrImg(body)
            8 -> jdService.requestJdongShareQr(body)
            else -> throw IllegalArgumentException("not support platform")
        }

        observable.compose(
            NetworkServiceProvider.bindLifecycle(this)
        ).subscribe(ShareQrSubscriber(dismiss))
    }
}
