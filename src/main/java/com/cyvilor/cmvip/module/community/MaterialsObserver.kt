/*
 * Feeds each page of MaterialItem replies into the model's materialList through PagedListObserver.
 * The first page replaces the list, and later pages are appended.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.community.MaterialItem
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

class MaterialsObserver(
    model: CommunityItemModel,
    adapters: RefreshAdapters,
    refreshHelper: RefreshAdapters,
    pageState: PageStateController
) : PagedListObserver<MaterialItem>(model.materialList, refreshHelper, pageState)
