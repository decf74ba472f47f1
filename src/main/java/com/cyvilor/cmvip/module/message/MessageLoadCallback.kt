/*
 * Loads one page of messages of the model's messageType, ten per page, and hands the response to
 * MessageResponseCallback, which updates the list and page state.
 */
package com.cyvilor.cmvip.module.message

import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.load.LoadListener
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters

class MessageLoadCallback(val model: MessageModel) : LoadListener {
    override fun onLoad(adapters: RefreshAdapters,
                        pager: Pager) {
        // Reads model.pageStateObservable here, so setPageStateLayout must have run first or the
        // lateinit access throws.
        model.messageService.requestMessageList(NetworkServiceProvider.buildRequest("type" to model.messageType,
                "pagesize" to 10, "page" to pager.b()))
                .compose(NetworkServiceProvider.bindLifecycle(model))
                .subscribe(MessageResponseCallback(this, adapters, adapters, model.pageStateObservable))
    }

    override fun defaultValue(): Any {
        return 1
    }
}
