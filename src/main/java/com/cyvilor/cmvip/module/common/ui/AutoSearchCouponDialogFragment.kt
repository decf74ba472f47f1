/*
 * Offers a search for clipboard text: show() reads the primary clip, filters it and, if it passes,
 * adds this dialog with the chosen text as the "content" argument. initVariables displays that
 * text. The cancel button dismisses the dialog, and the confirm button hands the same text to
 * SearchConfirmClickListener as its keyword. onDismiss calls clearClipboard() before the base
 * dismissal runs.
 */
package com.cyvilor.cmvip.module.common.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.clearClipboard
import io.github.evnevan.android.core.c_2
import io.github.evnevan.android.ext.a_2
import kotlinx.android.synthetic.main.fragment_dialog_auto_search_coupon.*

/**
 * 搜索优惠卷
 */
class AutoSearchCouponDialogFragment : c_2<ViewDataBinding>() {
  //region View
  private val layoutId: Int = R.layout.fragment_dialog_auto_search_coupon

  override fun k(): Int = layoutId

  override fun initVariables(container: View) {
    // Null only when the fragment has no arguments, and show() always sets them; a missing key
    // gives the empty default instead.
    val content = arguments?.getString("content", "")
    tvContent.text = content

    tvCancel.setOnClickListener(CouponDialogCancelClickListener(this@AutoSearchCouponDialogFragment))
    tvConfirm.setOnClickListener(SearchConfirmClickListener(this@AutoSearchCouponDialogFragment, content))
  }

  override fun onDismiss(dialog: DialogInterface) {
    clearClipboard()
    super.onDismiss(dialog)
  }

  override fun getDialogSize(): Array<Int> {
    // For example, a 1080-pixel display with a_2.a(48) returning 144 gives a dialog 936 pixels
    // wide.
    return arrayOf(resources.displayMetrics.widthPixels - a_2.a(48), LinearLayout.LayoutParams.WRAP_CONTENT)
  }

  override fun getGravity(): Int = Gravity.CENTER

  override fun onDestroyView() {
    super.onDestroyView()
  }
  //endregion

  companion object {
    @JvmStatic
    fun show(fragmentManager: FragmentManager) {
      val systemService = io.github.evnevan.android.c_2.a().getSystemService(Context.CLIPBOARD_SERVICE)
      systemService as ClipboardManager

      // With no primary clip there is nothing to offer, so no dialog is added.
      val clip = systemService.primaryClip ?: return

      val description = clip.description
      val label = description.label
      // Clips whose description label equals this string are skipped without showing anything.
      if (label == "com.cyvilor.cmVip") {
        return
      }
      val item = clip.getItemAt(0)
      val text = if (item.text.isNullOrEmpty()) "" else item.text.toString().trim()

      val startWithWithTmall =
        text.startsWith("https://detail.m.tmall") || text.startsWith("https://detail.tmall") || text.startsWith("https://chaoshi.detail.tmall")

      var content = text
      var isContainsSign = false
      // The first ￥…￥ or £…£ span wins and keeps its signs: "buy ￥AbC123￥ now" gives "￥AbC123￥".
      val valueRegex = Regex("(￥(.*?)￥)|(£(.*?))£")
      val matchResult = valueRegex.find(text, 0)
      if (matchResult != null) {
        content = matchResult.value
        isContainsSign = true
      }

      // True only when every character is a digit, so content such as "123456789012" is rejected
      // below.
      val isConsistsOfNumbers = Regex("[0-9]*").matches(content)
      val isHttpUrl = content.startsWith("http://") || content.startsWith("https://") || content.startsWith("www.")

      if (content.isEmpty()) {
        return
      }

      if (isConsistsOfNumbers) {
        return
      }

      // Links other than the listed detail-page prefixes are ignored; startWithWithTmall is tested
      // on the full text, not on content.
      if (isHttpUrl && !startWithWithTmall) {
        return
      }

      // Unsigned text needs 10 or more characters: "hello" is dropped, while a sign-wrapped span
      // of any length is kept.
      if ((!isContainsSign && content.length < 10)) {
        return
      }
      val dialogFragment = AutoSearchCouponDialogFragment()
      val arguments = Bundle()
      arguments.putString("content", content)
      dialogFragment.arguments = arguments

      // Removing an earlier instance under the same tag leaves only the new dialog;
      // commitAllowingStateLoss keeps either commit from failing after state has been saved.
      val existingFragment = fragmentManager.findFragmentByTag(AutoSearchCouponDialogFragment::class.java.simpleName)
      if (existingFragment != null) {
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(existingFragment)
        transaction.commitAllowingStateLoss()
      }
      val transaction = fragmentManager.beginTransaction()
      transaction.add(dialogFragment, AutoSearchCouponDialogFragment::class.java.simpleName)
      transaction.commitAllowingStateLoss()
    }
  }
}
