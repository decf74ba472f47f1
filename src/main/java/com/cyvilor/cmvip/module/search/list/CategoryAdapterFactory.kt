/*
 * Builds a new DiffObservableList of Category items each time it is invoked, diffed by
 * CategoryDiffCallback.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.entity.home.Category

internal val CategoryAdapterFactory = {
  io.github.evnevan.android.collections.DiffObservableList<Category>(CategoryDiffCallback())
}
