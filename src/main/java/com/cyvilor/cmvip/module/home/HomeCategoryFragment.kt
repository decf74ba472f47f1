/*
 * A category page of the home screen: the creator builds its list from category tags, a sticky
 * sort header, recommended goods and a load-more class, all fed by the model. a() reads categoryId
 * and needLoadHomePage from the arguments written by newInstance, then wires the views, the
 * creator, the broadcasts and the callbacks. The one-argument a(view) calls model.onLoad. Helper
 * classes reach into recyclerView, model, creator and pendingScrollToTop, so creator must be set
 * in a() before any of them run.
 */
package com.cyvilor.cmvip.module.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.cmvip.module.vlayout.CategoryTagAdapter
import com.cyvilor.cmvip.module.vlayout.HomeSortStickyAdapter
import com.cyvilor.cmvip.module.vlayout.RecommendGoodsAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.ListCreator as k
import io.github.evnevan.android.core.AbstractFragment as e_2
import io.github.evnevan.android.ext.ViewIdDelegate as b_2
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.PageState as h_2
import kotlin.jvm.JvmStatic

class HomeCategoryFragment : e_2<ViewDataBinding>(), MainActivity.TabMarker {

    private val pageStateLayout by b_2<PageStateLayout>(R.id.statusLayout)
    private val refreshLayout by b_2<SmartRefreshLayout>(R.id.refreshLayout)
    internal val recyclerView by b_2<RecyclerView>(R.id.recyclerView)
    private val ivTopButton by b_2<ImageView>(R.id.ivTopButton)

    /**
     * Starts true; ScrollToTopAction clears it on the first retry, so that jump to the top happens
     * only once.
     */
    internal var pendingScrollToTop = true
    internal val model by lazy { HomeItemModelProvider(this).invoke() }
    private val layoutId = R.layout.fragment_item_home_container

    lateinit var creator: k

    /**
     * The isAdded check keeps the view lookups in updateTopButtonVisibility from running before
     * the fragment is attached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isAdded && model.pid == 1 && model.isFirstPage()) {
            updateTopButtonVisibility()
        }
    }

    fun updateTopButtonVisibility() {
        // canScrollVertically(-1) is false when the list is already at its top, so the button
        // hides there and shows after any scroll down.
        if (!recyclerView.canScrollVertically(-1)) {
            ivTopButton.visibility = View.INVISIBLE
        } else {
            ivTopButton.visibility = View.VISIBLE
        }
    }

    override fun c(): Int = layoutId


    override fun a(container: View, savedInstanceState: Bundle?) {
        model.bindViews(pageStateLayout, refreshLayout, h_2.LOADING)

        val stickyAdapter = HomeSortStickyAdapter(
            model, FeaturedLoadCallback(
                this
            )
        )

        // Missing arguments fall back to false and 0, so a fragment built without newInstance gets
        // pid 0.
        val needLoadHomePage = arguments?.getBoolean("needLoadHomePage") ?: false
        val categoryId = arguments?.getInt("categoryId") ?: 0

        model.loading = needLoadHomePage
        model.pid = categoryId

        ivTopButton.visibility = View.INVISIBLE

        creator = k.with(b())
        recyclerView.setFocusableInTouchMode(false)
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(
                b(),
                R.color.ui_colorDivider
            )
        )

        // The adapters go in as tags, sticky header, then goods, and b() receives the
        // BeeLoadMoreAdapter class; binding to the list and refresh layout comes last, after
        // b(model).
        creator.apply {
            // The grid keeps its default 5 columns; a pid of -1 gives a spacing of 2, any other pid 0.
            a(CategoryTagAdapter(model.categories, spacing = if (model.pid == -1) 2 else 0))
            a(stickyAdapter)
            a(RecommendGoodsAdapter(model.goods))
            b(BeeLoadMoreAdapter::class.java)
            a(2, 16)
            a(3, 1)
            a(16, 1)
            a(4, 10)
            a(1, 20)
            a(5, 1)
            a(6, 2)
            a(10001, 1)
            a(32, 10)
            a(33, 30)
            d()
            b(model)
            e()
            a(recyclerView, refreshLayout)
        }
        (recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        LifecycleBroadcast(this).registerReceiver("action_home_fragment_double_click")
            .subscribe(HomeCategoryDoubleClickConsumer(this))

        // Retry runs HomeReloadAction, which reads creator, so this must stay after creator is
        // built.
        bindPageLayoutRefreshAction(pageStateLayout, model.pageStateObservable,
            HomeReloadAction(this)
        )
        model.loadingState.addOnPropertyChangedCallback(ContentPropertyCallback(this))
        model.onRetry = ScrollToTopAction(this)
    }

    override fun a(view: View?) {
        if (model.pid == 1) {
            model.onLoad(creator.b(), creator.b().b())
        } else {
            model.onLoad(creator.b(), creator.b().b())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int, needLoadHomePage: Boolean): HomeCategoryFragment {
            val goodsFragment = HomeCategoryFragment()
            val arguments = Bundle()
            arguments.putInt("categoryId", categoryId)
            arguments.putBoolean("needLoadHomePage", needLoadHomePage)
            goodsFragment.arguments = arguments
            return goodsFragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
