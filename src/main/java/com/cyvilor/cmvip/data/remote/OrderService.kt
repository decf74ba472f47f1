package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.OrderApi, under the name its callers here use. */
typealias OrderService = com.cyvilor.cmvip.api.OrderApi
