/*
 * Centered dialog for Taobao authorization: its close icon dismisses it, and its auth button opens
 * the Alibaba login, whose result goes to TaoBaoLoginCallback. The state integer given to
 * newInstance is stored in the arguments bundle and read back when login starts.
 */
package com.cyvilor.cmvip.module.common.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.alibaba.baichuan.trade.biz.login.AlibcLogin
import com.cyvilor.cmvip.R
import io.github.evnevan.android.ext.ComponentExt.dp2px as a

class TaoBaoAuthDialogFragment : io.github.evnevan.android.core.c_2<ViewDataBinding>() {
    companion object {
        /**
         * The state goes into the arguments Bundle under the key "state", where showAlibcLogin
         * reads it back.
         */
        fun newInstance(state: Int): TaoBaoAuthDialogFragment {
            val fragment =
                TaoBaoAuthDialogFragment()
            val bundle = Bundle()
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Lets the click listener classes reach the private showAlibcLogin.
         */
        fun startLogin(fragment: TaoBaoAuthDialogFragment) {
            fragment.showAlibcLogin()
        }
    }

    private fun showAlibcLogin() {
        val alibcLogin =
            AlibcLogin.getInstance()
        // Requires arguments set through newInstance; without them the !! throws.
        val state = arguments!!.getInt("state")
        alibcLogin.showLogin(TaoBaoLoginCallback(this, state))
    }

    private val layoutId = R.layout.fragment_dialog_tao_bao_auth

    override fun k(): Int {
        return layoutId
    }

    override fun getDialogSize(): Array<Int?> {
        // Width is the screen width less 114 dp in pixels; for example, a 1080 px screen at
        // density 3 gives 1080 - 342 = 738 px. Height wraps its content.
        return arrayOf(resources.displayMetrics.widthPixels - a(114), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    override fun initVariables(container: View) {
        container.findViewById<View>(R.id.ivClose).setOnClickListener(CloseClickListener(this))
        container.findViewById<View>(R.id.tvAuthButton).setOnClickListener(
            AuthClickListener(this)
        )
    }

    override fun getGravity(): Int = Gravity.CENTER

}
