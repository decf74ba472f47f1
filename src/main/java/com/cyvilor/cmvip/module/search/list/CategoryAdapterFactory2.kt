package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.entity.home.Category
import io.github.evnevan.android.a.b_2
import kotlin.jvm.internal.Lambda

internal class CategoryAdapterFactory2 : Lambda<b_2<Category>>(0), () -> b_2<Category> {
    /**
     * Each call returns a new b_2; the shared instance keeps no state.
     */
    override fun invoke(): b_2<Category> = b_2(
        CategoryDiffCallback2()
    )

    companion object {
        val instance = CategoryAdapterFactory2()
    }
}
