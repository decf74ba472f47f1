/*
 * Builds model.categories from a category response, putting an id "0" entry first and dropping id
 * "1" entries.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.entity.good.GoodCategoryItem

class GoodCategoryCallback(private val model: GoodLibraryModel) : io.github.evnevan.pomelo.a<List<GoodCategoryItem>>() {

    override fun c(resp: List<GoodCategoryItem>) {
        val item = GoodCategoryItem("全部", "0")
        // Appends without clearing: [(A,"1"),(B,"5")] adds 全部/"0" then B/"5".
        val categories = resp.toMutableList().apply {
            add(0, item)
        }
        //去掉 id 为 "1" 的分类
        model.categories.addAll(
            categories.filter {
                it.id != "1"
            }
        )
    }
}
