package com.cyvilor.cmvip

/** What the Android build would generate for this app: the release type sent with version checks as "vertype". */
object BuildConfig {
    const val app_ver_type = 1
}
