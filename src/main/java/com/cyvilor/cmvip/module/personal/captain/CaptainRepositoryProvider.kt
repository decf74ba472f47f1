/*
 * Supplies the shared ProgramRepository.INSTANCE on every call, so each caller gets the same
 * repository rather than a new one.
 */
package com.cyvilor.cmvip.module.personal.captain

import com.cyvilor.cmvip.api.ProgramRepository

object CaptainRepositoryProvider: Function0<ProgramRepository> {
    override fun invoke(): ProgramRepository {
        return ProgramRepository.INSTANCE
    }

}
