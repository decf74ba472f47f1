/*
 * Shows the user's collection list and lets the user switch it into an edit mode. Every server
 * call goes through requestCollectionList, which puts the page into the loading state and passes
 * the action code to CollectionCallback along with the response. data is the list instance the
 * adapter is built on, and isEdit drives the UI through a property callback. selected, isEdit and
 * the views are shared with the listener classes, which all receive the activity. initView must
 * run before requestCollectionList because it creates pageObservable.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.VipCollectionEntity
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.vlayout.CollectionAdapter
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

/*
    我的收藏
 */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isTrans = true, isFitSystem = true)
class CollectionActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * lateinit; assigned in initRecyclerView.
     */
    internal lateinit var collectionAdapter: CollectionAdapter
    /**
     * lateinit; assigned in initView, and read by every requestCollectionList call.
     */
    internal lateinit var pageObservable: PageStateController

    private val personalService: PersonalService by lazy { VipServiceFactory() }

    override fun getResId(): Int =
        R.layout.activity_collection

    private val titleBar by ViewIdDelegate<UITitleBar>(R.id.title_bar)
    internal val tvExp by ViewIdDelegate<TextView>(R.id.tvExp)
    private val line by ViewIdDelegate<View>(R.id.line)
    private val pageStateLayout by ViewIdDelegate<PageStateLayout>(R.id.page_state_to_collect)
    private val recyclerView by ViewIdDelegate<RecyclerView>(R.id.collect_recyclerView)
    internal val conDelete by ViewIdDelegate<ConstraintLayout>(R.id.conDelete)
    private val tvDelete by ViewIdDelegate<TextView>(R.id.tvDelete)

    /**
     * The adapter is constructed with this same list instance.
     */
    internal val data = ObservableArrayList<VipCollectionEntity>()
    internal val selected = arrayListOf<VipCollectionEntity>()
    /**
     * Starts false; the callback registered in initView reacts to its changes.
     */
    internal val isEdit = ObservableBoolean(false)
    private var action = ACTION_GET_LIST

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initRecyclerView()
        requestCollectionList()
        // notifyChange fires the edit-mode callback once with the initial false value, so the
        // non-edit state is applied at startup without a real change.
        isEdit.notifyChange()
        LifecycleBroadcast(this)
                .registerReceiver("action_return_home_first")
                .subscribe(CollectionFinishConsumer(this))
    }

    private fun initRecyclerView() {
        collectionAdapter = CollectionAdapter(this, data)
        recyclerView.adapter = collectionAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        collectionAdapter.setItemClickListener(CollectionItemClickListener(this))
    }

    private fun initView() {
        isEdit.addOnPropertyChangedCallback(CollectionEditModeCallback(this))
        pageObservable = PageStateController(pageStateLayout, PageState.LOADING)
        val reloadListener = CollectionReloadListener(this)
        // mNoNetwork and mNoDataView are nullable; if either is absent, no listener is attached
        // and no error is raised.
        pageStateLayout.mNoNetwork?.setOnClickListener(reloadListener)

        val textView = pageStateLayout.mNoDataView?.findViewById<TextView>(R.id.tvContent)
        textView?.setOnClickListener(CollectionReturnHomeClickListener(this))
        tvExp.setOnClickListener(CollectionEditClickListener(this))
        tvDelete.setOnClickListener(CollectionDeleteListener(this))
    }

    /**
     * The defaults list the collection with empty ids. Add and delete calls pass ACTION_ADD_LIST
     * or ACTION_DEL_LIST together with their ids. Every call, deletes included, first switches the
     * page to LOADING.
     */
    internal fun requestCollectionList(action: String = ACTION_GET_LIST, ids: String = "") {
        pageObservable.setState(PageState.LOADING)
        personalService.getVipCollections(NetworkServiceProvider.buildRequest(
                "action" to action,
                "ids" to ids
        ))
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(CollectionCallback(this, action))
    }

    /**
     * These values are sent as the "action" request parameter.
     */
    companion object {
        const val ACTION_GET_LIST = "col_list"
        const val ACTION_ADD_LIST = "col_add"
        const val ACTION_DEL_LIST = "col_del"
    }
}
