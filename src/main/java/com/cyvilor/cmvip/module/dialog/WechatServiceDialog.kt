/*
 * Shows a centered dialog with a close icon and a share text view. initVariables wires each of
 * them to its own listener object, and each listener object receives this dialog. newInstance
 * stores the content string under "content" in the arguments. Width is the screen width less 110
 * dp, and height wraps the content.
 */
package com.cyvilor.cmvip.module.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.BaseDialogFragment
import io.github.evnevan.android.ext.ComponentExt

class WechatServiceDialog : BaseDialogFragment<ViewDataBinding>() {

    companion object {

        fun newInstance(content: String): WechatServiceDialog {
            val dialog = WechatServiceDialog()
            val bundle = Bundle()
            bundle.putString("content", content)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun k(): Int = R.layout.dialog_wechat_service

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * These fields are public lateinit, so reading them before initVariables has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ivClose: AppCompatImageView
    lateinit var tvShareWeChat: TextView

    override fun initVariables(container: View) {
        ivClose = container.findViewById(R.id.ivClose)
        tvShareWeChat = container.findViewById(R.id.tvShareWeChat)

        tvShareWeChat.setOnClickListener(WeChatCopyClickListener(this))
        ivClose.setOnClickListener(WeChatCloseClickListener(this))
    }

    override fun getDialogSize(): Array<Int?> {
        return arrayOf(
                resources.displayMetrics.widthPixels - ComponentExt.dpToPx(110),
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
