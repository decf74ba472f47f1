/*
 * Adapts CashFlowModel to the c_2 loader interface by passing each load request, with its pager
 * and adapters, on to loadRecords.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.c_2
import io.github.evnevan.android.c.f_2

class CashFlowLoader(private val model: CashFlowModel) : c_2 {

  override fun onLoad(adapters: f_2, pager: b_2) {
    model.loadRecords(pager, adapters)
  }

  override fun defaultValue(): Any = 1

}
