/*
 * Shows one category of offer transactions in a pull-to-refresh, paged list. newInstance stores
 * the category under "type", and on view creation it becomes offerType. The fragment then binds
 * the model's page state, starts a load, observes couponAmount through CouponAmountObserver, and
 * sets a loadingCallback that closes the right refresh indicator. OfferAdapter renders
 * model.turnoverList, and the refresh and load-more listeners trigger later loads through the same
 * model.
 */
package com.cyvilor.cmvip.module.personal

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.MyOffer
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.widget.PageStateLayout
import java.text.SimpleDateFormat

class OfferFragment : e_2<ViewDataBinding>() {
    companion object {
        fun newInstance(type: Int): OfferFragment {
            return OfferFragment().apply {
                arguments = Bundle().apply {
                    this.putInt("type", type)
                }
            }
        }
    }

    /**
     * Assigned only from the arguments in a, so it reads 0 before that runs.
     */
    var offerType = 0
        private set

    val model by lazy {
        OfferModelProvider(this)()
    }

    override fun c(): Int = R.layout.fragment_offeritem

    override fun a(container: View, savedInstanceState: Bundle?) {
        // A missing arguments bundle or "type" key both give 0.
        offerType = arguments?.getInt("type") ?: 0

        with(model) {

            this.initPageState(requireView().findViewById<PageStateLayout>(R.id.pageStateLayout))
            // The model is asked for offerType + 1, e.g. type 0 requests category 1; the refresh
            // listener uses the same shift.
            loadOffers(offerType + 1)
            this.couponAmount.addOnPropertyChangedCallback(viewLifecycleOwner, CouponAmountObserver(this@OfferFragment))
            // Exactly one of three layout calls runs per load: the first-page flag wins over the
            // empty flag, and every other load takes the last branch.
            this.loadingCallback = { isFirstPage, isEmpty ->
                val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                if (isFirstPage) {
                    refreshLayout.finishRefresh()
                } else if (isEmpty) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    refreshLayout.finishLoadMore()
                }
            }
        }

        // The adapter wraps the same ObservableList that the model fills, so later loads reach the
        // list through the callback registered in the adapter's init, without a new adapter.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = OfferAdapter(model.turnoverList)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(
            OfferRefreshListener(
                this
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(
            OfferLoadMoreListener(
                this
            )
        )
    }

    /**
     * Built as a DelegateAdapter.Adapter with a LinearLayoutHelper but set straight on the
     * RecyclerView, so only its standard adapter methods are used here.
     */
    inner class OfferAdapter(private val data: ObservableList<MyOffer.Turnover>) : DelegateAdapter.Adapter<r>() {
        init {
            this.data.addOnListChangedCallback(d_2(this))
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_item_offer, parent, false)
            return r(view)
        }

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        override fun onBindViewHolder(holder: r, position: Int) {
            val turnover = data[position]

            // The formatter is created on every bind, and the pattern prints Chinese year, month
            // and day labels.
            val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
            val txtShopName = holder.itemView.findViewById<TextView>(R.id.txtShopName)
            // A null or empty shopName hides the shop row, so recycled holders must reset
            // visibility both ways.
            if (TextUtils.isEmpty(turnover.shopName)) {
                txtShopName.visibility = View.GONE
            } else {
                txtShopName.visibility = View.VISIBLE
                txtShopName.text = "店铺名称：\t${turnover.shopName}"
            }

            holder.a(R.id.txtTitle, turnover.remark)
            holder.a(R.id.txtOrderNo, "订单编号：\t${turnover.orderId}")
            // createdTime is multiplied by 1000 because format takes milliseconds, so it is
            // treated as seconds.
            holder.a(R.id.txtTime, "消费时间：\t${sdf.format(turnover.createdTime.toLong() * 1000)}")

            val txtMoneyType = holder.itemView.findViewById<TextView>(R.id.txtMoneyType)

            // Only a positive price is shown in red; zero or negative shows dark grey, e.g. "12.5"
            // is red and "0" is grey.
            if (turnover.price.toDouble() > 0) {
                txtMoneyType.setTextColor(Color.parseColor("#F90808"))
            } else {
                txtMoneyType.setTextColor(Color.parseColor("#333333"))
            }
            txtMoneyType.text = formatPrice(turnover.price)
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }
}
