/*
 * Shows the official customer-service WeChat screen. initVariables sets the label text, requests
 * the exclusive service account through personalService and hands the result to a
 * ServiceWxObserver built with this activity. It then wires the copy button, which puts whatever
 * wechatId holds at click time on the clipboard as plain text and shows a toast.
 */
package com.cyvilor.cmvip.module.personal

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.android.ext.b_2

@StatusColor(isTrans = true,isFitSystem = true,isDarkMode = true,value = R.color.ui_colorWhite)
class ServiceActivity : AbstractActivity<ViewDataBinding>() {
    private val tvWeChatServiceDelegate = b_2<TextView>(R.id.tvWeChatService)
    private val ivCopyWechatIdDelegate = b_2<View>(R.id.ivCopyWechatId)
    internal val tvWeChatService: TextView
        get() = tvWeChatServiceDelegate.a(this, ::tvWeChatService)
    private val ivCopyWechatId: View
        get() = ivCopyWechatIdDelegate.a(this, ::ivCopyWechatId)
    /**
     * Public and mutable, so it can be assigned from outside this class; the copy button reads it
     * at each click.
     */
    var wechatId: String = ""
    /**
     * PersonalApiFactory serves as the lazy initializer, so the service is created on first use in
     * initVariables.
     */
    private val personalService by lazy(PersonalApiFactory)


    override fun getResId(): Int =
        R.layout.activity_service

    override fun initVariables(savedInstanceState: Bundle?) {


        tvWeChatService.text = "官方客服微信"
        personalService
                .fetchExclusiveServiceWx(NetworkServiceProvider.requestParams())
                .compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(ServiceWxObserver(this))


        ivCopyWechatId.setOnClickListener {
            val myclip = ClipData.newPlainText("text", wechatId)
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(myclip)
            // The toast is shown right after setPrimaryClip returns, with no check on the copied
            // value.
            ToastUtils.show("复制成功")
        }
    }
}
