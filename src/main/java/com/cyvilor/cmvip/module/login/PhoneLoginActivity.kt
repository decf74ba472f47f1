/*
 * Screen for logging in, or binding a WeChat account, with a phone number and an SMS code. The
 * intent's type extra, set by start or startBindPhone, picks the mode. initVariables wires the
 * views, a text watcher, the click listeners and a login_finish receiver that closes the screen.
 * Listener and callback classes read the shared model, timer and input fields. model.loginType,
 * set here or after a code is sent, tells later steps whether to treat the user as new, and
 * onComplete continues WeChat authorization through checkIsBind.
 */
package com.cyvilor.cmvip.module.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.utilities.hideKeyboard

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.utilities.ToastUtils

import java.util.HashMap

import kotlin.jvm.JvmStatic

@StatusColor(isDarkMode = true, value = R.color.ui_colorWhite, navigationBarColor = R.color.ui_colorWhite, isTrans = true, isFitSystem = false)
class PhoneLoginActivity : AbstractActivity<ViewDataBinding>(), PlatformActionListener {

    companion object {

        const val TYPE_LOGIN_PHONE = 0
        const val TYPE_BIND_PHONE = 1

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            intent.putExtra("type", TYPE_LOGIN_PHONE)
            context.startActivity(intent)
        }

        fun startBindPhone(context: Context, openId: String, unionid: String, headimgurl: String, nickname: String, sex: String, isNewUser: Boolean) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            intent.putExtra("type", TYPE_BIND_PHONE)
            intent.putExtra("openId", openId)
            intent.putExtra("unionid", unionid)
            intent.putExtra("headimgurl", headimgurl)
            intent.putExtra("nickname", nickname)
            intent.putExtra("sex", sex)
            intent.putExtra("isNewUser", isNewUser)
            context.startActivity(intent)
        }
    }

    /**
     * TYPE_LOGIN_PHONE until initView reads the extra; SendCodeCallback checks it to choose where
     * loginType comes from.
     */
    var type = TYPE_LOGIN_PHONE

    /**
     * Each view getter calls findViewById on every access; the public ones are read by the
     * listener and callback classes.
     */
    val etInputPhone: EditText get() = findViewById(R.id.etInputPhone)

    val etVerificationCode: EditText get() = findViewById(R.id.etVerificationCode)

    private val tvGetCode: Button get() = findViewById(R.id.tvGetCode)

    private val tvBindPhone: TextView get() = findViewById(R.id.tvBindPhone)

    val btnLogin: Button get() = findViewById(R.id.btnLogin)

    private val ivClose: AppCompatImageView get() = findViewById(R.id.ivClose)

    /**
     * One countdown for the whole screen: SendCodeCallback starts it, and restCodeText and the
     * destroy observer cancel it.
     */
    val timer = CodeCountdownTimer()
    /**
     * Resolved on first access, which in bind mode is initView.
     */
    val model: LoginModel by lazy(LoginModelProvider2(this))

    override fun getResId(): Int {
        return R.layout.activity_login_phone
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        immersionBar
            .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .init()
        // Order matters: initView sets type and loginType before initClickListener lets any click
        // read them.
        initView()
        initClickListener()
        initEven()
    }

    /**
     * The subscription is not kept; any login_finish broadcast, such as those sent by the login
     * callbacks, finishes this screen.
     */
    @SuppressLint("CheckResult")
    private fun initEven() {
        //用来关闭界面
        LifecycleBroadcast(this).registerReceiver("login_finish").subscribe {
            //用来关闭界面
            finish()
        }
    }

    private fun initView() {
        type = intent.getIntExtra("type", TYPE_LOGIN_PHONE)
        if (type == TYPE_LOGIN_PHONE) {
            tvBindPhone.text = getString(R.string.ui_login_phone)
        } else {
            tvBindPhone.text = getString(R.string.ui_bind_phone)
            // In bind mode the isNewUser extra decides loginType: true gives 1, while false or
            // absent gives 0.
            if (intent.getBooleanExtra("isNewUser", false)) {
                model.loginType = 1
            } else {
                model.loginType = 0
            }
        }
        // Login starts disabled; a single PhoneLoginTextWatcher instance watches both fields.
        btnLogin.isEnabled = false
        with(PhoneLoginTextWatcher(this)) {
            etInputPhone.addTextChangedListener(this)
            etVerificationCode.addTextChangedListener(this)
        }
    }

    private fun initClickListener() {
        ivClose.setOnClickListener(BackClickListener(this))
        tvGetCode.setOnClickListener(SendCodeClickListener(this))

        // Cancels the countdown on destroy so onTick stops updating the views of a finished
        // screen.
        lifecycle.addObserver(object : LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                timer.cancel()
            }
        })
        btnLogin.setOnClickListener(PhoneCodeLoginClickListener(this))
    }

    override fun finish() {
        // Hides the keyboard before the window goes away, including when login_finish closes the
        // screen.
        hideKeyboard()
        super.finish()
    }

    /**
     * Hard casts mean a missing or differently typed entry in res throws here. The ids then go to
     * checkIsBind, whose result LoginRequestMapper maps before PhoneLoginSuccessObserver receives
     * it.
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        val unionid: String = res["unionid"] as String
        val openId: String = res["openid"] as String
        val headimgurl: String = res["headimgurl"] as String
        val nickname: String = res["nickname"] as String
        val sex: Int = res["sex"] as Int
        model.checkIsBind(openId, unionid).flatMap(LoginRequestMapper(this, unionid, openId, headimgurl, nickname, sex)).subscribe(PhoneLoginSuccessObserver(this))
    }

    /**
     * Cancel and error only show a toast; the screen stays open for another try.
     */
    override fun onCancel(p0: Platform, p1: Int) {
        ToastUtils.show("取消授权")
    }

    override fun onError(p0: Platform, p1: Int, p2: Throwable?) {
        ToastUtils.show("授权失败")
    }

    /**
     * Runs 60000 ms and ticks every 1000 ms. Each tick keeps the send button disabled and shows
     * the whole seconds left; with 45300 ms left, the label ends in (45).
     */
    inner class CodeCountdownTimer : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            restCodeText()
        }

        override fun onTick(millisUntilFinished: Long) {
            tvGetCode.isEnabled = false
            tvGetCode.text = "重新获取(${millisUntilFinished / 1000})"
        }

    }

    /**
     * Stops the countdown, re-enables the send button and restores its default label; onFinish
     * uses the same path.
     */
    fun restCodeText() {
        timer.cancel()
        tvGetCode.isEnabled = true
        tvGetCode.text = getString(R.string.ui_get_verification_code)
    }

}
