/*
 * Serves as the platform callback for share actions; completion, cancellation and error are all
 * received, but none of the handlers acts on them.
 */
package com.cyvilor.cmvip.module.personal.captain

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

class ShareActionListener internal constructor(): PlatformActionListener{
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>) {
    }

    override fun onCancel(p0: Platform?, p1: Int) {
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable) {
    }

}
