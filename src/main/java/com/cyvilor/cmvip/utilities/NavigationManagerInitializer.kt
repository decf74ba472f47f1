/*
 * Function object supplying the single instance behind NavigationManager's lazy delegate.
 */
package com.cyvilor.cmvip.utilities

internal object NavigationManagerInitializer : () -> NavigationManager {
  override fun invoke() = NavigationManager()
}
