package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.JdongApi, under the name its callers here use. */
typealias JDService = com.cyvilor.cmvip.api.JdongApi
