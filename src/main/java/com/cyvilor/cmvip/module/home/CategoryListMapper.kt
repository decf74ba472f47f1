package com.cyvilor.cmvip.module.home

import androidx.databinding.l
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import e.a.c.f_2
import e.a.r

class CategoryListMapper(
    private val model: HomeContainerItemModel,
    private val list: ArrayList<HomeListCategoryItem>
) : f_2<BaseResponse<List<HomeListCategoryItem>>, r<HomeListCategoryItem>> {

    /**
     * Resets goodsByCategory to one fresh empty entry per category id. list is appended to, not
     * replaced, so repeated calls also emit earlier categories.
     */
    override fun apply(resp: BaseResponse<List<HomeListCategoryItem>>): r<HomeListCategoryItem> {
        model.getGoodsByCategory().clear()
        resp.data.forEach {
            model.getGoodsByCategory()[it.id] = l()
        }
        list.addAll(resp.data)
        return r.a(list)
    }

}
