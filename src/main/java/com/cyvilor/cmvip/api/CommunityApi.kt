/*
 * Declares the Retrofit endpoints for community content: hot styles, banners, tagged articles,
 * materials, beginner guides and article search. Each call is a POST whose reply is parsed into
 * BaseResponse and returned as an RxJava Observable, so no request is sent until something
 * subscribes. Every method except requestBeginnerGuides takes its request body as one prebuilt
 * String.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.community.BeginnerGuideItem
import com.cyvilor.cmvip.data.entity.community.CourseItem
import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import com.cyvilor.cmvip.data.entity.community.MaterialItem
import com.cyvilor.cmvip.data.entity.home.BannerItem
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path starts with a slash, so Retrofit resolves it against the host root and drops any path
 * segment of the base URL. requestBeginnerGuides has no parameters, so its POST goes out with an
 * empty body.
 */
interface CommunityApi {

    /**
     * 爆款列表 路径 /community/hotstyle
     */
    @POST(value = "/community/hotstyle")
    fun requestHotStyles(@Body request: String): Observable<BaseResponse<List<HotStyleItem>>>

    /**
     * 轮播图 接口路径： /community/business_college_banner
     */
    @POST(value = "/community/business_college_banner")
    fun requestBannerList(@Body request: String): Observable<BaseResponse<List<BannerItem>>>

    /**
     * 精选文章/视频 接口路径：/community/articles_by_tag
     */
    @POST(value = "/community/articles_by_tag")
    fun requestTagArticles(@Body request: String): Observable<BaseResponse<List<CourseItem>>>

    /**
     * 素材推荐 /community/material_list
     */
    @POST(value = "/community/material_list")
    fun requestMaterials(@Body request: String): Observable<BaseResponse<List<MaterialItem>>>


    /**
     * 小白指南 路径：/community/user_guides
     */
    @POST(value = "/community/user_guides")
    fun requestBeginnerGuides(): Observable<BaseResponse<List<BeginnerGuideItem>>>


    /**
     * 视频文章搜索 接口路径：/community/article_search
     */
    @POST(value = "/community/article_search")
    fun searchArticles(@Body request: String): Observable<BaseResponse<List<CourseItem>>>
}
