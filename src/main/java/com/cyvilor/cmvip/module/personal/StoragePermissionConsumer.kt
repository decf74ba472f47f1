/*
 * Acts on the storage permission result. When permission is granted, it saves the owner's bitmap
 * under a name made from the current time in milliseconds, with SaveImageCallback reporting the
 * result; otherwise it shows the refused-permission message.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.R
import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.functions.Consumer

internal class StoragePermissionConsumer<T>(val owner: ShareClickHandler) : Consumer<Boolean> {
    override fun accept(getPermission: Boolean) {
        if (getPermission) {
            owner.owner.activity.shareHelper.saveBitmap(System.currentTimeMillis().toString(), owner.bitmap, SaveImageCallback(this))
        } else ToastUtils.show(owner.owner.activity.getString(R.string.ui_permissions_refuse, "存储权限"))
    }
}
