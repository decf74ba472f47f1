/*
 * Stores the pair's first value in totalCount, its second in directCount, and their sum in
 * memberCount; e.g. (5, 3) gives 8.
 */
package com.cyvilor.cmvip.module.personal

import io.github.evnevan.pomelo.a_2

class FansCountSubscriber(
  private val model: FansModel
) : a_2<Pair<Int, Int>>() {

  override fun c(resp: Pair<Int, Int>) {
    super.c(resp)
    model.memberCount.set(resp.first + resp.second)
    model.totalCount.set(resp.first)
    model.directCount.set(resp.second)
  }
}
