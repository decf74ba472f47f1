/*
 * Shows a bottom-anchored sheet of share choices and passes every click on one of the six share
 * views to a single callback that the caller supplies. The cancel view closes the sheet instead.
 * initVariables makes this fragment the click listener for the share views, so onClick is the path
 * those clicks take. The caller must set listener before the clicks do anything.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.BaseDialogFragment

class SharePosterDialogFragment : BaseDialogFragment<ViewDataBinding>(), View.OnClickListener {

    override fun k(): Int = R.layout.dialog_fragment_share_post
    override fun getGravity(): Int = Gravity.BOTTOM
    // Receives the clicks on the share targets
    var listener: ((View) -> Unit)? = null

    companion object {
        fun newInstance() = SharePosterDialogFragment()

        /**
         * Passes v to the given fragment's listener in the same way onClick does. The joinPoint is
         * not read, and a null listener makes the call do nothing.
         */
        fun onClickAdvice(fragment: SharePosterDialogFragment, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            fragment.listener?.invoke(v)
        }
    }

    override fun initVariables(container: View) {
        val tvWechatFriend: TextView = container.findViewById(R.id.tvWechatFriend)
        val tvWechatFriendGroup: TextView = container.findViewById(R.id.tvWechatFriendGroup)

        val tvOneKeySaveBitmap: TextView = container.findViewById(R.id.tvOneKeySaveBitmap)
        val tvWechatCollection: TextView = container.findViewById(R.id.tvWechatCollection)

        val tvCancel: TextView = container.findViewById(R.id.tvCancel)

        val tvQQFriend: TextView = container.findViewById(R.id.tvQQFriend)
        val tvQQSpace: TextView = container.findViewById(R.id.tvQQSpace)

        tvWechatFriend.setOnClickListener(this)
        tvWechatFriendGroup.setOnClickListener(this)
        tvOneKeySaveBitmap.setOnClickListener(this)
        tvWechatCollection.setOnClickListener(this)

        tvQQFriend.setOnClickListener(this)
        tvQQSpace.setOnClickListener(this)

        // Cancel gets its own lambda instead of this, so it closes the sheet without reaching
        // listener.
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onClick(v: View) {
        listener?.invoke(v)
    }
}
