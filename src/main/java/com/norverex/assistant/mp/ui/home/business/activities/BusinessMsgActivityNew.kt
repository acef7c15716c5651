package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessMsgFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessMsgNoticeFragment
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_business_msg.*

class BusinessMsgActivityNew : XBaseActivity<BusinessViewModel>() {
    val vehicleId: String by bindExtra("vehicleId")
    val category: String by bindExtra("category")
    val title: String by bindExtra("title")


    lateinit var mTabFragmentAdapter: TabFragmentAdapter
    // Tab labels in page order; its size sets the page count and the offscreen limit, and the
    // label at index 1 is rewritten by the badge observers.
    var mTitles: MutableList<String> = mutableListOf<String>("发起", "待办(0)", "办结", "通知")
    var sendBusinessMsgFragment: BusinessMsgFragment = BusinessMsgFragment()
    var todoBusinessMsgFragment: BusinessMsgFragment = BusinessMsgFragment()
    var doneBusinessMsgFragment: BusinessMsgFragment = BusinessMsgFragment()
    var noticeBusinessMsgFragment: BusinessMsgNoticeFragment = BusinessMsgNoticeFragment()
    // Order must match mTitles, because getItem returns fragments by position index.
    var listFra: MutableList<BaseFragment> = mutableListOf(
        sendBusinessMsgFragment,
        todoBusinessMsgFragment,
        doneBusinessMsgFragment,
        noticeBusinessMsgFragment
    )

    override fun startObserve() {
        with(mViewModel) {
            // Adds up count over all entries, so counts 2 and 3 give "待办(5)"; when Utils.isNull
            // reports the value as empty, the label falls back to "待办(0)".
            mBadgeBean.observe(this@BusinessMsgActivityNew, Observer {
                //待办
                tab_layout.getTabAt(1)?.apply {
                    if (!Utils.isNull(it)) {
                        var badge = 0
                        it.forEach {
                            badge += it.count
                        }
                        text = "待办($badge)"
                    } else {
                        text = "待办(0)"
                    }
                }
            })
            // Holds a single badge object, so its count is shown directly rather than summed.
            mBadgeInspectBean.observe(this@BusinessMsgActivityNew, Observer {
                //待办
                tab_layout.getTabAt(1)?.apply {
                    if (!Utils.isNull(it)) {
                        text = "待办(${it.count})"
                    } else {
                        text = "待办(0)"
                    }
                }
            })
            // Both bulk actions close the progress dialog opened by the title-bar click handlers,
            // then reload the notice list.
            mdeleteAll.observe(this@BusinessMsgActivityNew, Observer {
                dismissProgressDialog()
                //删除成功
                noticeBusinessMsgFragment.refreshData()
            })
            mreadAll.observe(this@BusinessMsgActivityNew, Observer {
                dismissProgressDialog()
                noticeBusinessMsgFragment.refreshData()
            })
            // Errors also dismiss the dialog, so a failed deleteAll or readAll does not leave it
            // showing.
            errMsg.observe(this@BusinessMsgActivityNew, Observer {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(it)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_msg)
        setTitle("${title}消息")
        initView()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    fun initView() {
        // The trailing 0, 1 and 2 tell each list fragment which tab it serves; the notice fragment
        // takes no index.
        sendBusinessMsgFragment?.setBundleData(category, vehicleId, title, 0)
        todoBusinessMsgFragment?.setBundleData(category, vehicleId, title, 1)
        doneBusinessMsgFragment?.setBundleData(category, vehicleId, title, 2)
        noticeBusinessMsgFragment?.setBundleData(category, vehicleId, title)
        mTabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, mTitles)
        // A limit equal to the page count keeps all four fragments alive instead of recreating
        // them while swiping.
        vp_0.offscreenPageLimit = mTitles.size
        vp_0.adapter = mTabFragmentAdapter
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        // Only position 3, the notice tab, shows the delete-all and read-all actions with their
        // icons; any other tab hides both.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    3 -> {
                        lay_title.actionItem2?.visibility = View.VISIBLE
                        lay_title.actionItem?.visibility = View.VISIBLE
                        lay_title.actionItem2.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_icon_msg_delete_all),null,null,null)
                        lay_title.actionItem.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_icon_msg_isread_all),null,null,null)
                    }
                    else -> {
                        lay_title.actionItem2?.visibility = View.GONE
                        lay_title.actionItem?.visibility = View.GONE
                    }
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })


        tab_layout.getTabAt(1)?.select()

        lay_title.actionItem2.setOnClickListener {
            showProgressDialog()
            // The title "维修" is sent as "维修流程"; any other title is passed unchanged. readAll below
            // uses the same mapping.
            mViewModel.deleteAll(if (title.equals("维修")) "维修流程" else title)

        }
        lay_title.actionItem.setOnClickListener {
            showProgressDialog()
            mViewModel.readAll(if (title.equals("维修")) "维修流程" else title)

        }
    }

    fun initData() {
        // The "车检" title uses the inspection badge request; every other title asks for the badge
        // by category.
        if (title.equals("车检")) {
            mViewModel.checkProcessInspectBadge()
        } else {
            mViewModel.checkProcessBadge(category)
        }
    }

    inner class TabFragmentAdapter(
        fm: FragmentManager,
        private var titleList: List<String>
    ) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int) = listFra[position]

        /**
         * When restoring state, FragmentManager can return an already attached fragment without
         * calling getItem. The field is replaced with that instance so the observers' refreshData
         * calls reach the fragment actually on screen.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            if (fragment is BusinessMsgNoticeFragment) {
                noticeBusinessMsgFragment = fragment
            }
            return fragment
        }

        override fun getCount() = titleList.size

        override fun getPageTitle(position: Int) = titleList[position]
    }

    // Supplies the class the base activity uses to create mViewModel.
    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }
}
