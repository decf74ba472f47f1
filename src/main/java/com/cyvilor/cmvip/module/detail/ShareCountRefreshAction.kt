/*
 * Function object that fits ShareCountObserver's callback type. Each call sends a local broadcast
 * with a fixed action, so in-process receivers registered for that action can refresh.
 */
package com.cyvilor.cmvip.module.detail

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.data.entity.home.RespShareCountInfo
import io.github.evnevan.android.ComponentManager

object ShareCountRefreshAction : (RespShareCountInfo) -> Unit {

    override fun invoke(info: RespShareCountInfo) {
        refreshShareCount(info)
    }

    fun refreshShareCount(info: RespShareCountInfo) {
        // The broadcast carries no extras; only the action is sent.
        val intent = Intent("com.cyvilor.cmVip.action_refresh_share_count")
        LocalBroadcastManager.getInstance(ComponentManager.getAppContext())
            .sendBroadcast(intent)
    }
}
