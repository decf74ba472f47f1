/*
 * Shows a centered reward dialog. Its amount text comes from the string that newInstance stores
 * under "amount" and is styled in two spans. Its two image buttons either close the dialog or open
 * a page through Navigator. The fragment must be built with newInstance, because initVariables
 * forces arguments to be non-null and throws without them. Width is the screen width less 40 dp,
 * and height wraps the content.
 */
package com.cyvilor.cmvip.module.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.PersonalModel
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.SpanUtils
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.core.BaseDialogFragment
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class TBRewardDialog : BaseDialogFragment<ViewDataBinding>() {

    companion object {
        fun newInstance(amount: String): TBRewardDialog {
            val fragment = TBRewardDialog()
            val bundle = Bundle()
            bundle.putString("amount", amount)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun k(): Int = R.layout.dialog_taobao_reward

    override fun getGravity(): Int = Gravity.CENTER

    private lateinit var tvRewardAmount: TextView
    private lateinit var ivClose: ImageView
    private lateinit var ivUse: ImageView
    private val model: PersonalModel by lazy { ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(PersonalModel::class.java) }

    override fun initVariables(container: View) {
        tvRewardAmount = container.findViewById(R.id.tvRewardAmount)
        ivClose = container.findViewById(R.id.ivClose)
        ivUse = container.findViewById(R.id.ivUse)

        ivClose.setOnClickListener { dismiss() }
        ivUse.setOnClickListener { Navigator.openTaokeRedPacket() }

        // The !! throws if the fragment was created without arguments. A missing "amount" key
        // still gives null here.
        val amount: String? = arguments!!.getString("amount")

        val spanUtils = SpanUtils(ComponentManager.getAppContext())
        // Color and size are set right after each append. The amount gets 36 sp and the "元" suffix
        // gets 16 sp, and both use the same color resource.
        spanUtils.append(amount)
        spanUtils.setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_FDF9CA))
        spanUtils.setFontSize(ComponentExt.spToPx(36).toInt())
        spanUtils.append("元")
        spanUtils.setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_FDF9CA))
        spanUtils.setFontSize(ComponentExt.spToPx(16).toInt())
        val text = spanUtils.create()
        tvRewardAmount.text = text
    }

    override fun getDialogSize(): Array<Int?> {
        // For example, on a screen 1080 px wide where 40 dp converts to 120 px, the dialog is 960
        // px wide.
        return arrayOf(
                resources.displayMetrics.widthPixels - ComponentExt.dpToPx(40),
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
