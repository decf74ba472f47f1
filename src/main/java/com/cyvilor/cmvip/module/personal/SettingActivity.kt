/*
 * Shows the signed-in user's settings screen: the avatar, nickname, phone and bank-card rows are
 * filled from RealmUserManager's stored user info, and each row gets its own click listener. The
 * views are looked up through getters rather than stored, so every read repeats findViewById.
 * initVariables runs the title-bar adjustment, then initView, then initModifyEvent. That last step
 * registers broadcast actions whose events go to SettingActionConsumer along with this activity.
 */
package com.cyvilor.cmvip.module.personal

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.isBankCardBound
import com.cyvilor.cmvip.widget.UISettingView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pineapple.n

/**
 * 设置
 */
@StatusColor(
        value = R.color.ui_colorWhite,
        isDarkMode = true,
        isFitSystem = false,
        isTrans = true,
        navigationBarColor = R.color.ui_colorWhite
)
class SettingActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Built on first access, with SettingModelProvider(this) as the lazy initializer, not when the
     * activity is constructed.
     */
    val model: PersonalModel by lazy(SettingModelProvider(this))

    /**
     * Like the getters below, this holds no reference and searches the view tree again on each
     * access.
     */
    internal val ivHead: MiddlewareView
        get() = findViewById(R.id.ivHead)

    private val setHead: UISettingView
        get() = findViewById(R.id.setHead)
    internal val setName: UISettingView
        get() = findViewById(R.id.setName)
    internal val setAccount: UISettingView
        get() = findViewById(R.id.setAccount)
    internal val setBankCard: UISettingView
        get() = findViewById(R.id.setBankCard)
    private val setProfilePhone: UISettingView
        get() = findViewById(R.id.setProfilePhone)
    private val setAboutUs: UISettingView
        get() = findViewById(R.id.setAboutUs)

    private val titleBar: UITitleBar
        get() = findViewById(R.id.titleBar)
    private val tvLoginOut: TextView
        get() = findViewById(R.id.tvLoginOut)

    /**
     * Listens for name, phone, bank info changes and logout while this screen is alive.
     */
    @SuppressLint("CheckResult")
    private fun initModifyEvent() {
        // Four action strings are registered together, and every matching event goes to a single
        // SettingActionConsumer that receives this activity.
        LifecycleBroadcast(this)
                .registerReceiver(
                        "modify_name",
                        "modify_phone",
                        "login_out",
                        "action_modify_bank_info"
                )
                .subscribe(SettingActionConsumer(this))
    }

    private fun initView() {
        // The values below are a snapshot read once, and later changes reach the screen only
        // through the handling registered in initModifyEvent.
        val userInfo = RealmUserManager.getInstance().userInfo

        n.c.a()
                .a(
                        ivHead,
                        userInfo.headImageUrl,
                        ImageOptionsInitializer
                )

        setName.setRightText(userInfo.nickName)
        setAccount.setRightText(userInfo.phone)

        // The bank row's right text is the modify label when a card is bound and the bind label
        // otherwise.
        if (isBankCardBound()) {
            setBankCard.setRightText("去修改")
        } else {
            setBankCard.setRightText("去绑定")
        }

        // The account row hides its arrow, and it is also the only listed row that gets no click
        // listener below.
        setAccount.setArrowRightVisible(false)

        setHead.setOnClickListener(AvatarPickClickListener(this))
        setName.setOnClickListener(SettingClickOneListener)
        setBankCard.setOnClickListener(SettingClickTwoListener)
        setAboutUs.setOnClickListener(SettingClearCacheClickListener)
        setProfilePhone.setOnClickListener(SettingLogoutClickListener)
        tvLoginOut.setOnClickListener(SettingModelClickListener(this))
    }

    /**
     * The views must be filled before events are registered, so a handler never runs against rows
     * that are still unset.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        adjustTitleBarHeight(titleBar)
        initView()
        initModifyEvent()
    }

    override fun getResId(): Int {
        return R.layout.activity_setting
    }

}
