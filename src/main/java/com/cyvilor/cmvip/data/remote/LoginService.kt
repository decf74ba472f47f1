package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.UserApi, under the name its callers here use. */
typealias LoginService = com.cyvilor.cmvip.api.UserApi
