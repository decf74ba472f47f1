/*
 * Shows four coupon tabs backed by a ViewPager, one OfferFragment per tab, each created with that
 * tab's index. The pager adapter reads the shared fragmentList and titleList, so position i pairs
 * fragment i with title i, and the TabLayout is linked to the pager. The page shown first comes
 * from the intent's "type" extra, which defaults to 0.
 */
package com.cyvilor.cmvip.module.personal

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity

@StatusColor(isDarkMode = true, isTrans = true, isFitSystem = true)
@SuppressLint("Registered")
class MyOfferActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Filled once in initVariables; the adapter hands out these same instances rather than
     * building new fragments.
     */
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var titleList: Array<String> = arrayOf("茶饮券", "配送券", "现金券", "礼金券")


    override fun getResId() = R.layout.activity_myoffer


    override fun initVariables(savedInstanceState: Bundle?) {
        val index = intent.getIntExtra("type", 0)
        //配置资源
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().apply {
            text = titleList[0]
        })
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().apply {
            text = titleList[1]
        })
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().apply {
            text = titleList[2]
        })
        findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().apply {
            text = titleList[3]
        })


        fragmentList.add(OfferFragment.newInstance(0))
        fragmentList.add(OfferFragment.newInstance(1))
        fragmentList.add(OfferFragment.newInstance(2))
        fragmentList.add(OfferFragment.newInstance(3))
        findViewById<ViewPager>(R.id.viewPager).adapter = MyOfferPagerAdapter(supportFragmentManager)
        // A limit of 4 keeps up to four pages alive on each side of the current one, so all four
        // fragments stay retained while swiping.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragmentList.size
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        // Set after the adapter and tabs are wired so the pager has pages to move to; ViewPager
        // clamps a value outside 0..3 to the nearest valid page.
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
    }


    inner class MyOfferPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles come from titleList by position, and the linked TabLayout labels its tabs
            // from these titles.
            return titleList[position]
        }

    }
}
