/*
 * Handles a successful invitation response by putting its data into the activity's observable
 * invitation field and saving its registerUrl as the cached user's shareLink.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.InvitationEntity
import io.github.evnevan.pomelo.BaseSubscriber

class InvitationObserver(private val activity: SharePosterActivity) :
    BaseSubscriber<BaseResponse<InvitationEntity>>() {
    override fun onNext(resp: BaseResponse<InvitationEntity>) {
        super.onNext(resp)

        activity.invitation.set(resp.data)
        // ObservableField.set notifies only when the value differs, so this makes listeners run
        // even when an equal invitation arrives again.
        activity.invitation.notifyChange()
        RealmUserManager.instance.run { saveUserInfo(userInfo.also { it.shareLink = resp.data.registerUrl }) }
    }
}
