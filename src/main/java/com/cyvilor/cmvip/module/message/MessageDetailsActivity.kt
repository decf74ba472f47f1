/*
 * Lists one kind of message, income or system, in a paged RecyclerView with pull-to-refresh and
 * load-more. The type comes from the launching intent and sets both the title and
 * model.messageType; MessageModel supplies the adapter data, page state and load callback, while
 * ListCreator wires the adapter, the RecyclerView and the SmartRefreshLayout together, after which
 * the first page is requested directly.
 */
package com.cyvilor.cmvip.module.message

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.MessageListAdapter
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.UITitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.ListCreator
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate as FindViewById
import io.github.evnevan.android.widget.PageStateLayout

class MessageDetailsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)

    private val refreshLayout: SmartRefreshLayout by FindViewById(R.id.refreshLayout)

    private val recyclerView: RecyclerView by FindViewById(R.id.recyclerView)

    private val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)

    val model: MessageModel by lazy { MessageDetailsModelLazy(this).invoke() }

    private lateinit var adapter: MessageListAdapter

    internal lateinit var creator: ListCreator

    /**
     * Defaults to TYPE_INCOME; overwritten from the intent in initView.
     */
    var type: Int = TYPE_INCOME

    override fun getResId(): Int =
        R.layout.activity_message_details

    override fun initVariables(savedInstanceState: Bundle?) {
        // Must run first: it reads type from the intent, which the branch below depends on.
        initView()
        if (type == TYPE_INCOME) {
            titleBar.setTitle("收益消息")
            // messageType uses the same numbers as TYPE_INCOME and TYPE_SYSTEM, 1 and 2.
            model.messageType = 1
        } else {
            titleBar.setTitle("系统消息")
            model.messageType = 2
        }

        model.setPageStateLayout(pageStateLayout)

        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable, DetailsLoadAction(this))

        adapter = MessageListAdapter(this, model.messageAdapter)
        val listCreator = ListCreator.with(applicationContext)
        listCreator.addAdapter(adapter)
        listCreator.setOnLoadListener(model.loadCallback)
        listCreator.enableLoadMore()
        listCreator.setMaxRecycledViews(257, 10)
        listCreator.setMaxRecycledViews(10001, 1)
        creator = listCreator
        creator.bind(recyclerView, refreshLayout)

        // Requests the first page by calling the model's loadCallback directly with the creator's
        // adapters and pager.
        model.loadCallback.onLoad(creator.adapters, creator.adapters.pager)
        recyclerView.addItemDecoration(MessageItemDecoration())
    }

    private fun initView() {
        type = intent.getIntExtra("type", TYPE_INCOME)

        titleBar.adjustTitleBarHeight()

        setStateTextColor(true)
    }

    companion object {
        const val TYPE_INCOME = 1

        const val TYPE_SYSTEM = 2
    }

}
