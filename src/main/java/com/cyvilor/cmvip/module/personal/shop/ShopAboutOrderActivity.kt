/*
 * Shows a swipe-back, pull-to-refresh order list backed by an order model. initVariables
 * configures the model's filter, page state and date mode first, then builds the adapter over
 * model.orderEntityList. It then builds creator from l.with with that adapter and the model, binds
 * creator to the recycler and refresh views, and triggers the first load through model.onLoad.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.OrderListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b
import io.github.evnevan.android.widget.PageStateLayout

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true, value = R.color.ui_colorWhite)
class ShopAboutOrderActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    private lateinit var creator: l
    private lateinit var adapter: OrderListAdapter
    private val pageStateLayout by b<PageStateLayout>(R.id.psl)
    private val recyclerView by b<RecyclerView>(R.id.recycler_view)
    private val refreshLayout by b<SmartRefreshLayout>(R.id.refresh_layout)
    private val model by lazy(ShopAboutOrderModelProvider(this))

    override fun getResId(): Int =
        R.layout.activity_shop_about_order

    override fun initVariables(savedInstanceState: Bundle?) {
        // The filter (0, 1, 0) and dateMode 1 are set before the first onLoad, so the first
        // request uses them.
        model.setFilter(0, 1, 0)
        model.initPageState(pageStateLayout)
        model.dateMode = 1
        adapter = OrderListAdapter(this, model.orderEntityList, 1)
        creator = l.with(applicationContext).apply {
            a(adapter)
            b(model)
            e()

            a(259, 10)
            a(10001,1)
        }

        creator.a(recyclerView, refreshLayout)
        // Uses SpacingItemDecoration2, not the SpacingItemDecoration in this package.
        recyclerView.addItemDecoration(SpacingItemDecoration2())
        // The load takes creator.b() and its own b(), the same call shape the order fragment uses
        // when its date changes.
        model.onLoad(creator.b(), creator.b().b())

    }

}
