/*
 * Creates a new ProgramNetworkManager on each call; the companion's lazy calls it only once.
 */
package com.cyvilor.cmvip.lanuch.provider

internal object ProgramNetworkManagerFactory : () -> ProgramNetworkManager {

  override fun invoke(): ProgramNetworkManager = ProgramNetworkManager()
}
