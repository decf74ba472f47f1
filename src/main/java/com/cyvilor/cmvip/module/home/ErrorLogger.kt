/*
 * Rx error consumer that logs each throwable's full stack trace through Logger at error level.
 */
package com.cyvilor.cmvip.module.home

import android.util.Log
import com.orhanobut.logger.Logger
import io.reactivex.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        Logger.e(Log.getStackTraceString(it))
    }

}
