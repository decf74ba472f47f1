/*
 * Supplies the shared ProgramRepository instance whenever it is invoked.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.ProgramRepository

internal object UserInfoProviderLambda : () -> ProgramRepository {

    override fun invoke(): ProgramRepository = ProgramRepository.getInstance()
}
