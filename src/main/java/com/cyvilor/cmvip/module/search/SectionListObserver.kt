/*
 * Applies each emitted section list to the activity's adapter and smartLayout, choosing the calls
 * by activity.pageIndex, then advances pageIndex for the next request.
 */
package com.cyvilor.cmvip.module.search

import androidx.lifecycle.Observer
import com.cyvilor.cmvip.data.entity.Section

internal class SectionListObserver(private val activity: SectionListActivity) : Observer<List<Section>> {

  override fun onChanged(sections: List<Section>?) {
    showSections(sections)
  }

  private fun showSections(sections: List<Section>?) {
    val smartLayout = activity.smartLayout
    // On page 1, a non-null list goes to adapter.b, and d receives whether any sections arrived. A
    // later page with sections goes to adapter.a, followed by c(true). A later page with no
    // sections only calls d().
    if (activity.pageIndex == 1) {
      sections?.let { activity.adapter.b(it) }
      smartLayout.d(sections.isNullOrEmpty().not())
    } else if (!sections.isNullOrEmpty()) {
      activity.adapter.a(sections)
      smartLayout.c(true)
    } else {
      smartLayout.d()
    }
    // Runs after every emission, whether or not it held sections.
    activity.pageIndex++
  }
}
