/*
 * Holds the state behind the withdraw and record screens and turns two integer modes into backend
 * calls. setWithdrawType picks which PersonalService endpoint withdraw uses and where loadBalance
 * reads the balance from; setRecordType picks the record list that loadRecords pages through.
 * Balance replies go through BalanceSubscriber, which parses the chosen string field and writes
 * the same number into withdrawableAmount and accountBalance. The mode setters and bindPageState
 * must run before the calls that read them, since the modes are read only when a request is built
 * and the page-state controller is lateinit.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.app.Application
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cash.ShopInviteEntity
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.cmvip.data.entity.login.UserInfo
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.reactivex.Observable as r
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.databinding.DiffObservableList
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.paging.Pager
import io.github.evnevan.android.paging.PagingAdapters

import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pomelo.BaseSubscriber
import io.github.evnevan.pomelo.NetworkManager

class CashFlowModel(owner: LifecycleOwner) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    /**
     * Read at call time by getWithdrawType and loadBalance; 0 to 4 map to endpoints, any other
     * value makes withdraw throw IllegalArgumentException, while loadBalance still picks a branch
     * for it.
     */
    private var withdrawType: Int = 0
    /**
     * Read by requestRecords on each page load: 0 is withdraw records, 1 and 2 share commission
     * records, 3 is reward records, anything else throws.
     */
    private var recordType: Int = 0

    /**
     * Set only from the last fetchUserInfo reply in loadBalance; withdraw sends the cached user
     * from RealmUserManager, not this one.
     */
    private val userInfo = ObservableField<UserInfo>(UserInfo.getDefaultInstance())

    private val shopInviteInfo = ObservableField<ShopInviteEntity>(ShopInviteEntity())

    /**
     * Both balances are always written together with one parsed value; WithdrawHintCallback and
     * WithdrawBalanceTextCallback read them.
     */
    val withdrawableAmount = ObservableDouble(0.0)
    val accountBalance = ObservableDouble(0.0)

    /**
     * Assigned by bindPageState; calling loadRecords first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageStateObservable: PageStateController

    val recordList = DiffObservableList<WithdrawRecordEntity>(WithdrawRecordDiffCallback())

    fun setRecordType(recordType: Int) {
        this.recordType = recordType
    }

    fun setWithdrawType(withdrawType: Int) {
        this.withdrawType = withdrawType
    }

    /**
     * Created on the first request, from the NetworkManager component obtained through
     * ComponentExt.
     */
    private val personalService: PersonalService by lazy { ComponentExt.getComponent(NetworkManager::class.java).create(PersonalService::class.java) }

    /**
     * 提现接口
     */
    private fun getWithdrawType(mobile: String, d: Double): r<BaseResponse<Any>> {
        // The stored bankNum goes out as "code" for types 0 and 4 and as "bank_card_id" for 1 to
        // 3; for example type 3 calls withdrawToBankCardByType with "type" 2, and type 1 calls it
        // with "type" 1.
        val mInfo = RealmUserManager.instance.userInfo
        val result = when (withdrawType) {
            0 -> {
                personalService.withdrawByCode(NetworkServiceProvider.buildParams(
                        "price" to d,
                        "code" to mInfo.bankNum,
                        "mobile" to mobile
                ))
            }
            1 -> {
                personalService.withdrawToBankCardByType(NetworkServiceProvider.buildParams(
                        "price" to d,
                        "bank_card_id" to mInfo.bankNum,
                        "mobile" to mobile,
                        "type" to 1
                ))
            }
            2 -> {
                personalService.withdrawToBankCard(NetworkServiceProvider.buildParams(
                        "price" to d,
                        "bank_card_id" to mInfo.bankNum,
                        "mobile" to mobile
                ))
            }
            3 -> {
                personalService.withdrawToBankCardByType(NetworkServiceProvider.buildParams(
                        "price" to d,
                        "bank_card_id" to mInfo.bankNum,
                        "mobile" to mobile,
                        "type" to 2
                ))
            }
            4 -> {
                personalService.withdrawBalanceByCode(NetworkServiceProvider.buildParams(
                        "price" to d,
                        "code" to mInfo.bankNum,
                        "mobile" to mobile
                ))
            }
            else -> throw IllegalArgumentException("提现参数错误")
        }
        // Returned without commonCompose; withdraw adds it.
        return result
    }

    //分页相关
    val pagerHelper = CashFlowLoader(this)

    /**
     * 绑定页面状态
     */
    fun bindPageState(pageStateLayout: PageStateLayout) {
        pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
    }

    fun loadRecords(pager: Pager, adapters: PagingAdapters) {
        // The same adapters object fills both of the callback's adapter parameters, alongside the
        // page-state controller.
        requestRecords(pager).compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(WithdrawRecordRequestCallback(this, adapters, adapters, pageStateObservable))
    }

    /**
     * 提现记录接口
     */
    private fun requestRecords(pager: Pager): r<BaseResponse<ArrayList<WithdrawRecordEntity>>> {
        val result = when (recordType) {
            0 -> {
                // Every record type sends only the pager's current value as "page".
                personalService.getWithdrawRecords(NetworkServiceProvider.buildParams(
                        "page" to pager.value
                ))
            }
            1, 2 -> {
                personalService.getCommissionRecords(NetworkServiceProvider.buildParams(
                        "page" to pager.value
                ))
            }
            3 -> {
                personalService.getRewardRecords(NetworkServiceProvider.buildParams(
                        "page" to pager.value
                ))
            }
            else -> throw IllegalArgumentException("提现记录参数错误")
        }
        return result
    }

    /**
     * Fills the balances of the withdraw type: the shop's commission (0) and reward (1) from its info, the shop owner's
     * (2), first-order (3) and captain (4) balances from the user info.
     */
    fun loadBalance() {
        // Types 0 and 1, and any negative value, read the agent info; all other values read the
        // user info.
        if (withdrawType <= 1) {
            personalService.getAgent(NetworkServiceProvider.buildRequest()).compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(BalanceSubscriber { shop: ShopInviteEntity -> shopInviteInfo.set(shop); if (withdrawType == 0) shop.amount else shop.reward })
        } else {
            personalService.fetchUserInfo(NetworkServiceProvider.buildRequest()).compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(BalanceSubscriber { user: UserInfo ->
                    userInfo.set(user)
                    // Type 4 and any value above it fall through to programAmount.
                    when (withdrawType) { 2 -> user.amount; 3 -> user.couponPrice; else -> user.programAmount }
                })
        }
    }

    /**
     * Inner so it can write the model's balance fields; the lambda picks the balance string out of
     * the typed reply.
     */
    private inner class BalanceSubscriber<T : Any>(private val balanceOf: (T) -> String) : BaseSubscriber<BaseResponse<T>>() {
        override fun onSuccess(t: BaseResponse<T>) {
            // Text that is not a number, such as "12.5 yuan", becomes 0.0 instead of failing;
            // "12.50" becomes 12.5.
            val balance = balanceOf(t.data).toDoubleOrNull() ?: 0.0
            withdrawableAmount.set(balance)
            accountBalance.set(balance)
        }
    }

    /**
     * An unknown withdrawType throws here, synchronously, before any Observable is returned.
     */
    fun withdraw(mobile: String, d: Double): r<BaseResponse<Any>> {
        return getWithdrawType(mobile, d).compose(NetworkServiceProvider.commonCompose(this))
    }

}
