package com.cyvilor.cmvip.data.remote

import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

object ServiceProvider {

    val personalService: PersonalService
        get() = ProgramNetworkManager.getInstance().networkManager.create(PersonalService::class.java)
}
