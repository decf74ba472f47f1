/*
 * The home container screen: a collapsing app bar with scan, search and message buttons sits over
 * tabs and a pager of category pages, with page-state and retry handling. a() pads the app bar
 * below the status bar, lets the model drive the tabs through the categories count, builds the
 * pager and tabs, and subscribes to the return-home broadcast. The one-argument a(view) asks the
 * model to load categories. Scan results come in through forwardScanResult and are routed by their
 * text to reward, bind or toast handling.
 */
package com.cyvilor.cmvip.module.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.WaveView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.core.AbstractFragment as e_2
import io.github.evnevan.android.ext.ViewIdDelegate as b_2
import io.github.evnevan.android.utilities.ToastUtils as g_2
import io.github.evnevan.android.widget.PageStateLayout

/**
 * Home container. The tabs and the pager of category pages are built from the model; the tab list
 * follows model.getCategoriesCount().
 */
class HomeFragment : e_2<ViewDataBinding>() {

    private val model by lazy {
        HomeContainerViewModelProvider(this).invoke()
    }

    val ivScan by b_2<View>(R.id.ivScan)
    val tvSearch by b_2<View>(R.id.tvSearch)
    val ivMessage by b_2<View>(R.id.ivMessage)
    val waveview by b_2<WaveView>(R.id.waveview)
    val tabLayout by b_2<TabLayout>(R.id.tabLayout)
    val viewPager by b_2<ViewPager>(R.id.view_pager)
    val appBarLayout by b_2<AppBarLayout>(R.id.appbar)
    val frameLayout by b_2<FrameLayout>(R.id.frameLayout)
    private val titlebar by b_2<ConstraintLayout>(R.id.title_bar)
    val pageStateLayout by b_2<PageStateLayout>(R.id.statusLayout)

    private val layoutId = R.layout.fragment_home

    override fun c(): Int = layoutId

    fun selectPage(index: Int) {
        viewPager.currentItem = index
    }

    @SuppressLint("CheckResult")
    override fun a(container: View, savedInstanceState: Bundle?) {
        // A top padding equal to the status bar height keeps the app bar content below the status
        // bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        appBarLayout.setPadding(0, statusBarHeight, 0, 0)
        model.initPageState(pageStateLayout)
        model.getCategoriesCount().observe(this, HomeContainerTabsObserver(this))

        viewPager.adapter = HomeContainerPagerAdapter(this, childFragmentManager)
        // With autoRefresh set to true, the tabs are rebuilt whenever the pager adapter's data set
        // changes.
        tabLayout.setupWithViewPager(viewPager, true)
        tabLayout.addOnTabSelectedListener(HomeContainerTabStyler(this))
        setupListeners()
        appBarLayout.addOnOffsetChangedListener(HomeContainerAppBarListener(this))
        LifecycleBroadcast(this).registerReceiver("action_return_home_first").subscribe(
            HomeContainerReturnHomeReceiver(this)
        )
    }

    override fun onResume() {
        super.onResume()
        // a(true) runs on resume and again whenever the fragment is shown after being hidden,
        // since hide and show do not pass through onResume.
        a(true)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            a(true)
        }
    }

    private fun setupListeners() {
        ivScan.setOnClickListener(CameraClickListener(this))
        val scanButton = requireView().findViewById<ImageView>(R.id.imgCategory)
        scanButton.setOnClickListener(SwitchFragmentClickListener(this))
        tvSearch.setOnClickListener(HomeContainerClickListener.instance)
        ivMessage.setOnClickListener(HomeContainerConditionalClickListener.instance)
        bindPageLayoutRefreshAction(
            pageStateLayout,
            model.pageStateObservable,
            HomeContainerModelRefresher(this)
        )
    }

    override fun a(view: View?) {
        model.loadCategories()
    }

    private fun handleScanResult(intent: Intent) {
        val result = intent.getStringExtra("SCAN_RESULT")
        // Order matters: any result containing "tljqr/" also contains "qr", so it must be checked
        // first; a result that matches none of the three is ignored.
        when {
            result.contains("user/registerview") -> g_2.b("您已经注册了哦")
            result.contains("tljqr/") -> {
                // The cut is made after the first slash, not after the marker: for "a/tljqr/7",
                // indexOf("/") is 1, so cropResult is "tljqr/7".
                val cropResult = result.substring(result.indexOf("/") + 1, result.length)
                model.requestRewardByQrcode(cropResult)
                    .subscribe(TaoBaoRewardObserver(this))
            }
            result.contains("qr") -> {
                val cropResult = result.substring(result.indexOf("/") + 1, result.length)
                model.bindScanCode(cropResult)
                    .subscribe(ScanResultObserver())
            }
        }
    }

    companion object {

        /**
         * Gives code outside this class access to the private model.
         */
        fun modelOf(fragment: HomeFragment): HomeContainerModel = fragment.model

        /**
         * Lets code outside this class route a scan-result Intent into the private handler.
         */
        fun forwardScanResult(fragment: HomeFragment, data: Intent) {
            fragment.handleScanResult(data)
        }
    }
}
