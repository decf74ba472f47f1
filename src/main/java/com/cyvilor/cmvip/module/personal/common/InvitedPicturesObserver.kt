/*
 * Observer for the invited-pictures request that appends the response list to the activity's
 * observable data list, the same list given to the picture adapter.
 */
package com.cyvilor.cmvip.module.personal.common

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.InvitedPictureEntity
import io.github.evnevan.pomelo.Observer

class InvitedPicturesObserver internal constructor(private val activity: VIPInviteActivity) :
    Observer<BaseResponse<List<InvitedPictureEntity>>>() {
  override fun handleResponse(resp: BaseResponse<List<InvitedPictureEntity>>) {
    activity.data.addAll(resp.data)
  }
}
