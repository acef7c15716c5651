/*
 * Shows notices in tabbed pages: a ViewPager with a TabLayout holds either three notice fragments
 * or only the second and third, chosen by whether Utils.isNullAndT reports true for the stored
 * tenantId. Each onResume asks MyFragViewModel for badge counts. The observed result is written
 * into the shared title lists, so the adapter can redraw the tab labels with counts. Bulk delete
 * and mark-read results refresh mNoticeMsgFragment2, the page on which the title bar's two action
 * items are shown. initView must run after setContentView, since it reaches the pager and tabs
 * through synthetic view lookups.
 */
package com.norverex.assistant.mp.ui.my.notice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.ui.my.notice.fragments.NoticeMsgFragment1
import com.norverex.assistant.mp.ui.my.notice.fragments.NoticeMsgFragment2
import com.norverex.assistant.mp.ui.my.notice.fragments.NoticeMsgFragment3
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import kotlinx.android.synthetic.main.activity_add_vehicle_view.*

class NoticeActivity : XBaseActivity<MyFragViewModel>() {
    // Copied into each fragment's arguments under the same "id" key in initView.
    private val id by bindExtra<String>("id")
    var mNoticeMsgFragment1 = NoticeMsgFragment1()
    var mNoticeMsgFragment2 = NoticeMsgFragment2()
    var mNoticeMsgFragment3 = NoticeMsgFragment3()
    // Fragments are created once here and shared: listFra1 holds the same second and third
    // instances, so whichever adapter is attached shows these objects, and arguments set through
    // listFra reach both layouts.
    var listFra = mutableListOf<BaseFragment>(
        mNoticeMsgFragment1,
        mNoticeMsgFragment2, mNoticeMsgFragment3
    )
    var listFra1 = mutableListOf<BaseFragment>(mNoticeMsgFragment2, mNoticeMsgFragment3)
    // Kept mutable because setTabText and setTabText1 overwrite entries by fixed index. Each title
    // list must keep the same length as its fragment list, since the adapter counts pages by
    // titles.
    val  titles = arrayListOf<String>("车队公告", "通知信息", "系统公告")
    val  titles1 = arrayListOf<String>("通知信息", "系统公告")

