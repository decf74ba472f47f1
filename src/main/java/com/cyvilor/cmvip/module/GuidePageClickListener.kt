/*
 * Click handler for one guide page: with three images, only position 2 opens the main screen and
 * finishes the guide activity, and other pages ignore clicks.
 */
package com.cyvilor.cmvip.module

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator

class GuidePageClickListener(
    private val adapter: GuidePagerAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // 点击最后一页进入主页
        if (position == adapter.activity.guideImages.size - 1) {
            Navigator.openMain()
            adapter.activity.finish()
        }
    }
}
