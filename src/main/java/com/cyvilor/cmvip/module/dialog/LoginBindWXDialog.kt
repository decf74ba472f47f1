/*
 * Centered dialog, built on c_2 with the layout dialog_login_bind_wx, that offers to bind a WeChat
 * account. initVariables wires the bind button and the close icon to listeners that route their
 * clicks through the click aspect. The bind path ends in bindAccount, which hands the caller-set
 * PlatformActionListener to the platform and starts the request.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.c_2
import io.github.evnevan.android.ext.a_2

class LoginBindWXDialog : c_2<ViewDataBinding>() {

    lateinit var ivClose: AppCompatImageView
    lateinit var btnNewBind: Button

    override fun getDialogSize(): Array<Int> {
        return arrayOf(
            resources.displayMetrics.widthPixels - a_2.a(110),
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * This is read at every bind, so it must be set before the user taps bind; a null value is
     * passed on to the platform as it is.
     */
    private var platformActionListener: PlatformActionListener? = null

    fun setPlatformActionListener(platformActionListener: PlatformActionListener?) {
        this.platformActionListener = platformActionListener
    }

    override fun initVariables(container: View) {
        ivClose = container.findViewById(R.id.ivClose)
        btnNewBind = container.findViewById(R.id.btnNewBind)

        btnNewBind.setOnClickListener(LoginBindWXClickListener(this))

        ivClose.setOnClickListener(LoginBindWXCloseClickListener(this))
    }

    /**
     * this@LoginBindWXDialog picks the dialog's field, because inside run the receiver is the
     * platform. The listener is attached before removeAccount, SSOSetting and showUser run, so the
     * outcome of the showUser request can reach it.
     */
    private fun bindAccount(platform: Platform) {
        platform.run {
            setPlatformActionListener(this@LoginBindWXDialog.platformActionListener)
            removeAccount(true);
            SSOSetting(false);
            showUser(null);
        }
    }

    override fun k(): Int = R.layout.dialog_login_bind_wx

    override fun getGravity(): Int = Gravity.CENTER

    companion object {

        fun create(): LoginBindWXDialog {
            return LoginBindWXDialog()
        }

        fun onWeChatAuthorized(dialog: LoginBindWXDialog, platform: Platform) {
            dialog.bindAccount(platform)
        }
    }
}
