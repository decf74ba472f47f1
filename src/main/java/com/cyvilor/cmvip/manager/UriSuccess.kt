package com.cyvilor.cmvip.manager

import android.net.Uri
import io.reactivex.functions.Consumer

internal class UriSuccess(private val callback: (ArrayList<Uri>) -> Unit) : Consumer<List<Uri>> {

    override fun accept(uris: List<Uri>) = callback(ArrayList(uris))
}
