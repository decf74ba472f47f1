/*
 * Shows a self-run goods detail page: a virtual-layout RecyclerView whose looping section, title
 * row and image banner are fed by SelfGoodsDetailModel, plus a bottom bar with share and buy tips.
 * initVariables wires everything in a fixed order. First the model gets the intent and page
 * layout, then adapters, callbacks and click listeners are attached, and loading starts last. The
 * model's mainItems, extraItems and goodsDetail drive the list, while shareTip, buyTip and
 * orderInfo drive the bottom bar and ordering.
 */
package com.cyvilor.cmvip.module.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.ImageBannerAdapter
import com.cyvilor.cmvip.module.vlayout.LooperDelegate
import com.cyvilor.cmvip.module.vlayout.SelfGoodsTitleAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.PageStateLayout

@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = false, isTrans = true)
@SuppressLint("Registered")
class SelfGoodsDetailActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Set from the "id" extra; the model reads the same extra on its own in bindArguments.
     */
    private lateinit var id: String

    private val ivBack by ViewIdDelegate<View>(R.id.ivBack)
    /**
     * Internal rather than private, so the helper callbacks and listeners that receive this
     * activity can reach the two tip views.
     */
    internal val tvBuyTip by ViewIdDelegate<TextView>(R.id.tvBuyTip)
    internal val tvShareTip by ViewIdDelegate<TextView>(R.id.tvShareTip)
    private val recyclerView by ViewIdDelegate<RecyclerView>(R.id.recyclerView)
    private val pageStateLayout by ViewIdDelegate<PageStateLayout>(R.id.pageStateLayout)

    /**
     * Built on first access through SelfGoodsDetailModelProvider, which first happens in
     * initVariables.
     */
    val model by lazy(SelfGoodsDetailModelProvider(this))

    override fun getResId(): Int = R.layout.activity_selfgoodsdetail

    override fun initVariables(savedInstanceState: Bundle?) {
        val layoutParams = (ivBack.layoutParams) as ConstraintLayout.LayoutParams
        // The back button's top margin grows by the status bar height so the button clears the
        // bar; += keeps the layout's own margin as the base.
        layoutParams.topMargin += ImmersionBar.getStatusBarHeight(this)
        ivBack.setOnClickListener(CloseClickListener(this))

        id = intent.getStringExtra("id")

        // Must come before the bindPageLayoutRefreshAction calls, because bindArguments
        // initialises the lateinit pageStateObservable that they read.
        model.bindArguments(intent, pageStateLayout)
        pageStateLayout.bindPageLayoutRefreshAction(
            pageStateController = model.pageStateObservable,
            refreshAction = RefreshModelFunction(this)
        )

        initRecyclerView()
        subscribeOnUI()

        pageStateLayout.bindPageLayoutRefreshAction(
            pageStateController = model.pageStateObservable,
            refreshAction = RefreshModelAction(this)
        )

        // Runs last, so any change the request makes to the observed fields finds its callbacks
        // already attached.
        model.loadDetail()
    }

    private fun initRecyclerView() {
        // 各viewType的最大缓存数量
        val viewPool = RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(20, 1)
            setMaxRecycledViews(21, 10)
            setMaxRecycledViews(22, 1)
            setMaxRecycledViews(23, 1)
            setMaxRecycledViews(24, 10)
            setMaxRecycledViews(25, 10)
        }
        val goodsDetailTitleAdapter = SelfGoodsTitleAdapter()
        val layoutManager = VirtualLayoutManager(applicationContext)
        val adapter = DelegateAdapter(layoutManager).apply {
            // The same viewPool goes to LooperDelegate and is also set on the RecyclerView below,
            // so the per-type limits above apply to both.
            addAdapter(LooperDelegate(this@SelfGoodsDetailActivity, model.mainItems, viewPool, this@SelfGoodsDetailActivity))
            addAdapter(goodsDetailTitleAdapter)
            addAdapter(ImageBannerAdapter(model.extraItems))
        }
        // Changes to goodsDetail are routed to the title adapter, which is why that adapter's
        // instance is kept in a local.
        model.goodsDetail.addOnPropertyChangedCallback(this, ProductChangeCallback(this, goodsDetailTitleAdapter))

        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    private fun subscribeOnUI() {
        model.shareTip.addOnPropertyChangedCallback(this, ShareMoneyCallback(this))
        model.buyTip.addOnPropertyChangedCallback(this, BuyMoneyCallback(this))
        model.orderInfo.observe(this, ConfirmOrderObserver(this))

        // 分享点击事件
        tvShareTip.setOnClickListener(ShareClickListener(this))
        // 选择sku,确认下单
        tvBuyTip.setOnClickListener(SkuClickListener(this))
    }

}
