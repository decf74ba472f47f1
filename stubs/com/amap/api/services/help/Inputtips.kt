// Stand-in for AMap's Inputtips (Gaode search SDK). The suggestions come from Gaode's servers, which are not here:
// a request answers, on the main thread, with code 1000 (done) and no suggestions.
package com.amap.api.services.help

import android.content.Context
import android.os.Handler
import android.os.Looper

class Inputtips(context: Context, query: InputtipsQuery) {
    interface InputtipsListener {
        fun onGetInputtips(list: List<Tip>?, rCode: Int)
    }

    private var listener: InputtipsListener? = null

    fun setInputtipsListener(listener: InputtipsListener) {
        this.listener = listener
    }

    fun requestInputtipsAsyn() {
        Handler(Looper.getMainLooper()).post { listener?.onGetInputtips(emptyList(), SUCCESS) }
    }

    companion object {
        private const val SUCCESS = 1000
    }
}
