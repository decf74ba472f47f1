/*
 * Centralises screen navigation. Each open helper fixes a destination activity and a set of extra
 * keys, and most of them go through launch. launch builds an explicit Intent against the
 * application context, copies the name/value pairs into typed extras and starts it as a new task.
 * Web pages go through openWebview, which fills in defaults for the WebviewActivity flags. Taobao
 * links go through the Alibc trade SDK instead and need a live Activity. openBanner picks one of
 * these paths from a banner's type string, and receiving screens must read extras under the same
 * keys used here.
 */
package com.cyvilor.cmvip.utilities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.cyvilor.cmvip.BeeApplication
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.cmvip.data.entity.home.BannerItem
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.common.ui.BeginnerGuideActivity
import com.cyvilor.cmvip.module.common.ui.NativeWebViewActivity
import com.cyvilor.cmvip.module.common.ui.ScrollImageViewActivity
import com.cyvilor.cmvip.module.common.ui.WebviewActivity
import com.cyvilor.cmvip.module.detail.GoodDetailActivity
import com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity
import com.cyvilor.cmvip.module.detail.ShareGoodActivity
import com.cyvilor.cmvip.module.login.LoginSelectorActivity
import com.cyvilor.cmvip.module.message.MessageCenterActivity
import com.cyvilor.cmvip.module.message.MessageDetailsActivity
import com.cyvilor.cmvip.module.personal.AboutActivity
import com.cyvilor.cmvip.module.personal.BindBankInfoActivity
import com.cyvilor.cmvip.module.personal.FansActivity
import com.cyvilor.cmvip.module.personal.ModifyNameActivity
import com.cyvilor.cmvip.module.personal.ModifyPhoneActivity
import com.cyvilor.cmvip.module.personal.SettingActivity
import com.cyvilor.cmvip.module.personal.SharePosterActivity
import com.cyvilor.cmvip.module.personal.StoreListActivity
import com.cyvilor.cmvip.module.personal.VerificationPersonalActivity
import com.cyvilor.cmvip.module.personal.VipCodeActivity
import com.cyvilor.cmvip.module.personal.captain.ApplyCaptainActivity
import com.cyvilor.cmvip.module.personal.captain.CaptainOrderActivity
import com.cyvilor.cmvip.module.personal.captain.CaptainWithdrawFlowActivity
import com.cyvilor.cmvip.module.personal.captain.PickUpCodeActivity
import com.cyvilor.cmvip.module.personal.captain.PickUpListActivity
import com.cyvilor.cmvip.module.personal.captain.RecommendUserActivity
import com.cyvilor.cmvip.module.personal.captain.SalesPerformanceActivity
import com.cyvilor.cmvip.module.personal.order.OrderDetailActivity
import com.cyvilor.cmvip.module.personal.order.OrderSelectorActivity
import com.cyvilor.cmvip.module.personal.order.PersonalOrderActivity
import com.cyvilor.cmvip.module.personal.shop.ShopAboutOrderActivity
import com.cyvilor.cmvip.module.personal.shop.ShopDetailsActivity
import com.cyvilor.cmvip.module.personal.shop.ShopHistoryOrderActivity
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawDetailsActivity
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawRecordActivity
import com.cyvilor.cmvip.module.search.SearchActivity
import com.cyvilor.cmvip.module.search.SearchListActivity
import io.github.evnevan.android.ComponentManager
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

object Navigator {
    fun openStoreList() {
        launch(StoreListActivity::class.java)
    }

    /**
     * The URL embeds the current user's token from RealmUserManager at call time. The empty third
     * argument replaces the default interface value "search_good".
     */
    fun openTaokeRedPacket() {
        openWebview(
            "淘宝红包",
            "https://app.example/xmfh5/tlj_goods?token=${RealmUserManager.getInstance().userInfo.token}",
            ""
        )
    }

    fun openVerification() {
        launch(VerificationPersonalActivity::class.java)
    }

