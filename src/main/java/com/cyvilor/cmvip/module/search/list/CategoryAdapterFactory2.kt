package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.entity.home.Category
import io.github.evnevan.android.collections.DiffObservableList
import kotlin.jvm.internal.Lambda

internal class CategoryAdapterFactory2 : Lambda<DiffObservableList<Category>>(0), () -> DiffObservableList<Category> {
    /**
     * Each call returns a new DiffObservableList; the shared instance keeps no state.
     */
    override fun invoke(): DiffObservableList<Category> = DiffObservableList(
        CategoryDiffCallback2()
    )

    companion object {
        val instance = CategoryAdapterFactory2()
    }
}
