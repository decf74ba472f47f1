/*
 * Returns the ShareGoodModel scoped to the given fragment, built by LifecycleViewModelFactory on
 * first use; later calls for the same fragment get the same instance.
 */
package com.cyvilor.cmvip.module.community

import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.module.detail.ShareGoodModel
import io.github.evnevan.android.ext.LifecycleViewModelFactory

//viewModel创造工厂
internal class ShareGoodModelLoader(private val fragment: CommunityShareDialogFragment) : () -> ShareGoodModel {
  override fun invoke(): ShareGoodModel {
    return ViewModelProviders.of(fragment, LifecycleViewModelFactory(fragment))
      .get(ShareGoodModel::class.java)
  }
}
