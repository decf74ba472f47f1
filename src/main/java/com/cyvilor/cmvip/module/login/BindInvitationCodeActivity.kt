/*
 * Screen where the user enters an invitation code to finish signing up. It is opened through
 * start, which packs the sign-up data as string extras, and initVariables then wires the views in
 * initView before subscribing to the login_finish event in initEven. Typing goes to
 * InvitationCodeTextWatcher and the button click to BindClickListener, each given this activity.
 * When login_finish arrives through LifecycleBroadcast the screen closes, and every finish hides
 * the keyboard first.
 */
package com.cyvilor.cmvip.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.gyf.barlibrary.ImmersionBar

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.b_2

@StatusColor(
    value = R.color.ui_colorWhite,
    navigationBarColor = R.color.ui_colorWhite,
    isDarkMode = true,
    isTrans = true,
    isFitSystem = false
)
class BindInvitationCodeActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Obtained lazily on first access through BindInvitationCodeModelProvider, so the provider
     * only runs once the activity exists.
     */
    val model: LoginModel by lazy(BindInvitationCodeModelProvider(this))
    val btnLogin: Button by b_2(R.id.btnLogin)
    val etInputInvitationCode: EditText by b_2(R.id.etInputInvitationCode)
    private val tvProtocol: TextView by b_2(R.id.tvProtocol)
    private val ivScan: AppCompatImageView by b_2(R.id.ivScan)
    private val ivBack: AppCompatImageView by b_2(R.id.ivBack)

    override fun getResId(): Int = R.layout.activity_bind_invitation_code

    companion object {
        /**
         * Every parameter defaults to an empty string, so callers pass only what they have; for
         * example a caller giving only phone sends the other seven extras as empty strings.
         */
        fun start(
            context: Context,
            phone: String = "",
            code: String = "",
            icode: String = "",
            openid: String = "",
            unionid: String = "",
            username: String = "",
            photo: String = "",
            sex: String = ""
        ) {
            Intent(context, BindInvitationCodeActivity::class.java).apply {
                putExtra("phone", phone)
                putExtra("code", code)
                putExtra("icode", icode)
                putExtra("openid", openid)
                putExtra("unionid", unionid)
                putExtra("username", username)
                putExtra("photo", photo)
                putExtra("sex", sex)
                // isSy is always false when the screen is started through this method.
                putExtra("isSy", false)
            }.let {
                context.startActivity(it)
            }
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initEven()
    }

    private fun initView() {
        // The button starts enabled whatever the input field holds.
        btnLogin.isEnabled = true

        run {
            // The back arrow's top margin is increased by the status bar height because the layout
            // is drawn under a transparent status bar (isTrans true, isFitSystem false); the value
            // is added, so running this twice would push the arrow down twice.
            val stateBarHeight = ImmersionBar.getStatusBarHeight(this)
            (ivBack.layoutParams as ConstraintLayout.LayoutParams).topMargin += stateBarHeight

            ivBack.setOnClickListener {
                onBackPressed()
            }

            ivScan.setOnClickListener {
                // A new ScanButtonListener is built on each click and given the clicked view.
                ScanButtonListener(this).onClick(it)
            }
        }

        run {
            // LinkMovementMethod lets the click spans receive taps, and the transparent highlight
            // color below hides the tint normally drawn on a tapped link.
            tvProtocol.movementMethod = LinkMovementMethod.getInstance()
            tvProtocol.highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
            // Built from four appended pieces: a grey lead-in, the user agreement title in the
            // protocol color with UserAgreementSpan, a grey joining word, then the privacy policy
            // title with PrivacyPolicySpan.
            tvProtocol.text = SpanUtils(applicationContext)
                .append("登录即代表已阅读")
                .setForegroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.ui_undefined_999999
                    )
                )
                .append("《用户服务协议》")
                .setForegroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.ui_protocol_text
                    )
                )

                .setClickSpan(UserAgreementSpan(this))
                .append("与")
                .setForegroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.ui_undefined_999999
                    )
                )
                .append("《隐私政策》")
                .setForegroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.ui_protocol_text
                    )
                )
                .setClickSpan(PrivacyPolicySpan(this))
                .create()
        }

        run {
            // The watcher and the click listener both receive this activity.
            etInputInvitationCode.addTextChangedListener(InvitationCodeTextWatcher(this))
            btnLogin.setOnClickListener(BindClickListener(this))
        }
    }

    private fun initEven() {
        // Closes this screen when login_finish is broadcast, for example by CmVipBindCallback or
        // LoginResponseConsumer once login completes.
        LifecycleBroadcast(this).registerReceiver("login_finish")
            .subscribe {
                finish()
            }
    }

    override fun finish() {
        // Runs on every finish path, including the broadcast and the back arrow, so the soft
        // keyboard does not stay up after the screen goes.
        hideKeyboard(this)
        super.finish()
    }
}
