/*
 * Adds each emitted string to the list that collect is gathering.
 */
package com.cyvilor.cmvip.module.share2

import io.reactivex.functions.BiConsumer

object ListAppender : BiConsumer<MutableList<String>, String> {
  override fun accept(list: MutableList<String>, s: String) {
    list.add(s)
  }
}
