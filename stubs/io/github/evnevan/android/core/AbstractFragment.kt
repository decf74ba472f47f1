// Replacement of io.github.evnevan.android.core.AbstractFragment (app framework, not served; callers also name it
// e_2 and BaseFragment): a Fragment that inflates its layout, hands it to a(View, Bundle?), loads its data with
// a(View?) the first time it is visible, and binds Rx requests to its lifecycle (answers on the main thread).
package io.github.evnevan.android.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

abstract class AbstractFragment<T : ViewDataBinding> : Fragment() {

    private var loaded = false
    private val destroyed = PublishSubject.create<Unit>()

    /** The layout id. */
    abstract fun c(): Int

    /** Sets up the inflated layout. */
    abstract fun a(container: View, savedInstanceState: Bundle?)

    /** Loads the data, once, when the fragment is first visible. */
    open fun a(view: View?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(c(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaded = false
        a(view, savedInstanceState)
        a(!isHidden && userVisibleHint)
    }

    /** Tells the fragment it is (not) visible; the first visible call loads its data. */
    fun a(visible: Boolean) {
        val root = view ?: return
        if (visible && !loaded) {
            loaded = true
            a(root)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        a(!hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        a(isVisibleToUser && !isHidden)
    }

    fun b(): Context = requireContext()

    fun <V : View> a(id: Int): V = requireView().findViewById(id)

    fun <R> d(): ObservableTransformer<R, R> = ObservableTransformer { it.takeUntil(destroyed).observeOn(AndroidSchedulers.mainThread()) }

    override fun onDestroy() {
        destroyed.onNext(Unit)
        super.onDestroy()
    }
}
