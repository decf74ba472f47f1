/*
 * Shows a searchable goods list for one tag id, and follows the keyword of
 * PDDTagListContainerFragment when nested inside it. newInstance packs id, columns and isCoupon
 * (plus keyword) into the arguments, which setupViews and getAdapterClass read back. A switch
 * change, a header keyword click and a matching refresh broadcast each end in
 * refreshLayout.autoRefresh. A broadcast for another tag is kept in pendingRefresh until the page
 * becomes visible.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.vlayout.GoodListAdapter
import com.cyvilor.cmvip.module.vlayout.HomeRecommendGoodAdapter
import com.cyvilor.cmvip.widget.UISwitchView
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import io.github.evnevan.android.adapter.h
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class PDDTagListFragment : BaseSearchListFragment<PDDTagListModel>(), SearchHeaderListener {

    companion object {

        @JvmStatic
        fun newInstance(
            id: String,
            columns: Int,
            isCoupon: Boolean
        ): PDDTagListFragment {
            val fragment: PDDTagListFragment = PDDTagListFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("id", id)
            bundle.putInt("columns", columns)
            bundle.putBoolean("isCoupon", isCoupon)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(
            id: String,
            keyword: String,
            columns: Int,
            isCoupon: Boolean
        ): PDDTagListFragment {
            val fragment: PDDTagListFragment = PDDTagListFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("keyword", keyword)
            bundle.putInt("columns", columns)
            bundle.putBoolean("isCoupon", isCoupon)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in setupViews, which also installs the listener that writes to it.
     */
    internal lateinit var switchView: UISwitchView

    private val sortLayoutId: Int = R.layout.include_layout_pdd_sort

    override fun getLayoutId(): Int = R.layout.fragment_keyword_list

    override fun getAdapterClass(): Class<out h> {
        // Bundle.getInt yields 0 for a missing key, so columns 2 picks HomeRecommendGoodAdapter
        // and columns 1 or none picks GoodListAdapter.
        return if (arguments?.getInt("columns") ?: 0 > 1) {
            HomeRecommendGoodAdapter::class.java
        } else {
            GoodListAdapter::class.java
        }
    }

    override fun getSortLayoutId(): Int = sortLayoutId

    override fun createModel(): PDDTagListModel {
        return ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(
            PDDTagListModel::class.java
        )
    }

    override fun setupViews() {
        //增加多页面之间的搜索框同步
        val parent = parentFragment
        // Nested in the container, this page follows the container's keyword field, so sibling
        // pages share one search term.
        if (parent is PDDTagListContainerFragment) {
            val containerModel = parent.model
            val keywordField = containerModel.keyword
            keywordField.addOnPropertyChangedCallback(
                viewLifecycleOwner, PDDKeywordCallback(this, keywordField)
            )
            // The callback fires only on later changes, so the current value is copied once here.
            model.keyword.set(keywordField.get())
        } else {
            model.keyword.set(keyword)
        }
        // Falls back to "0" when no id was passed; RefreshIntentConsumer compares broadcast ids
        // against this value.
        model.tagId = arguments?.getString("id") ?: "0"

        switchView = sortLayout.findViewById<View>(
            R.id.switchView
        ) as UISwitchView

        switchView.setOnStateChangedListener(PDDSwitchStateListener(this))

        val layoutSortalPdd = sortLayout.findViewById<LinearLayout>(
            R.id.layout_coupon_sort
        )

        //不是优惠券模式隐藏，优惠券顺序
        if (arguments?.getBoolean("isCoupon") == true) {
            layoutSortalPdd.visibility = View.VISIBLE
        } else {
            layoutSortalPdd.visibility = View.GONE
        }

        //刷新 action
        LifecycleBroadcast(this)
            .registerReceiver("com.cyvilor.cmVip.action_refresh_pdd_list")
            .subscribe(RefreshIntentConsumer(this))
    }

    /**
     * Set by RefreshIntentConsumer for a broadcast with a different id, and cleared when
     * setUserVisibleHint consumes it.
     */
    internal var pendingRefresh: Boolean = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The isAdded check skips a hint that arrives while the fragment is not attached, and the
        // pending refresh then waits for the next visible hint.
        if (isVisibleToUser && isAdded) {
            //当前界面可见的时候
            if (pendingRefresh) {
                pendingRefresh = false
                refreshLayout.autoRefresh()
            }
        }
    }

    override fun getPageSize(): Int = 4

    /**
     * Rebinds the header on each call: the back button gets a new listener and searchBar is taken
     * from the header, then the bar shows the keyword and platform.
     */
    override fun onHeaderClick(headerView: View, keyword: String, platform: Int) {
        headerView.findViewById<View>(R.id.ivBack).setOnClickListener(PDDTagListBackClickListener(this))
        searchBar = headerView.findViewById<View>(R.id.searchBar) as UIWithPlatformSearchBar

        searchBar?.let { it.setInputText(keyword);it.setPlatform(platform) }
    }

    override fun onKeywordClick(keyword: String) {
        if (keyword.isNotEmpty()) {
            model.keyword.set(keyword)
            // Runs on the list binder before the refresh, in the same order as in
            // PDDSwitchStateListener.
            creator.b().b().c()
            refreshLayout.autoRefresh()
        } else {
            // Shows the model keyword in the bar again, or "" if it is null; does nothing while
            // onHeaderClick has not bound a bar.
            searchBar?.setInputText(model.keyword.get() ?: "")
        }
    }

    /**
     * Null until onHeaderClick runs, so every use goes through ?.
     */
    private var searchBar: UIWithPlatformSearchBar? = null
}
