/*
 * A do-nothing Function0 for callers that need a callback but have nothing to run.
 */
package com.cyvilor.cmvip.module.order

internal object EmptyUnitFunction : Function0<Unit> {
  override fun invoke() {
  }
}
