// Replacement of io.github.evnevan.android.core.AbstractActivity (app framework, not served): an AppCompatActivity
// that sets its layout, applies @StatusColor through ImmersionBar and binds Rx requests to its lifecycle.
package io.github.evnevan.android.core

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.annotation.StatusColor
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

abstract class AbstractActivity<T : ViewDataBinding> : AppCompatActivity() {

    lateinit var dataBinding: T
    lateinit var immersionBar: ImmersionBar
    private val destroyed = PublishSubject.create<Unit>()

    abstract fun getResId(): Int

    abstract fun initVariables(savedInstanceState: Bundle?)

    open fun beforeInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeInit()
        val root = layoutInflater.inflate(getResId(), findViewById(android.R.id.content), false)
        setContentView(root)
        dataBinding = bindingOf(this, root)
        immersionBar = ImmersionBar.with(this)
        javaClass.getAnnotation(StatusColor::class.java)?.let { status ->
            if (status.isTrans) immersionBar.transparentStatusBar() else immersionBar.statusBarColor(status.value)
            if (status.navigationBarColor != 0) immersionBar.navigationBarColor(status.navigationBarColor)
            immersionBar.statusBarDarkFont(status.isDarkMode).fitsSystemWindows(status.isFitSystem).init()
        }
        initVariables(savedInstanceState)
    }

    fun setStateTextColor(dark: Boolean) {
        immersionBar.statusBarDarkFont(dark).init()
    }

    fun <R> observableBindLifecycleWithSwitchSchedule(): ObservableTransformer<R, R> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).takeUntil(destroyed)
    }

    override fun onDestroy() {
        destroyed.onNext(Unit)
        super.onDestroy()
    }
}
