/*
 * A callback that takes a shop name, longitude and latitude, in that order, and shows a MapDialog
 * for them tagged with the activity's class name.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.widget.MapDialog

internal class ShowStoreDialogAction(private val activity: StoreListActivity) : (String, String, String) -> Unit {
    override fun invoke(shopName: String, longitude: String, latitude: String) {
       MapDialog.newInstance(activity, shopName, longitude, latitude).show(activity.supportFragmentManager, activity::class.java.name)
    }
}
