/*
 * Shows a pull-to-refresh list of beginner guide items, with load-more, fetched through a
 * community API service. initVariables first gives the page state layout its loading,
 * network-error and empty-data views. It then builds the list adapter around listData, ties a page
 * state observable to a refresh action, and makes the first request. onLoad, which the activity
 * supplies for the interface it implements, sends the request under the activity lifecycle. It
 * hands results to BeginnerGuideCallback along with the adapters it was given.
 */
package com.cyvilor.cmvip.module.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.community.BeginnerGuideItem
import com.cyvilor.cmvip.api.CommunityApi
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.cmvip.module.vlayout.BeginnerGuideAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.widget.PageStateLayout

@StatusColor(isFitSystem = true, isDarkMode = true, isTrans = true)
class BeginnerGuideActivity : AbstractSwipeBackActivity<ViewDataBinding>(), io.github.evnevan.android.c.c_2 {

    /**
     * Assigned only in initVariables and then passed to bindPageLayoutRefreshAction, so reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: io.github.evnevan.android.b.b_2

    override fun getResId(): Int = R.layout.activity_beginner_guide

    override fun defaultValue(): Any = 1

    /**
     * Built lazily, so the service object is created on the first onLoad call.
     */
    private val beginnerService: CommunityApi by lazy {
        CouponApiProvider()
    }

    /**
     * Backing list for BeginnerGuideAdapter; BeginnerGuideDiffCallback decides how changes to its
     * items are compared.
     */
    val listData = io.github.evnevan.android.a.b_2<BeginnerGuideItem>(BeginnerGuideDiffCallback())

    override fun initVariables(savedInstanceState: Bundle?) {
        // Each state view is inflated without attaching, hidden, stored on the layout's matching
        // field and only then added, so every one starts invisible until the layout shows it.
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

        // load errors reuse the network error view
        pageStateLayout.mLoadError = networkErrorView

        val builder =
            io.github.evnevan.android.adapter.l.a(io.github.evnevan.android.c_2.a())
        builder.a(BeginnerGuideAdapter(supportFragmentManager, listData))
        builder.b(BeeLoadMoreAdapter::class.java)
        builder.d()
        builder.e()
        // The activity itself is passed in here, the same object whose onLoad serves the list.
        builder.b(this)
        // Attaching to the recycler view and refresh layout comes after all builder settings
        // above, so the list is wired with them in place.
        builder.a(recyclerView, refreshLayout)

        // Starts in the LOADING state, which matches the request made at the end of this method.
        pageStateObservable = io.github.evnevan.android.b.b_2(
            pageStateLayout,
            io.github.evnevan.android.widget.h_2.LOADING
        )
        bindPageLayoutRefreshAction(
            pageStateLayout,
            pageStateObservable,
            BeginnerGuideLoadAction(this, builder)
        )
        // The first load runs directly, with the adapter set and pager taken from the builder
        // after it has been attached.
        onLoad(builder.b(), builder.b().b())
    }

    override fun onLoad(adapters: io.github.evnevan.android.c.f_2, pager: io.github.evnevan.android.c.b_2) {
        // The lifecycle transformer binds the request to this activity before
        // BeginnerGuideCallback subscribes with the adapters passed in.
        beginnerService.requestBeginnerGuides()
            .compose(NetworkServiceProvider.lifecycleTransformer(this))
            .subscribe(BeginnerGuideCallback(this, adapters))
    }

    /**
     * Each view is found by its id through a property delegate, and initVariables reads all three.
     */
    val recyclerView: RecyclerView by io.github.evnevan.android.ext.b_2(R.id.recyclerView)

    val pageStateLayout: PageStateLayout by io.github.evnevan.android.ext.b_2(R.id.mPageStateLayout)

    val refreshLayout: SmartRefreshLayout by io.github.evnevan.android.ext.b_2(R.id.refreshLayout)
}
