/*
 * Handles a tap on a collection row: in edit mode it toggles the item's selection, and otherwise
 * it opens the item's detail page.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator

class CollectionItemClickListener(
    private val activity: CollectionActivity
) : (View, Int) -> Unit {
    override fun invoke(view: View, position: Int) {
        if (activity.isEdit.get()) {
            // The check is read before it is flipped so that selected stays in step with isCheck:
            // a checked item is removed and an unchecked one is added.
            if (activity.data[position].isCheck) {
                activity.selected.remove(activity.data[position])
            } else {
                activity.selected.add(activity.data[position])
            }

            activity.data[position].isCheck = !activity.data[position].isCheck
            // Only the tapped row is rebound.
            activity.collectionAdapter.notifyItemChanged(position)
        } else {
            Navigator.openGoodDetailWithProject(activity.data[position].id,
                "", activity.data[position].type.toInt())
        }
    }
}
