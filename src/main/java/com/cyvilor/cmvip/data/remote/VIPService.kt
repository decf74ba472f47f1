package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.VipApi, under the name its callers here use. */
typealias VIPService = com.cyvilor.cmvip.api.VipApi
