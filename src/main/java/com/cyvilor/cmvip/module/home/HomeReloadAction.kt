/*
 * Reload callback for the category page: calls c() on creator.b().b(), then passes creator.b() and
 * creator.b().b() to model.onLoad.
 */
package com.cyvilor.cmvip.module.home

internal class HomeReloadAction(private val fragment: HomeCategoryFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.creator.b().b().c()
        fragment.model.onLoad(
            fragment.creator.b(),
            fragment.creator.b().b()
        )
    }
}
