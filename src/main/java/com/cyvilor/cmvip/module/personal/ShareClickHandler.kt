/*
 * Handles taps on the poster share options by view id. The save option first requests storage
 * permissions and hands the result to StoragePermissionConsumer. The other options share the
 * bitmap through the activity's shareHelper, together with its listener. Implementing the function
 * type lets an instance be passed anywhere a (View) -> Unit click handler is expected.
 */
package com.cyvilor.cmvip.module.personal

import android.graphics.Bitmap
import android.view.View
import com.cyvilor.cmvip.R
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * owner gives access to the activity; bitmap is the image that every share path sends.
 */
internal class ShareClickHandler(val owner: SharePosterClickListener, val bitmap: Bitmap) :
    (android.view.View) -> Unit {
    override fun invoke(p1: android.view.View) {
        onViewClick((p1))
    }

    fun onViewClick(it: android.view.View) {
        // Ids not listed here fall through and nothing happens.
        when(it.id) {
            R.id.tvOneKeySaveBitmap -> {
                // Read and write storage permissions are requested together, and the consumer
                // receives this handler.
                RxPermissions(owner.activity).request(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(
                        StoragePermissionConsumer<Any>(this)
                )
            }
            R.id.tvQQSpace -> {
                owner!!.activity.shareHelper.shareQQSpace(bitmap, owner!!.activity.listener)
            }
            R.id.tvQQFriend -> {
                owner!!.activity.shareHelper.shareQQFriend(bitmap, owner!!.activity.listener)
            }
            R.id.tvWechatFriend -> {
                owner!!.activity.shareHelper.shareWechatFriend(bitmap, owner!!.activity.listener)
            }
            R.id.tvWechatFriendGroup -> {
                owner!!.activity.shareHelper.shareWechatFriendGroup(bitmap, owner!!.activity.listener)
            }
            R.id.tvWechatCollection -> {
                owner!!.activity.shareHelper.shareWechatCollection(bitmap, owner!!.activity.listener)
            }
        }
    }
}
