/*
 * Serves as the lazy initializer for MessageModel.messageService, so the MessageService is fetched
 * from the NetworkManager component on first use only.
 */
package com.cyvilor.cmvip.module.message

import com.cyvilor.cmvip.data.remote.MessageService
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager as ServiceProvider

internal object MessageServiceHolder : Function0<MessageService> {
    override fun invoke(): MessageService {
        return ComponentExt.getComponent(ServiceProvider::class.java).getService(MessageService::class.java)
    }
}
