/*
 * Supplies 1 as the default value and forwards each load request, with its pager and adapters, to
 * FansModel.loadPage.
 */
package com.cyvilor.cmvip.module.personal

import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.c_2
import io.github.evnevan.android.c.f_2

class FansPageLoader(private val model: FansModel) : c_2 {
  override fun defaultValue(): Any = 1

  /**
   * 加载对应页码的数据
   */
  override fun onLoad(adapters: f_2, pager: b_2) {
    model.loadPage(pager, adapters)
  }
}
