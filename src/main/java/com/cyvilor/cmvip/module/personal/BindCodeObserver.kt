/*
 * The observer for the type 0 branch of GetCodeClickListener. Its c override keeps the base
 * handling through super.c and then starts the owning view's timer.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.SingleString
import io.github.evnevan.pomelo.a_2

class BindCodeObserver internal constructor(private val owner: GetCodeClickListener) : a_2<BaseResponse<SingleString>>() {
    override fun c(resp: BaseResponse<SingleString>) {
        super.c(resp)
        owner.view.timer.start()
    }
}
