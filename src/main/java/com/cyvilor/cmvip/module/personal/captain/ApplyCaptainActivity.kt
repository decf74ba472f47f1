/*
 * Drives the form for applying as a captain. Each row label gets a coloured prefix span, and the
 * phone row is prefilled and locked. Text changes, area clicks and submit clicks go to small
 * listener classes that each receive this activity. A place picked on another screen comes back as
 * JSON in onActivityResult, is parsed into a PoiItem and is stored in the model's observable. That
 * observable then notifies AreaChangeCallback. The model is created lazily on its first use, which
 * is the callback registration in initView.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.amap.api.services.core.PoiItem
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.module.personal.GetCodeTextView
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.widget.UIBindInfoView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2

@StatusColor(
        value = R.color.ui_colorWhite,
        isTrans = true,
        isDarkMode = true,
        isFitSystem = true
)
class ApplyCaptainActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    /**
     * The factory is invoked like a function with this activity, and the result is cached for the
     * activity's lifetime.
     */
    val model: CaptainInfoModel by lazy {
        CaptainInfoModelFactory(this)()
    }

    override fun getResId(): Int {
        return R.layout.activity_apply_captain
    }

    private val titleBar by b_2<UITitleBar>(R.id.titleBar)
    private val line by b_2<View>(R.id.line)
    /**
     * The internal views can be reached by other classes in the module, not only by this activity.
     */
    internal val bindName by b_2<UIBindInfoView>(R.id.bindName)
    internal val bindPhone by b_2<UIBindInfoView>(R.id.bindPhone)
    internal val bindVerCode by b_2<UIBindInfoView>(R.id.bindVerCode)
    private val conArea by b_2<ConstraintLayout>(R.id.conArea)
    private val tvAreaLeftText by b_2<TextView>(R.id.tvAreaLeftText)
    internal val tvArea by b_2<TextView>(R.id.tvArea)
    internal val bindAddress by b_2<UIBindInfoView>(R.id.bindAddress)
    internal val bindInvitation by b_2<UIBindInfoView>(R.id.bindInvitation)
    private val tvCommit by b_2<TextView>(R.id.tvCommit)
    internal val tvGetCode by b_2<GetCodeTextView>(R.id.tvGetCode)

    /**
     * Required labels get an asterisk in the accent colour followed by the grey label text.
     * Optional labels get only the grey text. Each colour call follows the piece it colours.
     */
    private fun initLeftText(str: String, isMust: Boolean = true): SpannableStringBuilder {
        return if (isMust) {
            SpanUtils(Fast4Android.a()).apply {
                append("*")
                setForegroundColor(ContextCompat.getColor(this@ApplyCaptainActivity, R.color.ui_undefined_FD6480))
                append(str)
                setForegroundColor(ContextCompat.getColor(this@ApplyCaptainActivity, R.color.ui_undefined_999999))
            }.create()
        }else {
            SpanUtils(Fast4Android.a()).apply {
                append(str)
                setForegroundColor(ContextCompat.getColor(this@ApplyCaptainActivity, R.color.ui_undefined_999999))
            }.create()
        }
    }

    private fun initView() {
        bindName.leftTextView.text = initLeftText("姓名")
        bindPhone.leftTextView.text = initLeftText("手机")
        // The number comes from the cached user and cannot be focused, so it cannot be edited
        // here.
        bindPhone.inputView.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            setText(RealmUserManager.getInstance().userInfo.phone)
        }
        bindVerCode.leftTextView.text = initLeftText("验证码")
        tvAreaLeftText.text = initLeftText("地区")
        bindAddress.leftTextView.text = initLeftText("详细地址")
        bindInvitation.leftTextView.text = initLeftText("邀请人ID",false)


        // Ties the code button to the phone input's text, so a code is requested for the shown
        // number.
        tvGetCode.bindCode(bindPhone.inputText, 2)
        bindPhone.inputView.addTextChangedListener(PhoneTextWatcher(this))
        // Fires on every set of poiItem, including the one in onActivityResult.
        model.poiItem.addOnPropertyChangedCallback(
                AreaChangeCallback(this)
        )
        conArea.setOnClickListener(
                OpenLocalListener(this)
        )
        tvCommit.setOnClickListener(
                SubmitClickListener(this)
        )
    }

    override fun initVariables(savedInstanceState: Bundle?) {

        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any request that returns 101 is treated as a place
        // pick. If the extra is missing, Gson returns null and poiItem is cleared.
        if (resultCode == 101) {
            val poiItem = com.google.gson.Gson().fromJson(
                    data?.getStringExtra("local"),
                    PoiItem::class.java
            )
            model.poiItem.set(poiItem)
        }
    }

    /**
     * Closes the soft keyboard before the window goes away, so it is not left open over the next
     * screen.
     */
    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }
}
