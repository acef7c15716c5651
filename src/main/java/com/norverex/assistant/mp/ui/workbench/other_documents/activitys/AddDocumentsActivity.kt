/*
 * Shows a tabbed pager of document fragments. The adapter takes its pages from listFra, but its
 * count exposes only the first entry. The activity observes the GroupViewModel's mContainer2 and
 * errMsg: either one closes the progress dialog, and errMsg also shows a toast. Successful results
 * from child screens are passed on to the fragments.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.workbench.other_documents.fragments.DriverDocumentsFragment
import com.norverex.assistant.mp.ui.workbench.other_documents.fragments.VehicleDocumentsFragment
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_add_vehicle.*

class AddDocumentsActivity : XBaseActivity<GroupViewModel>() {

    private val id: String by bindExtra("id")

    // Index 0 is the vehicle fragment and index 1 is the driver fragment. Adapter positions map
    // straight onto these indexes.
    var listFra: MutableList<BaseFragment> = mutableListOf(VehicleDocumentsFragment(), DriverDocumentsFragment())
    // Properties are initialised in declaration order, so listFra must stay above this line or the
    // adapter would receive null.
    var mTabFragmentAdapter: TabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, listFra)

    override fun providerVMClass(): Class<GroupViewModel>? = GroupViewModel::class.java

    // Any value emitted by mContainer2 only closes the dialog. errMsg closes it too and shows a
    // toast only when the message is non-null.
    override fun startObserve() {
        mViewModel.run {
            mContainer2.observe(this@AddDocumentsActivity, Observer {
                dismissProgressDialog()
            })
            errMsg.observe(this@AddDocumentsActivity, Observer {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            })
        }
    }

    // getItem and getPageTitle both index by position, so getCount must not go past the size of
    // either titles or listFra.
    class TabFragmentAdapter(fm: FragmentManager, private var listFra: MutableList<out BaseFragment>) : FragmentPagerAdapter(fm) {
        /**
         * There is one title, matching getCount. Adding a page without adding a title here makes
         * getPageTitle throw ArrayIndexOutOfBoundsException.
         */
        val titles = arrayOf("车辆证件")

        override fun getItem(position: Int) = listFra[position]

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        // Only the vehicle documents tab is shown
        override fun getCount() = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle)
        initView()
    }

    // ViewPager clamps positions to the adapter's range. With a count of 1, every value settles on
    // page 0.
    fun setPosition(position: Int) {
        vp_0.currentItem = position
    }

    private fun initView() {
        setTitle("添加证件")


        // Keeps up to two pages on each side of the current page alive, so their state survives
        // tab switches.
        vp_0.offscreenPageLimit = 2
        vp_0.adapter = mTabFragmentAdapter
        // The tabs are created from the adapter's page titles.
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results reach the fragments, and every attached BaseFragment gets each
            // one, so each fragment must check requestCode itself.
            supportFragmentManager.fragments.filterIsInstance<BaseFragment>().forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

}
