package com.cyvilor.cmvip.module.home

/**
 * Mirrors HomeReloadAction for FeaturedFragment. The creator chain call runs before onLoad.
 */
internal class ContainerReloadAction(private val fragment: FeaturedFragment): () -> Unit {
    override operator fun invoke() {
        fragment.creator.a().b().c()
        fragment.model.onLoad(
            fragment.creator.a(),
            fragment.creator.a().b()
        )
    }
}
