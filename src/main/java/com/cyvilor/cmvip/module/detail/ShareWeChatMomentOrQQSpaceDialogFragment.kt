/*
 * Shows a centred prompt dialog that sends the user to share through WeChat Moments or QQ.
 * newInstance stores the type in the arguments. initVariables reads that type back to set the
 * title and the open button's text and listener. The open button uses the shared
 * OpenWeChatMomentClickListener or OpenQQClickListener object. The cancel button gets a
 * DismissClickListener bound to this fragment.
 */
package com.cyvilor.cmvip.module.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.BaseDialogFragment
import io.github.evnevan.android.ext.ComponentExt

class ShareWeChatMomentOrQQSpaceDialogFragment : BaseDialogFragment<androidx.databinding.ViewDataBinding>() {

    private val layoutId: Int = R.layout.fragment_dialog_share_wechat_moment

    /**
     * Returns layoutId, the share dialog layout.
     */
    override fun k(): Int {
        return layoutId
    }

    override fun initVariables(container: View) {
        val tvTitle = container.findViewById<TextView>(R.id.tvTitle)
        val tvOpenWeChatMoment = container.findViewById<TextView>(R.id.tvOpenWechatMoment)
        val tvCancel = container.findViewById<TextView>(R.id.tvCancel)

        // The fragment needs arguments, so create it with newInstance. Type 0 selects WeChat
        // Moments, and any other value selects QQ.
        val shareType: Int = arguments!!.getInt("type")
        if (shareType == 0) {
            tvTitle.text = "去朋友圈分享"
          tvOpenWeChatMoment.text = "打开朋友圈"
          tvOpenWeChatMoment.setOnClickListener(OpenWeChatMomentClickListener)
        } else {
          tvTitle.text = "去QQ分享"
          tvOpenWeChatMoment.text = "打开QQ"
          tvOpenWeChatMoment.setOnClickListener(OpenQQClickListener)
        }
        tvCancel.setOnClickListener(DismissClickListener(this))
    }

    override fun getDialogSize(): Array<Int> {
        // The width is the screen width minus ComponentExt.dp(60): if that returns 180 on a
        // 1080-pixel screen, the dialog is 900 pixels wide. The height wraps the content.
        return arrayOf(resources.displayMetrics.widthPixels - ComponentExt.dp(60), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    companion object Factory {

        @JvmStatic
        fun newInstance(type: Int = 0): ShareWeChatMomentOrQQSpaceDialogFragment {
            return ShareWeChatMomentOrQQSpaceDialogFragment().apply {
                arguments = Bundle().apply {
                  putInt("type", type)
                }
            }
        }
    }
}
