/*
 * Mapping function from an invited picture to its image URL string.
 */
package com.cyvilor.cmvip.module.personal.common

import com.cyvilor.cmvip.data.entity.user.InvitedPictureEntity

internal object ImgUrlMapper : (InvitedPictureEntity) -> String {
  override fun invoke(it: InvitedPictureEntity): String {
    return it.imgUrl
  }
}
