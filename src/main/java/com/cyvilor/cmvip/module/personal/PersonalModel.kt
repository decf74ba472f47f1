/*
 * Backs the personal page by exposing the current CmVip and a good list as observables, and issues
 * network requests through three lazily created services. Most loads go through
 * NetworkServiceProvider.commonCompose and pass their results to a callback object that receives
 * this model. modifyUserInfo instead returns its stream for the caller to subscribe. Logout clears
 * the stored user and sends a local "login_out" broadcast, which BroadcastActionConsumer turns
 * into an empty CmVip.
 */
package com.cyvilor.cmvip.module.personal

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.login.UserInfo
import com.cyvilor.cmvip.data.entity.user.UserUpLoadHeaderEntity
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.home.BannerDiffCallback
import com.cyvilor.cmvip.module.search.list.GoodItemDiffCallback
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.a.b_2
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.utilities.g_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PersonalModel(owner: LifecycleOwner) :
    LifeCycleViewModule(
        Fast4Android.CONTEXT.applicationContext as Application,
        owner
    ) {

    private val loginService by lazy(PersonalServiceFactory)
    private val personalService by lazy(VipServiceFactory)
    private val homeService by lazy(CmVipServiceLazy)

    private val userInfo = ObservableField(UserInfo.getDefaultInstance())

    /**
     * Starts as an empty CmVip, so consumers that read it with !! find a value before any load
     * finishes.
     */
    val cmVip = ObservableField(CmVip())

    /** banner 列表 */
    private val bannerList = b_2(BannerDiffCallback())

    val goodList = b_2(GoodItemDiffCallback())

    companion object {
        /** 退出登录 */
        fun PersonalModel.logout() {
            g_2.b("您已退出登录")

            RealmUserManager.getInstance().clearUserInfo()

            // Only receivers registered through LocalBroadcastManager in this app see this intent;
            // system-wide receivers do not.
            val localBroadcastManager = LocalBroadcastManager.getInstance(Fast4Android.CONTEXT)

            val intent = Intent()
            intent.action = "login_out"

            localBroadcastManager.sendBroadcast(intent)
        }
    }

    /**
     * Requests page 1 with 10 items per page from requestGuessLike; GoodListCallback handles the
     * result.
     */
    fun loadCmVip() {
        homeService
            .requestGuessLike(NetworkServiceProvider.requestParams("pagesize" to 10, "pageno" to 1))
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(GoodListCallback(this))
    }

    /**
     * Fetches CmVip data with default params and hands it to CmVipCallback;
     * BroadcastActionConsumer calls this after login, refresh and withdraw events.
     */
    fun loadGoodList() {
        personalService.fetchCmVip(NetworkServiceProvider.requestParams())
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(CmVipCallback(this))
    }

    fun loadUserInfo() {
        loginService.logout(NetworkServiceProvider.requestParams())
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(PersonalRefreshCallback(this))
    }

    /**
     * Skips commonCompose: it only runs the request on io and delivers on the main thread, so the
     * caller owns the subscription.
     */
    fun modifyUserInfo(args: Pair<String, Any>): Observable<BaseResponse<String>> {
        return personalService.editUser(NetworkServiceProvider.requestParams(args))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadHeadImage(headBase64: String): Observable<BaseResponse<UserUpLoadHeaderEntity>> {
        return personalService.uploadHeader(NetworkServiceProvider.requestParams("base64" to headBase64)).compose(NetworkServiceProvider.commonCompose(this))
    }

}
