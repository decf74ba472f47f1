/*
 * Shows one product's detail page: it reads the launch extras into a GoodDetailModel, builds a
 * RecyclerView from stacked vlayout adapters fed by the model's observable lists and fields, and
 * starts the load. initVariables fixes the order: first views and intent arguments, then the list,
 * then the button-text subscriptions, and last the request. Each of the three public click
 * handlers checks login first. It then branches on the clicked view id: it either asks the model
 * for a detail link, passing a callback for its platform, or opens the share screen.
 */
package com.cyvilor.cmvip.module.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.cmvip.module.vlayout.GoodDescriptionAdapter
import com.cyvilor.cmvip.module.vlayout.GoodDetailGuessYouLikeAdapter
import com.cyvilor.cmvip.module.vlayout.LooperDelegate
import com.cyvilor.cmvip.module.vlayout.ImageDelegateAdapter
import com.cyvilor.cmvip.module.vlayout.ShopInfoDelegate
import com.cyvilor.cmvip.module.vlayout.TitledListAdapter
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.utilities.checkLoggedIn
import com.cyvilor.cmvip.utilities.isBankAccountEmpty
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.widget.PageStateLayout

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = false, isDarkMode = true)
class GoodDetailActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Built on first access by invoking the object that GoodDetailModelProvider(this) returns. The
     * first access is readIntentArgs inside initView, which must run before anything reads id,
     * platform or pageStateObservable.
     */
    val model by lazy {
        GoodDetailModelProvider(this)()
    }

    /**
     * Each view getter below calls findViewById again on every access; no view is cached.
     */
    private val pageStateLayout: PageStateLayout
        get() = findViewById(com.cyvilor.cmvip.R.id.page_state_layout)
    private val ivCollection: AppCompatImageView
        get() = findViewById(com.cyvilor.cmvip.R.id.ivCollection)
    private val recyclerView: RecyclerView
        get() = findViewById(com.cyvilor.cmvip.R.id.recyclerView)
    private val ivBack: AppCompatImageView
        get() = findViewById(com.cyvilor.cmvip.R.id.ivBack)
    val tvShareTip: TextView
        get() = findViewById(com.cyvilor.cmvip.R.id.btnShare)
    val tvBuyTip: TextView
        get() = findViewById(com.cyvilor.cmvip.R.id.btnBuy)

    /**
     * Set only when a TaoBao click finds the user not logged in, so that the next onResume reloads
     * the page once.
     */
    private var gotoLogin = false

    override fun getResId(): Int = R.layout.activity_good_detail

    /**
     * initView must come first, because it fills the model from the intent and creates
     * pageStateObservable. The binding and loadData below both read those values.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initRecyclerView()
        subscribeOnUI()

        // This must follow initView, since pageStateObservable is lateinit and is assigned in
        // readIntentArgs.
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable, GoodDetailModelAction(this))
        model.loadData(this)
    }

    override fun onResume() {
        super.onResume()
        if (gotoLogin) {
            // Clearing the flag before loading keeps later resumes from reloading again.
            gotoLogin = false
            model.loadData(this)
        }
    }

    /**
     * Only this handler records gotoLogin and checks the bank account. When the account is empty,
     * it opens TaoBaoAuthDialogFragment with argument 3 and stops. Buy and receive share one path
     * through ShowMessageAction.
     */
    fun TaoBaoOnClickListener(v: View, model: GoodDetailModel) {
        if (!checkLoggedIn()) {
            gotoLogin = true
            return
        }
        if (isBankAccountEmpty()) {
            TaoBaoAuthDialogFragment.newInstance(3).show(
                supportFragmentManager, TaoBaoAuthDialogFragment::class.java.simpleName
            )
            return
        }

        when (v.id) {
            R.id.btnReceive, R.id.btnBuy -> {
                model.loadDetail(this, ShowMessageAction(this))
            }
            R.id.btnShare -> {
                // The !! throws when the launch intent carries no projectId string.
                val projectId = intent.getStringExtra("projectId")!!
                Navigator.openShareGood(model.id, model.interfaceType, model.platform, projectId)
            }
        }
    }

    /**
     * Unlike the TaoBao handler, a failed login check returns without setting gotoLogin, so
     * onResume will not reload afterwards. Its share call passes no projectId.
     */
    fun JinDongOnClickListener(v: View, model: GoodDetailModel) {
        if (!checkLoggedIn()) {
            return
        }
        when (v.id) {
            R.id.btnBuy, R.id.btnReceive -> {
                model.loadDetail(this, JdPageOpener(this, model))
            }
            R.id.btnShare -> {
                Navigator.openShareGood(model.id, model.interfaceType, model.platform)
            }
        }
    }

    /**
     * Same login gate as the JinDong handler; buy and receive hand the loaded link to
     * PddShareHandler.
     */
    fun PinDuoDuoOnClickListener(v: View, model: GoodDetailModel) {
        if (!checkLoggedIn()) {
            return
        }
        when (v.id) {
            R.id.btnBuy, R.id.btnReceive -> {
                model.loadDetail(this, PddShareHandler(model))
            }
            R.id.btnShare -> {
                Navigator.openShareGood(model.id, model.interfaceType, model.platform)
            }
        }
    }

    private fun initRecyclerView() {
        // One pool is shared by the RecyclerView, LooperDelegate and
        // GoodDetailGuessYouLikeAdapter. The calls below cap how many spare views it keeps for
        // view types 20 through 25, either 1 or 10 each.
        val recycledViewPool = RecyclerView.RecycledViewPool()
        recycledViewPool.setMaxRecycledViews(20, 1)
        recycledViewPool.setMaxRecycledViews(21, 10)
        recycledViewPool.setMaxRecycledViews(22, 1)
        recycledViewPool.setMaxRecycledViews(23, 1)
        recycledViewPool.setMaxRecycledViews(24, 10)
        recycledViewPool.setMaxRecycledViews(25, 10)

        val layoutManager = VirtualLayoutManager(applicationContext)
        // DelegateAdapter stacks its sub-adapters in the order they are added, so the addAdapter
        // order below is the on-screen order of the sections.
        val delegateAdapter = DelegateAdapter(layoutManager)

        delegateAdapter.addAdapter(LooperDelegate(this, model.titleItems, recycledViewPool, this))
        // 商品描述
        delegateAdapter.addAdapter(GoodDescriptionAdapter(model.goodDetailData, model.message, GoodDetailPlatformClickListener(this)))
        // 商铺信息
        delegateAdapter.addAdapter(ShopInfoDelegate(model.platform, model.shopInfoData))
        // 猜你喜欢标题
        delegateAdapter.addAdapter(TitledListAdapter(model.recommendItems, "猜你喜欢"))
        // 猜你喜欢item
        delegateAdapter.addAdapter(
            GoodDetailGuessYouLikeAdapter(
                model.recommendItems,
                recycledViewPool,
                model.platform,
                model.keyword
            )
        )
        // 商品详情标题
        delegateAdapter.addAdapter(TitledListAdapter(model.imageItems, "商品详情"))
        // 商品详情图片列表
        delegateAdapter.addAdapter(ImageDelegateAdapter(model.imageItems))

        // The shared pool is set on the RecyclerView too, so the view and the adapters that were
        // given it recycle through one pool.
        recyclerView.run {
            setRecycledViewPool(recycledViewPool)
            setLayoutManager(layoutManager)
            adapter = delegateAdapter
        }
    }

    /**
     * Adds the status bar height to the top margins of the back and collection icons, because the
     * StatusColor annotation makes the status bar transparent and not fitted. Each call adds the
     * height again, so this runs once.
     */
    private fun initView() {
        (ivBack.layoutParams as ConstraintLayout.LayoutParams).topMargin += ImmersionBar.getStatusBarHeight(this)
        (ivCollection.layoutParams as ConstraintLayout.LayoutParams).topMargin += ImmersionBar.getStatusBarHeight(this)
        ivBack.setOnClickListener {
            finish()
        }

        // Fills id, platform and the rest from the intent and creates pageStateObservable, which
        // the line after next reads.
        model.readIntentArgs(intent, pageStateLayout)

        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable, GoodDetailModelLoader(this))

        ivCollection.setOnClickListener(ToggleCollectClickListener(this))
    }

    /**
     * Button text follows model.shareTip and model.buyTip through the change listeners; taps go to
     * the platform click listeners.
     */
    private fun subscribeOnUI() {
        model.shareTip.addOnPropertyChangedCallback(this, ShareTipListener(this))
        model.buyTip.addOnPropertyChangedCallback(this, BuyTipListener(this))

        tvShareTip.setOnClickListener(PlatformClickListener(this))
        tvBuyTip.setOnClickListener(PlatformBuyClickListener(this))
    }
}
