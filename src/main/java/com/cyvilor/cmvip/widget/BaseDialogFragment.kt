/*
 * Base DialogFragment that builds an OutsideTouchDialog, sizes and places its window from
 * overridable hooks, inflates the layout (with data binding when available) and sends lifecycle
 * events into a BehaviorSubject. Subclasses supply the layout, gravity, initViews and clearViews.
 * initViews runs at the end of onCreateView, and clearViews runs after onDestroyView.
 */
package com.cyvilor.cmvip.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.cyvilor.cmvip.R
import io.github.evnevan.android.lifecycle.LifecycleEvent
import io.reactivex.subjects.BehaviorSubject

/**
 * 对话框fragment 的基类，这里负责统一fragment的生命周期等
 */
abstract class BaseDialogFragment<DB : ViewDataBinding> : DialogFragment() {

    protected lateinit var dataBinding: DB

    protected lateinit var contextHolder: Context

    /**
     * Receives START, RESUME, PAUSE, STOP and DESTROY. DESTROY is sent before super.onDestroy, and
     * the others are sent after their matching super call.
     */
    private val lifecycleSubject = BehaviorSubject.create<LifecycleEvent>()

    protected lateinit var contentView: View

    /**
     * 在这个方法里面实现你的业务逻辑
     */
    abstract fun initViews(view: View)

    abstract fun clearViews()

    protected fun onContentInflated(){

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // contextHolder is set in onAttach. If activity is null and onAttach has not run, reading
        // the lateinit field throws.
        var context: Context? = activity
        if (context == null) {
            context = contextHolder
        }
        return OutsideTouchDialog(context, R.style.dialog, this).apply {
            setCanceledOnTouchOutside(isCancelable)
            setCancelable(isCancelable)

            Log.d("tag","onCreateDialog")

            window?.run {
                setDimAmount(getDimAmount())
                attributes = attributes.apply {
                    // Width and height are written only when the hooks return something other than
                    // MATCH_PARENT. With the defaults, both keep the window's own values.
                    getDialogWidth().takeIf { it != ViewGroup.LayoutParams.MATCH_PARENT }?.let {
                        width = it
                    }
                    getDialogHeight().takeIf { it != ViewGroup.LayoutParams.MATCH_PARENT }?.let {
                        height = it
                    }

                    gravity = getGravity()
                }
                // A value of -1 from getWindowAnimations keeps the theme's animation.
                getWindowAnimations().takeIf { it!= -1 }?.let {
                    attributes.windowAnimations = it
                }
            }
        }
    }

    /**
     * @return int array, [0] width [1] height value
     */
    open fun getDialogSize() = arrayOf(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    open fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    // 设置弹窗出现的时候背景的透明度
    open fun getDimAmount() = 0.35f

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    abstract fun getGravity(): Int

    open fun getWindowAnimations(): Int {
        return -1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextHolder = context
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If DataBindingUtil gives null, the layout is inflated plainly and dataBinding stays
        // uninitialised, so reading it afterwards throws.
        val dataBinding: ViewDataBinding? = DataBindingUtil.inflate<ViewDataBinding>(inflater, this.getLayoutId(), null, false)
        contentView = dataBinding?.let {
            this.dataBinding = it as DB
            it.root
        } ?: inflater.inflate(this.getLayoutId(), null, false)
        contentView.fitsSystemWindows = false

        onContentInflated()

        // A clickable content view consumes taps inside it, so only touches outside it reach
        // OutsideTouchDialog.onTouchEvent.
        contentView.isClickable = true

        initViews(contentView)

        Log.d("tag","onCreateView")
        return contentView
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        lifecycleSubject.onNext(LifecycleEvent.PAUSE)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(LifecycleEvent.RESUME)
        val dialog = dialog!!
        // This runs on every resume and overrides the size set in onCreateDialog. For example, a
        // getDialogWidth of 600 is replaced by MATCH_PARENT unless getDialogSize is also
        // overridden.
        val integers = getDialogSize()
        if(integers.size != 2){
            throw IllegalArgumentException("setWidthAndHeight() must return 2 integer value => [width,height]")
        }
        val window = dialog.window
        window!!.setLayout(integers[0],integers[1])
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(LifecycleEvent.START)
    }

    override fun onStop() {
        super.onStop()
        lifecycleSubject.onNext(LifecycleEvent.STOP)
    }

    /**
     * Valid only after onCreateView has set contentView. The found view is not checked against V.
     */
    fun <V : View> findView(@IdRes id: Int): V {
        return contentView.findViewById(id)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()
    }

    fun dismissDialog() = dismiss()

    open fun onOutsideTouch() {

    }
}
