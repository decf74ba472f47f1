/*
 * Confirm-button listener for AutoSearchCouponDialogFragment. Each click is wrapped in a
 * SearchConfirmClickWrapper closure and passed to AspectManager's around-click advice. When that
 * closure runs, searchCoupon dismisses the dialog, saves the keyword as a search record through
 * SearchModel and starts a keyword search through Navigator. The keyword is the clipboard text the
 * fragment was shown with.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.module.search.SearchModel
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class SearchConfirmClickListener(private val fragment: AutoSearchCouponDialogFragment, private val keyword: String?) : View.OnClickListener {

  override fun onClick(it: View) {
    val clickJoinPoint = Factory.makeJP(joinPoint, this, this, it)
    // The array order must match the indexes SearchConfirmClickWrapper casts: listener, view, join
    // point.
    AspectManager.aspectOf().aroundClick(SearchConfirmClickWrapper(arrayOf<Any?>(this, it, clickJoinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {

    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      // Fills the shared static joinPoint once, before the first onClick reads it.
      prepareJoinPoint()
    }

    private fun prepareJoinPoint() {
      val factory = Factory("AutoSearchCouponDialogFragment.kt", SearchConfirmClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.common.ui.AutoSearchCouponDialogFragment\$initVariables\$2", "android.view.View", "it", "", "void"), 52)
    }

    @JvmStatic
    internal fun searchCoupon(listener: SearchConfirmClickListener, view: View, currentJoinPoint: JoinPoint) {
      // Dismissal comes first, so the dialog closes even when keyword is null and no search
      // follows.
      listener.fragment.dismiss()
      // keyword is null only when the fragment had no arguments; an empty string still passes this
      // check.
      if (listener.keyword != null) {
        // The SearchModel is scoped to this fragment and built with a LifecycleViewModelFactory on
        // the same fragment.
        val model = ViewModelProviders.of(listener.fragment, LifecycleViewModelFactory(listener.fragment)).get(SearchModel::class.java)
        model.saveSearchRecord(listener.keyword)
        // The record is saved before navigation starts, so the search history already holds this
        // keyword.
        Navigator.searchByKeyword(2, listener.keyword)
      }
    }
  }
}