    fun openVipCode() {
        launch(VipCodeActivity::class.java)
    }

    /**
     * Starts the activity from the application context rather than an Activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is added; Android requires that flag for non-Activity starts. Each
     * pair becomes one extra under its name, e.g. "type" to 2 puts an Int extra type = 2.
     */
    fun launch(clazz: Class<out Activity>, vararg args: Pair<String, Any?>) {
        val intent = Intent(ComponentManager.getAppContext(), clazz)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        for ((name, value) in args) {
            // Branches are tested in order and the first match wins. A String is stored as a
            // String, not as CharSequence or Serializable, and a Parcelable that is also
            // Serializable is stored as Parcelable. A value that matches no branch, including
            // null, is skipped silently, so the target sees that extra as absent.
            when (value) {
                is String -> intent.putExtra(name, value)
                is Int -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
                is Float -> intent.putExtra(name, value)
                is Byte -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Bundle -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Char -> intent.putExtra(name, value)
                is Short -> intent.putExtra(name, value)
                is Parcelable -> intent.putExtra(name, value)
                is IntArray -> intent.putExtra(name, value)
                is ByteArray -> intent.putExtra(name, value)
                is FloatArray -> intent.putExtra(name, value)
                is DoubleArray -> intent.putExtra(name, value)
                is BooleanArray -> intent.putExtra(name, value)
                is Serializable -> intent.putExtra(name, value)
                is LongArray -> intent.putExtra(name, value)
                is CharSequence -> intent.putExtra(name, value)
            }
        }
        ComponentManager.getAppContext().startActivity(intent)
    }

    /**
     * Opens the shared search list in tag mode. "type_search" selects the source, here "jd"; the
     * pdd and good_list variants below differ only in that string.
     */
    fun openJdSearchByTag(tag: Int, tagName: String) {
        launch(
            SearchListActivity::class.java,
            "tag_id" to tag,
            "tag_name" to tagName,
            "type_search" to "jd"
        )
    }

    /**
     * Keyword search sends no "type_search" extra, and platType travels as the Int "platform".
     */
    fun searchByKeyword(platType: Int, keyword: String) {
        launch(
            SearchListActivity::class.java,
            "keyword" to keyword,
            "platform" to platType
        )
    }

    fun openPddSearchByTag(tag: Int, tagName: String) {
        launch(
            SearchListActivity::class.java,
            "tag_id" to tag,
            "tag_name" to tagName,
            "type_search" to "pdd"
        )
    }

    fun openGoodListByTag(tagId: Int, tagName: String) {
        launch(
            SearchListActivity::class.java,
            "tag_id" to tagId,
            "tag_name" to tagName,
            "type_search" to "good_list"
        )
    }

    fun openCaptainWithdrawFlow() {
        launch(CaptainWithdrawFlowActivity::class.java)
    }

    fun openFans() {
        launch(FansActivity::class.java)
    }

    /**
     * Sends a single Int extra "goods_library" = 0, with no tag, keyword or category extras.
     */
    fun openGoodsLibrary() {
        launch(SearchListActivity::class.java, "goods_library" to 0)
    }

    fun openFirstOrderReduction() {
        openWebview(
            "首单立减",
            "https://app.example/xmfh5/peoplepage?token=${RealmUserManager.getInstance().userInfo.token}",
            ""
        )
    }

    fun openLoginSelector() {
        launch(LoginSelectorActivity::class.java)
    }

    fun openLoginSelectorAlt() {
        launch(LoginSelectorActivity::class.java)
    }

    fun openMain() {
        launch(MainActivity::class.java)
    }

    /**
     * Uses the user's cmToken rather than token, and leaves the interface value at its default
     * "search_good".
     */
    fun openVipRights() {
        openWebview(
            "会员权益",
            "https://app.example/comview/openvip/?token=${RealmUserManager.getInstance().userInfo.cmToken}"
        )
    }

