/*
 * Hosts the two-pane category screen: a vertical tab column of parent categories linked to a
 * vertical pager of their contents, plus two search fields. On setup it pushes the root view below
 * the status bar, binds the model's page state to the page layout and starts the category load.
 * The same load runs again from the page layout's refresh action. When the load reports back, the
 * tab and pager adapters are built over the model's categories list and linked together.
 */
package com.cyvilor.cmvip.module.classification

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.VerticalViewPager
import com.cyvilor.cmvip.widget.verticaltab.VerticalTabLayout
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.PageStateLayout
import kotlinx.android.synthetic.main.fragment_classification.rootView

class ClassificationFragment : AbstractFragment<ViewDataBinding>() {

    private val pageStateLayout by ViewIdDelegate<PageStateLayout>(R.id.pageStateLayout)
    private val viewPager by ViewIdDelegate<VerticalViewPager>(R.id.viewPager)
    private val tvSearchEx by ViewIdDelegate<TextView>(R.id.tvSearchEx)
    private val verticalTabLayout by ViewIdDelegate<VerticalTabLayout>(R.id.verticalTabLayout)
    private val tvSearch by ViewIdDelegate<TextView>(R.id.tvSearch)

    /**
     * Created on first use through the lifecycle factory; ViewModelProviders returns the same
     * model for this fragment on later calls.
     */
    private val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(ClassificationModel::class.java)
    }

    override fun c(): Int = R.layout.fragment_classification

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            a(true)
        }
    }

    override fun onResume() {
        super.onResume()
        a(true)
    }

    override fun a(container: View, savedInstanceState: Bundle?) {
        // A top margin equal to the status bar height keeps the content below the status bar.
        val layoutParams = rootView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(requireActivity())

        tvSearch.setOnClickListener(FirstClickListener)
        tvSearchEx.setOnClickListener(SecondClickListener)
        // This must come before loadData, because the callback writes to pageStateObservable,
        // which exists only after bindPageState.
        model.bindPageState(pageStateLayout)
        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable) {
            loadData()
        }
        loadData()
    }

    private fun loadData() {
        model.loadBanners {
            verticalTabLayout.setTabAdapter(CategoryTabAdapter(model.getCategories()))
            viewPager.setAdapter(ClassificationRightPagerAdapter(model.getCategories()))
            verticalTabLayout.setupWithVerticalPager(viewPager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
