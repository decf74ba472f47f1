/*
 * Sends every program call through one generic ProgramService request. Each call carries an
 * envelope that names the API path and request type, sets an api_rc4 flag, nests the caller's
 * arguments, and is passed through NetworkServiceProvider.signParams. commonRequest yields the raw
 * response string. register and sendSms return that string unparsed, several methods parse it with
 * one shared Gson into a typed Base wrapper and emit its data, and the rest hand it to mapper
 * classes built with this repository. A single lazily created instance holds the lazily created
 * service and Gson.
 */
package com.cyvilor.cmvip.api

import androidx.collection.ArrayMap
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.captian.BaseCaptainFlowEntity
import com.cyvilor.cmvip.data.entity.captian.BaseCaptainPerformanceEntity
import com.cyvilor.cmvip.data.entity.captian.BaseCaptainUserInfoEntity
import com.cyvilor.cmvip.data.entity.captian.BaseOrderIdByPickUpCodeEntity
import com.cyvilor.cmvip.data.entity.captian.CaptainFlowEntity
import com.cyvilor.cmvip.data.entity.captian.CaptainPerformanceEntity
import com.cyvilor.cmvip.data.entity.captian.CaptainUserInfoEntity
import com.cyvilor.cmvip.data.entity.captian.OrderIdByPickUpCodeEntity
import com.cyvilor.cmvip.data.entity.captian.PickUpOrderEntity
import com.cyvilor.cmvip.data.entity.good.GoodCategoryItem
import com.cyvilor.cmvip.data.entity.good.GoodLibraryItem
import com.cyvilor.cmvip.data.entity.good.RespGoodLibrary
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.google.gson.Gson
import io.reactivex.Observable as r

/**
 * The private constructor means callers reach it only through INSTANCE or instance(), so all of
 * them share one service and one Gson.
 */
class ProgramRepository private constructor() {
  companion object {
    /**
     * The lazy delegate builds the repository on first access, synchronized by Kotlin's default
     * lazy mode.
     */
    @JvmStatic
    val INSTANCE by lazy { ProgramRepository() }

    /**
     * Exposed to Java as instance() through JvmName, and returns the same INSTANCE object.
     */
    @JvmName("instance")
    fun getInstance(): ProgramRepository = INSTANCE
  }

  /**
   * Resolved from the NetworkManager component on first use, so the first repository call is where
   * a missing component would surface.
   */
  private val programService by lazy {
    io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java)
        .create(ProgramService::class.java)
  }

  private val gson by lazy { Gson() }

  /**
   * 程序登陆接口
   */
  fun register(vararg args: Pair<String, Any>): r<String> {
    // Returns the raw response string, as sendSms does, leaving any parsing to the caller.
    return commonRequest(args, url = "user/register")
  }

  /**
   * 获取验证码
   */
  fun sendSms(vararg args: Pair<String, Any>): r<String> {
    return commonRequest(args, url = "user/sendsms")
  }

  /** The code of the captain application: the same SMS request as sendSms. */
  fun verifyCode(vararg args: Pair<String, Any>): r<String> = sendSms(*args)

  /** 查询商品库商品列表 post 提交 */
  fun fetchGoodLibrary(args: Array<Pair<String, Any?>>): r<List<GoodLibraryItem>> {
    return commonRequest(args, url = "goods/goods_ware")
        .map {
          // The type token keeps the generic argument RespGoodLibrary, which a plain class literal
          // would lose; only data.goodsList is emitted.
          gson.fromJson<BaseResponse<RespGoodLibrary>>(it, GoodLibraryTypeToken().type).data.goodsList
        }
  }

  /** 商品上下架操作 */
  fun setGoodLineStatus(goodId: String): r<BaseResponse<Any>> {
    // Always sends status 1 together with the goods id, and GoodLineStatusMapper, given this
    // repository, produces the emitted result.
    return commonRequest(arrayOf("goods_id" to goodId, "status" to 1), url = "goods/goods_line")
        .map(GoodLineStatusMapper(this))
  }

  fun pickOrderByQrcode(vararg args: Pair<String, Any>): r<OrderIdByPickUpCodeEntity> {
    return commonRequest(args, url = "orders/pick_by_qrcode")
        .map {
          // Both pick methods decode into BaseOrderIdByPickUpCodeEntity and emit only its data,
          // differing just in the API path.
          gson.fromJson(it, BaseOrderIdByPickUpCodeEntity::class.java).data
        }
  }

  fun pickOrderByCode(vararg args: Pair<String, Any>): r<OrderIdByPickUpCodeEntity> {
    return commonRequest(args, url = "orders/pick_by_code")
        .map {
          gson.fromJson(it, BaseOrderIdByPickUpCodeEntity::class.java).data
        }
  }

  /**
   * 获取流水列表
   */
  fun fetchAmountLog(vararg args: Pair<String, Any>): r<List<CaptainFlowEntity>> {
    return commonRequest(args, url = "user/amount_log")
        .map {
          gson.fromJson(it, BaseCaptainFlowEntity::class.java).data
        }
  }

  /**
   * 获取自提订单列表信息
   */
  fun fetchPickUpOrders(vararg args: Pair<String, Any>): r<List<PickUpOrderEntity>> {
    // Parsing is delegated to PickUpOrderListMapper, which receives this repository.
    return commonRequest(args, url = "orders/pick_list")
        .map(PickUpOrderListMapper(this))
  }

  /** 获取用户信息 */
  fun fetchShopBranchInfo(vararg args: Pair<String, Any>): r<CaptainUserInfoEntity> {
    return commonRequest(args, url = "user/shopbranch_info")
        .map {
          gson.fromJson(it, BaseCaptainUserInfoEntity::class.java).data
        }
  }

  /** 获取业绩排行榜数据  */
  fun fetchShopBranchStatistics(vararg args: Pair<String, Any>):
      r<CaptainPerformanceEntity> {
    return commonRequest(args, url = "shopbranch/statistics")
        .map {
          gson.fromJson(it, BaseCaptainPerformanceEntity::class.java).data
        }
  }

  fun fetchGoodCategories(): r<List<GoodCategoryItem>> {
    // Same goods/goods_ware path as fetchGoodLibrary but with no arguments, so api_post_content is
    // sent as an empty map.
    return commonRequest(url = "goods/goods_ware")
        .map(GoodCategoryMapper(this))
  }

  /**
   * 参数放入 api_post_content，连同接口名和请求方式一起提交
   */
  private fun commonRequest(
    entries: Array<out Pair<String, Any?>>? = null,
    url: String,
    method: String = "post"
  ): r<String> {
    // params is the outer envelope; params2 keeps the caller's arguments in insertion order.
    val params = ArrayMap<String, Any?>()
    val params2 = linkedMapOf<String, Any?>()
    // With null entries the loop is skipped and an empty params2 is still sent; a repeated key
    // overwrites its earlier value, so ("a" to 1, "a" to 2) sends a=2.
    entries?.apply {
      for (it in entries) {
        params2[it.first] = it.second
      }
    }

    // For example, url "user/sendsms" with ("page" to 1) gives {api_name=user/sendsms,
    // api_type=post, api_rc4=1, api_post_content={page=1}} before signing.
    params["api_name"] = url
    params["api_type"] = method
    params["api_rc4"] = "1"
    params["api_post_content"] = params2
    // The complete envelope goes to signParams, and its result is what ProgramService.request
    // sends.
    return programService.request(NetworkServiceProvider.signParams(params))
  }

}
