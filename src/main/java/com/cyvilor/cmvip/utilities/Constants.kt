package com.cyvilor.cmvip.utilities

import java.io.File

object Constants {

    object Setting {
        /** Where app updates are downloaded to. */
        val DOWNLOAD_PATH: File
            get() = StorageDirs.downloadDir
    }
}
