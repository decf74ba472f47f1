package com.cyvilor.cmvip.module.message

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.common.ui.OpenNotificationDialog
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.widget.UIMessageView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import java.lang.reflect.Field
import java.lang.reflect.Method

@StatusColor(isDarkMode = true, isFitSystem = false, isTrans = true, value = R.color.ui_colorWhite)
class MessageCenterActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)

    private val messageIncome: UIMessageView by FindViewById(R.id.messageIncome)

    private val messageBulletin: UIMessageView by FindViewById(R.id.messageBulletin)

    val model: MessageModel by lazy { MessageCenterModelLazy(this).invoke() }

    override val resId: Int = R.layout.activity_message_center

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()

        model.loadIncomeMessages()
        model.loadSystemMessages()

        subscribeOnUI()

        // The dialog is shown on every entry while notifications are off. Its fragment tag is the
        // dialog's simple class name.
        if(!isNotificationOpen()){
            OpenNotificationDialog().show(supportFragmentManager, OpenNotificationDialog::class.java.simpleName)
        }
    }

    private fun initView() {
        titleBar.adjustTitleBarHeight()

        setStateTextColor(true)

        // Both entries open the same details screen and differ only in the "type" extra, which
        // MessageDetailsActivity reads under that key.
        messageIncome.setOnClickListener {
            val intent = Intent(it.context, MessageDetailsActivity::class.java)
            intent.putExtra("type", MessageDetailsActivity.TYPE_INCOME)
            it.context.startActivity(intent)
        }

        messageBulletin.setOnClickListener {
            val intent = Intent(it.context, MessageDetailsActivity::class.java)
            intent.putExtra("type", MessageDetailsActivity.TYPE_SYSTEM)
            it.context.startActivity(intent)
        }
    }

    /**
     * On API 26 and up, an importance of IMPORTANCE_NONE already means blocked, so the op check is
     * skipped. Otherwise any reflection failure leaves the result false.
     */
    private fun isNotificationOpen(): Boolean {
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            if(notificationManager.importance==NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        val mAppOps: AppOpsManager = applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo: ApplicationInfo = applicationContext.applicationInfo
        val pkg: String = applicationContext.packageName
        val uid: Int = appInfo.uid
        var result = false
        // checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached by reflection
        try {
            val appOpsClass: Class<*> = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod: Method = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
            val opPostNotificationValue: Field = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // The field is static, so the argument passed to get is ignored.
            val value = opPostNotificationValue[Integer.TYPE] as Int
            // Only MODE_ALLOWED counts as open. Every other mode, and any exception, gives false.
            result = checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun subscribeOnUI() {
        // Only the first item is shown, as a preview, and it must be a Message or the cast throws.
        // An empty list falls back to placeholder text and a blank time.
        model.incomeMessage.observe {
            messageIncome.updateTitle("收益消息")
            if (it.isNotEmpty()) {
                val message = it[0] as Message
                messageIncome.updateDescription(message.content)
                messageIncome.updateTime(message.createTime)
            } else {
                messageIncome.updateDescription("您收到的佣金、提现、公告通知等信息会在这里显示")
                messageIncome.updateTime("")
            }
        }

        model.systemMessage.observe {
            messageBulletin.updateTitle("系统公告")
            if (it.isNotEmpty()){
                val message = it[0] as Message
                messageBulletin.updateDescription(message.content)
                messageBulletin.updateTime(message.createTime)
            } else {
                messageBulletin.updateDescription("您收到的系统公告会通知在这里显示")
                messageBulletin.updateTime("")
            }
        }
    }

}
