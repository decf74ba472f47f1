/*
 * Handles the version-check reply. It builds an UpgradeDialogFragment from the reply's download
 * link, version, content, file size and force flag, and adds it through the AboutActivity's
 * fragment manager.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespNewVersion
import com.cyvilor.cmvip.module.common.ui.UpgradeDialogFragment
import io.github.evnevan.pomelo.a_2

class NewVersionObserver internal constructor(private val owner: CheckVersionClickListener) : a_2<BaseResponse<RespNewVersion>>() {
    override fun c(resp: BaseResponse<RespNewVersion>) {
        val data = resp.data
        val fragment = UpgradeDialogFragment.newInstance(data.down, data.version, data.content, data.fileSize, data.isForce)
        val transaction = owner.activity.supportFragmentManager.beginTransaction()
        transaction.add(fragment, fragment.tag)
        transaction.commit()
    }
}
