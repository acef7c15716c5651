/*
 * Shows one driver's details as three swipeable tabs (information, license, qualifications), each
 * a fragment that gets the driver id from the launching intent as its argument. The id and
 * position extras are read first, the id is copied into every fragment's arguments before the
 * pager adapter is attached, and the pager then jumps to the requested tab. The title-bar action
 * opens AddDriverActivity for the same driver and the tab now showing, and RESULT_OK results are
 * passed on to every BaseFragment in the fragment manager.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverInformationDetailFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverLicenseDetailFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverQualificationsDetailFragment
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_add_vehicle.*
import org.jetbrains.anko.startActivity

class DriverDetailActivity : XBaseActivity<GroupViewModel>() {
    private val id by bindExtra<String>("id")
    private val position by bindExtra<Int>("position")
    override fun providerVMClass() = GroupViewModel::class.java
    /**
     * Pager pages in tab order; the adapter below indexes this list directly, so its order must
     * match the titles array.
     */
    var listFra: MutableList<BaseFragment> = arrayListOf(
        DriverInformationDetailFragment(),
        DriverLicenseDetailFragment(),
       DriverQualificationsDetailFragment()
    )
    /**
     * Both observers close the progress dialog; errMsg also shows a toast when the message is
     * non-null.
     */
    override fun startObserve() {
        with(mViewModel) {
            mContainer2.observe(this@DriverDetailActivity) {

                dismissProgressDialog()
            }
            errMsg.observe(this@DriverDetailActivity) {

                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }

        }
    }

    /**
     * Built while the activity is constructed, so it relies on listFra being declared and filled
     * above this line.
     */
    var mTabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, listFra)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle)
        initView()
        initData()
    }

    fun setPosition(position: Int) {
        vp_0.currentItem = position
    }

    /**
     * The fragments' arguments must be set before the adapter is assigned, because the pager may
     * create fragments as soon as it has an adapter.
     */
    private fun initView() {
        setTitle("司机信息详情")
        lay_title.getActionItem().text = "修改"
        lay_title.getActionItem().setOnClickListener {
            // Sends the open tab's index, so the edit screen can start on the matching section.
            var checkPosition = vp_0.currentItem
            startActivity<AddDriverActivity>("id" to id, "position" to checkPosition)
        }
        for (fragment in listFra) {
            val data = Bundle()
            data.putString("id", id)
            fragment.arguments= data
        }
        // A limit of 3 keeps all tabs alive, so switching tabs does not rebuild them.
        vp_0.offscreenPageLimit = 3
        vp_0.adapter = mTabFragmentAdapter
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0))
        // Runs after the adapter is set, so the index refers to an existing page; position 2, for
        // example, opens the qualifications tab.
        setPosition(position)
        Log.e("mewdo",position.toString())
    }

    /**
     * Only successful results are forwarded, and every attached BaseFragment gets them whichever
     * one started the request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            for (fragment in supportFragmentManager.fragments.filterIsInstance<BaseFragment>()){
                fragment.onActivityResult(requestCode, resultCode,data)
            }
        }
    }
    private fun initData() {
    }

    /**
     * Returns the given fragment instances, not new ones, so each pager position always shows the
     * same object.
     */
    class TabFragmentAdapter(fm: FragmentManager, private val listFra: List<BaseFragment>) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return listFra[position]
        }

        /**
         * Fixed at three, matching both listFra and titles; indexes 0 to 2 are valid for getItem
         * and getPageTitle.
         */
        override fun getCount(): Int {
            return 3
        }

        val titles = arrayOf(
            "司机信息",
            "驾驶证信息",
            "资格证信息",

            )

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }
}
