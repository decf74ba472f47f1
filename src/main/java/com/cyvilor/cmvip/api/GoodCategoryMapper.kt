/*
 * Turns a raw goods/goods_ware reply string into its category list.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.good.GoodCategoryItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

/** The categories of a goods/goods_ware reply sent without parameters. */
internal class GoodCategoryMapper(private val repository: ProgramRepository) : Function<String, List<GoodCategoryItem>> {

    /**
     * Builds a new Gson on each call; the anonymous TypeToken keeps the generic type, and only
     * data is returned.
     */
    override fun apply(json: String): List<GoodCategoryItem> =
        Gson().fromJson<BaseResponse<List<GoodCategoryItem>>>(json, object : TypeToken<BaseResponse<List<GoodCategoryItem>>>() {}.type).data
}
