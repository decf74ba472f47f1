/*
 * Declares the Retrofit endpoints behind the home and goods screens: shop info, QR binding, home
 * page data, category and tag goods lists, goods detail, sharing, coupons, version check,
 * broadcasts, search and hot keywords. Most methods POST a caller-built String as the body, while
 * requestSelfGoodsDetail and requestSharePoster send form fields instead. Several paths are
 * declared twice under a second method name with the same reply type, so a change to one of these
 * endpoints must be made on both declarations. Every call returns a cold Observable of
 * BaseResponse that runs only on subscription.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.Goods
import com.cyvilor.cmvip.data.entity.GoodsResponse
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.data.entity.Zone
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.data.entity.home.CategoryDetail
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import com.cyvilor.cmvip.data.entity.home.Image
import com.cyvilor.cmvip.data.entity.home.ParentCategory
import com.cyvilor.cmvip.data.entity.home.RespBeeBroadCast
import com.cyvilor.cmvip.data.entity.home.RespGetCoupon
import com.cyvilor.cmvip.data.entity.home.RespGoodDetail
import com.cyvilor.cmvip.data.entity.home.RespHomePageDetail
import com.cyvilor.cmvip.data.entity.home.RespMarketingSection
import com.cyvilor.cmvip.data.entity.home.RespNewVersion
import com.cyvilor.cmvip.data.entity.home.RespSearchCoupon
import com.cyvilor.cmvip.data.entity.home.RespSearchGood
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.cyvilor.cmvip.data.entity.home.RespShareCountInfo
import com.cyvilor.cmvip.data.entity.home.RespShareGood
import com.cyvilor.cmvip.data.entity.home.RespShareQR
import com.cyvilor.cmvip.data.entity.home.RespShopInfo
import com.cyvilor.cmvip.data.entity.home.ScanEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths are mixed. Those with a leading slash resolve against the host root. product/info/index,
 * user/qr_bind_by_appscan and home/get_goods_tag_all have no leading slash, so they are appended
 * to the base URL's own path, and only these are affected if that path changes.
 */
interface HomeApi {

    /**
     * Sent as a form-encoded body with the single field pid, not as a raw String body like most
     * calls here. Retrofit rejects a FormUrlEncoded method that has no Field parameter, so
     * removing pid would also require dropping the annotation.
     */
    @FormUrlEncoded
    @POST("product/info/index")
    fun requestSelfGoodsDetail(@Field("pid") pid: String): Observable<BaseResponse<RespSelfGoodsDetail>>

    /**
     * 获取店铺信息
     */
    @POST("/home/shop_info")
    fun requestShopInfo(@Body request: String): Observable<BaseResponse<RespShopInfo>>


    /**
     * 获取扫码返回
     */
    @POST("user/qr_bind_by_appscan")
    fun scanQrBind(@Body request: String): Observable<BaseResponse<ScanEntity>>

    /**
     * 请求首页
     */
    @POST("/home/home_page_info")
    fun requestHomePage(@Body request: String): Observable<BaseResponse<RespHomePageDetail>>

    /**
     * 加载商品列表
     */
    @POST("/home/query_goods_by_category")
    fun requestGoodsByCategory(@Body request: String): Observable<BaseResponse<List<GoodListItem>>>

    /**
     * 加载商品详细
     */
    @POST("/home/good_detail")
    fun requestGoodDetail(@Body request: String): Observable<BaseResponse<RespGoodDetail>>

    /**
     * 请求分享海报
     */
    @FormUrlEncoded
    @POST("/user/product/poster")
    fun requestSharePoster(@Field("type")type:Int = 2,@Field("id")id:String): Observable<BaseResponse<RespShareQR>>

    /**
     * 请求分享海报
     */
    @POST("/home/share_qrimg")
    fun requestShareQr(@Body request: String): Observable<BaseResponse<RespShareQR>>

    /**
     * 分享商品
     */
    @POST("/home/share_good_new")
    fun requestShareGood(@Body request: String): Observable<BaseResponse<RespShareGood>>

    /**
     * 获取精选晒图的标签
     */
    @POST("home/get_goods_tag_all")
    fun requestGoodsTagAll(@Body request: String): Observable<BaseResponse<List<HomeListCategoryItem>>>

    /**
     * 搜索商品
     */
    @POST("/home/search_good")
    fun searchGood(@Body request: String): Observable<BaseResponse<RespSearchGood>>

    /**
     * 向你推荐
     */
    @POST("/home/query_guess_like")
    fun requestGuessLike(@Body request: String): Observable<BaseResponse<List<GoodListItem>>>


    /**
     * 标签模块
     */
    @POST("/tags/goods")
    fun requestTagGoods(@Body request: String): Observable<BaseResponse<Goods>>


    /**
     * 标签分类
     */
    @POST("/tags/list")
    fun requestTagSections(@Body request: String): Observable<BaseResponse<List<Section>>>

    /**
     * 标签king king 页 前两个选择项目
     */
    @POST("/tags/zones")
    fun requestZones(@Body request: String): Observable<BaseResponse<List<Zone>>>

    /**
     * 标签king king 页 前几个 项目下的具体标签
     */
    @POST("/tags/goods")
    fun requestTagGoodsPage(@Body request: String): Observable<BaseResponse<GoodsResponse>>

