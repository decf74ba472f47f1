/*
 * Fills a summary string from a message request: pageType 1 writes incomeMessageString, any other
 * value writes systemMessageString.
 */
package com.cyvilor.cmvip.module.message

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.message.MessageEntity
import io.github.evnevan.pomelo.BaseSubscriber

class MessageSubscriber(private val model: MessageModel,
                        private val pageType: Int
) :
    BaseSubscriber<BaseResponse<List<MessageEntity>>>() {
    override fun onSuccess(resp: BaseResponse<List<MessageEntity>>) {
        super.onSuccess(resp)
        val respData = resp.data
        // Only the first item's messageContent is shown; with 5 messages, items 2 to 5 are
        // dropped. An empty or null list sets a fallback text instead, and ObservableField
        // notifies observers only when the value changes.
        if (!respData.isNullOrEmpty()) {
            if (pageType == 1) {
                model.incomeMessageString.set(respData[0].messageContent)
            } else {
                model.systemMessageString.set(respData[0].messageContent)
            }
        } else {
            if (pageType == 1) {
                model.incomeMessageString.set("暂无消息")
            } else {
                model.systemMessageString.set("暂无公告")
            }
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
    }
}
