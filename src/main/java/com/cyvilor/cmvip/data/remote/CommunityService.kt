package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.CommunityApi, under the name its callers here use. */
typealias CommunityService = com.cyvilor.cmvip.api.CommunityApi
