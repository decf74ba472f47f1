// Stand-in for AMap's AMapLocation (Gaode location SDK): a position fix. There is no GPS here: the position is the
// setting standin.location ("latitude,longitude"); without it the fix carries an error code.
package com.amap.api.location

import android.location.Location

class AMapLocation(provider: String) : Location(provider) {
    var errorCode = LOCATION_SUCCESS
    var errorInfo = "success"

    companion object {
        const val LOCATION_SUCCESS = 0
        const val ERROR_CODE_FAILURE_LOCATION = 4

        internal fun fromSetting(): AMapLocation {
            val location = AMapLocation("lbs")
            val parts = System.getProperty("standin.location")?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }
            if (parts?.size == 2) {
                location.latitude = parts[0]
                location.longitude = parts[1]
                location.time = System.currentTimeMillis()
            } else {
                location.errorCode = ERROR_CODE_FAILURE_LOCATION
                location.errorInfo = "no position (setting standin.location is not set)"
            }
            return location
        }
    }
}
