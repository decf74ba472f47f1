/*
 * Fills ShareGoodModel from a share-goods response: page state, selectable image list, share text
 * and comment info. Errors set NO_NETWORK for IOException and LOAD_ERROR for anything else.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespShareGood
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

class ShareGoodObserver(private val model: ShareGoodModel) : BaseSubscriber<BaseResponse<RespShareGood>>() {

    override fun onSuccess(resp: BaseResponse<RespShareGood>) {
        // The page state becomes ORIGIN before any field is filled.
        model.pageStateObservable.set(PageState.ORIGIN)
        val pics: List<String>? = resp.data.pics
        if (!pics.isNullOrEmpty()) {
            // Each picture becomes a (picture, checked) pair with only index 0 checked, so
            // ["a","b"] gives [("a",true),("b",false)]; the pairs are appended to whatever
            // imageList already holds.
            model.imageList.addAll(
                pics.mapIndexed { index: Int, data: String ->
                    Pair(data, index == 0)
                }
            )
        }

        // The share body is the content followed by the guide text on a new line.
        model.shareContent.set("${resp.data.content}\n${resp.data.guidetext}")
        model.shareTitle.set(resp.data.content)

        //设置商品分享评论具备的功能字段
        resp.data.commentinfo.invitationCode = resp.data.invitationCode

        // Published after the invitation code has been copied in, so observers see the code.
        model.commentInfo.set(resp.data.commentinfo)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        if (throwable is IOException) {
            model.pageStateObservable.set(PageState.NO_NETWORK)
        } else {
            model.pageStateObservable.set(PageState.LOAD_ERROR)
        }
    }
}
