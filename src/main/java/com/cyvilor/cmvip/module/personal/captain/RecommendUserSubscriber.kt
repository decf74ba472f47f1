/*
 * Loads one page of recommended users into RecommendUserActivity's data list, keeping the refresh
 * and load-more controls and the pager in step with each response.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.captian.RecommendUserEntity
import io.github.evnevan.android.core.Pager
import io.github.evnevan.android.core.RefreshHelper
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

class RecommendUserSubscriber internal constructor(
    private val activity: RecommendUserActivity,
    private val refreshHelper: RefreshHelper, private val pager: Pager ): BaseSubscriber<BaseResponse<RecommendUserEntity>>() {
    override fun onError(t: Throwable) {
        super.onError(t)
        // On failure both gestures are re-enabled and both indicators stopped, so the user can
        // retry by pulling or by scrolling, whichever request failed.
        refreshHelper.setRefreshEnabled(true)
        refreshHelper.setLoadMoreEnabled(true)
        refreshHelper.finishRefresh()
        refreshHelper.finishLoadMore()
        if (t is IOException){
            activity.pageStateObservable.setPageState(PageState.NO_NETWORK)
        }else{
            activity.pageStateObservable.setPageState(PageState.LOAD_ERROR)
        }
    }

    override fun onSuccess(t: BaseResponse<RecommendUserEntity>) {
        super.onSuccess(t)

        activity.pageStateObservable.setPageState(PageState.ORIGIN)

        // A null or empty invite list marks the end of paging; otherwise load-more stays available
        // for the next page.
        if (t.data.inviteList.isNullOrEmpty()) {
            refreshHelper.loadMoreEnd()
        } else {
            refreshHelper.loadMoreComplete()
        }

        // The first page starts over with the head info on top.
        if (pager.value == pager.defaultValue) {
            activity.data.clear()
            activity.data.add(t.data.headInfo)
        }
        activity.data.addAll(t.data.inviteList)
        // The page number advances only on success, read through its string form; e.g. value 1
        // becomes 2, while a failed request leaves it unchanged so a retry asks for the same page.
        pager.value = pager.value.toString().toInt() + 1

    }
}
