/*
 * Handles the save button in PreviewPhotoActivity through AspectManager's around-click advice.
 * onClick builds a join point from a signature made once at class load and wraps it, with the
 * listener and the view, in a SaveImageInvocation. Running that closure calls handleSaveClick,
 * which saves the image on the pager's current page.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SaveImageClickListener(private val activity: PreviewPhotoActivity) : View.OnClickListener {
  companion object {
    private val signature: JoinPoint.StaticPart
    private fun createSignature(): JoinPoint.StaticPart {
      val jpFactory = Factory("PreviewPhotoActivity.kt", SaveImageClickListener::class.java)
      return jpFactory
              .makeSJP("method-execution",
                      jpFactory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.common.ui.PreviewPhotoActivity\$initVariables\$2", "android.view.View", "it", "", "void"), 101)
    }

    init {
      signature = createSignature()
    }

    fun handleSaveClick(listener: SaveImageClickListener, view: View, joinPoint: JoinPoint) {
      with(listener.activity) {
        // The pager's current index selects the entry in data, so the saved image always matches
        // the visible page; the cast throws if that entry is not a String.
        val url = this.data[this.viewPager.currentItem] as String
        listener.activity.saveNetImage(url)
      }
    }
  }

  override fun onClick(view: View) {
    val joinPoint = Factory.makeJP(signature, this, this, view)
    // The click body runs through the aspect's around advice.
    AspectManager.aspectOf().aroundClick(SaveImageInvocation(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
