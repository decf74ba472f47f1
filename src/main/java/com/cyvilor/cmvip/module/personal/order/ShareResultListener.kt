/*
 * Ends a share action on OrderDetailActivity, whatever the outcome.
 */
package com.cyvilor.cmvip.module.personal.order

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.orhanobut.logger.Logger
import java.util.HashMap

/**
 * Cancel, completion and error are handled alike: each logs its outcome and calls the activity
 * model's onShareResult.
 */
class ShareResultListener internal constructor(private val activity: OrderDetailActivity) : PlatformActionListener {
    override fun onCancel(platform: Platform?, action: Int) {
        Logger.d("onCancel")
        activity.model.onShareResult()
    }

    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        Logger.d("onComplete")
        activity.model.onShareResult()
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        Logger.d("onError")
        activity.model.onShareResult()
    }

}