    // Both adapters are built, but initView attaches only one; setTabText and setTabText1 each
    // notify the adapter whose titles they change.
    var mTabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, listFra, titles)
    var mTabFragmentAdapter1 = TabFragmentAdapter(supportFragmentManager, listFra1, titles1)
    override fun startObserve() {
        // Badge counts go into the tab titles, in the branch matching the adapter chosen in
        // initView; a count of 3 for the notification entry gives the title "通知信息(3)".
        mViewModel.mNoticeBadgeData.observe(this) {
            dismissProgressDialog()
            if (Utils.isNullAndT(GeneralRequestParamsStorage.getRequestParams().tenantId)) {
                setTabText1(
                    "通知信息(${it.通知信息})",
                    "系统公告(${it.系统公告})"
                )
            } else {
                setTabText(
                    "车队公告(${it.车队公告})", "通知信息(${it.通知信息})",
                    "系统公告(${it.系统公告})"
                )
            }

        }
        // Both bulk results reload only mNoticeMsgFragment2, the one page on which the delete-all
        // and read-all items are visible.
        mViewModel.mdeleteAll.observe(this) {
            dismissProgressDialog()
            showToastMessage("已全部删除")

            mNoticeMsgFragment2.refreshData()

        }
        mViewModel.mreadAll.observe(this) {
            dismissProgressDialog()
            showToastMessage("已全部设为已读")
            mNoticeMsgFragment2.refreshData()
        }
        // A null error message still closes the dialog but shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()

            it?.let { showToastMessage(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle_view)

        initView()
        // The notification tab is index 0 with two tabs and index 1 with three.
        setPosition(if (Utils.isNullAndT(GeneralRequestParamsStorage.getRequestParams().tenantId)) 0 else 1)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on creation, so the counts update when the user comes
        // back from another screen.
        initData()
    }

    private fun initData() {
        mViewModel.checkProcessAnnouncementBadge()
    }

    fun setPosition(position: Int) {
        // Relies on the adapter set in initView; the position is an index into the attached
        // fragment list.
        vp_0.setCurrentItem(position)
    }

    private fun initView() {
        setTitle("公告通知")
        for (b in listFra) {
            // A new Bundle is made for each fragment, so no two fragments share one arguments
            // object.
            val bundle = Bundle().apply {
                putString("id", id)
            }
            b.arguments = bundle
        }



        if (Utils.isNullAndT(GeneralRequestParamsStorage.getRequestParams().tenantId)) {
            // The limit covers every other page, so no page is destroyed while swiping between the
            // two tabs; the three-tab branch uses 3 for the same reason.
            vp_0.offscreenPageLimit = 2
            vp_0.adapter = mTabFragmentAdapter1;
            tab_layout.setupWithViewPager(vp_0);
            vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout));
            tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0));
        } else {
            vp_0.offscreenPageLimit = 3
            vp_0.adapter = mTabFragmentAdapter;
            tab_layout.setupWithViewPager(vp_0);
            vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout));
            tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0));
        }

        // Shows the delete-all and read-all action items, with their icons, only on the tab
        // holding mNoticeMsgFragment2. That tab is index 0 in the two-tab layout and index 1 in
        // the three-tab layout; any other tab hides both items.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (Utils.isNullAndT(GeneralRequestParamsStorage.getRequestParams().tenantId)) {
                    if (tab.position == 0) {
                        lay_title.actionItem2.visibility = View.VISIBLE
                        lay_title.actionItem.visibility = View.VISIBLE
                        lay_title.actionItem2.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                R.drawable.ic_icon_msg_delete_all
                            ), null, null, null
                        )
                        lay_title.actionItem.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                R.drawable.ic_icon_msg_isread_all
                            ), null, null, null
                        )

                    } else {
                        lay_title.actionItem2.visibility = View.GONE
                        lay_title.actionItem.visibility = View.GONE
                    }
                } else {
                    if (tab.position == 1) {
                        lay_title.actionItem2.visibility = View.VISIBLE
                        lay_title.actionItem.visibility = View.VISIBLE
                        lay_title.actionItem2.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                R.drawable.ic_icon_msg_delete_all
                            ), null, null, null
                        )
                        lay_title.actionItem.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(
                                R.drawable.ic_icon_msg_isread_all
                            ), null, null, null
                        )
                    } else {
                        lay_title.actionItem2.visibility = View.GONE
                        lay_title.actionItem.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }


    // getItem hands back the stored instances instead of creating fragments. The page count comes
    // from the title list, so a title list longer than the fragment list would make getItem index
    // past its end.
    class TabFragmentAdapter(fm: FragmentManager, private val listFra: List<BaseFragment>, private val listTitles: List<String>) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = listFra[position]

        override fun getCount(): Int = listTitles.size
        override fun getPageTitle(position: Int): CharSequence {
            return listTitles[position]
        }

    }

    // Writing into titles changes the list the adapter already holds; notifyDataSetChanged makes
    // the TabLayout linked by setupWithViewPager read the new labels.
    fun setTabText(t1: String, t2: String, t3: String) {
        titles[0] = t1
        titles[1] = t2
        titles[2] = t3
        mTabFragmentAdapter.notifyDataSetChanged()
    }

    fun setTabText1(t2: String, t3: String) {
        titles1[0] = t2
        titles1[1] = t3
        mTabFragmentAdapter1.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to every attached fragment, but only for RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            for (f in supportFragmentManager.fragments.filterIsInstance<BaseFragment>()) {
                f.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
    // Names MyFragViewModel as the class for mViewModel, whose LiveData fields startObserve
    // subscribes to.
    override fun providerVMClass(): Class<MyFragViewModel>? {
        return MyFragViewModel::class.java
    }
}
