// Replacement of io.github.evnevan.android.utilities.RxSchedulers (app framework, not served; callers also name it
// RxTransformers and RxUtil): work on the io scheduler, results on the main thread.
package io.github.evnevan.android.utilities

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {

    @JvmStatic
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> ioToMain(): ObservableTransformer<T, T> = schedulersTransformer()
}
