package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareGood
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.reactivex.Observable

/**
 * The share text and pictures of one good, for the community share poster.
 */
fun HomeService.requestShareGoods(
    isSelf: Boolean,
    goodId: String,
    platform: Platform,
    projectId: String,
    shareType: String
): Observable<BaseResponse<RespShareGood>> = requestShareGood(
    NetworkServiceProvider.requestParams(
        "id" to goodId,
        "is_self" to if (isSelf) 1 else 0,
        "platform" to platform.name.toLowerCase(),
        "project_id" to projectId,
        "share_type" to shareType
    )
)
