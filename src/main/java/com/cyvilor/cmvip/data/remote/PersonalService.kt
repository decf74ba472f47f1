package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.PersonalApi, under the name its callers here use. */
typealias PersonalService = com.cyvilor.cmvip.api.PersonalApi
