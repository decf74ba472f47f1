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
import com.scwang.smartrefresh.layout.a.i_2
import com.scwang.smartrefresh.layout.a.k_2
import com.scwang.smartrefresh.layout.a.l
import com.scwang.smartrefresh.layout.b.b_2
import com.scwang.smartrefresh.layout.b.c_2
import io.github.evnevan.pineapple.MiddlewareView

@SuppressLint("RestrictedApi")
class RefreshHeadView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), i_2 {

    private lateinit var refreshView: MiddlewareView
    private lateinit var statusText: TextView

    init {
        // The layout is inflated with attachToRoot true, so its children belong to this view and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_view_refresh, this, true)

        refreshView = findViewById(R.id.refresh)
        statusText = findViewById(R.id.tvExp)

        // The gif is read from the app's asset folder.
        val uri = Uri.parse("asset:///refreshgif.gif")
        val controller =
            com.facebook.drawee.backends.pipeline.e_2.e().a(uri).a(false) as com.facebook.drawee.backends.pipeline.h_2
        // The view's current controller is passed in before the built one replaces it. The casts
        // throw ClassCastException if the builder returns another type.
        val ib = (controller.a(refreshView.controller) as com.facebook.drawee.backends.pipeline.h_2).build()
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
    override fun getSpinnerStyle(): c_2 {
        return c_2.Translate //指定为平移，不能null
    }

    /**
     * 设置主题颜色，这里不做处理
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun a(kernel: k_2, height: Int, maxDragHeight: Int) {}

    override fun a(percent: Float, offset: Int, height: Int) {}

    override fun a(percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun b(percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun b(refreshLayout: l?, height: Int, maxDragHeight: Int) {
    }

    override fun a(refreshLayout: l, height: Int, maxDragHeight: Int) {
    }

    /**
     * 刷新结束时停止动画
     */
    override fun a(refreshLayout: l, success: Boolean): Int {
        // The safe calls make this a no-op when there is no controller or drawable. The method
        // always returns 500, whatever success is.
        refreshView.controller?.f()?.stop()
        return 500
    }

    /**
     * 根据刷新状态更新提示文字和动画
     *
     * @param refreshLayout 相关的刷新布局
     * @param oldState 老的状态
     * @param newState 新的状态
     */
    override fun a(refreshLayout: l, oldState: b_2, newState: b_2) {
        val drawView: MiddlewareView = findViewById(R.id.refresh)
        val controller = drawView.controller
        val gif = controller?.f()
        // Three states set a prompt and start the animation. LoadFinish and every other state only
        // stop it, so the text stays as last set.
        when (newState) {
            b_2.PullDownToRefresh -> {
                refreshView.controller?.f()?.start()
                statusText.setText("下拉开始刷新")
                (gif as? Animatable)?.start()
            }
            b_2.Refreshing -> {
                statusText.setText("正在刷新")
                (gif as? Animatable)?.start()
            }
            b_2.ReleaseToRefresh -> {
                statusText.setText("释放立即刷新")
                (gif as? Animatable)?.start()
            }
            b_2.LoadFinish -> {
                (gif as? Animatable)?.stop()
            }
            else -> {
                (gif as? Animatable)?.stop()
            }
        }
    }

    /**
     * This always returns false.
     */
    override fun a(): Boolean {
        return false
    }
}
