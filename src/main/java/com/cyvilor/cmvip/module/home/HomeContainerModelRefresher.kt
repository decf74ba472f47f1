/*
 * When invoked, makes the fragment's container model reload its categories.
 */
package com.cyvilor.cmvip.module.home

internal class HomeContainerModelRefresher(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        HomeFragment.modelOf(fragment).loadCategories()
    }
}
