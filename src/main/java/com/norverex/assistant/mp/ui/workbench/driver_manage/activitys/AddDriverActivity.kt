/*
 * Hosts a three-tab pager for adding or editing a driver. The fragments and their adapter are
 * built when the activity is constructed, and initView, run from onCreate, gives the fragments
 * arguments from the intent extras before attaching the adapter and linking the tabs. A flag of
 * "add" swaps the back button for a skip action, id switches the screen to edit mode, and position
 * picks the starting tab. Results returned with RESULT_OK are passed on to every BaseFragment in
 * the fragment manager, and the observers only close the progress dialog or show an error toast.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.my.join_company.ApplyUserListActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverInformationFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverLicenseFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverQualificationsFragment
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_add_vehicle.*
import org.jetbrains.anko.startActivity

class AddDriverActivity : XBaseActivity<GroupViewModel>() {
    /**
     * These values are read from the launching intent through bindExtra, and whether id and
     * ocrData are null decides which arguments the fragments receive.
     */
    private val id by bindExtra<String>("id")
    private val ocrData by bindExtra<String>("ocrData")
    private val flag by bindExtra<String>("flag")
    private val position by bindExtra<Int>("position")

    override fun startObserve() {
        with(mViewModel) {
            mContainer2.observe(this@AddDriverActivity, Observer {
                dismissProgressDialog()
            })
            errMsg.observe(this@AddDriverActivity, Observer {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            })
        }
    }

    /**
     * This order has to match titles in TabFragmentAdapter: driver information, driving licence,
     * then qualification certificate.
     */
    var listFra = mutableListOf<BaseFragment>(
        DriverInformationFragment(),
        DriverLicenseFragment(),
        DriverQualificationsFragment()
    )

    var mTabFragmentAdapter = TabFragmentAdapter(
        supportFragmentManager,
        listFra
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle)
        initView()
    }

    fun setPosition(position: Int) {
        vp_0.currentItem = position
    }

    private fun initView() {
        title = "添加司机"
        // In add mode the back button is hidden, and the skip action finishes this screen and
        // opens ApplyUserListActivity.
        if (flag == "add") {
            lay_title.getActionItem().setText("跳过")
            lay_title.getActionItem().setOnClickListener {
                finish()
                val currentItem = vp_0.currentItem

                startActivity<ApplyUserListActivity>()
            }
            lay_title.getBackButton().visibility = View.GONE
        }
        if (id != null) {
            title = "修改司机信息"
            // Every fragment receives a bundle with the same content: the id, type "xg" and flag
            // "flag".
            for (i in listFra) {
                Bundle().apply {
                    putString("id", id)
                    putString("type", "xg")
                    putString("flag", "flag")
                }.apply {
                    i.arguments = this
                }
            }
        }
        if (ocrData != null) {
            // Each fragment's arguments are replaced by a bundle holding only ocrData, so when
            // both id and ocrData are present the edit arguments set above no longer reach the
            // fragments.
            for (i in listFra) {
                Bundle().apply {
                    putString("ocrData", ocrData)
                }.apply {
                    i.arguments = this
                }
            }
        }
        // With three pages, a limit of 3 keeps the fragment of every tab alive while the user
        // switches tabs.
        vp_0.offscreenPageLimit = 3
        vp_0.adapter = mTabFragmentAdapter
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0))
        // This runs after the adapter is set, so the requested index exists, and valid values are
        // 0 to 2.
        setPosition(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded, so the fragments never receive cancelled results.
        if (resultCode == Activity.RESULT_OK) {
            // Every BaseFragment currently held by supportFragmentManager receives the same
            // requestCode, so each fragment has to ignore codes it did not start.
            supportFragmentManager.fragments.filterIsInstance<BaseFragment>().forEach {
                it.onActivityResult(requestCode, resultCode, data)
            }

        }
    }

    override fun providerVMClass(): Class<GroupViewModel>? = GroupViewModel::class.java

    class TabFragmentAdapter(fm: FragmentManager, listFra: List<BaseFragment>) : FragmentPagerAdapter(fm) {
        private var listFra: List<BaseFragment> = listFra
        val titles = arrayOf("司机信息", "驾驶证信息", "资格证信息")

        override fun getItem(position: Int): Fragment {
            return listFra[position]
        }

        override fun getCount(): Int {
            // The count is fixed at 3, so listFra and titles must each hold at least three entries
            // or getItem and getPageTitle will index out of range.
            return 3
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }

}
