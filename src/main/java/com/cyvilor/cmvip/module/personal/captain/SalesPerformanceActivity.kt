/*
 * Shows the captain's sales figures. Setup makes the back button use this class as its listener.
 * The page state starts at LOADING, and its retry action is SalesPerformanceRequestAction.
 * requestCaptainPerformance fetches the statistics into CaptainPerformanceSubscriber, and bindView
 * writes them as one text block. A click is wrapped with its join point and passed to
 * AspectManager's aroundClick; the click body is onClick_aroundBody0.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.api.ProgramRepository
import com.cyvilor.cmvip.data.entity.captian.CaptainPerformanceEntity
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/** The captain's sales performance (shopbranch/statistics). */
class SalesPerformanceActivity : AbstractSwipeBackActivity<ViewDataBinding>(), View.OnClickListener {

    private val repository: ProgramRepository by lazy(CaptainRepositoryProvider)
    private val pageStateLayout: PageStateLayout by ViewIdDelegate(R.id.pageStateLayout)
    private val tvPerformance: TextView by ViewIdDelegate(R.id.tvPerformance)

    /**
     * Set in initVariables before the first request.
     */
    lateinit var pageStateObservable: PageStateController

    override fun getResId(): Int = R.layout.activity_sales_performance

    override fun initVariables(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.ivBack).setOnClickListener(this)
        // Starts at LOADING until a response changes it.
        pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
        bindPageLayoutRefreshAction(pageStateLayout, pageStateObservable, SalesPerformanceRequestAction(this))
        requestCaptainPerformance()
    }

    fun requestCaptainPerformance() {
        repository.fetchShopBranchStatistics()
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(CaptainPerformanceSubscriber(this))
    }

    fun bindView(performance: CaptainPerformanceEntity) {
        // Four summary lines, then one numbered line per entry; two ranked entries add "1. name
        // ¥x" and "2. name ¥y".
        tvPerformance.text = buildString {
            append("本月销售额：¥${performance.monthSale.formatPrice()}\n")
            append("本月订单：${performance.monthOrders}笔\n")
            append("本月佣金：¥${performance.monthCommission.formatPrice()}\n")
            append("我的排名：第${performance.rank}名")
            performance.rankList.forEachIndexed { index, item ->
                append("\n${index + 1}. ${item.name}  ¥${item.sale.formatPrice()}")
            }
        }
    }

    override fun onClick(view: View) {
        // The join point records this activity as this and target, and the view as the argument.
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        // The closure carries the activity, view and join point; the click body runs only when
        // aroundClick runs the closure.
        AspectManager.aspectOf().aroundClick(SalesPerformanceClickClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once for the class: the execution of onClick(View).
         */
        private val staticPart: JoinPoint.StaticPart = Factory("SalesPerformanceActivity.kt", SalesPerformanceActivity::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.captain.SalesPerformanceActivity", "android.view.View", "view", "", "void"), 0)
        }

        @JvmStatic
        fun onClick_aroundBody0(activity: SalesPerformanceActivity, view: View, joinPoint: JoinPoint) {
            // Only the back button uses this listener, so every click simply closes the screen.
            activity.finish()
        }
    }
}
