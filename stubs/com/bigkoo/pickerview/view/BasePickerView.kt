// Replacement of Android-PickerView (com.bigkoo.pickerview, not served), written from its callers: a dialog with a
// cancel / title / confirm bar over a row of wheels; confirm hands the picked values to the subclass.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions

/**
 * Always opens in a Dialog, whereas with isDialog off the library adds the picker to the
 * activity's window instead.
 */
abstract class BasePickerView(private val options: PickerOptions) {

    private val context = options.context
    protected val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER }
    private val dialog: Dialog by lazy(::createDialog)

    /**
     * A NumberPicker loops once it holds more values than it shows, while the library's wheels
     * loop only when set cyclic.
     */
    protected fun addWheel(onChanged: () -> Unit): NumberPicker = NumberPicker(context).apply {
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, _ -> onChanged() }
        wheels.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun createDialog(): Dialog {
        val bar = LinearLayout(context).apply { setBackgroundColor(options.titleBgColor) }
        fun button(text: String, color: Int, weight: Float, onClick: ((View) -> Unit)?) = TextView(context).apply {
            this.text = text
            setTextColor(color)
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
            onClick?.let { setOnClickListener(it) }
            bar.addView(this, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight))
        }
        button("取消", options.cancelColor, 1f) { dismiss() }
        button(options.titleText, options.titleColor, 3f, null)
        button("确定", options.submitColor, 1f) { onSubmit(it); dismiss() }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(options.bgColor)
            addView(bar)
            addView(wheels)
        }
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            setCanceledOnTouchOutside(options.outSideCancelable)
            window?.run {
                setBackgroundDrawable(ColorDrawable(options.bgColor))
                setGravity(if (options.isDialog) Gravity.CENTER else options.gravity)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    protected abstract fun onSubmit(v: View)

    open fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun isShowing() = dialog.isShowing
}
