/*
 * On subscription, sends the ShanYan entity to the model's loginByShanYan, lets
 * LoginResponseConsumer decide whether to complete, and fails this Observable through
 * ErrorForwarder on any request error.
 */
package com.cyvilor.cmvip.module.login

import android.annotation.SuppressLint

import com.cyvilor.cmvip.data.entity.login.ShanYanEntity

@SuppressLint("CheckResult")
internal class ShanYanLoginSource(
        val owner: ShanYanAuthListener,
        private val entity: ShanYanEntity
) : io.reactivex.ObservableOnSubscribe<HashMap<String, Any>> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<HashMap<String, Any>>) {
        owner.owner.owner.activity.model
                .loginByShanYan(entity)
                .subscribe(LoginResponseConsumer(this, emitter), ErrorForwarder(emitter))
    }
}
