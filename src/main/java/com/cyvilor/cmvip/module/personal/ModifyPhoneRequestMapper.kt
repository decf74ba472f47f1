/*
 * RxJava mapping step that turns an upstream response into the phone change request. The incoming
 * response serves only as the trigger: the old number comes from the cached user info and the new
 * one from the bind field.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ModifyPhoneRequestMapper(private val host: ModifyPhoneClickListener): Function<BaseResponse<String>, Observable<BaseResponse<String>>> {
    override fun apply(it: BaseResponse<String>): Observable<BaseResponse<String>> {
        // compose ties the new request to the activity lifecycle.
        return host.activity.personalService.modifyPhone(NetworkServiceProvider.buildRequest(
            "old_mobile" to RealmUserManager.instance.userInfo.phone,
            "new_mobile" to host.activity.bindPhoneNumber.inputText)).compose(NetworkServiceProvider.bindLifecycle(host.activity))
    }
}
