/*
 * Resolves the public Pictures and Downloads directories once, when the object is first accessed.
 * downloadDir returns the cached downloads path.
 */
package com.cyvilor.cmvip.utilities

import android.os.Environment
import java.io.File

object StorageDirs {
    val picturesDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private val downloadsDir: File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    val downloadDir: File
        get() = downloadsDir
}
