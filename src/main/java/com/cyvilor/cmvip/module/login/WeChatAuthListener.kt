/*
 * Turns WeChat authorization callbacks into events on the presenter's emitter: success emits the
 * params map with login fields added, then completes, while cancel and error both end it with
 * IllegalArgumentException, cancel also showing a toast.
 */
package com.cyvilor.cmvip.module.login

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.SyLoginEntity
import io.github.evnevan.android.utilities.ToastUtils
import java.util.HashMap

class WeChatAuthListener internal constructor(private val presenter: LoginResponseConsumer, private val response: BaseResponse<*>) :
        PlatformActionListener {

    override fun onCancel(platform: Platform?, action: Int) {
        ToastUtils.show("微信授权取消")
        presenter.emitter.onError(IllegalArgumentException("微信授权失败"))
    }

    override fun onComplete(platform: Platform?, action: Int, params: HashMap<String, Any>) {
        // response.data must be a SyLoginEntity or the cast throws; its isBindWx, newUser and
        // mobile ride along in the emitted map.
        params["isBindWx"] = (response.data as SyLoginEntity).isBindWx
        params["isNewUser"] = (response.data as SyLoginEntity).newUser
        params["phoneCode"] = (response.data as SyLoginEntity).mobile
        presenter.emitter.onNext(params)
        presenter.emitter.onComplete()
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        presenter.emitter.onError(IllegalArgumentException("微信授权失败"))
    }
}
