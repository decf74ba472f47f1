/*
 * Shows and hides an overlay: a FrameLayout that inflates a background and a content container,
 * starts GONE and fully transparent, and fades itself while sliding the container vertically.
 * Children declared inside it in XML are moved into the container once inflation finishes. show()
 * and hide() share one AnimatorSet and replace it on every call, so a new transition cancels any
 * running one. A tap on the background calls hide().
 */
package com.cyvilor.cmvip.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.triumen.libui.R

class UIPopLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val backgroundView: View by lazy { findViewById<View>(R.id.viewBackground) }
    val layoutContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.layoutContainer) }

    /**
     * Flipped at the start of show() and hide(), not when the animation ends, so it reports the
     * requested state while a transition is still running.
     */
    internal var showing = false

    private var showAnimator: AnimatorSet = AnimatorSet()

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_pop, this, true)
        visibility = View.GONE
        alpha = 0f

        backgroundView.setOnClickListener {
            hide()
        }
    }

    fun hide() {
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(500)
        // 115 dp converted to pixels; at density 2.0 this is 230 px, so the container slides from
        // 0 up to -230 while the whole view fades to 0 over 500 ms.
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115f, resources.displayMetrics)
        val translationAnimator = ObjectAnimator.ofFloat(layoutContainer, "translationY", 0f, -offset).setDuration(500)

        showAnimator.cancel()
        showAnimator = AnimatorSet()
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setVisibility(View.GONE)
            }
        })
        showAnimator.duration = 500
        showAnimator.playTogether(alphaAnimator, translationAnimator)
        showAnimator.start()
        showing = false
    }

    fun isShowing(): Boolean {
        return showing
    }

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    fun show() {
        setVisibility(View.VISIBLE)
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500)
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115f, resources.displayMetrics)
        val translationAnimator = ObjectAnimator.ofFloat(layoutContainer, "translationY", -offset, 0f).setDuration(500)

        // Listeners are dropped before cancel() because cancelling fires onAnimationEnd, and a
        // pending hide listener would otherwise set this view GONE right after it was made
        // visible.
        showAnimator.removeAllListeners()
        showAnimator.cancel()
        showAnimator = AnimatorSet()
        showAnimator.duration = 500
        showAnimator.playTogether(alphaAnimator, translationAnimator)
        showAnimator.start()
        showing = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // move every inflated child except the background and the container into the container
        val views = mutableListOf<View>()
        val childCount = childCount
        // Children are collected first and moved afterwards, since removing views while walking
        // them by index would shift the later indices.
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view != backgroundView && view != layoutContainer) {
                views.add(view)
            }
        }

        views.forEach {
            removeView(it)
            layoutContainer.addView(it)
        }
    }
}
