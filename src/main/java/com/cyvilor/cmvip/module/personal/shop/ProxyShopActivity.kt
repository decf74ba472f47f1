/*
 * Builds the agent commission screen: a header with the cached user's avatar, name and member
 * type, and a tab layout over a view pager of commission fragments. initVariables runs setup in a
 * fixed order: views and fragments, then the model subscription, then the agent load, then the
 * withdraw broadcast receiver. Member level 2 gets a single tab, with the shop-details and ad
 * views hidden and constraints moved. Every other level gets two tabs. A spring animation replays
 * on each resume.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.Fragment
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.databinding.ActivityProxyShopBinding
import com.cyvilor.cmvip.module.personal.CommissionFragment
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.utilities.getMemberLevel
import com.cyvilor.cmvip.utilities.getMemberTypeName
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import com.gyf.barlibrary.ImmersionBar
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.pineapple.n

class ProxyShopActivity : AbstractActivity<ActivityProxyShopBinding>() {
    /**
     * Cleared and refilled in initView before the pager adapter is attached, with one or two
     * entries depending on member level.
     */
    val fragments = arrayListOf<Fragment>()
    /**
     * Kept as a Lazy, so the model is created on first use in initVariables, once the activity
     * exists.
     */
    private val modelDelegate = lazy(ProxyShopAgentModelProvider(this))
    private lateinit var shopCommissionFragment: CommissionFragment
    private lateinit var promotionRewardFragment: CommissionFragment
    /**
     * Titles pair by index with fragments; both lists are replaced together in initView, so their
     * sizes match.
     */
    var mTabTitle = arrayListOf<String>()

    val model by modelDelegate

    override fun getResId(): Int =
        R.layout.activity_proxy_shop

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        // Subscribing before loadAgent registers the callback before the load can update
        // agentEntity.
        subscribeOnUI()
        model.loadAgent()
        initEvent()
    }

    private fun startSpringAnimation() {
        // The spring rests at translation 0; a damping ratio of 0.3 is below 1, so the view
        // overshoots and bounces before settling.
        val position = SpringForce(0F)
        position.setDampingRatio(0.3F)
        position.setStiffness(800.0f)

        val positionAnimation = SpringAnimation(dataBinding.springView, DynamicAnimation.TRANSLATION_Y)
        positionAnimation.setSpring(position)
        // The view starts 200 px above its rest position and moves downward at 200 px/s, so it
        // drops into place.
        positionAnimation.setStartValue(-200f)
        positionAnimation.setStartVelocity(200f)
        positionAnimation.start()
    }

    private fun initEvent() {

        val lifecycleBroadcast = LifecycleBroadcast(this)
        lifecycleBroadcast.registerReceiver("action_withdraw")
                .subscribe(IntentActionConsumer(this))
    }

    private fun initView() {
        dataBinding.conUserInfo.apply {
            // Grows the header by the status bar height so its content clears the bar.
            layoutParams.height += ImmersionBar.getStatusBarHeight(this@ProxyShopActivity)
        }

        dataBinding.ivBack.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Pushes the back button down by the same status bar height; its right and bottom
            // margins become 0.
            params.setMargins(params.leftMargin, params.topMargin + ImmersionBar.getStatusBarHeight(this@ProxyShopActivity), 0, 0)
            layoutParams = params
        }

        dataBinding.ivBack.setOnClickListener(BackPressClickListener(this@ProxyShopActivity))
        val userInfo = RealmUserManager.instance.userInfo

        n
                .c
                .a()
                .a(dataBinding.ivHead, userInfo.headImageUrl, ImageLoadOptions)
        dataBinding.tvName.text = userInfo.nickName
        dataBinding.tvIdentity.text = getMemberTypeName()

        // Both fragments are always created; for level 2 the second one is never added to the
        // pager.
        shopCommissionFragment = CommissionFragment.newInstance(0)
        promotionRewardFragment = CommissionFragment.newInstance(1)

        // Example: level 2 yields one title and one fragment, so a single tab shows; every other
        // level, including unexpected values, takes the two-tab branch.
        if (getMemberLevel() == 2) {
            mTabTitle = arrayListOf("代理商佣金")
            fragments.clear()
            fragments.add(shopCommissionFragment)
            dataBinding.tvShopDetails.visibility = View.GONE
            dataBinding.ivAd.visibility = View.GONE
            // With the side views gone, the tab layout's right edge is pinned to guideline2, and
            // the history-order text is constrained between line4 and line2.
            dataBinding.tabLayout.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.rightToLeft = dataBinding.guideline2.id
                layoutParams = params
            }
            dataBinding.tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.ui_text_content))

            dataBinding.tvHistoryOrder.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.leftToRight = dataBinding.line4.id
                params.rightToLeft = dataBinding.line2.id
                layoutParams = params
            }
        } else {
            mTabTitle = arrayListOf("商户佣金", "推广奖励")
            fragments.clear()
            fragments.add(shopCommissionFragment)
            fragments.add(promotionRewardFragment)
            dataBinding.tvShopDetails.visibility = View.VISIBLE
            dataBinding.ivAd.visibility = View.VISIBLE
        }

        // Attached once the fragment and title lists are final; setupWithViewPager then builds the
        // tabs from the adapter, and false stops it from rebuilding them on adapter changes.
        dataBinding.viewPager.adapter = ProxyShopPagerAdapter(this, supportFragmentManager)
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager, false)

        dataBinding.modeToggleView.setOnClickListener(ModeToggleClickListener)
        dataBinding.tvShopDetails.setOnClickListener(RuleClickListener)
        dataBinding.ivAd.setOnClickListener(HelpClickListener)
        dataBinding.tvHistoryOrder.setOnClickListener(ProxyShopClick7Listener)
        dataBinding.firstEntryView.setOnClickListener(ProxyShopClick8Listener)
        dataBinding.secondEntryView.setOnClickListener(ProxyShopClick9Listener)
    }

    private fun subscribeOnUI() {
        // The callback fires whenever agentEntity changes, including after loadAgent fills it.
        model.agentEntity.addOnPropertyChangedCallback(this, AgentInfoChangedCallback(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen replays the spring drop.
        startSpringAnimation()
    }

}
