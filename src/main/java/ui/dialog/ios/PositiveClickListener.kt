/*
 * Positive-button click handler: it invokes the dialog's positiveListener if present. Because
 * invoke yields Unit, the Elvis branch dismisses only when no listener was set.
 */
package ui.dialog.ios

import android.view.View

class PositiveClickListener(
    private val dialog: IosStyleDialog,
    private val text: String?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = dialog.positiveListener
        listener?.invoke(dialog, v) ?: dialog.dismiss()
    }
}
