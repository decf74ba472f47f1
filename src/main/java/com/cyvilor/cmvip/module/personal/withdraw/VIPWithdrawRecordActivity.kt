/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and separate loading,
 * empty and error views. initVariables builds a ListCreator over the shared list and binds it to
 * the RecyclerView and refresh layout. It then sets up the page-state views, resets the pager and
 * makes the first onLoad call. Each onLoad reads a start and end time pair from the pager, fetches
 * cash records through PersonalService and hands the stream to WithdrawRecordPageCallback, along
 * with the adapters and the page-state controller. The page layout's refresh action repeats the
 * same reset-then-load sequence.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.user.RespWithdrawRecord
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.module.vlayout.WithdrawRecordAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.adapter.ListCreator
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.load.IBasicRefreshObserverLoad
import io.github.evnevan.android.load.LoadAdapters
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true)
class VIPWithdrawRecordActivity : AbstractSwipeBackActivity<ViewDataBinding>(),
    IBasicRefreshObserverLoad {

    private val resId: Int = R.layout.activity_vip_withdraw_record

    lateinit var creator: ListCreator

    /**
     * Backing data for WithdrawRecordAdapter; UserDiffCallback decides which items changed when
     * the list is updated.
     */
    internal val list = DiffObservableList<RespWithdrawRecord.ListItem>(UserDiffCallback())

    /**
     * Created on first use without any locking, so it must only be reached from one thread.
     */
    private val personalService: PersonalService by lazy(LazyThreadSafetyMode.NONE) {
        WithdrawModelFactory.instance()
    }

    /**
     * Assigned in initPageStateLayout, and it must be set before any onLoad call because onLoad
     * passes it to the page callback.
     */
    lateinit var pageStateObservable: PageStateController

    private fun initPageStateLayout() {
        val pageStateLayout = findViewById<PageStateLayout>(R.id.pageStateLayout)
        // Each state view is inflated unattached so it can be stored on the layout and then added
        // by hand, and it stays hidden until the controller shows it.
        LayoutInflater.from(ComponentManager.getAppContext()).inflate(R.layout.include_loading_layout, pageStateLayout, false)
            .apply {
                visibility = View.GONE
            }.also {
                pageStateLayout.mLoadingView = it
                pageStateLayout.addView(it)
            }
        LayoutInflater.from(ComponentManager.getAppContext()).inflate(R.layout.include_network_error, pageStateLayout, false)
            .apply {
                visibility = View.GONE
            }.also {
                pageStateLayout.mNoNetwork = it
                pageStateLayout.addView(it)
            }
        LayoutInflater.from(ComponentManager.getAppContext()).inflate(R.layout.include_empty_data, pageStateLayout, false)
            .apply {
                visibility = View.GONE
            }.also {
                pageStateLayout.mNoDataView = it
                pageStateLayout.addView(it)
            }
        // A load error reuses the no-network view rather than a separate layout.
        pageStateLayout.mLoadError = pageStateLayout.mNoNetwork
        // Starts in LOADING, matching the first request that initVariables issues right after
        // this.
        pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)

        // reload from the first page when the page layout asks for a refresh
        pageStateLayout.bindPageLayoutRefreshAction(
            pageStateObservable
        ) {
            creator.adapters.pager.reset()
            onLoad(creator.adapters, creator.adapters.pager)
        }

    }

    /**
     * A pair of nulls, the same shape that onLoad casts pager.value to; each null becomes a null
     * start or end time in the request.
     */
    override fun defaultValue(): Any = Pair(null, null)

    override fun getResId(): Int = resId

    override fun initVariables(savedInstanceState: Bundle?) {
        creator = ListCreator.with(ComponentManager.getAppContext())
            .apply {
                addAdapter(WithdrawRecordAdapter(list))
                setOnLoadListener(this@VIPWithdrawRecordActivity)
                bind(findViewById<RecyclerView>(R.id.recyclerView), findViewById<SmartRefreshLayout>(R.id.refreshLayout))
            }
        // Runs after creator is assigned and before the first onLoad, because onLoad needs
        // pageStateObservable.
        initPageStateLayout()
        creator.adapters.pager.reset()
        onLoad(creator.adapters, creator.adapters.pager)
    }

    override fun onLoad(adapters: LoadAdapters, pager: Pager) {
        // The cast throws ClassCastException if the pager holds anything other than a Pair; each
        // side is then turned into a string or left null.
        val (startTime, endTime) = pager.value as Pair<*, *>

        val observable = personalService.fetchCashInfo(startTime?.toString(), endTime?.toString()).compose(observableBindLifecycleWithSwitchSchedule())
        observable.subscribe(
            WithdrawRecordPageCallback(
                this,
                adapters,
                adapters,
                pageStateObservable
            )
        )
    }
}
