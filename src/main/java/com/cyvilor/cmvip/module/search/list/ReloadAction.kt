/*
 * Can be called as a no-argument function; each call asks the container's model to load its
 * categories again.
 */
package com.cyvilor.cmvip.module.search.list

class ReloadAction(private val fragment: PDDTagListContainerFragment) : () -> Unit {
    override fun invoke() {
        reloadData()
    }

    fun reloadData() {
        fragment.model.loadCategories()
    }
}
