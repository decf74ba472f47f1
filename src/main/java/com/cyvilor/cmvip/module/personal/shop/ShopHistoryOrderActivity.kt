/*
 * Lists a shop's past orders from OrderModel in a RecyclerView inside a SmartRefreshLayout, with a
 * year-and-month picker. initVariables does all the setup in order. It sets the model filter, ties
 * the page state layout and its retry to the model and builds the picker. It then builds the
 * adapter and creator, attaches them to the list and issues the first load.
 * ShopHistoryOrderDateSelectListener receives this activity and handles a picked date.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.order.OrderModel
import com.cyvilor.cmvip.module.vlayout.OrderListAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout
import java.util.Calendar

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = true, isDarkMode = true)
class ShopHistoryOrderActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    override fun getResId(): Int {
        return R.layout.activity_shop_history_order
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        //初始化数据
        model.setFilter(0, 1, 0)
        model.initPageState(pageStateLayout)
        // The retry lambda reads creator only when it runs, so creator must be assigned before any
        // retry fires. It is assigned further down in this method.
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            model.onLoad(creator.b(), creator.b().b())
        }

        // The picker range runs from three months before today up to today. Opened in May, it
        // starts in February; opened in January, it starts in October of the previous year.
        val startData = Calendar.getInstance()
        startData.add(Calendar.MONTH, - 3)
        val endData = Calendar.getInstance()
        pvTime = TimePickerBuilder(
            this,
            ShopHistoryOrderDateSelectListener(this)).apply {
                setType(
                    booleanArrayOf(true, true, false, false, false, false)
                )// 只显示年、月
                isCenterLabel(true)
                setRangDate(startData, endData)
            }.build()
        // The click is bound only after pvTime is built, so the lateinit field is set before show
        // can be called.
        ivCalendar.setOnClickListener {
            pvTime.show()
        }

        adapter = OrderListAdapter(this, model.orderEntityList, 1)
        creator = l.a(applicationContext).apply {
            a(adapter)
            b(model)
            e()
            a(259, 10)
            a(10001, 1)
        }
        creator.a(recyclerView, refreshLayout)
        recyclerView.addItemDecoration(SpacingItemDecoration())
        val pager = creator.b()
        // The first load uses the same arguments as the retry and runs only after creator is
        // configured.
        model.onLoad(pager, creator.b().b())
    }

    private lateinit var adapter: OrderListAdapter
    /**
     * pvTime, creator and model are internal rather than private, so other classes in this module
     * can reach them.
     */
    internal lateinit var pvTime: TimePickerView

    internal lateinit var creator: l

    internal val model: OrderModel by lazy(ShopOrderModelProvider(this))

    private val pageStateLayout: PageStateLayout by b_2(R.id.pageStateLayout)
    private val recyclerView: RecyclerView by b_2(R.id.recyclerView)
    private val refreshLayout: SmartRefreshLayout by b_2(R.id.refreshLayout)
    private val ivCalendar: AppCompatImageView by b_2(R.id.ivCalendar)

}
