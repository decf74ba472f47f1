/*
 * Handles a boolean result for CommunityShareDialogFragment. On true it shows a loading dialog and
 * hands sharing to a ShareGoodPresenter; on false it closes the dialog and passes a failure
 * message to g_2.b.
 */
package com.cyvilor.cmvip.module.community

import android.view.View
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.cyvilor.cmvip.module.share2.ShareGoodPresenter
import io.github.evnevan.android.utilities.g_2
import io.reactivex.functions.Consumer

internal class PermissionResultConsumer( private val fragment: CommunityShareDialogFragment,
                                        private val view: View,
                                        private val withImage: Boolean) : Consumer<Boolean> {
  override fun accept(t: Boolean) {
    if (t) {
      LoadingDialogFragment().also {
        it.showDialog(
          fragment.childFragmentManager,
          LoadingDialogFragment::class.java.simpleName
        )
        ShareGoodPresenter().apply {
          setup(
            fragment.model,
            fragment,
            fragment.arguments!!
          )

          // Uses the activity's fragment manager, while the loading dialog was shown on the
          // fragment's child manager.
          onGetPermission(fragment.requireActivity().supportFragmentManager,
            view,
            it,
            withImage)
        }
      }
    } else {
      fragment.dismiss()
      g_2.b("图片分享失败")
    }
  }
}
