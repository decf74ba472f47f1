/*
 * A bottom-anchored dialog fragment where the user picks a payment type and then pays or closes.
 * initViews attaches three listeners that each hold this dialog: PaymentRadioListener writes
 * payType, PayClickListener hands payType to callback, and CloseClickListener dismisses. payType
 * starts at 1 and changes only through the radio listener.
 */
package com.cyvilor.cmvip.widget

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R

class PaymentDialog : BaseDialogFragment<ViewDataBinding>() {

    companion object {
        fun show(activity: AppCompatActivity): PaymentDialog {
            val fm = activity.supportFragmentManager
            // Reuses a fragment already registered under the tag, which is the companion class's
            // simple name. The as? cast falls back to a new dialog when that tag holds a fragment
            // of another type.
            var dialog = fm.findFragmentByTag(Companion::class.java.simpleName) as? PaymentDialog ?: PaymentDialog()
            // The isAdded check keeps the same fragment instance from being added twice.
            if (!activity.isFinishing && !dialog.isAdded) {
                val transaction = fm.beginTransaction()
                transaction.add(dialog, Companion::class.java.simpleName)
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state, where commit would throw.
                transaction.commitAllowingStateLoss()
            }
            return dialog
        }
    }

    private lateinit var payButton: Button
    private lateinit var closeImage: ImageView

    private lateinit var radioGroup: RadioGroup

    var callback: ((Int) -> Unit)? = null
    internal var payType = 1

    override fun initViews(container: View) {
        payButton = container.findViewById(R.id.btnPayment)
        closeImage = container.findViewById(R.id.imgClose)
        radioGroup = container.findViewById(R.id.radiogroup)
        radioGroup.setOnCheckedChangeListener(PaymentRadioListener(this))
        closeImage.setOnClickListener(CloseClickListener(this))
        payButton.setOnClickListener(PayClickListener(this))
    }

    override fun getLayoutId(): Int = R.layout.dialog_payment

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun clearViews() {}

}
