/*
 * Declares Retrofit endpoints for phone updates, user info, invitations, collections, withdrawals,
 * agency and reward cash, earnings, verification, bank info and coupons, all returning RxJava
 * Observables of BaseResponse. Two request styles coexist: most methods send one pre-built String
 * body, while the @FormUrlEncoded ones send named form fields. Some paths are bound by several
 * methods, such as /user/userinfo decoding to either CmVip or UserInfo, so the method chosen fixes
 * how the response is decoded. Paths mix leading-slash and bare forms, which Retrofit resolves
 * against the host root and the base URL path respectively.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.MyOffer
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.cmvip.VipCollectionEntity
import com.cyvilor.cmvip.data.entity.cmvip.VipFansEntity
import com.cyvilor.cmvip.data.entity.cmvip.VipIncomeEntity
import com.cyvilor.cmvip.data.entity.login.AgentEntity
import com.cyvilor.cmvip.data.entity.login.InvitationEntity
import com.cyvilor.cmvip.data.entity.login.UserInfo
import com.cyvilor.cmvip.data.entity.user.InvitedPictureEntity
import com.cyvilor.cmvip.data.entity.user.RespMemberReward
import com.cyvilor.cmvip.data.entity.user.RespOrderCommission
import com.cyvilor.cmvip.data.entity.user.RespWithdrawRecord
import com.cyvilor.cmvip.data.entity.user.TaoBaoRewardAmountEntity
import com.cyvilor.cmvip.data.entity.user.UserBrowseItem
import com.cyvilor.cmvip.data.entity.user.UserUpLoadHeaderEntity
import com.cyvilor.cmvip.data.entity.user.UserWXServiceEntity
import com.cyvilor.cmvip.module.detail.AddCollectionGoodEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 用户相关api
 */
interface PersonalApi {
  /**
   * 更新手机号
   */
  @POST("/user/update_phone")
  fun updatePhone(@Body body: String): Observable<BaseResponse<String>>

  /**
   * Data decodes as an ArrayList<Any>, so callers get untyped elements with no model behind them.
   */
  @POST("/user/log_last_active")
  fun fetchLastActive(@Body body: String): Observable<BaseResponse<ArrayList<Any>>>

  /**
   * Same /user/userinfo path as fetchUserInfo, but the data is decoded as CmVip instead of
   * UserInfo; pick the method by the entity the caller needs.
   */
  @POST("/user/userinfo")
  fun fetchCmVip(@Body body: String): Observable<BaseResponse<CmVip>>

  /**
   * 我邀请的人列表
   */
  @FormUrlEncoded
  @POST("user/inviteInfo/getList")
  fun fetchInviteList(@Field("page_index") pageIndex: Int, @Field("page_num")
  pageSize: Int, @Field("type") type: String):
      Observable<BaseResponse<VipFansEntity>>

  /**
   * 获取邀请码
   */
  @POST("/user/qrcode")
  fun fetchQrcode(@Body body: String): Observable<BaseResponse<InvitationEntity>>

  /**
   * Shares /user/user_collection with fetchCollectionList and getVipCollections, but decodes the
   * data as a single AddCollectionGoodEntity rather than a list.
   */
  @POST("/user/user_collection")
  fun fetchUserCollection(
    @Body body: String
  ): Observable<BaseResponse<AddCollectionGoodEntity>>

  /**
   * 获取邀请图片列表
   */
  @POST("user/info/poster")
  fun fetchInvitedPictures(): Observable<BaseResponse<List<InvitedPictureEntity>>>


  /**
   * 提交上传文件文件路径
   */
  @POST("/user/upload")
  fun uploadHeader(@Body body: String): Observable<BaseResponse<UserUpLoadHeaderEntity>>

  /**
   * 个人信息
   */
  @POST("/user/userinfo")
  fun fetchUserInfo(
    @Body requestBody: String
  ): Observable<BaseResponse<UserInfo>>

  /**
   * 更新个人信息接口
   */
  @POST("/user/edituser")
  fun editUser(@Body userInfo: String): Observable<BaseResponse<String>>

  /**
   * The body is passed through unchanged, and the data decodes to UserWXServiceEntity.
   */
  @POST("/user/get_exclusive_service_wx")
  fun fetchExclusiveServiceWx(@Body body: String): Observable<BaseResponse<UserWXServiceEntity>>

  /**
   * 我的收藏
   */
  @POST("/user/user_collection")
  fun fetchCollectionList(
    @Body body: String
  ): Observable<BaseResponse<List<VipCollectionEntity>>>

