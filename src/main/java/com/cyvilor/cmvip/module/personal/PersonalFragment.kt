/*
 * Shows the user-center screen as one RecyclerView: a header adapter over model.cmVip, followed by
 * a recommended-goods adapter over model.goodList. a(container, savedInstanceState) builds both
 * adapters before it subscribes to broadcast actions, so both lateinit adapters are assigned
 * before the subscription exists. a(view) splits by login state: when logged in it loads goods,
 * and otherwise it only redraws the header's first item. In either case it then loads the member
 * info. Becoming visible again reloads goods only when logged in.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.PersonalHeadAdapter
import com.cyvilor.cmvip.module.vlayout.RecommendGoodsAdapter
import com.cyvilor.cmvip.utilities.isLoggedIn
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout

/**
 * 用户中心展示fragment ui
 */
class PersonalFragment : e_2<ViewDataBinding>() {

    /**
     * [PersonalHeadAdapter]
     */
    private lateinit var userHeadAdapter: PersonalHeadAdapter

    /**
     * [RecommendGoodsAdapter]
     */
    private lateinit var recommendAdapter: RecommendGoodsAdapter

    private val pageStateLayoutDelegate = b_2<PageStateLayout>(R.id.pageStateLayout)
    private val recyclerViewDelegate = b_2<RecyclerView>(R.id.recycler_view)

    private val pageStateLayout: PageStateLayout
        get() = pageStateLayoutDelegate.a(this, ::pageStateLayout)
    private val recyclerView: RecyclerView
        get() = recyclerViewDelegate.a(this, ::recyclerView)

    /**
     * Public and created on first access; initAdapters reads it first, through model.cmVip.
     */
    val model: PersonalModel by lazy {
        provideFragmentViewModel()
    }

    /**
     * 接收用户操作
     */
    private fun subscribeUserActions() {
        // Eight action names are registered on one LifecycleBroadcast tied to this fragment, and
        // its stream is handed to a BroadcastActionConsumer built with this fragment.
        LifecycleBroadcast(this).registerReceiver("modify_name",
                "login_out", "com.cyvilor.cmVip.refresh_user_type", "modify_head_url",
                "login_finish", "action_refresh_user_info", "action_withdraw", "action_token_invalid").subscribe(
                BroadcastActionConsumer(this)
        )
    }


    /**
     * 初始化Adapter
     */
    private fun initAdapters() {
        val recyclerPool = RecyclerView.RecycledViewPool()
        // The pool keeps at most one recycled view of type 275 and twenty of type 1, and it is set
        // on recyclerView below.
        recyclerPool.setMaxRecycledViews(275, 1)
        recyclerPool.setMaxRecycledViews(1, 20)

        userHeadAdapter = PersonalHeadAdapter(requireContext(), model.cmVip)
        recommendAdapter = RecommendGoodsAdapter(model.goodList, tag = PersonalFragment::class.java.simpleName)
        // The DelegateAdapter is built from this layout manager, and recyclerView must use that
        // same instance; adapters are laid out in the order added, so the header sits above the
        // goods.
        val layoutManager = VirtualLayoutManager(b())
        val delegateAdapter = DelegateAdapter(layoutManager)
        delegateAdapter.addAdapter(userHeadAdapter)
        delegateAdapter.addAdapter(recommendAdapter)

        recyclerView.setRecycledViewPool(recyclerPool)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = delegateAdapter
    }

    //-------------------------life cycle-------------------------------------------------------//

    /**
     * 初始化Adapter
     */
    override fun a(container: View, savedInstanceState: Bundle?) {
        initAdapters()
        subscribeUserActions()
    }

    /**
     * 重新显示且已登录时加载商品列表
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isLoggedIn()) {
            model.loadGoodList()
        }
    }

    /**
     * 已登录时加载商品列表，否则刷新头部；随后加载会员信息
     */
    override fun a(view: View?) {
        if (isLoggedIn())
            model.loadGoodList()
        else {
            // This branch needs initAdapters to have run, since userHeadAdapter is lateinit.
            userHeadAdapter.notifyItemChanged(0)
        }
        model.loadCmVip()
    }

    /**
     * 返回布局文件
     */
    override fun c(): Int {
        return R.layout.fragment_personal
    }


}
