/*
 * Routes every share outcome from the platform back to the GoodShareController. Cancel, complete
 * and error are treated alike: each logs its arguments and passes the loading dialog to submit. A
 * cancelled or failed share therefore gets the same follow-up as a completed one.
 */
package com.cyvilor.cmvip.module.share2

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.orhanobut.logger.Logger
import java.util.HashMap

class ShareDismissListener(private val presenter: GoodShareController, private val loadingFragment: LoadingDialogFragment) : PlatformActionListener {

  override fun onCancel(p0: Platform?, p1: Int) {
    Logger.d("onCancel p0 : ${p0} p1 : ${p1}")
    presenter.submit(loadingFragment)
  }

  override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
    Logger.d("onComplete p0 : ${p0} p1 : ${p1}")
    presenter.submit(loadingFragment)
  }

  override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
    Logger.d("onError p0 : $p0 p1 : $p1 p2 :${p2}")
    presenter.submit(loadingFragment)
  }
}
