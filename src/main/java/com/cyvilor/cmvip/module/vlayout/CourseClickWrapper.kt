/*
 * Closure the click aspect runs as the listener body: run ignores its arguments and hands the
 * stored listener, view and join point, in that order, to openCourseDetail.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class CourseClickWrapper(state: Array<Any?>) : AroundClosure(state) {
  override fun run(arguments: Array<Any?>): Any? {
    val args = this.state
    CourseClickListener.openCourseDetail(args[0] as CourseClickListener, args[1] as View, args[2] as JoinPoint)
    return null
  }
}
