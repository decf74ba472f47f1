/*
 * Handles the result of a beginner-guide list request for BeginnerGuideActivity. An empty list, a
 * non-empty list or an error picks the h_2 state passed to pageStateObservable. Only a non-empty
 * list reaches listData, and refresher is called on both the success and the error path.
 */
package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.community.BeginnerGuideItem
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import io.github.evnevan.pomelo.a_2
import java.io.IOException

class BeginnerGuideCallback(private val activity: BeginnerGuideActivity, private val refresher:
f_2) : a_2<BaseResponse<List<BeginnerGuideItem>>>() {

  override fun onSuccess(resp: BaseResponse<List<BeginnerGuideItem>>) {
    if (resp.data.isEmpty()) {
      activity.pageStateObservable.a(h_2.NO_DATA)
    } else {
      activity.pageStateObservable.a(h_2.ORIGIN)
      activity.listData.a(resp.data)
    }

    refresher.g()
    refresher.e()
  }

  override fun onError(throwable: Throwable) {
    super.onError(throwable)
    refresher.a(true)
    refresher.b(true)
    refresher.f()
    refresher.g()
    // An IOException picks NO_NETWORK; any other throwable falls back to NO_DATA, the same state
    // an empty list gives.
    if (throwable is IOException) {
      activity.pageStateObservable.a(h_2.NO_NETWORK)
    } else {
      activity.pageStateObservable.a(h_2.NO_DATA)
    }
  }
}
