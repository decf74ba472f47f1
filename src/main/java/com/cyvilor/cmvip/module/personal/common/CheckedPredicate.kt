/*
 * Predicate object that keeps only invited pictures whose checked flag is true.
 */
package com.cyvilor.cmvip.module.personal.common

import com.cyvilor.cmvip.data.entity.user.InvitedPictureEntity

internal object CheckedPredicate : (InvitedPictureEntity) -> Boolean {
  override fun invoke(it: InvitedPictureEntity): Boolean {
    return it.checked
  }
}
