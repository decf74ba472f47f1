/*
 * Builds the goods sharing page: a horizontal strip of selectable images, scrollable template and
 * content text, option checkboxes and a row of share targets. initVariables first lets the model
 * parse the intent and take the page layout. It then binds the retry action, sets up the image
 * list, attaches listeners and finally starts loading the goods detail. The model's imageList,
 * selectedIndex, shareContent, shareTitle and commentInfo are the shared state. Helper listener
 * classes receive this activity and update its views as those values change.
 */
package com.cyvilor.cmvip.module.detail

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.CompatScrollTextView
import com.cyvilor.cmvip.utilities.addOnListChangedCallback
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.PageStateLayout

@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class ShareGoodActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Views are public so the helper listeners that receive this activity can reach them.
     */
    val tvShareTip by ViewIdDelegate<TextView>(R.id.tvShareTip)
    val tvTemplate by ViewIdDelegate<CompatScrollTextView>(R.id.tvTemplate)
    val tvShareContent by ViewIdDelegate<CompatScrollTextView>(R.id.tvShareContent)
    val tvSelectedPicCountTip by ViewIdDelegate<TextView>(R.id.tvSelectedPicCountTip)
    val recyclerView by ViewIdDelegate<RecyclerView>(R.id.recyclerView)
    val tvCopyComment by ViewIdDelegate<TextView>(R.id.tvCopyComment)
    val checkBoxTaoBaoPassword by ViewIdDelegate<CheckBox>(R.id.checkBoxTaoBaoPassword)
    val checkBoxOrderLink by ViewIdDelegate<CheckBox>(R.id.checkBoxOrderLink)
    val checkBoxInvitationCode by ViewIdDelegate<CheckBox>(R.id.checkBoxInvitationCode)
    val pageStateLayout by ViewIdDelegate<PageStateLayout>(R.id.pageStateLayout)

    val model by lazy(ShareGoodModelProvider(this))

    /**
     * Built from the application context rather than this activity.
     */
    val commonUtil = KeyboardHelper(ComponentManager.getAppContext())

    override fun getResId(): Int = R.layout.activity_share_good

    override fun initVariables(savedInstanceState: Bundle?) {
        model.parseArguments(intent)
        // Has to run before model.pageStateObservable is read on the next line.
        model.bindPageState(pageStateLayout)
        pageStateLayout.bindPageLayoutRefreshAction(
            pageStateController = model.pageStateObservable,
            refreshAction = ShareGoodModelAction(this)
        )

        recyclerView.addItemDecoration(ShareGoodItemDecoration(this))
        // The adapter is given the model's imageList and selectedIndex directly; the count
        // listener below observes that same imageList.
        recyclerView.adapter = ShareImageAdapter(model.imageList, model.selectedIndex)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)

        subscribeOnUI()

        // ScrollingMovementMethod lets both text views scroll their text inside their own bounds.
        tvTemplate.movementMethod = ScrollingMovementMethod.getInstance()
        tvShareContent.movementMethod = ScrollingMovementMethod.getInstance()

        // Loading starts only after all listeners are attached, so changes to the observed fields
        // during loading find them.
        model.loadGoodsDetail()
    }

    private fun subscribeOnUI() {
        tvCopyComment.setOnClickListener(CopyShareTextListener(this))

        val reloadListener = ReloadClickListener(this)
        // The page layout's error views are nullable, so ?. skips any that are absent; both retry
        // through one listener.
        pageStateLayout.mNoNetwork?.setOnClickListener(reloadListener)
        pageStateLayout.mLoadError?.setOnClickListener(reloadListener)

        //初始选中
        tvSelectedPicCountTip.text = "(已选择0张图片)"

        // The count tip starts at zero above and is then kept current by this listener as
        // imageList changes.
        model.imageList.addOnListChangedCallback(this, ShareGoodSelectedCountListener(this))
        model.shareContent.addOnPropertyChangedCallback(this, ShareGoodTemplateListener(this))
        model.shareTitle.addOnPropertyChangedCallback(this, ShareContentListener(this))
        model.commentInfo.addOnPropertyChangedCallback(this, CopyWithCommentListener(this))
        // 订单链接点击事件
        checkBoxOrderLink.setOnCheckedChangeListener(LinkCheckListener(this))
        // 邀请码点击事件
        checkBoxInvitationCode.setOnCheckedChangeListener(InvitationCodeCheckListener(this))
        // 教程点击事件
        tvShareTip.setOnClickListener(ShareTutorialClickListener)
        // 弹窗分享事件，包括保存图片
        val shareDialogListener = ShareDialogClickListener(this)

        // One listener instance serves all six share targets, including saving images; a new
        // target needs its view wired here as well.
        findViewById<View>(R.id.tvWechatFriend).setOnClickListener(shareDialogListener)
        findViewById<View>(R.id.tvWechatFriendGroup).setOnClickListener(shareDialogListener)
        findViewById<View>(R.id.tvOneKeySaveBitmap).setOnClickListener(shareDialogListener)
        findViewById<View>(R.id.tvWechatCollection).setOnClickListener(shareDialogListener)
        findViewById<View>(R.id.tvQQFriend).setOnClickListener(shareDialogListener)
        findViewById<View>(R.id.tvQQSpace).setOnClickListener(shareDialogListener)
    }
}
