/*
 * Shows a paged fans list whose adapter depends on the fansType argument set by newInstance. When
 * a(container, savedInstanceState) runs, initAdapter reads that argument into model.listType. It
 * wraps model.listAdapter in the matching adapter and builds creator from that adapter and
 * model.pagerProvider, then attaches creator to recyclerView and refreshLayout. The page-state
 * retry action and a(view) both load through model.pagerProvider.onLoad with values read from
 * creator, so initAdapter must run before either of them.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.FansListAdapter
import com.cyvilor.cmvip.module.vlayout.MemberFansListAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout

/**
 * 粉丝列表
 */
class FansFragment : e_2<ViewDataBinding>() {

    private val recyclerViewDelegate = b_2<RecyclerView>(R.id.recycler_view)
    private val pageStateLayoutDelegate = b_2<PageStateLayout>(R.id.pageStateLayout)
    private val refreshLayoutDelegate = b_2<SmartRefreshLayout>(R.id.refresh_layout)

    private val recyclerView: RecyclerView
        get() = recyclerViewDelegate.a(this, ::recyclerView)
    private val pageStateLayout: PageStateLayout
        get() = pageStateLayoutDelegate.a(this, ::pageStateLayout)
    private val refreshLayout: SmartRefreshLayout
        get() = refreshLayoutDelegate.a(this, ::refreshLayout)

    /**
     * The view model is created on first access, which happens in initAdapter.
     */
    private val model: FansModel by lazy {
        return@lazy provideFragmentViewModel()
    }

    /**
     * Assigned only in initAdapter, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var creator: l

    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        val adapterDelegate: h_2

        // arguments!! throws if the fragment was created without arguments; newInstance always
        // sets them. A missing key falls back to 0, which selects MemberFansListAdapter.
        val fansType = arguments!!.getInt("fansType", 0)
        // model.listType comes from the same value that chooses the adapter below, so the model
        // and the adapter agree on the list type.
        model.listType = fansType
        // Type 0 picks MemberFansListAdapter and every other value picks FansListAdapter. Both wrap the
        // same model.listAdapter.
        adapterDelegate = if (fansType == 0) {
            MemberFansListAdapter(requireContext(), model.listAdapter)
        } else {
            FansListAdapter(requireContext(), model.listAdapter)
        }

        // The pager provider passed here is the same one whose onLoad both load paths call, so
        // paging goes through a single provider.
        creator = l.with(b()).apply {
            a(adapterDelegate)
            b(model.pagerProvider)
            e()
            a(258, 10)
            a(279, 10)
            a(10001, 1)
        }
        // Attaching to the views comes after all the builder calls in the apply block above.
        creator.a(recyclerView, refreshLayout)

    }

    /**
     * 初始化adapter
     */
    override fun a(container: View, savedInstanceState: Bundle?) {
        initAdapter()
        model.bindPageState(pageStateLayout)

        // The retry action repeats the same onLoad call that a(view) makes.
        bindPageLayoutRefreshAction(pageStateLayout, model.pageStateObservable) {
            model.pagerProvider.onLoad(creator.b(), creator.b().b())
        }
    }

    /**
     * 加载数据
     */
    override fun a(view: View?) {
        model.pagerProvider.onLoad(creator.b(), creator.b().b())
    }

    /**
     * 布局文件
     */
    override fun c(): Int {
        return R.layout.fragment_fans
    }

    companion object {
        /**
         * The fansType passed here is what initAdapter reads back; 0 selects MemberFansListAdapter.
         */
        fun newInstance(fansType: Int): FansFragment {

            return FansFragment().apply {
                arguments = Bundle().apply {
                    putInt("fansType", fansType)
                }
            }
        }
    }
}
