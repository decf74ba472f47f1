/*
 * Updates SettingActivity for each broadcast Intent it accepts. Phone and name changes reload the
 * shown value from RealmUserManager's user info, and the logout action finishes the activity. A
 * bank-info change relabels the bank-card row according to isBankCardBound(). Any other action,
 * including a null one, is ignored.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.utilities.isBankCardBound
import io.reactivex.functions.Consumer

internal class SettingActionConsumer(private val activity: SettingActivity) : Consumer<Intent> {
    override fun accept(intent: Intent) {
        when (intent.action) {
            "modify_phone" -> activity.setAccount.setRightText(RealmUserManager.instance.userInfo.phone)
            "modify_name" -> activity.setName.setRightText(RealmUserManager.instance.userInfo.nickName)
            "login_out" -> activity.finish()
            "action_modify_bank_info" -> {
                if (isBankCardBound()) {
                    activity.setBankCard.setRightText("去修改")
                } else {
                    activity.setBankCard.setRightText("去绑定")
                }
            }
            else -> {}
        }

    }
}
