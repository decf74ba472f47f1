/*
 * Hands out the shared ProgramRepository through a lambda suited to lazy delegation.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.api.ProgramRepository

internal object RepositoryProvider{
    val instance = {
        ProgramRepository.INSTANCE
    }
}
