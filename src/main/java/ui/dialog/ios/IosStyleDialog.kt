/*
 * Centered confirmation dialog with a content line and positive and negative text buttons, built
 * through newInstance. The labels and content travel in the arguments Bundle, while the click
 * callbacks are plain fields. initVariables reads the Bundle and wires each button to a listener
 * class. That class calls the matching callback or, when none was given, dismisses the dialog.
 */
package ui.dialog.ios

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_fragment_ios_style.*

class IosStyleDialog : BaseDialogFragment<ViewDataBinding>() {

    // Set only by newInstance; a null value makes the matching button just dismiss the dialog.
    internal var positiveListener: ((BaseDialogFragment<ViewDataBinding>, View) -> Unit)? = null
    internal var negativeListener: ((BaseDialogFragment<ViewDataBinding>, View) -> Unit)? = null

    override fun k(): Int =
        R.layout.dialog_fragment_ios_style

    // Width is 80% of the screen, for example 1080 px gives 864, and the height wraps the content.
    override fun getDialogSize(): Array<Int?> {
        return arrayOf(
            (resources.displayMetrics.widthPixels * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun initVariables(container: View) {
        // The !! needs arguments to be set, as newInstance does, so a dialog made with the bare
        // constructor throws here.
        val title = arguments!!.getString("title")
        val content = arguments!!.getString("content")
        val positiveContent = arguments!!.getString("positiveContent")
        val negativeContent = arguments!!.getString("negativeContent")

        tvContent.apply {
            text = content
        }

        // Both labels and click handlers are set on each display, so the callbacks are read from
        // the fields only at click time.
        tvPositive.apply {
            text = positiveContent
            setOnClickListener(PositiveClickListener(this@IosStyleDialog, positiveContent))
        }

        tvNegative.apply {
            text = negativeContent
            setOnClickListener(NegativeClickListener(this@IosStyleDialog, negativeContent))
        }
    }

    override fun getGravity() = Gravity.CENTER

    companion object {

        /**
         * The listeners are kept as fields, not in the Bundle. A dialog that the system recreates
         * from its arguments alone therefore has them null and falls back to dismissing.
         */
        @JvmStatic
        fun newInstance(
            title: String, content: String,
            positiveContent: String, negativeContent: String = "",
            positiveListener: ((BaseDialogFragment<ViewDataBinding>, View) -> Unit)? = null,
            negativeListener: ((BaseDialogFragment<ViewDataBinding>, View) -> Unit)? = null
        ): IosStyleDialog {
            val dialog = IosStyleDialog()
            dialog.positiveListener = positiveListener
            dialog.negativeListener = negativeListener
            dialog.arguments = Bundle().apply {
                putString("title", title)
                putString("content", content)
                putString("positiveContent", positiveContent)
                putString("negativeContent", negativeContent)
            }
            return dialog
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
