/*
 * Handles the keyword field's editor actions: a search action or Enter key trims the text, then
 * either asks the user for a keyword or starts doSearchByKeyWord.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

internal class KeyWordSearchListener(private val activity: CaptainLocalActivity) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME_NULL is the action id reported when the hardware Enter key triggers the callback.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            val keyWord =
                activity.keyWord.text.toString().trim()
            if (TextUtils.isEmpty(keyWord)) {
                Toast.makeText(activity, "请输入搜索关键字", Toast.LENGTH_SHORT).show()
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false
            }
            activity.doSearchByKeyWord(keyWord)
            return true
        }
        return false
    }

}
