package com.cyvilor.cmvip.manager

import android.net.Uri
import io.reactivex.functions.Function
import java.io.File

/** A downloaded file as its file Uri. */
internal class UriMapper private constructor() : Function<File, Uri> {

    override fun apply(file: File): Uri = Uri.fromFile(file)

    companion object {
        @JvmField
        val INSTANCE = UriMapper()
    }
}
