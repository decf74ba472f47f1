/*
 * Shows the message center: two entries, income and system bulletin, each opening
 * MessageDetailsActivity with a matching type extra. On start it loads both message sets through
 * MessageModel, hooks callbacks that put each summary text on its entry, and, when notifications
 * appear to be off, shows NotificationDialogFragment. The notification check asks
 * NotificationManager first on API 26 and later, then AppOpsManager by reflection, and treats any
 * failure as off.
 */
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
import com.cyvilor.cmvip.module.common.ui.NotificationDialogFragment
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.widget.UIMessageView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate as FindViewById
import java.lang.reflect.Field
import java.lang.reflect.Method

@StatusColor(isDarkMode = true, isFitSystem = false, isTrans = true, value = R.color.ui_colorWhite)
class MessageCenterActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val titleBar: UITitleBar by FindViewById(R.id.titleBar)

    val messageIncome: UIMessageView by FindViewById(R.id.messageIncome)

    val messageBulletin: UIMessageView by FindViewById(R.id.messageBulletin)

    /**
     * Created on first use by MessageCenterModelLazy, so the first access in initVariables builds
     * it.
     */
    val model: MessageModel by lazy { MessageCenterModelLazy(this).invoke() }

    override fun getResId(): Int = R.layout.activity_message_center

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()

        model.loadIncomeMessages()
        model.loadSystemMessages()

        subscribeOnUI()

        // Shown on every start while the check returns false, including when the reflective lookup
        // fails.
        if(!isNotificationOpen()){
            NotificationDialogFragment().show(supportFragmentManager, NotificationDialogFragment::class.java.simpleName)
        }
    }

    private fun initView() {
        titleBar.adjustTitleBarHeight()

        setStateTextColor(true)

        messageIncome.setOnClickListener {
            val intent = Intent(it.context, MessageDetailsActivity::class.java)
            // Read back by MessageDetailsActivity, which falls back to TYPE_INCOME when the extra
            // is absent.
            intent.putExtra("type", MessageDetailsActivity.TYPE_INCOME)
            it.context.startActivity(intent)
        }

        messageBulletin.setOnClickListener {
            val intent = Intent(it.context, MessageDetailsActivity::class.java)
            intent.putExtra("type", MessageDetailsActivity.TYPE_SYSTEM)
            it.context.startActivity(intent)
        }
    }

    private fun isNotificationOpen(): Boolean {
        // Importance NONE on API 26 and later is a definite off; any other importance still goes
        // through the AppOps check below.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            if(notificationManager.importance==NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        // The uid and package name identify this app to checkOpNoThrow.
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
            // The field is static, so the object passed to get is ignored.
            val value = opPostNotificationValue[Integer.TYPE] as Int
            // Only MODE_ALLOWED counts as open; other modes, and any exception above, leave result
            // false.
            result = checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun subscribeOnUI() {
        // Each summary text set by MessageSubscriber is shown on its entry.
        model.incomeMessageString.addOnPropertyChangedCallback(IncomeMessageCallback(this))
        model.systemMessageString.addOnPropertyChangedCallback(BulletinMessageCallback(this))
    }

}
