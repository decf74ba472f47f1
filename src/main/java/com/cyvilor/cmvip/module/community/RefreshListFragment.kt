/*
 * Created for the hot style and material pages; c() supplies the refresh-layout include.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.R

class RefreshListFragment : CommunityBaseFragment() {

  override fun c(): Int {
    return R.layout.include_layout_refresh_layout
  }
}
