/*
 * Receives the path of a generated share image, or null if producing it failed. On success it
 * rebuilds the share list from the model: names of entries flagged true, excluding the one at
 * selectedIndex. It puts the new image first, then calls shareTo with the model's content, or an
 * empty string if none is set. On null it dismisses the loading dialog and shows a toast.
 */
package com.cyvilor.cmvip.module.share2

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import io.github.evnevan.android.utilities.ToastUtils

class ShareImageCallback(
  internal val presenter: GoodShareController,
  private val view: View,
  private val callback: ShareDismissListener,
  private val loadingFragment: LoadingDialogFragment,
  private val fragmentManager: FragmentManager
) : (String?) -> Unit {
  override fun invoke(shareImagePath: String?) {
    onShareImageResult(shareImagePath)
  }

  private fun onShareImageResult(shareImagePath: String?) {
    if (shareImagePath != null) {
      val selectedList = presenter.model.imageList.asSequence()
        .filterIndexed(ShareItemFilter(this))
        .map(SelectedNameMapper)
        .toMutableList()
      // For example, entries [(a,true),(b,true),(c,false)] with selectedIndex 0 and path p become
      // [p, b].
      selectedList.add(0, shareImagePath)
      presenter.shareTo(
        view, selectedList,
        presenter.model.shareContent.get() ?: "", callback, loadingFragment, fragmentManager
      )

    } else {
      loadingFragment.dismiss()
      ToastUtils.show("图片分享失败")
    }
  }
}
