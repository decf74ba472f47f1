/*
 * Shows a shop's agent details in three setting rows inside a page state layout. The base activity
 * calls initVariables, which runs initView. initView sizes the title bar, hides the row arrows and
 * registers ShopDetailsAgentInfoCallback on the model's agentEntity. It then wires the page-state
 * retry to loadAgent and starts the first load. The model is created lazily by
 * ShopDetailsAgentModelProvider the first time it is used.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.AgentModel
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.UISettingView
import com.cyvilor.cmvip.widget.UITitleBar
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

class ShopDetailsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private fun initView() {
        titleBar.adjustTitleBarHeight()

        setStateTextColor(true)

        setShopBindDate.setArrowRightVisible(false)
        setShopId.setArrowRightVisible(false)
        setShopName.setArrowRightVisible(false)

        // The subscription comes before loadAgent so that the callback is already registered when
        // the first result reaches agentEntity.
        subscribeOnUI()

        model.attachPageState(pageStateLayout)
        model.pageState = io.github.evnevan.android.b.b_2(pageStateLayout, h_2.LOADING)
        // The retry hook is bound only when pageState is non-null; otherwise the layout gets no
        // retry action.
        model.pageState?.let { pageState ->
            // 页面状态布局的重试操作重新加载数据
            pageStateLayout.bindPageLayoutRefreshAction(pageState) {
                model.loadAgent()
            }
        }
        model.loadAgent()
    }

    private fun subscribeOnUI() {
        model.agentEntity.addOnPropertyChangedCallback(this, ShopDetailsAgentInfoCallback(this))
    }

    override fun getResId(): Int {
        return R.layout.activity_shop_details
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
    }

    val model: AgentModel by lazy(ShopDetailsAgentModelProvider(this))

    internal val setShopId: UISettingView by b_2(R.id.setShopId)

    internal val setShopBindDate: UISettingView by b_2(R.id.setShopBindDate)

    internal val setShopName: UISettingView by b_2(R.id.setShopName)

    private val pageStateLayout: PageStateLayout by b_2(R.id.pageStateLayout)

    private val titleBar: UITitleBar by b_2(R.id.titleBar)

}
