/*
 * Handles the sales performance response for SalesPerformanceActivity, switching its page state
 * and then binding the received data to the view.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.data.entity.captian.CaptainPerformanceEntity
import io.github.evnevan.pomelo.BaseSubscriber
import io.github.evnevan.android.widget.PageState
import java.io.IOException

class CaptainPerformanceSubscriber internal constructor(
    private val activity: SalesPerformanceActivity
) :BaseSubscriber<CaptainPerformanceEntity>(){

    override fun onError(t: Throwable) {
        super.onError(t)
        // An IOException is treated as a connectivity failure and shows the no-network page; any
        // other error shows the generic load-error page.
        if (t is IOException){
            activity.pageStateObservable.setPageState(PageState.NO_NETWORK)
        }else{
            activity.pageStateObservable.setPageState(PageState.LOAD_ERROR)
        }
    }

    override fun onSuccess(t: CaptainPerformanceEntity) {
        super.onSuccess(t)
        // The page state goes back to ORIGIN before bindView, so the normal content layout is
        // restored before it is filled.
        activity.pageStateObservable.setPageState(PageState.ORIGIN)
        activity.bindView(t)
    }

}
