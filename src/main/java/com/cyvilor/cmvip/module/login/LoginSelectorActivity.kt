/*
 * Login chooser screen where each button starts one way to sign in. The one-key button goes
 * through PhoneLoginClickListener, the phone link opens PhoneLoginActivity, and the WeChat button
 * authorizes through ShareSDK with this activity as the platform listener. A completed
 * authorization passes its profile fields to loginByWechat, and LoginSelectorCallback gets both
 * the reply and the profile. The screen finishes itself when the "login_finish" broadcast arrives.
 */
package com.cyvilor.cmvip.module.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.utilities.ToastUtils
import java.util.HashMap

class LoginSelectorActivity : AbstractActivity<ViewDataBinding>(), PlatformActionListener {

    /**
     * Built on first use through LoginModelProvider, then reused for every request.
     */
    val model: LoginModel by lazy(LoginModelProvider(this))

    override fun getResId(): Int = R.layout.activity_login_selector

    @SuppressLint("CheckResult")
    override fun initVariables(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.ivClose).setOnClickListener(LoginSelectorClickListener(this))
        findViewById<View>(R.id.btnOneKeyLogin).setOnClickListener(PhoneLoginClickListener(this))
        findViewById<View>(R.id.tvPhoneLogin).setOnClickListener { PhoneLoginActivity.start(this) }
        // Any saved WeChat account is removed first, so each tap asks for authorization again; the
        // showUser result comes back to onComplete, onCancel or onError.
        findViewById<View>(R.id.btnWechatLogin).setOnClickListener {
            Wechat().apply {
                platformActionListener = this@LoginSelectorActivity
                removeAccount(true)
                SSOSetting(false)
                showUser(null)
            }
        }
        LifecycleBroadcast(this).registerReceiver("login_finish").subscribe { finish() }
    }

    /**
     * Each profile key must be present with the cast type, or the cast throws before any request
     * is sent.
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        val unionid = res["unionid"] as String
        val openId = res["openid"] as String
        val headimgurl = res["headimgurl"] as String
        val nickname = res["nickname"] as String
        val sex = res["sex"] as Int
        model.loginByWechat(openId, unionid)
            .subscribe(LoginSelectorCallback(this, openId, unionid, headimgurl, nickname, sex))
    }

    override fun onCancel(platform: Platform, action: Int) {
        ToastUtils.show("取消授权")
    }

    override fun onError(platform: Platform, action: Int, t: Throwable?) {
        ToastUtils.show("授权失败")
    }
}
