/*
 * Maps a sort type to the opposite order. "default" becomes "desc", and any other unknown value
 * throws IllegalArgumentException.
 */
package com.cyvilor.cmvip.utilities

object SortOrderHelper {
    fun toSortOrder(sortType: String): String {
        return when (sortType) {
            "asc" -> "desc"
            "desc" -> "asc"
            "default" -> "desc"
            else -> throw IllegalArgumentException("$sortType is not support")
        }
    }
}
