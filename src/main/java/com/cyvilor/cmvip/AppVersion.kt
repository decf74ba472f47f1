package com.cyvilor.cmvip

/** The app's version as the version check sends it. */
object AppVersion {
    const val code = BuildConfig.app_ver_type
}