  /**
   * 申请提现请求接口
   */
  @POST("/user/usercash")
  fun userCash(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * 提现历史列表数据
   */
  @POST("/user/cashlist")
  fun fetchCashList(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>

  /**
   * 代理提现
   */
  @POST("/agency/cash")
  fun agencyCash(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * 代理信息
   */
  @POST("/agency/info")
  fun fetchAgentInfo(@Body body: String): Observable<BaseResponse<AgentEntity>>

  /**
   * 代理提现历史列表数据
   */
  @POST("/agency/cashlog")
  fun fetchAgencyCashLog(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>

  /**
   * 奖励提现
   */
  @POST("/agency/reward_cash")
  fun rewardCash(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * Reward withdrawal history in the same ArrayList<WithdrawRecordEntity> shape as the user and
   * agency cash logs; getRewardRecords binds the same path.
   */
  @POST("/agency/reward_cash_log")
  fun fetchRewardCashLog(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>

  /**
   * 程序提现
   */
  @POST("/program/cash")
  fun programCash(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * The data type is nullable, so a response whose data is absent still decodes, and callers must
   * handle a null list.
   */
  @POST("/user/user_browse")
  fun fetchUserBrowse(@Body body: String): Observable<BaseResponse<List<UserBrowseItem>?>>

  /**
   * Sends no body at all; getVipIncome binds the same path and result.
   */
  @POST("/xmf/users/earnings_statistical")
  fun fetchIncomeStatistics(): Observable<BaseResponse<VipIncomeEntity>>

  @POST("/user/tlj_price")
  fun fetchTljPrice(@Body body: String): Observable<BaseResponse<TaoBaoRewardAmountEntity>>

  /**
   * 上传个人认证信息
   */
  @FormUrlEncoded
  @POST("user/verify/add")
  fun addVerification(
    @Field("real_name") realName: String,
    @Field("cert_no") cert_no: String,
    @Field("bank_name") bank_name: String,
    @Field("bank_no") bank_no: String,
    @Field("bank_mobile") bank_mobile: String): Observable<BaseResponse<Any>>

  /**
   * 订单收益列表数据
   */
  @FormUrlEncoded
  @POST("/xmf/earnings/order_fc")
  fun fetchOrderCommissions(@Field("month") month: String, @Field("position_index") log_id: String,
      @Field("pagesize") pageSize: Int):
      Observable<BaseResponse<RespOrderCommission>>

  /**
   * 获取我的提现页面，全部提现数据
   */
  @FormUrlEncoded
  @POST("user/cashInfo/index")
  fun fetchCashInfo(@Field("cash_no") cash_no: String?, @Field("create_time") create_time: String?):
      Observable<BaseResponse<RespWithdrawRecord>>

  /**
   * 申请提现
   */
  @FormUrlEncoded
  @POST("user/cashInfo/apply")
  fun applyCash(@Field("money") cash: String): Observable<BaseResponse<Any>>

  /**
   * 获取会员奖励
   */
  @FormUrlEncoded
  @POST("xmf/earnings/vip_reward")
  fun fetchVipRewards(@Field("month") month: String, @Field("position_index") log_id: String,
      @Field("pagesize") pageSize: Int):
      Observable<BaseResponse<RespMemberReward>>

  /**
   * The response data stays Any, so callers receive it without a typed model and must inspect it
   * themselves.
   */
  @FormUrlEncoded
  @POST("withdraw/bank/info")
  fun fetchBankInfo(@Field("card_no") cardNo: String): Observable<BaseResponse<Any>>

  /**
   * 获取优惠券列表
   */
  @FormUrlEncoded
  @POST("user/coupon/index")
  fun fetchCouponList(
      @Field("type") type: Int,
      @Field("created_time") createTime: String?,
      @Field("next_id") nextId: String?
  ): Observable<BaseResponse<MyOffer>>

  // The names the data.remote.PersonalService callers use for the endpoints above.
  @POST("/user/update_phone")
  fun modifyPhone(@Body body: String): Observable<BaseResponse<String>>

  /**
   * Alias of fetchAgentInfo with the identical path, body and AgentEntity result.
   */
  @POST("/agency/info")
  fun getAgent(@Body body: String): Observable<BaseResponse<AgentEntity>>

  /**
   * Alias of fetchCashList on /user/cashlist.
   */
  @POST("/user/cashlist")
  fun getWithdrawRecords(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>

  /**
   * Alias of fetchAgencyCashLog on /agency/cashlog.
   */
  @POST("/agency/cashlog")
  fun getCommissionRecords(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>

  /**
   * Alias of fetchRewardCashLog on /agency/reward_cash_log.
   */
  @POST("/agency/reward_cash_log")
  fun getRewardRecords(@Body body: String): Observable<BaseResponse<ArrayList<WithdrawRecordEntity>>>

  /**
   * Alias of userCash on /user/usercash, with the data left as Any.
   */
  @POST("/user/usercash")
  fun withdrawByCode(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * Alias of rewardCash on /agency/reward_cash.
   */
  @POST("/agency/reward_cash")
  fun withdrawToBankCardByType(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * Alias of agencyCash on /agency/cash.
   */
  @POST("/agency/cash")
  fun withdrawToBankCard(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * Alias of programCash on /program/cash.
   */
  @POST("/program/cash")
  fun withdrawBalanceByCode(@Body body: String): Observable<BaseResponse<Any>>

  /**
   * Alias of fetchIncomeStatistics, which also sends no body.
   */
  @POST("/xmf/users/earnings_statistical")
  fun getVipIncome(): Observable<BaseResponse<VipIncomeEntity>>

  /**
   * Alias of fetchCollectionList, decoding the data as a list of VipCollectionEntity.
   */
  @POST("/user/user_collection")
  fun getVipCollections(@Body body: String): Observable<BaseResponse<List<VipCollectionEntity>>>
}
