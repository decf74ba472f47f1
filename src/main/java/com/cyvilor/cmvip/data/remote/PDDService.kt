package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.PddApi, under the name its callers here use. */
typealias PDDService = com.cyvilor.cmvip.api.PddApi
