/*
 * Handles clicks on a custom page view by looking up its ViewItem by index in the owner's list at
 * click time; it closes the page first when finishOnClick is set, then calls the item's listener
 * with the application context.
 */
package com.chuanglan.shanyan_sdk.report;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final AuthPageManager owner;
    final int index;

    ItemClickListener(AuthPageManager owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (owner.viewItems.get(index).finishOnClick) {
            owner.finishActivity();
        }
        if (owner.viewItems.get(index).listener != null) {
            owner.viewItems.get(index).listener.onClick(owner.context, view);
        }
    }
}
