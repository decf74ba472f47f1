/*
 * Acts on a submitted keyword. A non-empty keyword is saved to the search record and opens
 * SearchGoodsActivity with the keyword and the current platform. The caret then moves to the end
 * of the input, the keyboard closes, and the search screen finishes. An empty keyword only shows a
 * toast prompt.
 */
package com.cyvilor.cmvip.module.search

import android.widget.EditText
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.android.utilities.ToastUtils

internal class SearchKeywordLambda(private val activity: SearchActivity) : Function1<String, Unit> {

    override fun invoke(keyword: String) {
        val inputText = keyword
        // There is no trim, so text made only of spaces counts as non-empty and is saved and
        // searched.
        if (inputText.isNotEmpty()) {
            activity.model.saveSearchRecord(inputText)
            Navigator.launch(
                SearchGoodsActivity::class.java,
                "keyword" to inputText,
                "platform" to activity.model.platform.get()
            )

            val edit =
                activity.searchBar.findViewById<EditText>(R.id.etInput)
            edit.setSelection(edit.text.length)
            activity.closeKeyboard()
            activity.finish()
        } else {
            ToastUtils.show("请输入关键字")
        }
    }
}
