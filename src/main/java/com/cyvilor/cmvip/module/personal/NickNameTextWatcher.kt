/*
 * Caps the nickname by a weighted length, which is countChineseChar's result plus the string
 * length, compared against maxNameLength.
 */
package com.cyvilor.cmvip.module.personal

import android.text.Editable
import android.text.TextWatcher

class NickNameTextWatcher internal constructor(private val activity: ModifyNameActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val sum = activity.countChineseChar(s.toString()) + s.toString().length

        // Example: if maxNameLength were 10 and the weight came to 11, the last character would be
        // cut. If this watcher is attached to etNickName, setText fires it again, so the cutting
        // repeats until the weight fits.
        if (sum > activity.maxNameLength) {
            activity.etNickName.setText(s.toString().subSequence(0, s.toString().length - 1))
            // Moves the cursor back to the end of the shortened text.
            activity.etNickName.setSelection(activity.etNickName.text.toString().length)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val sum2 = activity.countChineseChar(s.toString()) + s.toString().length
        if (sum2 > activity.maxNameLength) {
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
