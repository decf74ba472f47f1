/*
 * Routes in-app jumps: jump reads a Section's jump_type and hands its fields to jumpToNative,
 * openPageByType, openWebPage or recordSearch, which end in Navigator, SDK or share calls. The
 * detail-page paths turn goods types into the classify codes 2, 4 and 8. Webview URLs get the
 * current user token and tag_id appended. One lazily created instance, newInstance, is shared
 * through every companion accessor.
 */
package com.cyvilor.cmvip.utilities

import com.cyvilor.cmvip.data.entity.GoodsResponse
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.cyvilor.cmvip.BeeApplication
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.JumpParams
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter

/**
 * app内部跳转统一处理
 */
class JumpManager {

  /**
   * 跳转逻辑统一
   */
  fun jump(data: Section) {
    // Unknown jump_type values do nothing, as do types 1 and 2 when their page params or path are
    // null.
    when (data.jump_type) {
      "1" -> {
        data.internal_app_pageparams?.let {
          // 内部app内跳转
          JumpManager.newInstance.jumpToNative(
              data.internal_app_pagetype, data.tag_id, it,
              data.title.toString()
          )
        }
      }
      "2" -> {
        // 内部app外跳转
        data.external_app_path?.let {
          JumpManager.newInstance.openPageByType(data.external_app_type, it, data.tag_id)
        }
      }
      "3" -> {
        // H5跳转
        JumpManager.newInstance
            .openWebPage(data.h5_url.toString(),
                data.title.toString(),
                params = data.h5_tabao_param.toString(),
                tagId = data.tag_id)
      }
      "4" -> {
        // 微信小程序
        JumpManager.newInstance.recordSearch(data.program_ghid, data.program_path)
      }
    }
  }

  /**
   * 按商品类型打开对应的商品详情页
   */
  fun reportTag(type: Int, id: String, `interface`: String, keyword: String = "") {
    // Type 2 returns from the whole method after opening the self-run page; 0, 1 and unknown types
    // map to 2, 3 maps to 4, and 4 maps to 8.
    val classifyType: Int = when (type) {
      2 -> {
        Navigator.openSelfGoodsDetail(id)
        return
      }
      0, 1 -> 2
      3 -> 4
      4 -> 8
      else -> 2
    }
    // An empty keyword skips the keyword-taking overload.
    if (TextUtils.isEmpty(keyword)){
      Navigator.openGoodDetailWithProject(id,`interface`,classifyType)
    }else{
      Navigator.openGoodDetail(id,`interface`,keyword,classifyType)
    }

  }

  fun jumpToNative(type: String, tagId: String, params: JumpParams, title: String) {

    // Page types other than 1 to 7 do nothing.
    when (type) {
      "1", "2", "3" -> {
        var type = 2
        // good_type must be null or numeric; null or 0 keeps code 2, while "3" gives 4, "4" gives
        // 8 and "7" gives 2.
        var res = params.good_type?.toInt()
        if (res != null && res != 0) {
          type = if (res == 3) 4 else if (res == 4) 8 else 2
        }
        Navigator.openGoodDetailWithProject(params.good_id.toString(), params.`interface`.toString(), type)
      }
      "4" -> {
        // The tag from params wins when non-empty, else tagId is used; whichever is chosen must
        // parse as an Int.
        Navigator.openGoodListByTag(
            if (TextUtils.isEmpty(params.tag_id)) {
              tagId.toInt()
            } else {
              params.tag_id?.toInt()
            }!!, title)
      }
      "5" -> {
        Navigator.openPddSearchByTag(
            if (TextUtils.isEmpty(params.tag_id)) {
              tagId.toInt()
            } else {
              params.tag_id?.toInt()
            }!!, title)
      }
      "6" -> {
        Navigator.openJdSearchByTag(
            if (TextUtils.isEmpty(params.tag_id)) {
              tagId.toInt()
            } else {
              params.tag_id?.toInt()
            }!!, title)
      }
      "7" -> {
        Navigator.openSelfGoodsDetail(if (!TextUtils.isEmpty(params.good_id))
          params.good_id.toString() else tagId)
      }
    }
  }

