package com.cyvilor.cmvip.module.search.list

/**
 * A function object that reloads the fragment model's data each time it is called.
 */
internal class ModelRefreshAction(private val fragment: JDTagListContainerFragment) : () -> Unit {

    override fun invoke() {
        fragment.model.loadData()
    }
}
