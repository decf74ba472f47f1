/*
 * Shows one page of orders. The arguments from newInstance set the model's filter, then a list
 * with refresh and load-more is bound to the recycler view and refresh layout. The model is the
 * list's load listener, and the page-state retry also calls model.onLoad with the list's adapters
 * and pager. When the host is a PersonalOrderActivity, its current date seeds the model and later
 * date changes are watched through DateChangeCallback.
 */
package com.cyvilor.cmvip.module.personal.order

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.OrderAdapter
import com.cyvilor.cmvip.module.vlayout.OrderListAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.ListCreator
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.PageStateLayout

/**
 * One order list page: shopName picks the source (0 and 1 PDD, 2 JD, 3 the VIP monthly list), status the tab.
 */
class OrderListFragment : AbstractFragment<ViewDataBinding>() {

    internal val model: OrderModel by lazy(OrderModelProvider(this))

    internal lateinit var adapter: ListCreator

    internal val refreshLayout: SmartRefreshLayout by ViewIdDelegate(R.id.refresh_layout)

    private val recyclerView: RecyclerView by ViewIdDelegate(R.id.recycler_view)

    private val pageStateLayout: PageStateLayout by ViewIdDelegate(R.id.pageStateLayout)

    override fun c(): Int = R.layout.fragment_fans

    override fun a(container: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val shopName = args.getInt(ORDER_SHOP_NAME)
        // Set first, so any load started from the adapters below already carries this shop, type
        // and status.
        model.setFilter(shopName, args.getInt(ORDER_TYPE), args.getInt(ORDER_STATUS))
        model.initPageState(pageStateLayout)
        adapter = ListCreator.with(requireContext()).apply {
            // Shop 3 lists order items through OrderAdapter; every other value lists order
            // entities through OrderListAdapter, each bound to its own model list.
            if (shopName == 3) {
                addAdapter(OrderAdapter(requireContext(), model.orderItemList, 0))
            } else {
                addAdapter(OrderListAdapter(requireContext(), model.orderEntityList, 1))
            }
            setOnLoadListener(model)
            enableRefresh()
            enableLoadMore()
        }
        adapter.bind(recyclerView, refreshLayout)
        (activity as? PersonalOrderActivity)?.let {
            // A null date from the activity keeps the model's existing date.
            model.date = it.currentDate.get() ?: model.date
            it.currentDate.addOnPropertyChangedCallback(DateChangeCallback(this, it))
        }
        bindPageLayoutRefreshAction(pageStateLayout, model.pageStateObservable) {
            model.onLoad(adapter.adapters, adapter.adapters.pager)
        }
    }

    /**
     * Uses the list's own adapters and pager, the same pair the page-state retry passes.
     */
    override fun a(view: View?) {
        model.onLoad(adapter.adapters, adapter.adapters.pager)
    }

    companion object {
        private const val ORDER_SHOP_NAME = "orderShopName"
        private const val ORDER_TYPE = "orderType"
        private const val ORDER_STATUS = "orderStatus"

        fun newInstance(shopName: Int, orderType: Int, status: Int): OrderListFragment = OrderListFragment().apply {
            arguments = Bundle().apply {
                putInt(ORDER_SHOP_NAME, shopName)
                putInt(ORDER_TYPE, orderType)
                putInt(ORDER_STATUS, status)
            }
        }
    }
}
