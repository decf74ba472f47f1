/*
 * c forwards the response to the superclass, passes a message to g_2.b and reloads the list of the
 * model it was given, which from AddAddressActivity is the form's own instance.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.android.utilities.g_2
import io.github.evnevan.pomelo.b.a_2
import io.github.evnevan.pomelo.c_2

class AddressUpdateObserver(
    private val model: AddressModel, private val activity: Activity,
    baseActivity: Activity, facade: a_2
) : c_2<BaseResponse<Any>>(baseActivity, facade) {

    override fun c(resp: BaseResponse<Any>) {
        super.c(resp)
        g_2.b("收货地址修改成功")

        model.loadAddressList()
    }
}