    fun openMessageCenter() {
        launch(MessageCenterActivity::class.java)
    }

    fun openModifyName() {
        launch(ModifyNameActivity::class.java)
    }

    fun openModifyPhone() {
        launch(ModifyPhoneActivity::class.java)
    }

    fun openOrderSelector() {
        launch(OrderSelectorActivity::class.java)
    }

    fun openPickUpCode() {
        launch(PickUpCodeActivity::class.java)
    }

    fun openShopAboutOrder() {
        launch(ShopAboutOrderActivity::class.java)
    }

    fun openShopHistoryOrder() {
        launch(ShopHistoryOrderActivity::class.java)
    }

    fun openRecommendUser() {
        launch(RecommendUserActivity::class.java)
    }

    fun openSalesPerformance() {
        launch(SalesPerformanceActivity::class.java)
    }

    fun openSearch() {
        launch(SearchActivity::class.java)
    }

    fun openSetting() {
        launch(SettingActivity::class.java)
    }

    fun openSharePoster() {
        launch(SharePosterActivity::class.java)
    }

    fun openShopDetails() {
        launch(ShopDetailsActivity::class.java)
    }

    fun openMessageDetails(type: Int) {
        launch(MessageDetailsActivity::class.java, "type" to type)
    }

    fun openSelfGoodsDetail(id: String) {
        launch(SelfGoodsDetailActivity::class.java, "id" to id)
    }

    fun openBeginnerGuide() {
        launch(BeginnerGuideActivity::class.java)
    }

    fun openBindBankInfo() {
        launch(BindBankInfoActivity::class.java)
    }

    fun openCaptainOrder() {
        launch(CaptainOrderActivity::class.java)
    }

    fun openPersonalOrder(orderShopName: Int) {
        launch(PersonalOrderActivity::class.java, "orderShopName" to orderShopName)
    }

    fun openNativeWebView(title: String, url: String) {
        launch(
            NativeWebViewActivity::class.java,
            "title" to title,
            "url" to url
        )
    }

    fun openWithdrawRecord(withdrawRecordType: Int) {
        launch(
            WithdrawRecordActivity::class.java,
            "withdrawRecordType" to withdrawRecordType
        )
    }

    fun openApplyCaptain() {
        launch(ApplyCaptainActivity::class.java)
    }

    fun openSearchByCategory(categoryId: Int, categoryName: String) {
        launch(
            SearchListActivity::class.java,
            "category_id" to categoryId,
            "category_name" to categoryName
        )
    }

    fun openAbout() {
        launch(AboutActivity::class.java)
    }

    /**
     * Always sends "projectId" as an empty string and includes "keyword".
     * openGoodDetailWithProject omits "keyword" and lets the caller set projectId.
     */
    fun openGoodDetail(id: String, interfaceParams: String, keyword: String, platform: Int) {
        launch(GoodDetailActivity::class.java, "id" to id, "interface" to interfaceParams, "keyword" to keyword, "platform" to platform,"projectId" to "")
    }

    fun openGoodDetailWithProject(id: String, interfaceParams: String, platform: Int,projectId: String = "") {
        launch(GoodDetailActivity::class.java, "id" to id, "interface" to interfaceParams, "platform" to platform,"projectId" to projectId)
    }

    /**
     * need_refresh_count_after_share defaults to true, so callers must pass false explicitly to
     * turn it off.
     */
    fun openShareGood(id: String, interfaceParams: String, platform: Int,projectId: String = "",needRefreshCountAfterShare: Boolean = true) {
        launch(ShareGoodActivity::class.java, "id" to id, "interface" to interfaceParams,"platform" to platform,"projectId" to projectId,"need_refresh_count_after_share" to needRefreshCountAfterShare)

    }

    fun openTaobaoUrl(activity: Activity, url: String) {
        val showParams = AlibcShowParams()
        showParams.setOpenType(OpenType.Auto)
        showParams.setClientType("taobao")
        showParams.setBackUrl("alisdk://")
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5)

