/*
 * Holds the state of the self-run goods detail page and runs its two requests. bindArguments must
 * run before loadDetail and before pageStateObservable is read. It stores the intent's goods id
 * and creates the page state controller in LOADING. loadDetail fetches the detail for that id and
 * createOrder confirms an order. Each request is composed with bindLifecycle and handed to an
 * observer that receives this model.
 */
package com.cyvilor.cmvip.module.detail

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.cyvilor.cmvip.data.entity.order.OrderInfo
import com.cyvilor.cmvip.module.share.LoadingShareFacade
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.databinding.DiffObservableList
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

class SelfGoodsDetailModel(
    owner: LifecycleOwner
) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    lateinit var pageStateObservable: PageStateController

    val goodsDetail = ObservableField<RespSelfGoodsDetail>()

    val orderInfo = MutableLiveData<OrderInfo>()
    val buyTip = ObservableField<String>()
    val shareTip = ObservableField<String>()

    private var goodsId: String = ""

    /**
     * Backs the LooperDelegate section of the detail list; extraItems backs the image banner.
     */
    val mainItems = DiffObservableList<String>(PreviousStringDiffCallback())
    val extraItems = DiffObservableList<String>(StringItemDiffCallback())

    /**
     * Both services are created on first use by their providers.
     */
    val homeService by lazy(HomeServiceProvider)
    val orderService by lazy(GoodsServiceProvider)

    /**
     * 在进入页面的时候,提供已知的商品Id
     */
    fun bindArguments(intent: Intent, pageStateLayout: PageStateLayout) {
        goodsId = intent.getStringExtra("id")

        // A new controller replaces any earlier one each time bindArguments runs.
        pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
    }

    fun loadDetail() {
        homeService.requestSelfGoodsDetail(goodsId)
            .compose(bindLifecycle())
            .subscribe(SelfGoodsDetailObserver(this))
    }

    fun createOrder(activity: Activity, skuId: String, number: String, code: String) {
        // The same activity is passed twice to OrderSubscriber, and a new LoadingShareFacade is
        // made for each order request.
        orderService.requestConfirmOrder(skuId = skuId, number = number, inviteCode = code)
            .compose(bindLifecycle())
            .subscribe(
                OrderSubscriber(
                    this@SelfGoodsDetailModel,
                    activity,
                    activity,
                    listener = LoadingShareFacade()
                )
            )
    }
}
