/*
 * Sends the same broadcast as ProjectShareCountObserver, but reads the project id from the
 * GoodShareController when the success arrives. The id therefore reflects the controller's value
 * at that moment, not at construction.
 */
package com.cyvilor.cmvip.module.share2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.pomelo.BaseSubscriber

class ShareCountObserver(private val presenter: GoodShareController) : BaseSubscriber<BaseResponse<Any>>() {
  override fun onSuccess(resp: BaseResponse<Any>) {
    // 更新分享次数
    val intent = Intent("com.cyvilor.cmVip.action_refresh_community_share_count")
    intent.putExtra("projectId", presenter.projectId)
    LocalBroadcastManager.getInstance(ComponentManager.getAppContext()).sendBroadcast(intent)
  }
}
