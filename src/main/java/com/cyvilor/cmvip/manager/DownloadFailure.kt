package com.cyvilor.cmvip.manager

import android.util.Log
import io.reactivex.functions.Consumer
import java.io.File

/** A failed download gives the callback nothing; the failure is logged. */
internal class DownloadFailure(private val callback: ((List<File>) -> Unit)?) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Log.e("ShareManager", "image download failed", error)
    }
}
