/*
 * Shows the upgrade dialog for a new-version response: it builds UpgradeDialogFragment from down,
 * version, content, fileSize and isForce and adds it through the given fragment manager.
 */
package com.cyvilor.cmvip.module.home

import androidx.fragment.app.FragmentManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespNewVersion
import com.cyvilor.cmvip.module.common.ui.UpgradeDialogFragment as UpdateDialogFragment
import io.github.evnevan.pomelo.BaseSubscriber

class VersionUpdateObserver internal constructor(private val supportFragmentManager: FragmentManager) :
    BaseSubscriber<BaseResponse<RespNewVersion>>() {

    override fun onSuccess(t: BaseResponse<RespNewVersion>) {
        t.data.run {
            val f = UpdateDialogFragment.newInstance(down, version, content, fileSize, isForce)
            supportFragmentManager.beginTransaction().run {
                // commit is asynchronous, so the dialog shows once the transaction executes.
                add(f, f.tag)
                commit()
            }
        }
    }
}
