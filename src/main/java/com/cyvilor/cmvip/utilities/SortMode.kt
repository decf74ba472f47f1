/*
 * Marker annotation with no members, kept only in source and dropped at compile time.
 */
package com.cyvilor.cmvip.utilities

@Retention(AnnotationRetention.SOURCE)
annotation class SortMode
