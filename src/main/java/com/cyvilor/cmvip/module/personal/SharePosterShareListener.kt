package com.cyvilor.cmvip.module.personal

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import java.util.HashMap

/**
 * Cancel, success and error all close the personalManager dialog, so every outcome ends in
 * the same state.
 */
class SharePosterShareListener(val activity: SharePosterActivity) : PlatformActionListener {
    override fun onCancel(platform: Platform?, action: Int) {
        activity.run {
            personalManager.dismissLoading()
        }
    }

    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        activity.run {
            personalManager.dismissLoading()
        }
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        activity.run {
            personalManager.dismissLoading()
        }
    }

}
