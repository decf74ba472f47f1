/*
 * Shows the fragment_dialog_loading layout as a centered dialog on the c_2 base, with no arguments
 * and no listeners of its own.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.c_2

class LoadingDialogFragment : c_2<ViewDataBinding>() {
  //region View
  private val layoutId: Int = R.layout.fragment_dialog_loading

  override fun k(): Int = layoutId

  /**
   * Binds nothing; the layout is shown as it is.
   */
  override fun initVariables(container: View) {
  }

  override fun getGravity(): Int = Gravity.CENTER

  override fun onDestroyView() {
    super.onDestroyView()
  }
  //endregion
}
