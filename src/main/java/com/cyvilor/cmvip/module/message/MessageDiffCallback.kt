/*
 * Lets DiffObservableList match messages by messageId and rebind a row only when its
 * messageContent differs.
 */
package com.cyvilor.cmvip.module.message

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.message.MessageEntity

class MessageDiffCallback : DiffUtil.ItemCallback<MessageEntity>() {
    /**
     * Only messageContent is compared, so a change confined to other fields triggers no rebind.
     */
    override fun areContentsTheSame(oldItem: MessageEntity, newItem: MessageEntity): Boolean {
        return oldItem.messageContent == newItem.messageContent
    }

    override fun areItemsTheSame(oldItem: MessageEntity, newItem: MessageEntity): Boolean {
        return oldItem.messageId == newItem.messageId
    }
}
