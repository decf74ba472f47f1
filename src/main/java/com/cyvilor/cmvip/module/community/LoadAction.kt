/*
 * Runs model.onLoad with the creator's results, without the creator.b().b().c() call that
 * ReloadAction makes first.
 */
package com.cyvilor.cmvip.module.community

internal class LoadAction(private val fragment: CommunityBaseFragment) : () -> Unit {
  override fun invoke() {
    with(fragment) {
      model.onLoad(creator.b(), creator.b().b())
    }
  }
}
