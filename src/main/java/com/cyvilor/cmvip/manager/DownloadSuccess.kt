package com.cyvilor.cmvip.manager

import io.reactivex.functions.Consumer
import java.io.File

internal class DownloadSuccess(private val callback: ((List<File>) -> Unit)?) : Consumer<List<File>> {

    override fun accept(files: List<File>) {
        callback?.invoke(files)
    }
}
