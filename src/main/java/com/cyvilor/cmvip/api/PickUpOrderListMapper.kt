/*
 * Turns a raw orders/pick_list reply string into its pickup orders.
 */
package com.cyvilor.cmvip.api

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.captian.PickUpOrderEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function

/** The orders of an orders/pick_list reply. */
internal class PickUpOrderListMapper(private val repository: ProgramRepository) : Function<String, List<PickUpOrderEntity>> {

    /**
     * A fresh Gson parses through an anonymous TypeToken that keeps the list type; only data is
     * returned.
     */
    override fun apply(json: String): List<PickUpOrderEntity> =
        Gson().fromJson<BaseResponse<List<PickUpOrderEntity>>>(json, object : TypeToken<BaseResponse<List<PickUpOrderEntity>>>() {}.type).data
}
