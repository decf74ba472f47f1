// Replacement of io.github.evnevan.android.core.BaseDialogFragment (app framework, not served; callers also name it
// c_2): a DialogFragment that inflates its layout, sizes and places its window, and hands the view to initVariables.
package io.github.evnevan.android.core

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment() {

    lateinit var dataBinding: T
        private set
    lateinit var rootView: View
        private set

    /** The layout id. */
    abstract fun k(): Int

    abstract fun initVariables(container: View)

    open fun getGravity(): Int = Gravity.CENTER

    /** [width, height] of the dialog window. */
    open fun getDialogSize(): Array<out Int?> =
        arrayOf(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    fun setDataBinding(binding: T) {
        dataBinding = binding
    }

    fun setupRootView(view: View) {
        rootView = view
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(k(), container, false)
        setDataBinding(bindingOf(this, view))
        setupRootView(view)
        initWindow()
        return view
    }

    /** Sets up the view once the fragment holds it, so views found through the fragment's view are there. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVariables(view)
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    fun initWindow() {
        val window = dialog?.window ?: return
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setGravity(getGravity())
        val size = getDialogSize()
        window.setLayout(size[0] ?: WindowManager.LayoutParams.WRAP_CONTENT, size[1] ?: WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /** Closes the dialog, also one whose show is still queued (it has its manager, not yet its host); one never shown is left. */
    @Suppress("DEPRECATION")
    fun dismissLoading() {
        if (fragmentManager != null) dismissAllowingStateLoss()
    }
}