  fun openPageByType(type: String, path: String, tag_id: String? = "") {
    val activity = BeeApplication.getCurrentActivity()

    // The login check comes before the account check, so logged-out users never see the auth
    // dialog.
    if (!checkLoggedIn()) {
      return
    }


    if (activity != null && isBankAccountEmpty()) {

      val fragment = TaoBaoAuthDialogFragment.newInstance(3)
      // The current activity must be a FragmentActivity, or this cast throws.
      fragment.show((activity as FragmentActivity).supportFragmentManager, TaoBaoAuthDialogFragment::class.java.simpleName)
      return
    }

    // The token and tag_id are joined with & if path already has a query, else with ?, so
    // "h/p?a=1" becomes "h/p?a=1&token=T&tag_id=5".
    val webUrl = if (path.contains("?")) "${path}&token=${RealmUserManager.getInstance().getUserInfo().getToken()}&tag_id=$tag_id" else
      "${path}?token=${RealmUserManager.getInstance().getUserInfo().getToken()}&tag_id=$tag_id"
    when (type) {
      "1" -> {
        if (activity != null) {
          // This branch passes the raw path, without the token suffix.
          Navigator.openTaobaoUrl(activity, path)
        }
      }
      "2" -> {
        // If the package is installed, its web view opens the bare path and reports status to
        // JdOpenAppListener; otherwise the token URL opens in the in-app webview.
        if (isPackageInstalled("com.jingdong.app.mall")) {
          // 调用京东客户端里的webview打开网页
          KeplerApiManager.getWebViewService()
              .openAppWebViewPage(activity, path, KeplerAttachParameter(), JdOpenAppListener.instance)
        } else {
          Navigator.openWebview("京东", webUrl,
              )
        }

      }
      "3" -> {

        Navigator.openWebview("拼多多", webUrl,
            )
      }
    }
  }


  fun openWebPage(url: String, title: String,
      `interface`: String = "search_good",
      params: String = "",
      tagId: String? = ""
  ) {
    // Same query-joining rule as openPageByType, with interface and params passed on.
    Navigator.openWebview(title,
        if (url.contains("?")) "${url}&token=${RealmUserManager.getInstance().getUserInfo().getToken()}&tag_id=$tagId" else
          "${url}?token=${RealmUserManager.getInstance().getUserInfo().getToken()}&tag_id=$tagId", `interface`,
        params
    )

  }

  fun recordSearch(shareUserName: String?, sharePath: String?) {
    if (!checkLoggedIn()) {
      return
    }
    if (!sharePath.isNullOrEmpty()) {
      ShareManager.getInstance().shareMiniProgramWithId(
          id = shareUserName.toString(),
          path = sharePath.toString())
    }
  }


  /** A goods item by its GoodsResponse.Goods type: self-run goods open their own page, the rest the detail page. */
  fun jumpGoods(type: Int, goodsId: String, `interface`: String) {
    when (type) {
      GoodsResponse.Goods.TYPE_SELF -> Navigator.openSelfGoodsDetail(goodsId)
      // Uses the same 4 and 8 codes that reportTag and jumpToNative produce.
      GoodsResponse.Goods.TYPE_PINDUODUO -> Navigator.openGoodDetailWithProject(goodsId, `interface`, 4)
      GoodsResponse.Goods.TYPE_JINGDONG -> Navigator.openGoodDetailWithProject(goodsId, `interface`, 8)
      else -> Navigator.openGoodDetailWithProject(goodsId, `interface`, 2)
    }
  }

  companion object {
    /**
     * lazy's default synchronized mode builds one JumpManager on first use; instance, instanceLazy
     * and both getters return it.
     */
    val newInstance: JumpManager by lazy(JumpManagerInitializer)

    val instance: JumpManager
      @JvmName("instance") get() = newInstance

    val instanceLazy: JumpManager
      @JvmName("instanceLazy") get() = newInstance

    @JvmStatic
    fun getInstance(): JumpManager = newInstance

    @JvmStatic
    fun getInstanceLazy(): JumpManager = newInstance
  }
}
