/*
 * Handles the response of an agent request by writing into the shared AgentModel. A success shows
 * the page and stores the returned entity, and a failure picks an error page by exception type.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.AgentEntity
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException

class AgentSubscriber internal constructor(private val model: com.cyvilor.cmvip.module.personal.AgentModel): BaseSubscriber<BaseResponse<AgentEntity>>() {
    override fun onSuccess(resp: BaseResponse<AgentEntity>) {
        super.onSuccess(resp)

        model.pageState?.set(PageState.ORIGIN)

        model.agentEntity.set(resp.data)
    }

    override fun onError(it: Throwable) {
        super.onError(it)

        // Network I/O failures get their own page state, and everything else becomes a generic
        // load error.
        if (it is IOException) {
            model.pageState?.set(PageState.NO_NETWORK)

        } else {
            model.pageState?.set(PageState.LOAD_ERROR)
        }
    }
}
