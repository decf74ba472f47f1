/*
 * Each call builds a new String ObservableField, so callers never share one.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.ObservableField

object SortModeFactory {

    fun create() = ObservableField<String>("")

}
