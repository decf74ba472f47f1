/*
 * Supplies a fresh empty list on each call, the starting container for collect.
 */
package com.cyvilor.cmvip.module.share2

import java.util.concurrent.Callable

object EmptyListSupplier : Callable<MutableList<String>> {
  override fun call(): ArrayList<String> = arrayListOf()
}
