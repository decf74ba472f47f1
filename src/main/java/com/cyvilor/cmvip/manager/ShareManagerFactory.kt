/*
 * Builds the ShareManager that the companion's lazy delegate holds.
 */
package com.cyvilor.cmvip.manager

internal object ShareManagerFactory : () -> ShareManager {
    override fun invoke(): ShareManager {
        return ShareManager()
    }
}
