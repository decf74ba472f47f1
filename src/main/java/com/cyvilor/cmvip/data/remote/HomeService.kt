package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.HomeApi, under the name its callers here use. */
typealias HomeService = com.cyvilor.cmvip.api.HomeApi
