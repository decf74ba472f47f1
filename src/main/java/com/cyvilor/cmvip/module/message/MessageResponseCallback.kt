/*
 * Merges each page response into the model's messageAdapter before the parent subscriber handles
 * it.
 */
package com.cyvilor.cmvip.module.message

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.message.MessageEntity
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

class MessageResponseCallback(
        private val loadCallback: MessageLoadCallback,
        private val adapters: RefreshAdapters,
        pageAdapters: RefreshAdapters,
        pageState: PageStateController)
    : RefreshAdapters.ResponseSubscriber<BaseResponse<List<MessageEntity>>>(pageAdapters, pageState) {

    /**
     * True when the response carries no items, whether data is null or an empty list.
     */
    override fun d(resp: BaseResponse<List<MessageEntity>>): Boolean {
        return resp.data.isNullOrEmpty()
    }

    override fun a(resp: BaseResponse<List<MessageEntity>>,
                             pager: Pager) {
        val respData = resp.data
        // With data and pager.b() equal to pager.a(), the list is replaced; with data otherwise,
        // e.g. 10 shown plus 10 received, update gets all 20; empty data clears the list only when
        // the two match, else the list stays as is.
        if (!respData.isNullOrEmpty() && pager.b() == pager.a()) {
            loadCallback.model.messageAdapter.update(respData)
        } else if (!respData.isNullOrEmpty()) {
            val data = loadCallback.model.messageAdapter.toMutableList()
            data.addAll(respData)
            loadCallback.model.messageAdapter.update(data)
        } else if (respData.isNullOrEmpty() && pager.b() == pager.a()) {
            loadCallback.model.messageAdapter.update(emptyList<MessageEntity>())
        }
        super.a(resp, pager)
    }
}
