/*
 * Lazy initializer for the fragment's model: ViewModelProviders returns one CommunityItemModel per
 * fragment scope, built through LifecycleViewModelFactory on first request.
 */
package com.cyvilor.cmvip.module.community

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class ViewModelInitializer(private val fragment: CommunityBaseFragment) : () -> CommunityItemModel {
  override fun invoke(): CommunityItemModel {
    return ViewModelProviders.of(fragment, LifecycleViewModelFactory(fragment))
        .get(CommunityItemModel::class.java)
  }
}
