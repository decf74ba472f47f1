/*
 * Shared state for the message screens: a paged list fed by loadCallback for the details view, and
 * two summary strings filled by loadIncomeMessages and loadSystemMessages for the center view.
 * Both paths use the lazily fetched messageService and bind their requests to this model's
 * lifecycle. setPageStateLayout must run before any paged load, since the response subscriber is
 * built with pageStateObservable.
 */
package com.cyvilor.cmvip.module.message

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.message.MessageEntity
import com.cyvilor.cmvip.data.remote.MessageService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.load.LoadListener
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

class MessageModel(owner: LifecycleOwner) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {
    /**
     * 控制全局的PageState
     */
    lateinit var pageStateObservable: PageStateController

    /**
     * 消息适配器
     */
    val messageAdapter = DiffObservableList<MessageEntity>(MessageDiffCallback())

    val incomeMessageString = ObservableField<String>("暂无收益消息")

    val systemMessageString = ObservableField<String>("暂无系统消息")

    /**
     * Type sent with paged requests; 1 and 2 match the income and system types requestMessages
     * uses.
     */
    var messageType = 1

    val loadCallback: LoadListener = MessageLoadCallback(this)

    internal val messageService: MessageService by lazy(MessageServiceHolder)

    /**
     * Sends only the type, no paging fields; MessageSubscriber writes the first item's content, or
     * a fallback, into the matching summary string.
     */
    private fun requestMessages(inputType: Int) {
        messageService.requestMessageList(NetworkServiceProvider.buildRequest("type" to inputType))
                .compose(NetworkServiceProvider.bindLifecycle(this))
                .subscribe(MessageSubscriber(this, inputType))
    }

    fun loadIncomeMessages(): Unit {
        requestMessages(1)
    }

    fun loadSystemMessages(): Unit {
        requestMessages(2)
    }

    fun setPageStateLayout(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
    }
}
