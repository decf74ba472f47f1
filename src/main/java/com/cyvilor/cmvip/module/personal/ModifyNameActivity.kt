/*
 * Screen for editing the user's nickname, prefilled from the cached user info. The title bar's
 * back icon and its right-hand "完成" text each get their own click listener, and
 * NickNameTextWatcher follows edits in the name field. countChineseChar is internal, so other
 * classes in the module can use it. Leaving by the back key or through finish hides the soft
 * keyboard before the screen closes.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.ViewIdDelegate

class ModifyNameActivity : AbstractActivity<ViewDataBinding>() {
    /**
     * Created on first access by ModifyNameModelProvider, which receives this activity.
     */
    val model by lazy(ModifyNameModelProvider(this))

    //最多的字符数
    val maxNameLength: Int = 30
    internal val etNickName by ViewIdDelegate<EditText>(R.id.etNickName)
    private val titleBar by ViewIdDelegate<UITitleBar>(R.id.titleBar)

    private val layoutResId = R.layout.activity_modify_name

    override fun getResId(): Int = layoutResId

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        titleBar.adjustTitleBarHeight()
        titleBar.setRightText("完成")
        titleBar.setRightTextColor(R.color.colorPrimary)
        setStateTextColor(true)
        titleBar.findViewById<ImageView>(R.id.ivBack).setOnClickListener(ModifyNameClickListener(this))
        titleBar.setRightClickListener(ModifyNameSubmitClickListener(this))
        // The stored name is set before the watcher is attached, so this prefill does not reach
        // NickNameTextWatcher.
        etNickName.setText(RealmUserManager.getInstance().userInfo.nickName)
        etNickName.addTextChangedListener(NickNameTextWatcher(this))
    }

    /*返回键收起键盘*/
    override fun onBackPressed() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(this.etNickName.windowToken, 0)

        finish()
    }

    /**
     * Counts the characters that isCjkChar accepts, and returns 0 for empty input. Example:
     * "ab中文，" gives 3, from the two ideographs and the full-width comma, while "a" and "b" add
     * nothing.
     */
    internal fun countChineseChar(str: CharSequence): Int {
        if (TextUtils.isEmpty(str)) {
            return 0
        }
        val size = str.length

        var count = 0
        for (i in 0 until size) {
            if (isCjkChar(str[i])) {
                count++
            }
        }
        return count
    }

    /**
     * Classifies one UTF-16 char by its Unicode block. Besides ideographs, it also accepts CJK
     * symbols and punctuation, general punctuation such as dashes and ellipses, and half-width or
     * full-width forms.
     */
    private fun isCjkChar(c: Char): Boolean {
        return when (Character.UnicodeBlock.of(c)) {
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A,
            Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B,
            Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION,
            Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
            Character.UnicodeBlock.GENERAL_PUNCTUATION -> true
            else -> false
        }
    }

    /**
     * Hides the keyboard before closing, whatever triggered the finish.
     */
    override fun finish() {
        hideKeyboard()
        super.finish()
    }
}
