/*
 * Feeds each page of HotStyleItem replies into the model's hotStyleList through PagedListObserver.
 * The first page replaces the list, and later pages are appended.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

class HotStylesObserver(
    model: CommunityItemModel,
    adapters: RefreshAdapters,
    refreshHelper: RefreshAdapters,
    pageState: PageStateController
) : PagedListObserver<HotStyleItem>(model.hotStyleList, refreshHelper, pageState)
