/*
 * Hosts the four bottom tabs and wires their behaviour. initVariables builds the tab entries with
 * their fragments and hands them to bottomLayout with a position listener. It also starts a
 * version check, registers the lifecycle helper, attaches double-tap detectors to the home and
 * community tabs, subscribes to login and return-home broadcasts, and requests storage permission
 * when write access is missing. onNewIntent and switchFragment change the selected tab later, and
 * onDestroy unregisters the lifecycle helper. homeContainerFragment and model are shared between
 * these steps and the helper listener classes.
 */
package com.cyvilor.cmvip.module

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.classification.ClassificationFragment
import com.cyvilor.cmvip.module.community.CommunityTabsFragment
import com.cyvilor.cmvip.module.home.HomeContainerModel
import com.cyvilor.cmvip.module.home.HomeFragment
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.personal.PersonalFragment
import com.cyvilor.cmvip.utilities.AppLifecycleHelper
import com.cyvilor.cmvip.utilities.isBankAccountEmpty
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.BottomTabLayout
import io.github.evnevan.android.widget.b_2

/**
 * Main function：
 *      主Activity
 */
@StatusColor(value = R.color.translucent, isDarkMode = true, isFitSystem = false, isTrans = true)
class MainActivity : AbstractActivity<ViewDataBinding>() {

    interface TabMarker

    companion object {
        /**
         * Intent extra key read in onNewIntent; when it is true, the home tab is selected and the
         * home fragment is switched to page 1.
         */
        const val SELFGOODS = "selfgoods"
    }

    /**
     * Kept so onNewIntent can call selectPage on the same instance the home tab shows;
     * initVariables must set it before onNewIntent reads it.
     */
    private lateinit var homeContainerFragment: HomeFragment

    private val container: View by io.github.evnevan.android.ext.ViewIdDelegate(R.id.container)
    private val bottomLayout: BottomTabLayout by io.github.evnevan.android.ext.ViewIdDelegate(R.id.bottomLayout)

    /**
     * Created on first access and scoped to this activity through ViewModelProviders with
     * LifecycleViewModelFactory; BottomTabSelectListener reaches it through this internal
     * property.
     */
    internal val model: HomeContainerModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))
            .get(HomeContainerModel::class.java)
    }

    /**
     * 初始化社区双击
     */
    private fun initCommunityBtnDoubleClick() {
        // Indices 0 and 2 match the places of the home and community entries in the items list,
        // and this runs only after the tabs are handed to bottomLayout.
        val homeTabView = bottomLayout.getChildAt(0)
        val communityTabView = bottomLayout.getChildAt(2)

        // Each tab gets its own detector, so a double tap on each tab sends its own action.
        val homeGestureDetector = GestureDetector(this, HomeGestureListener(this))
        val communityGestureDetector = GestureDetector(this, CommunityGestureListener(this))
        homeTabView.setOnTouchListener(HomeTabTouchListener(homeGestureDetector))
        communityTabView.setOnTouchListener(CommunityTabTouchListener(communityGestureDetector))
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        homeContainerFragment = HomeFragment()
        val classificationFragment = ClassificationFragment()
        val communityFragment = CommunityTabsFragment()
        val personalFragment = PersonalFragment()
        // The order of the entries fixes the tab positions: home 0, classification 1, community 2,
        // personal 3. The double-tap setup, the return-home handler and onNewIntent rely on these
        // positions.
        val items = arrayListOf(
            b_2.a_2(
                R.color.ui_undefined_666666,
                R.color.colorPrimary,
                name = "首页",
                noSelectDrawable = R.mipmap.ui_ic_home_normal,
                selectedDrawable = R.mipmap.ic_home_light,
                fragment = homeContainerFragment
            ),
            b_2.a_2(
                R.color.ui_undefined_666666,
                R.color.colorPrimary,
                name = "分类",
                noSelectDrawable = R.mipmap.ui_ic_classify_normal,
                selectedDrawable = R.mipmap.ui_ic_classify_light,
                fragment = classificationFragment
            ),
            b_2.a_2(
                R.color.ui_undefined_666666,
                R.color.colorPrimary,
                name = "社区",
                noSelectDrawable = R.mipmap.ui_ic_community_normal,
                selectedDrawable = R.mipmap.ui_ic_community_light,
                fragment = communityFragment
            ),
            b_2.a_2(
                R.color.ui_undefined_666666,
                R.color.colorPrimary,
                name = "我的",
                noSelectDrawable = R.mipmap.ui_ic_personal_normal,
                selectedDrawable = R.mipmap.ui_ic_personal_light,
                fragment = personalFragment
            )
        )
        // Hands over the tab entries, the container view and 0. The BottomTabSelectListener added
        // here reloads personal info for position 0 when the user is logged in.
        bottomLayout.a(
            b_2(this, items).apply {
                b().add(BottomTabSelectListener(this@MainActivity))
            }, container, 0
        )

        model.checkVersion(supportFragmentManager)

        // Registered with a callback that does nothing; onDestroy calls unregister to balance it.
        AppLifecycleHelper.register(application, NoOpCallback)

        initCommunityBtnDoubleClick()

        LifecycleBroadcast(this)
            .registerReceiver("login_finish", "action_return_home_first")
            .subscribe { intent ->
                when (intent.action) {
                    "login_finish" -> {
                        // After login, and only when isBankAccountEmpty() is true,
                        // ShowDialogRunnable runs 700 ms later. It shows the auth dialog over
                        // whichever activity is current at that moment.
                        if (isBankAccountEmpty()) {
                            container.postDelayed(ShowDialogRunnable, 700)
                        }
                    }
                    "action_return_home_first" -> {
                        // Clicks the first bottom child after 500 ms, so the return to home goes
                        // through the layout's own click handling.
                        bottomLayout.getChildAt(0).postDelayed({
                            bottomLayout.getChildAt(0).performClick()
                        }, 500)
                    }
                }
            }

        // Checks only WRITE_EXTERNAL_STORAGE, but requests read and write together under request
        // code 1001.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1001
            )
        }
    }

    /**
     * 返回键不关闭页面，只将任务退到后台
     */
    override fun onBackPressed() {
        // Passing true lets the task move to the back even when this activity is not its root.
        moveTaskToBack(true)
    }

    override fun getResId(): Int = R.layout.activity_main

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Comparing to true treats a null intent or a missing extra as no request.
        if (intent?.getBooleanExtra(SELFGOODS, false) == true) {
            bottomLayout.setCurrentPosition(0)
            homeContainerFragment.selectPage(1)
        }
    }

    /**
     * 切换底部Fragment
     *
     * @param index Int
     */
    fun switchFragment(index: Int) {
        // Clamps the index into 0 to childCount-1. With four children, -2 selects 0, 2 selects 2
        // and 7 selects 3.
        if (index <= 0) {
            bottomLayout.setCurrentPosition(0)
        } else {
            if (index >= bottomLayout.getChildCount() - 1) {
                bottomLayout.setCurrentPosition(bottomLayout.getChildCount() - 1)
            } else {
                bottomLayout.setCurrentPosition(index)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the register call in initVariables.
        AppLifecycleHelper.unregister()
    }
}
