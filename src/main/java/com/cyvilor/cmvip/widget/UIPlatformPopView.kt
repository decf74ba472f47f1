/*
 * A full-size overlay that shows a row of platform choices for a UIWithPlatformSearchBar. Bit
 * flags from XML or setPlatformFlags decide which items are added. show and hide fade the whole
 * view and slide the item row vertically with a single replaceable AnimatorSet. An item tap goes
 * through AspectManager's aroundClick to selectPlatform, which hides the overlay, passes the
 * item's flag to the bound search bar and fires the optional callback. bindSearchBar must be
 * called first, or a selection only hides the overlay.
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
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.cyvilor.libaspect.AspectManager
import com.triumen.libui.R
import io.github.evnevan.android.ComponentManager as Fast4Android
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

class UIPlatformPopView : FrameLayout, View.OnClickListener {

    /**
     * Set true when show starts and false when hide starts, not when the animations finish.
     */
    internal var showing: Boolean = false

    /**
     * Looked up on first use, which must come after the layout is inflated in the constructor.
     */
    val llPlatformGroup: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llPlatformGroup) }
    /**
     * Only one show/hide animation is kept; each call cancels and replaces it.
     */
    private var showAnimator: AnimatorSet = AnimatorSet()

    val backgroundView: View by lazy { findViewById<View>(R.id.background) }

    /**
     * Stays null until bindSearchBar is called, and selectPlatform then skips setPlatform.
     */
    private var searchBar: UIWithPlatformSearchBar? = null

    /**
     * 在设置完平台之后的回调
     */
    private var onPlatformSelected: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {
        // The layout must be inflated before the lazy views or setPlatformFlags are used.
        LayoutInflater.from(context).inflate(R.layout.ui_layout_platform_pop_view, this, true)
        // Starts hidden and fully transparent so show can fade it in from 0.
        visibility = View.GONE
        alpha = 0f

        // Tapping the dimmed background closes the overlay without choosing anything.
        backgroundView.setOnClickListener { hide() }

        val typeArray =
            resources.obtainAttributes(attributeSet, R.styleable.UIWithPlatformSearchBar)
        // Flags come from the UIWithPlatformSearchBar styleable; a missing attribute gives 0, so
        // no items are added.
        setPlatformFlags(typeArray.getInt(R.styleable.UIWithPlatformSearchBar_ui_platform_search_platform, 0))
        typeArray.recycle()
    }

    fun bindSearchBar(searchBar: UIWithPlatformSearchBar, onPlatformSelected: (() -> Unit)? = null) {
        this.searchBar = searchBar
        this.onPlatformSelected = onPlatformSelected
    }

    /**
     * 设置需要显示哪些平台
     */
    fun setPlatformFlags(searchPlatformFlags: Int) {
        // Existing items are removed first, so each call replaces the list. Items are added in bit
        // order 1, 2, 4, 8; for example, flags 5 add the items for 1 and 4 only.
        llPlatformGroup.removeAllViews()
        if ((searchPlatformFlags and 1) == 1) {
            addPlatformItem("自营", R.mipmap.ui_ic_search_ziying, 1)
        }

        if ((searchPlatformFlags and 2) == 2) {
            addPlatformItem("淘宝", R.mipmap.ui_ic_search_taobaologo, 2)
        }

        if ((searchPlatformFlags and 4) == 4) {
            addPlatformItem("拼多多", R.mipmap.ui_ic_search_pinduoduologo, 4)
        }

        if ((searchPlatformFlags and 8) == 8) {
            addPlatformItem("京东", R.mipmap.ui_ic_search_jingdong, 8)
        }
    }

    /**
     * Inflated against llPlatformGroup without attaching, then added with explicit params.
     */
    private fun addPlatformItem(text: String, @DrawableRes imageDrawableRes: Int, platform: Int) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ui_layout_platform_pop_view_item, llPlatformGroup, false)

        val tvContent = view.findViewById<TextView>(R.id.tvContent)
        tvContent.text = text

        val image: ImageView = view.findViewById<ImageView>(R.id.imageView)
        image.setImageResource(imageDrawableRes)
        view.setOnClickListener(this)

        // The platform flag is stored in the tag, and selectPlatform reads it back as an Int.
        view.tag = platform

        val screenWidthPx = Fast4Android.CONTEXT.resources.displayMetrics.widthPixels
        // Each item is a quarter of the screen width. For example, 1080px gives items 270px wide,
        // so four items fill the row.
        val itemTotalWidth = screenWidthPx / 4

        //平均分成四列
        val layoutParams = LinearLayout.LayoutParams(itemTotalWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        llPlatformGroup.addView(view, layoutParams)
    }

    /**
     * Only item views register this listener; the background has its own hide listener.
     */
    override fun onClick(v: View) {
        // The actual click work runs through the aspect's around advice
        AspectManager.aspectOf()
            .aroundClick(
                PlatformPopViewClickInvoker(
                    arrayOf<Any?>(
                        this,
                        v,
                        Factory.makeJP(
                            clickJoinPoint,
                            this,
                            this,
                            v
                        )
                    )
                ).linkClosureAndJoinPoint(69648))
    }

    /**
     * Its state holds the pop view, the clicked item and the join point, in the order built in
     * onClick.
     */
    private class PlatformPopViewClickInvoker(args: Array<Any?>) : AroundClosure(args) {
        @Throws(Throwable::class)
        override fun run(args: Array<Any?>): Any? {
            selectPlatform(this.state[0] as UIPlatformPopView, this.state[1] as View, this.state[2] as JoinPoint)
            return null
        }
    }


    fun isShowing(): Boolean {
        return showing
    }

    fun show() {
        // Made visible before animating, otherwise the fade-in would not be seen.
        visibility = View.VISIBLE
        val alphaAnimator =
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500)
        // 115dp is converted to pixels so the slide distance is the same on every screen density.
        val dimen = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            115f,
            resources.displayMetrics
        )
        val translationAnimator =
            ObjectAnimator.ofFloat(
                llPlatformGroup,
                "translationY",
                -dimen,
                0f
            ).setDuration(500)
        // Listeners are removed before cancel because cancelling an AnimatorSet fires
        // onAnimationEnd. A pending hide's listener would otherwise set GONE right after this show
        // made the view visible.
        showAnimator.removeAllListeners()
        showAnimator.cancel()
        showAnimator = AnimatorSet()
        // Setting the duration on the set applies it to both child animators.
        showAnimator.setDuration(500)
        showAnimator.playTogether(alphaAnimator, translationAnimator)
        showAnimator.start()

        showing = true
    }

    fun hide() {
        val alphaAnimator =
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(500)
        val dimen = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            115f,
            resources.displayMetrics
        )
        val translationAnimator =
            ObjectAnimator.ofFloat(
                llPlatformGroup,
                "translationY",
                0f,
                -dimen
            ).setDuration(500)
        // Cancels a running show so the two animations do not compete for alpha and translation.
        showAnimator.cancel()
        showAnimator = AnimatorSet()
        // Set to GONE only when the fade-out ends, so the animation stays visible until it
        // finishes.
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                visibility = View.GONE
            }
        })
        showAnimator.setDuration(500)
        showAnimator.playTogether(alphaAnimator, translationAnimator)
        showAnimator.start()
        showing = false
    }

    /**
     * Changes only the flag; it neither animates nor changes visibility.
     */
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    companion object {
        /**
         * Static part of the onClick join point, created once in the companion init and reused for
         * every click.
         */
        private var clickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("UIPlatformPopView.kt", UIPlatformPopView::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                    "1",
                    "onClick",
                    "com.cyvilor.cmvip.widget.UIPlatformPopView",
                    "android.view.View",
                    "v",
                    "",
                    "void"
                ), 0
            )
        }

        // The item's tag holds the platform flag it stands for
        fun handleItemClick(popView: UIPlatformPopView, v: View, joinPoint: JoinPoint) = selectPlatform(popView, v, joinPoint)

        /**
         * The overlay is hidden first, then the flag goes to the bound search bar, and the
         * callback runs last. A view without an Int tag would make the cast throw.
         */
        private fun selectPlatform(popView: UIPlatformPopView, v: View, joinPoint: JoinPoint) {
            val platform = v.tag as Int
            popView.hide()
            popView.searchBar?.setPlatform(platform)
            popView.onPlatformSelected?.invoke()
        }
    }

}
