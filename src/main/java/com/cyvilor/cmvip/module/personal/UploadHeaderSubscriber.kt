/*
 * Finishes a head-image upload shown with progress. On success it saves the returned URL in the
 * user store, announces the change with a local modify_head_url broadcast, and loads the image
 * into the activity's head view with cache-only options. On failure it only logs the message after
 * the base handling.
 */
package com.cyvilor.cmvip.module.personal

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.UserUpLoadHeaderEntity
import com.orhanobut.logger.Logger
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pomelo.ProgressSubscriber
import io.github.evnevan.pomelo.progress.ProgressListener

class UploadHeaderSubscriber internal constructor(private val model: AvatarPickClickListener,activity:Activity,progressListener: ProgressListener):ProgressSubscriber<BaseResponse<UserUpLoadHeaderEntity>>(activity,progressListener) {
    
    override fun onSuccess(resp: BaseResponse<UserUpLoadHeaderEntity>) {
        super.onSuccess(resp)
        // Expects resp.data to be present; the same URL feeds the store and the image view.
        RealmUserManager.getInstance().updateImageUrl(resp.data.url)
        LocalBroadcastManager.getInstance(model.activity).sendBroadcast(Intent("modify_head_url"))
        ImageLoaderHolder.getInstance().load(model.activity.ivHead,resp.data.url, CircleOptionsInitializer)

    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        Logger.d("throwable:${throwable.message}")
    }
}
