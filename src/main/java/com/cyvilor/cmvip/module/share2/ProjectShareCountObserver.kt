/*
 * On a successful share-count response, ignores the body and sends a local broadcast carrying the
 * project id given at construction. In-app receivers of that action can then refresh their share
 * count.
 */
package com.cyvilor.cmvip.module.share2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.pomelo.BaseSubscriber

class ProjectShareCountObserver(private val projectId: String) : BaseSubscriber<BaseResponse<Any>>() {
  override fun onSuccess(resp: BaseResponse<Any>) {
    // 更新分享次数
    val intent = Intent("com.cyvilor.cmVip.action_refresh_community_share_count")
    intent.putExtra("projectId", projectId)
    LocalBroadcastManager.getInstance(ComponentManager.getAppContext()).sendBroadcast(intent)
  }
}
