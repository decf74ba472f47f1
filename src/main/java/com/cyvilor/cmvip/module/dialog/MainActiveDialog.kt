/*
 * Centered dialog that shows an image from a URL in ivActive and reports taps on that image and on
 * the close icon to a single caller-set callback. newInstance stores the URL in the arguments, and
 * initViews reads it back and hands it, with the view and MiddlewareOptionsInitializer.instance,
 * to the pineapple call. Both clicks pass through the click aspect before the callback runs.
 */
package com.cyvilor.cmvip.module.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.widget.BaseDialogFragment
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pineapple.MiddlewareView

class MainActiveDialog : BaseDialogFragment<ViewDataBinding>() {

    /**
     * Both listeners share this field and read it at click time, so it can be set or replaced
     * after the dialog is shown.
     */
    private var clickCallback: ((view: View) -> Unit)? = null

    fun setClickCallback(clickCallback: ((view: View) -> Unit)?) {
        this.clickCallback = clickCallback
    }

    fun getClickCallback(): ((view: View) -> Unit)? {
        return clickCallback
    }

    override fun getLayoutId(): Int =
        R.layout.dialog_main_active

    override fun getDialogSize(): Array<Int> =
        arrayOf(resources.displayMetrics.widthPixels - a_2.a(40), RelativeLayout.LayoutParams.WRAP_CONTENT)

    override fun initViews(container: View) {
        val ivClose = container.findViewById<AppCompatImageView>(R.id.ivClose)
        val ivActive = container.findViewById<MiddlewareView>(R.id.ivActive)

        ivClose.setOnClickListener(MainActiveCloseClickListener(this))
        ivActive.setOnClickListener(MainActiveImageClickListener(this))

        // arguments!! throws if the dialog was built without newInstance, and a missing url key
        // yields the empty string.
        val url = arguments!!.getString("url", "")
        io.github.evnevan.pineapple.n.c.a().a(ivActive, url, MiddlewareOptionsInitializer.instance)
    }

    override fun getGravity(): Int =
        Gravity.CENTER

    override fun clearViews() {}

    companion object {

        fun newInstance(url: String): MainActiveDialog {
            val dialog = MainActiveDialog()

            val bundle = Bundle()
            bundle.putString("url", url)
            dialog.arguments = bundle

            return dialog
        }
    }
}
