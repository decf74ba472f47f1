/*
 * Resets the model's goodsByCategory to one empty ObservableArrayList per category id in the
 * response. It then adds the categories to the given list and emits that list one category at a
 * time.
 */
package com.cyvilor.cmvip.module.home

import androidx.databinding.ObservableArrayList
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import io.reactivex.functions.Function as f_2
import io.reactivex.Observable as r

class CategoryListMapper(
    private val model: HomeContainerItemModel,
    private val list: ArrayList<HomeListCategoryItem>
) : f_2<BaseResponse<List<HomeListCategoryItem>>, r<HomeListCategoryItem>> {

    override fun apply(resp: BaseResponse<List<HomeListCategoryItem>>): r<HomeListCategoryItem> {
        model.goodsByCategory.clear()
        resp.data.forEach {
            model.goodsByCategory[it.id] = ObservableArrayList()
        }
        // Items are appended, so whatever list already held is emitted too, ahead of the new
        // categories.
        list.addAll(resp.data)
        return r.fromIterable(list)
    }

}
