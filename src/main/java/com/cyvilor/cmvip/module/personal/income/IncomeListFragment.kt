/*
 * Shows one of two paged income lists, picked by the "type" argument: 0 lists order commissions
 * and 1 lists member rewards. a(rootView, savedInstanceState) wires the matching adapter into the
 * creator and then builds the page state views. Only after that does onLoad run. It requests one
 * page of 10 rows for the current month from PersonalService, and the response observers write the
 * rows into orderCommissionAdapter or memberRewardAdapter. setMonth, a(view) and
 * IncomeListRetryAction all start a reload. creator and pageStateObservable are lateinit, so no
 * reload may run before the view setup has finished.
 */
package com.cyvilor.cmvip.module.personal.income

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.user.RespMemberReward
import com.cyvilor.cmvip.data.entity.user.RespOrderCommission
import com.cyvilor.cmvip.module.vlayout.MemberRewardAdapter
import com.cyvilor.cmvip.module.vlayout.OrderCommissionAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.widget.h_2
import kotlinx.android.synthetic.main.fragment_income_list.*

class IncomeListFragment : io.github.evnevan.android.core.e_2<ViewDataBinding>(),
    io.github.evnevan.android.c.c_2 {

    companion object {

        /**
         * The type goes into the arguments Bundle under "type", where both onLoad and a(rootView,
         * savedInstanceState) read it; a fragment built without this method has no arguments, and
         * those reads then throw.
         */
        fun newInstance(type: Int): IncomeListFragment {
            val memberRewardFragment = IncomeListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            memberRewardFragment.arguments = bundle
            return memberRewardFragment
        }

    }

    // Assigned at the end of the creator setup in a(rootView, savedInstanceState); both a(view)
    // and IncomeListRetryAction read creator.b(), so they must not run earlier.
    lateinit var creator: l

    // Assigned in initPageStateLayout and handed to every response observer, so a request sent
    // before that point fails on the uninitialized property.
    lateinit var pageStateObservable: io.github.evnevan.android.b.b_2

    // Both adapters exist in every instance, but only the one matching the type is wrapped and
    // shown; the response observers submit whole lists to it.
    internal val orderCommissionAdapter =
        io.github.evnevan.android.a.b_2<RespOrderCommission.ListItem>(OrderCommissionDiffCallback())

    internal val memberRewardAdapter =
        io.github.evnevan.android.a.b_2<RespMemberReward.ListItem>(MemberRewardDiffCallback())

    // Each state view is inflated hidden, registered on pageStateLayout and added as its child;
    // the network error view also serves as mLoadError, so load failures and missing network show
    // the same view.
    private fun initPageStateLayout() {
        val loadingView = LayoutInflater.from(io.github.evnevan.android.c_2.a())
            .inflate(R.layout.include_loading_layout, pageStateLayout, false)
        loadingView.visibility = View.GONE
        pageStateLayout.mLoadingView = loadingView
        pageStateLayout.addView(loadingView)

        val networkErrorView = LayoutInflater.from(io.github.evnevan.android.c_2.a())
            .inflate(R.layout.include_network_error, pageStateLayout, false)
        networkErrorView.visibility = View.GONE
        pageStateLayout.mNoNetwork = networkErrorView
        pageStateLayout.addView(networkErrorView)

        val emptyData = LayoutInflater.from(io.github.evnevan.android.c_2.a())
            .inflate(R.layout.include_empty_data, pageStateLayout, false)
        emptyData.visibility = View.GONE
        pageStateLayout.mNoDataView = emptyData
        pageStateLayout.addView(emptyData)

        pageStateLayout.mLoadError = networkErrorView

        pageStateObservable = io.github.evnevan.android.b.b_2(pageStateLayout, h_2.LOADING)

        bindPageLayoutRefreshAction(pageStateLayout, pageStateObservable, IncomeListRetryAction(this))
    }

    override fun c(): Int = R.layout.fragment_income_list

    // Starts empty and is sent unchanged as the first argument of every fetch; setMonth is the
    // only method here that changes it.
    internal var month = ""

    override fun defaultValue(): Any {
        return ""
    }

    // Any type other than 0 or 1 makes no request here, unlike a(rootView, savedInstanceState),
    // which throws for it.
    override fun onLoad(
        adapters: io.github.evnevan.android.c.f_2,
        pager: io.github.evnevan.android.c.b_2
    ) {
        // 0: order commission, 1: member reward
        when (arguments!!.getInt("type")) {
            0 -> {
                requestOrderCommission(adapters, pager)
            }
            1 -> {
                requestMemberReward(adapters, pager)
            }
        }
    }

    // Built on first use from PersonalServiceProvider2.instance; LazyThreadSafetyMode.NONE adds no
    // locking, so the first access must not race across threads.
    private val personalServiceLazy = lazy(LazyThreadSafetyMode.NONE,
        PersonalServiceProvider2.instance
    )
    private val personalService by personalServiceLazy

    private fun requestOrderCommission(
        adapters: io.github.evnevan.android.c.f_2,
        pager: io.github.evnevan.android.c.b_2
    ) {
        // The value of pager.b() is sent as a string page argument with a fixed page size of 10.
        personalService.fetchOrderCommissions(month, "${pager.b()}", 10)
            .compose(d())
            .subscribe(
                OrderCommissionResponseObserver(
                    this,
                    adapters, pageStateObservable
                )
            )
    }

    fun requestMemberReward(
        adapters: io.github.evnevan.android.c.f_2,
        pager: io.github.evnevan.android.c.b_2
    ) {
        personalService.fetchVipRewards(month, "${pager.b()}", 10)
            .compose(d())
            .subscribe(
                MemberRewardResponseObserver(
                    this,
                    adapters, pageStateObservable
                )
            )
    }


    // The local creator shadows the property until it is assigned below; an unknown type throws
    // before either the creator or the page state layout is set up.
    override fun a(rootView: View, savedInstanceState: Bundle?) {
        val creator = when (arguments!!.getInt("type")) {
            0 -> {
                l.with(io.github.evnevan.android.ComponentManager.getAppContext())
                    .apply {
                        a(OrderCommissionAdapter(orderCommissionAdapter))
                        d()
                        b(this@IncomeListFragment)
                        a(recyclerView, refreshLayout)
                    }
            }
            1 -> {
                l.with(io.github.evnevan.android.ComponentManager.getAppContext())
                    .apply {
                        a(MemberRewardAdapter(memberRewardAdapter))
                        d()
                        b(this@IncomeListFragment)
                        a(recyclerView, refreshLayout)
                    }

            }
            else -> throw IllegalArgumentException("launch type not found")
        }

        this.creator = creator

        // Runs after the creator is stored, because the retry action it binds reads
        // fragment.creator.
        initPageStateLayout()
    }

    // The month is saved before refreshLayout.autoRefresh(), so any reload that call starts uses it;
    // refreshLayout needs the view to exist.
    fun setMonth(month: String) {
        this.month = month
        refreshLayout.autoRefresh()
    }

    // Runs the same c()-then-onLoad sequence as IncomeListRetryAction.reloadData, passing
    // creator.b() as the adapters and creator.b().b() as the pager.
    override fun a(view: View?) {
        creator.b().b().apply {
            c()
        }
        onLoad(creator.b(), creator.b().b())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
