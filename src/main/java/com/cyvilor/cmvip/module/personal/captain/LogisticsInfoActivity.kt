/*
 * Shows one order's logistics: the order id from the intent drives two model loads, a timeline
 * list renders model.logistic, and LogisticsInfoBindingCallback reacts to changes in
 * model.orderDetail. initView must run before anything touches the lateinit adapter. The summary
 * TextViews are public so that callback can fill them.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.LogisticsTimelineDelegate
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.pineapple.MiddlewareView

@StatusColor(
    value = R.color.ui_colorWhite,
    isDarkMode = true,
    isTrans = true,
    isFitSystem = true
)
class LogisticsInfoActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    private val titleBar by b_2<UITitleBar>(R.id.titleBar)
    private val line by b_2<View>(R.id.line)
    val ivGoodImg by b_2<MiddlewareView>(R.id.ivGoodImg)
    val goodCount by b_2<TextView>(R.id.goodCount)
    val tvLogisticsStatue by b_2<TextView>(R.id.tvLogisticsStatue)
    val tvCourierCompany by b_2<TextView>(R.id.tvCourierCompany)
    val tvCourierCode by b_2<TextView>(R.id.tvCourierCode)
    private val line2 by b_2<View>(R.id.line2)
    private val rvLogisticsInfo by b_2<RecyclerView>(R.id.rvLogisticsInfo)
    override fun getResId() = R.layout.actvity_logistics_info
    /**
     * The CaptainOrderModelFactory instance serves as the lazy initializer, so the model is built
     * on first access in initVariables.
     */
    val model by lazy(CaptainOrderModelFactory(this))
    val manager = io.github.evnevan.pineapple.ImageLoaderManager.instance
    override fun initVariables(savedInstanceState: Bundle?) {
        // ORDER_ID is private, so callers outside this class must put the order id under the
        // literal key "id"; a missing extra yields null.
        val orderNum = intent.getStringExtra(LogisticsInfoActivity.ORDER_ID)
        initView()
        model.loadLogistic(orderNum)
        model.loadOrderDetail(orderNum)
        subscribeOnUI()
    }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: LogisticsTimelineDelegate

    private fun initView() {

        goodCount.visibility = View.GONE
        // The labels end in a colon and act as prefixes for the status, courier company and
        // tracking number.
        tvLogisticsStatue.text = "物流状态："
        tvCourierCompany.text = "快递公司："
        tvCourierCode.text = "快递单号："
        // The delegate holds model.logistic, so the timeline shows whatever that collection
        // contains once loadLogistic fills it.
        adapter = LogisticsTimelineDelegate(this, model.logistic)

        rvLogisticsInfo.run {
            // Inside run, a bare adapter would be RecyclerView's own property, so the qualified
            // name picks the activity's field.
            adapter = this@LogisticsInfoActivity.adapter
            layoutManager = LinearLayoutManager(this@LogisticsInfoActivity)
            // Keeps up to 10 recycled views of view type 260 in the pool.
            recycledViewPool.setMaxRecycledViews(260, 10)
            addItemDecoration(FirstItemTopSpacing())

        }
    }

    private fun subscribeOnUI() {
        model.orderDetail.addOnPropertyChangedCallback(LogisticsInfoBindingCallback(this))
    }

    companion object {
        private const val ORDER_ID = "id"
    }

}
