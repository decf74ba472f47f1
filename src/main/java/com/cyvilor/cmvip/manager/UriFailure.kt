package com.cyvilor.cmvip.manager

import android.net.Uri
import android.util.Log
import io.reactivex.functions.Consumer

/** A failed download shares nothing; the failure is logged. */
internal class UriFailure(private val callback: (ArrayList<Uri>) -> Unit) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Log.e("ShareManager", "image download failed", error)
    }
}
