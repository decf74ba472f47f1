/*
 * On a property change, rebuilds the share title by appending the comment's tao password, link and
 * invitation code, each on its own line, and writes the result back into shareTitle; while either
 * value is null nothing changes.
 */
package com.cyvilor.cmvip.module.detail

import androidx.databinding.Observable

class CopyWithCommentListener internal constructor(private val activity: ShareGoodActivity) :
    Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val commentInfo = activity.model.commentInfo.get()
        val shareTitle = activity.model.shareTitle.get()
        if (commentInfo != null && shareTitle != null) {
            val comment = shareTitle + "\n" +
                commentInfo.taoPassword + "\n" +
                commentInfo.link + "\n" +
                commentInfo.invitationCode
            activity.model.shareTitle.set(comment)
        }
    }
}
