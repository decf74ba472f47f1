package com.cyvilor.cmvip.module.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat

/**
 * Shown to a new user after the phone code check: the user authorizes WeChat, and the listener
 * receives the WeChat profile (or the cancel / error) as with LoginBindWXDialog.
 */
class OnlineDialogFragment : DialogFragment() {

    private var listener: PlatformActionListener? = null

    fun setOnClickListener(listener: PlatformActionListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("微信授权")
            .setMessage("新用户请先授权微信完成注册")
            .setPositiveButton("去授权") { _, _ -> authorize() }
            .setNegativeButton("取消", null)
            .create()

    private fun authorize() {
        Wechat().run {
            platformActionListener = listener
            removeAccount(true)
            SSOSetting(false)
            showUser(null)
        }
    }

    companion object {
        fun newInstance(): OnlineDialogFragment = OnlineDialogFragment()
    }
}