        val taokeParams = AlibcTaokeParams("", "", "")
        taokeParams.pid = "YOUR_TAOKE_PID"

        val exParams = HashMap<String, String>()

        // Fresh default WebViewClient and WebChromeClient instances are passed, so this code adds
        // no page callbacks of its own. The outcome goes to a new TradeCallback, which shows a
        // toast only for failure code -1.
        AlibcTrade.openByUrl(
            activity,
            "",
            url,
            null,
            WebViewClient(),
            WebChromeClient(),
            showParams,
            taokeParams,
            exParams,
            TradeCallback()
        )
    }

    /**
     * Each parameter maps one-to-one onto a WebviewActivity extra. openWebview("T", u) therefore
     * sends interface "search_good" and item_param "id", turns the share and refresh buttons off,
     * sets no route-args overload and shows the title.
     */
    fun openWebview(
        title: String,
        url: String,
        interfaceParams: String = "search_good",
        itemParam: String = "id",
        isShowShare: Boolean = false,
        isShowRefresh: Boolean = false,
        isRouteArgsShouldOverLoad: Boolean = false,
        isShowTitle: Boolean = true
    ) {
        launch(
            WebviewActivity::class.java,
            "title" to title,
            "url" to url,
            "interface" to interfaceParams,
            "item_param" to itemParam,
            "show_share_button" to isShowShare,
            "show_refresh_button" to isShowRefresh,
            "route_args_should_over_load" to isRouteArgsShouldOverLoad,
            "show_title" to isShowTitle
        )
    }

    /**
     * The entity is serialized to a JSON string with a new Gson instance. WithdrawDetailsActivity
     * must parse "memberWithdraw" back with matching field names.
     */
    fun openWithdrawDetails(withdrawRecordEntity: WithdrawRecordEntity) {
        launch(
            WithdrawDetailsActivity::class.java,
            "memberWithdraw" to com.google.gson.Gson().toJson(withdrawRecordEntity)
        )
    }

    /**
     * Routes by banner.type. "h5" and "link" open the web view with the banner's itemParam. "tb"
     * opens Taobao only when BeeApplication reports a current activity, and otherwise does
     * nothing. "tag" and "goodlist" open the tag list, and "good" opens goods detail with platform
     * 2 and an empty interface. Any other type is ignored.
     */
    fun openBanner(banner: BannerItem) {
        when (banner.type) {
            "h5", "link" -> openWebview(
                banner.name,
                banner.url,
                itemParam = banner.itemParam
            )
            "tb" -> BeeApplication.currentActivity()?.let { activity ->
                openTaobaoUrl(activity, banner.url)
            }
            "tag", "goodlist" -> openGoodListByTag(banner.id.toInt(), banner.name)
            "good" -> openGoodDetailWithProject(banner.id.toString(), "", 2)
        }
    }

    /**
     * resId travels as a String extra under "assets_res_id".
     */
    fun openScrollImage(title: String, resId: String) {
        launch(
            ScrollImageViewActivity::class.java,
            "assets_res_id" to resId,
            "title" to title
        )
    }

    /**
     * The order number is sent under the generic key "id", the same key the goods detail screens
     * read.
     */
    fun openOrderDetail(orderNum: String) {
        launch(OrderDetailActivity::class.java, "id" to orderNum)
    }

    /**
     * The list is sent as one JSON array string, e.g. ["a","b"], rather than as a string-array
     * extra.
     */
    fun openPickUpList(orderList: ArrayList<String>) {
        launch(PickUpListActivity::class.java, "orderList" to com.google.gson.Gson().toJson(orderList))
    }

    /**
     * Fixes "orderShopName" to 3 and adds "index". openPersonalOrder sends only the first of
     * these.
     */
    fun openPersonalOrderWithIndex(index: Int) {
        launch(
            PersonalOrderActivity::class.java,
            "orderShopName" to 3,
            "index" to index
        )
    }
}
