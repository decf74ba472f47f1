/*
 * Opens a course's web page when its row is clicked, with the click body run through an aspect's
 * around advice. The static join point part is built once, in the companion's init. For each
 * click, onClick makes a join point from it, wraps the listener, the view and the join point in a
 * CourseClickWrapper, and passes that to AspectManager. The wrapper then calls openCourseDetail,
 * which does the actual work.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.CourseItem
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CourseClickListener(val item: CourseItem) : View.OnClickListener {

  override fun onClick(it: View?) {
    // the click body runs through the aspect advice
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
    AspectManager.aspectOf().aroundClick(CourseClickWrapper(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var clickJoinPoint: JoinPoint.StaticPart? = null
    private fun initJoinPoint() {
      val factory = Factory("CommunityListItemAdapter.kt", CourseClickListener::class.java)
      clickJoinPoint = factory.makeSJP(
        "method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.CourseItemAdapter\$render\$1", "android.view.View", "it", "", "void"),
        75
      )
    }

    init {
      initJoinPoint()
    }

    fun openCourseDetail(listener: CourseClickListener, view: View?, joinPoint: JoinPoint) {
      // Titles longer than 9 characters are cut to their first 9 plus "...", so a 12-character
      // title shows 9 characters and the dots; titles of 9 or fewer characters pass unchanged.
      val title = if (listener.item.title.length > 9) {
        "${listener.item.title.substring(0, 9)}..."
      } else {
        listener.item.title
      }
      Navigator.openWebview(title, listener.item.url, "")
    }
  }
}
