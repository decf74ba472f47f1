package com.cyvilor.cmvip.data.remote

/** The Retrofit service of com.cyvilor.cmvip.api.MessageApi, under the name its callers here use. */
typealias MessageService = com.cyvilor.cmvip.api.MessageApi
