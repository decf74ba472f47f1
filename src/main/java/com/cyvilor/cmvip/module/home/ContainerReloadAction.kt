/*
 * Reload callback for the featured fragment: calls c() on the load controller's b(), then passes
 * the controller and that b() to model.onLoad.
 */
package com.cyvilor.cmvip.module.home

internal class ContainerReloadAction(private val fragment: FeaturedFragment): () -> Unit {
    override operator fun invoke() {
        fragment.creator.loadController().b().c()
        fragment.model.onLoad(
            fragment.creator.loadController(),
            fragment.creator.loadController().b()
        )
    }
}
