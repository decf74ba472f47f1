/*
 * Calls creator.b().b().c() first, then loads through model.onLoad exactly as LoadAction does.
 */
package com.cyvilor.cmvip.module.community

internal class ReloadAction(private val fragment: CommunityBaseFragment) : () -> Unit {
  override fun invoke() {
    fragment.run {
      creator.b().b().c()

      model.onLoad(creator.b(), creator.b().b())
    }
  }
}
