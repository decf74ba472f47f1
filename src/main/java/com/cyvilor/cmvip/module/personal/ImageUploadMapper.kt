/*
 * Uploads a Base64 image string as the new head image through the activity's model, adding a PNG
 * data-URI header that matches ImageToBase64Encoder's PNG output.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.UserUpLoadHeaderEntity
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ImageUploadMapper(private val model: AvatarPickClickListener) : Function<String, Observable<BaseResponse<UserUpLoadHeaderEntity>>> {

    override fun apply(image64: String): Observable<BaseResponse<UserUpLoadHeaderEntity>> {
        Logger.d("image64Z$image64")

        return model.activity.model.uploadHeadImage("data:image/png;base64,$image64")
    }
}
