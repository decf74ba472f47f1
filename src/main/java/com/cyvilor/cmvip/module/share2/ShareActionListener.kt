/*
 * Handles the outcome of a platform share for ShareGoodPresenter. Cancel, complete and error all
 * take the same path: log the platform and code, then call submitShare unless keepOpen is set, and
 * finally dismiss the loading dialog. submitShare closes the share dialog and reports the share
 * count, so a cancelled or failed share is counted just like a completed one.
 */
package com.cyvilor.cmvip.module.share2

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.orhanobut.logger.Logger
import java.util.HashMap

class ShareActionListener(
  private val shareHelper: ShareGoodPresenter,
  private val keepOpen: Boolean,
  private val loadingFragment: LoadingDialogFragment
) : PlatformActionListener {

  override fun onCancel(p0: Platform?, p1: Int) {
    Logger.d("onCancel p0 : ${p0} p1 : ${p1}")
    if (!keepOpen) {
      shareHelper.submitShare()
    }
    loadingFragment.dismiss()
  }

  override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
    Logger.d("onComplete p0 : ${p0} p1 : ${p1}")
    if (!keepOpen) {
      shareHelper.submitShare()
    }
    loadingFragment.dismiss()
  }

  override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
    Logger.d("onError p0 : $p0 p1 : $p1 p2 :${p2}")
    if (!keepOpen) {
      shareHelper.submitShare()
    }
    loadingFragment.dismiss()
  }
}
