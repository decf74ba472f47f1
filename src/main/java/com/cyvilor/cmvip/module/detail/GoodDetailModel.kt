/*
 * Holds the state of one product detail page as observable fields and diffed lists, and issues
 * that page's network requests. readIntentArgs must run first. It sets the id, interface,
 * platform, pid and keyword that every request uses, and it creates the lateinit
 * pageStateObservable. loadData chooses the page requests by platform, and loadDetail chooses a
 * coupon request whose observer gets the caller's url callback. Every response goes to an observer
 * class built with this model or that callback. updateCollection adds or removes the product in
 * the user's collection, keyed on the loaded goodDetailData.
 */
package com.cyvilor.cmvip.module.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.collection.ArrayMap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.data.entity.home.Image
import com.cyvilor.cmvip.data.entity.home.RespGoodDetail
import com.cyvilor.cmvip.data.entity.home.RespShopInfo
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.data.remote.JDService
import com.cyvilor.cmvip.data.remote.PDDService
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.share.LoadingShareFacade
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

/**
 * The owner is handed to LifeCycleViewModule, whose bindLifeCycle transformer loadHomeGoods uses.
 */
class GoodDetailModel(owner: LifecycleOwner) :
    LifeCycleViewModule(ComponentManager.getContext().applicationContext as Application, owner) {

    /**
     * API Service
     */
    private val homeService: HomeService by lazy {
        // Each service is built lazily on first use, so a platform path creates only the service
        // it calls.
        GoodDetailApiBackupProvider()
    }
    private val pddService: PDDService by lazy {
        DetailApiProvider.get()
    }
    private val jdService: JDService by lazy {
        GoodDetailStoreBackupProvider()
    }
    private val personalService: PersonalService by lazy {
        ShareApiProvider.get()
    }

    /**
     * Stays 0 unless the intent carries pid. loadData treats 0 as absent and leaves pid out of its
     * params.
     */
    private var pid = 0

    /**
     * Created in readIntentArgs with PageState.LOADING; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: PageStateController

    var id: String = ""
        private set
    var interfaceType: String = ""
        private set
    /**
     * Defaults to 2 both here and when the intent has no platform extra.
     */
    var platform: Int = 2
        private set
    var keyword: String = ""
        private set

    /**
     * 详情商品数据
     */
    val goodDetailData: ObservableField<RespGoodDetail> = ObservableField()
    /**
     * 商铺信息
     */
    val shopInfoData: ObservableField<RespShopInfo> = ObservableField()

    /**
     * Starts as an empty string, while buyTip and shareTip start as null until something sets
     * them.
     */
    val message: ObservableField<String> = ObservableField("")

    /**
     * 用于显示购买、分享的按钮文本
     */
    val buyTip: ObservableField<String> = ObservableField()
    val shareTip: ObservableField<String> = ObservableField()

    /**
     * 是否收藏
     */
    val collectionState = ObservableBoolean(false)

    /**
     * Read only to build the ids value for col_del, as sourcePrefix, an underscore, then the
     * detail type.
     */
    var sourcePrefix: String = ""

    /**
     * 猜你喜欢商品列表
     */
    val recommendItems = DiffObservableList<GoodListItem>(GoodListItemDiffCallback())
    val titleItems = DiffObservableList(StringDiffCallback())
    /**
     * 商品详情Images列表
     */
    val imageItems = DiffObservableList(ImageDiffCallback())


    /**
     * 启动的参数信息
     */
    fun readIntentArgs(intent: Intent, pageStateLayout: PageStateLayout) {
        // Both !! throw if the id or interface extra is missing. pid and keyword keep their
        // defaults of 0 and an empty string when their extras are absent.
        id = intent.getStringExtra("id")!!
        interfaceType = intent.getStringExtra("interface")!!
        platform = intent.getIntExtra("platform", 2)
        if (intent.hasExtra("pid")) {
            pid = intent.getIntExtra("pid", 0)
        }
        if (intent.hasExtra("keyword")) {
            keyword = intent.getStringExtra("keyword")!!
        }

        pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
    }

    /**
     * 收藏商品
     */
    fun updateCollection(action: String) {
        // Only col_add and col_del do anything; any other action string is ignored. col_add reads
        // goodDetailData, so before detail data arrives it sends goods_id and type as null.
        when (action) {
            "col_add" -> {
                personalService.fetchUserCollection(
                        NetworkServiceProvider.encodeParams(
                                "action" to action,
                                "goods_id" to goodDetailData.get()?.id,
                                "type" to goodDetailData.get()?.type
                        )
                ).compose(NetworkServiceProvider.composeModule(this))
                        .subscribe(GoodDetailSubscriber(this))
            }
            "col_del" -> {
                // With sourcePrefix "g" and type 5 the ids value is "g_5". If goodDetailData is
                // still empty, the template writes the text null, which gives "g_null".
                personalService.fetchCollectionList(NetworkServiceProvider.encodeParams("action" to action, "ids" to "${sourcePrefix}_${goodDetailData.get()?.type}"))
                        .compose(NetworkServiceProvider.composeModule(this))
                        .subscribe(VipCollectionSubscriber(this))
            }
        }
    }

    fun loadData(activity: Activity) {
        // For example, id "7", interface "x", a blank keyword and pid 0 produce params holding
        // only id and interface. A non-blank keyword and a non-zero pid are added only when
        // present.
        val params = ArrayMap<String, Any?>()
        params["id"] = id
        params["interface"] = interfaceType
        if (keyword.isNotBlank()) {
            params["keyword"] = keyword
        }
        if (pid != 0) {
            params["pid"] = pid
        }
        // Platforms 0, 1 and 2 use HomeService, 3 and 4 use PDDService, and 8 uses JDService. Any
        // other value sends no request and leaves the page state untouched.
        when (platform) {
            0, 1, 2 -> {
                loadHomeGoods(activity, params)
            }
            3, 4 -> {
                loadPddGoods(params)
            }
            8 -> {
                loadJdGoods(params)
            }
        }
    }

    /**
     * Narrower than loadData: only platforms 2, 4 and 8 request a coupon. For 0, 1, 3 or any other
     * value nothing is requested and onSuccess is never called.
     */
    fun loadDetail(activity: Activity, onSuccess: (url: String) -> Unit) {
        when (platform) {
            2 -> {
                loadHomeDetail(activity, onSuccess)
            }
            4 -> {
                loadPddDetail(activity, onSuccess)
            }
            8 -> {
                loadJdDetail(activity, onSuccess)
            }
        }
    }

    private fun loadHomeGoods(activity: Activity, params: ArrayMap<String, Any?>) {
        // Three requests are subscribed in turn, each with its own observer. Only this first one
        // sends the signed params and uses bindLifeCycle rather than composeModule. The shop info
        // and image requests send just the id.
        homeService.requestGoodDetail(NetworkServiceProvider.signParams(params))
                .compose(bindLifeCycle())
                .subscribe(HomeGoodDetailObserver(this))

        homeService.requestShopInfo(NetworkServiceProvider.encodeParams("id" to id))
                .compose(NetworkServiceProvider.composeModule(this))
                .subscribe(ShopInfoObserver(this))

        homeService.requestDetailImages(NetworkServiceProvider.encodeParams("id" to id))
                .compose(NetworkServiceProvider.composeModule(this))
                .subscribe(HomePicsObserver(this))
    }

    private fun loadPddGoods(params: ArrayMap<String, Any?>) {
        pddService.fetchGoodDetail(NetworkServiceProvider.signParams(params))
                .compose(NetworkServiceProvider.composeModule(this))
                .subscribe(GoodDetailRefreshObserver(this))
    }

    private fun loadJdGoods(params: ArrayMap<String, Any?>) {
        jdService.requestJdongGoodDetail(NetworkServiceProvider.signParams(params))
            .compose(NetworkServiceProvider.composeModule(this))
            .subscribe(GoodDetailObserver(this))
    }


    private fun loadHomeDetail(activity: Activity, callback: (url: String) -> Unit) {
        // The home coupon request always sends pid as the string "0", whereas loadJdDetail sends
        // the model's own pid.
        homeService.requestCoupon(NetworkServiceProvider.encodeParams("id" to id, "pid" to "0", "interface" to interfaceType))
                .compose(NetworkServiceProvider.composeModule(this))
                .subscribe(CouponValidatingObserver(callback, activity, activity, LoadingShareFacade()))
    }

    private fun loadPddDetail(activity: Activity, callback: (url: String) -> Unit) {
        // The PDD coupon request sends only the id, with neither interface nor pid.
        pddService.fetchGoodCoupon(NetworkServiceProvider.encodeParams("id" to id))
                .compose(NetworkServiceProvider.composeModule(this))
                .subscribe(CouponClaimObserver(callback, activity, activity, LoadingShareFacade()))
    }


    private fun loadJdDetail(activity: Activity, callback: (url: String) -> Unit) {
        // Unlike the home request, this one sends the pid read from the intent, which is 0 when
        // the extra was absent.
        jdService.requestJdongCoupon(NetworkServiceProvider.encodeParams("id" to id, "interface" to interfaceType, "pid" to pid))
                .compose(NetworkServiceProvider.composeModule(this))
                .subscribe(CouponUrlObserver(callback, activity, activity, LoadingShareFacade()))
    }
}
