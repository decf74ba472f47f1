/*
 * Keeps an InvitedPictureEntity's checked flag equal to its checkbox by writing every change
 * straight to the entity.
 */
package com.cyvilor.cmvip.module.vlayout

import android.widget.CompoundButton
import com.cyvilor.cmvip.data.entity.user.InvitedPictureEntity

internal class InvitedPictureCheckListener(private val entity: InvitedPictureEntity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        entity.checked = isChecked
    }
}
