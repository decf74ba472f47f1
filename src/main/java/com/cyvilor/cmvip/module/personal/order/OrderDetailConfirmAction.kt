/*
 * Acts as the confirm button of a dialog. It closes the dialog and shows a loading dialog, then
 * sends a confirm-receipt request for the model's id, with this action, the loading dialog and the
 * activity passed to OrderRequestCallback.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.api.OrderApi
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import io.github.evnevan.android.core.BaseDialogFragment
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager

/**
 * The confirm button of the "confirm receipt" dialog: sends the confirmation under a loading dialog.
 */
internal class OrderDetailConfirmAction(val model: OrderDetailModel, private val activity: AppCompatActivity) :
    (BaseDialogFragment<ViewDataBinding>, View) -> Unit {

    override fun invoke(dialog: BaseDialogFragment<ViewDataBinding>, view: View) {
        dialog.dismiss()
        val loading = LoadingDialogFragment()
        // Shown before the request is subscribed, so it is up while the request runs; the same
        // instance is handed to OrderRequestCallback.
        loading.show(activity.supportFragmentManager, LoadingDialogFragment::class.java.name)
        ProgramNetworkManager.getInstance().networkManager2.create(OrderApi::class.java)
            .confirmReceipt(model.id)
            .compose(model.d())
            .subscribe(OrderRequestCallback(this, loading, activity, null))
    }
}
