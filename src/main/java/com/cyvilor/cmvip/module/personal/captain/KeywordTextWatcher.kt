/*
 * Starts a fresh input-tips suggestion request each time the keyword text changes. Results go to
 * an InputtipsResultListener that points back here, so it can reach the activity.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery

class KeywordTextWatcher(val activity: CaptainLocalActivity) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        //实时获取输入框文本
        val newText = charSequence.toString().trim { it <= ' ' }
        if (!TextUtils.isEmpty(newText)) {
            // The empty second argument means the query is not limited to a city.
            val inputquery = InputtipsQuery(newText, "")
            // A new query object and listener are made for each keystroke, so several requests can
            // be in flight at once.
            val inputTips = Inputtips(activity, inputquery)
            inputTips.setInputtipsListener(InputtipsResultListener(this))
            inputTips.requestInputtipsAsyn()
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }

}
