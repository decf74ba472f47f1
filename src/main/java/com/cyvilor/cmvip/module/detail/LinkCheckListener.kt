/*
 * Adds or removes the link line in the share title as the checkbox changes, then writes the new
 * title back to the model.
 */
package com.cyvilor.cmvip.module.detail

import android.widget.CompoundButton

internal class LinkCheckListener(private val activity: ShareGoodActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val shareTitle = activity.model.shareTitle.get()
        val commentInfo = activity.model.commentInfo.get()

        // A null or empty title, or a missing comment, leaves the title as it is.
        if (shareTitle != null && shareTitle.isNotEmpty() && commentInfo != null) {
            val title = if (isChecked) {
                shareTitle + "\n" + commentInfo.link
            } else {
                // Unchecking removes each newline-plus-link occurrence, so "T\nL" with link L
                // becomes "T".
                shareTitle.replace("\n" + commentInfo.link, "")
            }
            activity.model.shareTitle.set(title)
        }
    }
}
