/*
 * Shows a paged list of invited users under a header, with a share button for inviting more.
 * initVariables builds the page-state holder, the two adapters and the l creator over the shared
 * data list, then triggers the first load. onLoad runs from here and on page-state refresh. It
 * requests the pager's page and hands the response to RecommendUserSubscriber with the same
 * adapters and pager.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.vlayout.InviteListAdapter
import com.cyvilor.cmvip.module.vlayout.RecommendUserHeadAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.c_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isFitSystem = true, isDarkMode = true)
class RecommendUserActivity : AbstractSwipeBackActivity<ViewDataBinding>(), c_2 {

    /**
     * Set in initVariables. The refresh lambda and the first load both read it, so neither may run
     * before that assignment.
     */
    private lateinit var creator: l

    private lateinit var recommendAdapter: InviteListAdapter

    private lateinit var recommendHeadAdapter: RecommendUserHeadAdapter

    private val captainService by lazy { CaptainServiceProvider.instance }

    lateinit var pageStateObservable: io.github.evnevan.android.b.b_2

    private val tvRecommend: TextView by io.github.evnevan.android.ext.b_2(R.id.tvRecommend)

    override fun defaultValue(): Any = 1

    override fun getResId(): Int = R.layout.acitivity_recommend_user

    /**
     * Backing list handed to l.a when the creator is built.
     */
    val data = ObservableArrayList<Any>()

    private val refreshLayout: SmartRefreshLayout by io.github.evnevan.android.ext.b_2(R.id.refreshLayout)

    private val recyclerView: RecyclerView by io.github.evnevan.android.ext.b_2(R.id.recyclerView)

    private val pageStateLayout: PageStateLayout by io.github.evnevan.android.ext.b_2(R.id.pageStateLayout)

    override fun initVariables(savedInstanceState: Bundle?) {
        pageStateObservable = io.github.evnevan.android.b.b_2(pageStateLayout, h_2.LOADING)
        // A refresh from the page-state layout reloads using the creator's current adapters and
        // pager.
        pageStateLayout.bindPageLayoutRefreshAction(pageStateObservable) {
            onLoad(creator.b(), creator.b().b())
        }
        recommendAdapter = InviteListAdapter(this)
        recommendHeadAdapter = RecommendUserHeadAdapter(this)
        // The head adapter is added before the invite list adapter, and this activity is passed to
        // b.
        creator = l.a(applicationContext, data).apply {
            a(recommendHeadAdapter)
            a(recommendAdapter)
            b(this@RecommendUserActivity)
            d()
            a(264, 1)
            a(263, 10)
            a(10001, 1)
        }
        creator.a(recyclerView, refreshLayout)
        // First request, issued after the creator is built and attached to the list views.
        onLoad(creator.b(), creator.b().b())
        val shareListener = ShareActionListener()
        tvRecommend.setOnClickListener(InviteShareClickListener(this, shareListener))
    }

    override fun onLoad(adapters: f_2, pager: b_2) {
        // Sends the pager's b() value as the page parameter; commonCompose is given this activity
        // before RecommendUserSubscriber consumes the result.
        captainService.requestInviteUser(NetworkServiceProvider.buildRequest(
                "page" to pager.b()
        ))
                .compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(RecommendUserSubscriber(this, adapters, pager))
    }

}
