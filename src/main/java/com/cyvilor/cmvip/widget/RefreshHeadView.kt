/*
 * Supplies the pull-to-refresh header, which inflates its layout on construction and gives the
 * refresh view a Fresco controller for a bundled GIF asset. The refresh layout then drives the
 * header through onStateChanged, which sets the status text and starts or stops the GIF's
 * animatable. It also calls onFinish, which stops the animation and sets how long the header stays
 * visible. The header translates with the content and ignores drag progress, theme colours and
 * horizontal drag. refreshView and statusText are assigned in init and shared by every callback
 * that follows.
 */
package com.cyvilor.cmvip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.cmvip.R
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.facebook.drawee.backends.pipeline.Fresco
import io.github.evnevan.pineapple.MiddlewareView

@SuppressLint("RestrictedApi")
class RefreshHeadView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * Both fields are lateinit and assigned in init right after inflation, so reading them before
     * that would throw.
     */
    private lateinit var refreshView: MiddlewareView
    private lateinit var statusText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_view_refresh, this, true)

        refreshView = findViewById(R.id.refresh)
        statusText = findViewById(R.id.tvExp)

        val uri = Uri.parse("asset:///refreshgif.gif")
        // Auto-play is turned off, so the GIF stays still until a state change starts it.
        val controller =
            Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(false)
        // The view's current controller is passed in before the built one replaces it.
        val ib = controller.setOldController(refreshView.controller).build()
        refreshView.controller = ib
    }

    /**
     * 获取真实视图
     */
    override fun getView(): View {
        return this //真实的视图就是自己，不能返回null
    }

    /**
     * 获取变换方式
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate //指定为平移，不能null
    }

    /**
     * 设置主题颜色，这里不做处理
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    /**
     * Kernel, sizes and drag progress are all ignored here; the header reacts only to state
     * changes and to finish.
     */
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {}

    override fun onPulling(percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onReleasing(percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout?, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * 刷新结束时停止动画
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Nothing happens if no controller or animatable exists yet, because each step of the
        // chain is null-aware.
        refreshView.controller?.animatable?.stop()
        // The 500 is returned to the refresh layout as the finish duration in milliseconds, which
        // it waits before collapsing the header.
        return 500
    }

    /**
     * 根据刷新状态更新提示文字和动画
     *
     * @param refreshLayout 相关的刷新布局
     * @param oldState 老的状态
     * @param newState 新的状态
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // This looks up the same view already held in refreshView, so gif is the same animatable
        // that the refreshView chain in the first branch reaches.
        val drawView: MiddlewareView = findViewById(R.id.refresh)
        val controller = drawView.controller
        val gif = controller?.animatable
        // Pulling down, passing the release threshold and then letting go moves through
        // PullDownToRefresh, ReleaseToRefresh and Refreshing. Each of those calls start and
        // changes the text, while every other state stops the GIF.
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                refreshView.controller?.animatable?.start()
                statusText.setText("下拉开始刷新")
                (gif as? Animatable)?.start()
            }
            RefreshState.Refreshing -> {
                statusText.setText("正在刷新")
                (gif as? Animatable)?.start()
            }
            RefreshState.ReleaseToRefresh -> {
                statusText.setText("释放立即刷新")
                (gif as? Animatable)?.start()
            }
            RefreshState.LoadFinish -> {
                (gif as? Animatable)?.stop()
            }
            else -> {
                (gif as? Animatable)?.stop()
            }
        }
    }

    /**
     * Horizontal drag is declared unsupported, and onHorizontalDrag is left empty as well.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }
}
