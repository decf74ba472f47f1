/*
 * Function object supplying the JumpManager built by newInstance's lazy delegate.
 */
package com.cyvilor.cmvip.utilities

internal object JumpManagerInitializer : () -> JumpManager {
  override fun invoke() = JumpManager()
}
