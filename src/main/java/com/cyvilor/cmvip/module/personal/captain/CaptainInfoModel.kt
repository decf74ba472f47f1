package com.cyvilor.cmvip.module.personal.captain

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.amap.api.services.core.PoiItem
import com.cyvilor.cmvip.api.ProgramRepository
import com.cyvilor.cmvip.data.entity.captian.CaptainUserInfoEntity
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.reactivex.Observable

class CaptainInfoModel(owner: LifecycleOwner) :
    LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    private val repository: ProgramRepository by lazy(CaptainRepositoryProvider)

    /** The place picked on CaptainLocalActivity. */
    val poiItem = ObservableField<PoiItem>()

    val userInfo = ObservableField<CaptainUserInfoEntity>()

    /** The same field under the name the captain info screen's binders read. */
    val captainUserInfo: ObservableField<CaptainUserInfoEntity> get() = userInfo

    /** The captain's figures (user/shopbranch_info) into [userInfo]. */
    fun loadCaptainInfo() {
        repository.fetchShopBranchInfo()
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(CaptainInfoObserver(this))
    }

    /** Sends the application; the reply is the server's raw JSON, which SubmitCallback reads. */
    fun submitApply(
        name: String, phone: String, code: String, longitude: String, latitude: String,
        area: String?, address: String, inviter: String
    ): Observable<String> = repository.register(
        "name" to name, "mobile" to phone, "code" to code, "lng" to longitude, "lat" to latitude,
        "area" to (area ?: ""), "address" to address, "invite_code" to inviter
    ).compose(NetworkServiceProvider.commonCompose(this))
}
