/*
 * Reacts to broadcast intents for a PersonalFragment by updating its model. Some actions reload
 * data through loadGoodList. Others rewrite one field of the current CmVip from the user info held
 * by RealmUserManager, and the logout and invalid-token actions replace it with a fresh CmVip.
 * Unknown actions are ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import io.reactivex.functions.Consumer

class BroadcastActionConsumer(private val owner: PersonalFragment) :
    Consumer<Intent> {

    override fun accept(it: Intent) {
        when (it.action) {
            "login_out" -> {
                owner.model.cmVip.set(CmVip())
                owner.model.cmVip.notifyChange()
            }
            "login_finish" -> {
                owner.model.loadGoodList()
            }
            "modify_name" -> {
                val nickName = owner.model.cmVip.get()!!
                nickName.nickName = RealmUserManager.getInstance().userInfo.nickName
                owner.model.cmVip.set(nickName)
                // set() given the same instance fires no callback, so notifyChange is what makes
                // observers see the edited field; the same holds for the avatar and user-type
                // branches.
                owner.model.cmVip.notifyChange()
            }
            "modify_head_url" -> {
                val avatarUrl = owner.model.cmVip.get()!!
                avatarUrl.avatarUrl = RealmUserManager.instance.userInfo.headImageUrl
                owner.model.cmVip.set(avatarUrl)

                owner.model.cmVip.notifyChange()
            }
            "action_refresh_user_info" -> {
                owner.model.loadGoodList()
            }
            "com.cyvilor.cmVip.refresh_user_type" -> {
                val modelName = owner.model.cmVip.get()!!
                modelName.type = RealmUserManager.instance.userInfo.userType
                owner.model.cmVip.set(modelName)
                owner.model.cmVip.notifyChange()
            }
            "action_token_invalid" -> {
                // A new instance differs from the old one, so set() alone notifies observers here.
                owner.model.cmVip.set(CmVip())
            }
            "action_withdraw" -> {
                owner.model.loadGoodList()
            }
        }
    }
}
