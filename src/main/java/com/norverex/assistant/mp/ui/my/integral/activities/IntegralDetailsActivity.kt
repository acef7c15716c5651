/*
 * Shows a points history split into two tabs, titled "获取积分" (get points) and "消费积分" (consume
 * points), in a ViewPager linked to a TabLayout. The "type" extra decides which get-points
 * fragment fills the first tab, and both choices share one ConsumePointsFragment as the second
 * tab. initView copies the chosen pair into mlistFra. The inner adapter then returns fragments
 * from mlistFra by position but takes its page count from mTitles, so the two lists must keep the
 * same length and order.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.my.integral.fragments.ConsumePointsFragment
import com.norverex.assistant.mp.ui.my.integral.fragments.GetPointsFragment
import com.norverex.assistant.mp.ui.my.integral.fragments.GetPointsPersonFragment
import com.norverex.assistant.mp.util.bindExtra

class IntegralDetailsActivity : BaseActivity() {
    val integralType: String by bindExtra("type")
    val mTitles: MutableList<String> = ArrayList()
    /**
     * Starts empty and is filled only by initView, so the adapter must not be attached before that
     * call.
     */
    var mlistFra: MutableList<BaseFragment> = ArrayList()

    val mGetPointsFragment = GetPointsFragment()        //企业获取积分
    val mGetPointsPersonFragment = GetPointsPersonFragment()      //个人用户获取积分

    /**
     * A single instance that listFra and listFraPerton both hold, so it is the second page
     * whichever list is chosen.
     */
    val mConsumePointsFragment = ConsumePointsFragment()

    val titles: List<String> = mutableListOf("获取积分", "消费积分")

    var listFra: List<BaseFragment> = mutableListOf(
        mGetPointsFragment,
        mConsumePointsFragment
    )

    var listFraPerton: List<BaseFragment> = mutableListOf(
            mGetPointsPersonFragment,
            mConsumePointsFragment
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_contract_details)
        title = "积分明细"
        initView()
    }


    fun initView() {
        // For example, "1" gives [GetPointsFragment, ConsumePointsFragment]; any other value, even
        // "2", gives [GetPointsPersonFragment, ConsumePointsFragment].
        if("1" == integralType) {
            mlistFra.addAll(listFra)
        }else{
            mlistFra.addAll(listFraPerton)
        }


        mTitles.addAll(titles)
        val mAdapter = TabFragmentAdapter(supportFragmentManager, mTitles)
        // With two titles the limit is 2, which keeps both pages created while the user switches
        // tabs.
        findViewById<ViewPager>(R.id.vp_0).offscreenPageLimit = mTitles.size
        findViewById<ViewPager>(R.id.vp_0).adapter = mAdapter
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_0))
        findViewById<ViewPager>(R.id.vp_0).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                findViewById(
                    R.id.tab_layout
                )
            )
        )
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(
                findViewById(
                    R.id.vp_0
                )
            )
        )
    }

    inner class TabFragmentAdapter(fm: FragmentManager, private val titleList: List<String>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Returns the instance built with the activity rather than a new one; position ranges
            // over 0 until titleList.size.
            return mlistFra[position]
        }

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }
    }

}