    /**
     * 优惠券
     */
    @POST("/home/get_coupon")
    fun requestCoupon(@Body request: String): Observable<BaseResponse<RespGetCoupon>>

    /**
     * 版本更新
     */
    @POST("/home/get_version")
    fun requestVersion(@Body request: String): Observable<BaseResponse<RespNewVersion>>

    /**
     * 蜜蜂快讯
     */
    @POST("/home/broadcast_management")
    fun requestBroadcast(@Body request: String): Observable<BaseResponse<RespBeeBroadCast>>


    /**
     * 分享次数&库存数
     */
    @POST("/home/share_frequency")
    fun requestShareCount(@Body request: String): Observable<BaseResponse<RespShareCountInfo>>


    /**
     * 分享次数add
     */
    @POST("/home/project_share_count_add")
    fun addProjectShareCount(@Body request: String): Observable<BaseResponse<Any>>


    /**
     * 材料库的本月分享素材次数add
     */
    @POST("/home/material_share_count_add")
    fun addMaterialShareCount(@Body request: String): Observable<BaseResponse<Any>>


    /**
     * 优惠券搜索
     */
    @POST("/home/search_coupon")
    fun searchCoupon(@Body request: String): Observable<BaseResponse<RespSearchCoupon>>


    /**
     * 获取分类
     */
    @POST("/home/category_all")
    fun requestCategoryAll(@Body request: String): Observable<BaseResponse<List<ParentCategory>>>

    /**
     * 获取sku详情图片
     */
    @POST("/home/detail_image")
    fun requestDetailImages(@Body request: String): Observable<BaseResponse<List<Image>>>

    /**
     * 获取营销模块标签
     */
    @POST("/home/get_tag_list")
    fun requestMarketingTags(@Body request: String): Observable<BaseResponse<RespMarketingSection>>


    /**
     * 获取热门搜索词
     */
    @POST("/home/get_hot_keyword")
    fun requestHotKeywords(@Body request: String): Observable<BaseResponse<List<String>>>

    /**
     * 搜索商品
     */
    @POST("/home/search_xmf_good")
    fun searchXmfGood(@Body request: String): Observable<BaseResponse<RespSearchGood>>

    /**
     * 获取分类列表
     */
    @POST("/home/category_list")
    fun requestCategoryList(@Body request: String): Observable<BaseResponse<List<Category>>>

    /**
     * 获取分类下卡片
     */
    @POST("/home/query_info_by_category")
    fun requestCategoryDetail(@Body request: String): Observable<BaseResponse<CategoryDetail>>

    // The names the data.remote.HomeService callers use for the endpoints above.
    @POST("/home/query_info_by_category")
    fun getCategoryDetail(@Body request: String): Observable<BaseResponse<CategoryDetail>>

    /**
     * Duplicate of requestGoodsByCategory, with the same path, the same String body and the same
     * List<GoodListItem> reply, so both must change together.
     */
    @POST("/home/query_goods_by_category")
    fun getCategoryGoods(@Body request: String): Observable<BaseResponse<List<GoodListItem>>>

    /**
     * Posts to /home/query_guess_like, the same endpoint as requestGuessLike, and parses the reply
     * into the same list type.
     */
    @POST("/home/query_guess_like")
    fun getFeaturedGoods(@Body request: String): Observable<BaseResponse<List<GoodListItem>>>

    /**
     * Calls the same endpoint as requestBroadcast and returns its RespBeeBroadCast reply.
     */
    @POST("/home/broadcast_management")
    fun getMarkets(@Body request: String): Observable<BaseResponse<RespBeeBroadCast>>

    /**
     * Same endpoint as requestMarketingTags, and the reply is the whole RespMarketingSection.
     */
    @POST("/home/get_tag_list")
    fun getCategories(@Body request: String): Observable<BaseResponse<RespMarketingSection>>

    /**
     * Same endpoint as requestHomePage. It returns the full RespHomePageDetail rather than a
     * dedicated banner list.
     */
    @POST("/home/home_page_info")
    fun getBanners(@Body request: String): Observable<BaseResponse<RespHomePageDetail>>

    /**
     * Same endpoint as requestGoodsTagAll. Like that method, its path has no leading slash and is
     * resolved relative to the base URL path.
     */
    @POST("home/get_goods_tag_all")
    fun getGoodsCategories(@Body request: String): Observable<BaseResponse<List<HomeListCategoryItem>>>

    /**
     * Same endpoint as requestHotKeywords, and the reply data is a plain list of strings.
     */
    @POST("/home/get_hot_keyword")
    fun getHotKeywords(@Body request: String): Observable<BaseResponse<List<String>>>

    /**
     * Same path as requestTagGoods and returns Goods. requestTagGoodsPage posts to this path too
     * but parses the reply as GoodsResponse, so the same reply is read into two different types
     * depending on which method is called.
     */
    @POST("/tags/goods")
    fun getTagGoods(@Body request: String): Observable<BaseResponse<Goods>>

    /**
     * Same endpoint as requestVersion, with the same RespNewVersion reply.
     */
    @POST("/home/get_version")
    fun fetchNewVersion(@Body request: String): Observable<BaseResponse<RespNewVersion>>
}
