package com.cyvilor.cmvip.module.home

class FeaturedLoadCallback internal constructor(private val fragment: HomeCategoryFragment) : androidx.databinding.k.a_2() {
    override fun a(sender: androidx.databinding.k?, propertyId: Int) {
        // The page position is reset before onLoad, so the reload starts from a reset position.
        fragment.creator.uiConfig().onPagePositionGet().reset()
        val modelOf = fragment.modelOf()
        modelOf.onLoad(fragment.creator.uiConfig(), fragment.creator.uiConfig().onPagePositionGet())
    }
}
