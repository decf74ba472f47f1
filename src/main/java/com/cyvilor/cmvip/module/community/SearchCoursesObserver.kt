/*
 * Feeds each page of CourseItem replies into the model's courseList through PagedListObserver.
 * CoursesByTagObserver fills the same list; the first page replaces it.
 */
package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.community.CourseItem
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

class SearchCoursesObserver(
    model: CommunityItemModel,
    adapters: RefreshAdapters,
    refreshHelper: RefreshAdapters,
    pageState: PageStateController
) : PagedListObserver<CourseItem>(model.courseList, refreshHelper, pageState)
