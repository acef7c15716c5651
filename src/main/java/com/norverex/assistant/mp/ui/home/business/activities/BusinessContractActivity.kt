/*
 * Shows a tab bar over a view pager that holds three contract-list fragments, and gives two of
 * them a status string before the pager is wired. Each time the screen resumes, it asks the view
 * model for contract counts. The count observer writes them into the tab labels and closes the
 * progress dialog; the error observer also closes it and shows a toast. Cached menu entries decide
 * whether two buttons are visible, and each button opens another activity. The pager, mTitles and
 * listFra share indices, so page i uses mTitles[i] and listFra[i].
 */
package com.norverex.assistant.mp.ui.home.business.activities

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
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessContractByCaptainFragment
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import kotlinx.android.synthetic.main.activity_business_contract.*
import org.jetbrains.anko.startActivity

class BusinessContractActivity  :XBaseActivity<BusinessViewModel>() {

    /**
     * The size sets both the page count and the offscreen limit, and the count observer relabels
     * the tabs by position.
     */
    var mTitles = mutableListOf<String>("执行中", "已完成", "全部")
    var zxzBusinessContractByCaptainFragment = BusinessContractByCaptainFragment()
    var ywcBusinessContractByCaptainFragment = BusinessContractByCaptainFragment()
    var qbBusinessContractByCaptainFragment = BusinessContractByCaptainFragment()
    /**
     * Must keep the same order as mTitles, because the adapter indexes both lists with the same
     * position.
     */
    var listFra = mutableListOf<BaseFragment>(zxzBusinessContractByCaptainFragment, ywcBusinessContractByCaptainFragment, qbBusinessContractByCaptainFragment)
    lateinit var mTabFragmentAdapter:TabFragmentAdapter

    override fun startObserve() {
        // Runs after each checkContractListAppCnt call, which initData makes on every resume, so
        // the counts refresh whenever this screen returns to the foreground.
        mViewModel.mContractListAppCntData.observe(this, Observer {

            dismissProgressDialog()
            // Stops at the first missing tab
            val tab0 = tab_layout.getTabAt(0) ?: return@Observer
            tab0.text = "执行中(${it.doing})"
            val tab1 = tab_layout.getTabAt(1) ?: return@Observer
            tab1.text = "已完成(${it.done})"
            val tab2 = tab_layout.getTabAt(2) ?: return@Observer
            tab2.text = "全部(${it.all})"
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null)
                showToastMessage(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_contract)
        setTitle("合同管理")
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first resume, right after onCreate.
        initData()
    }

    fun initView() {
        // Set before the adapter is attached, so these fragments already carry their status when
        // the pager first asks for them.
        zxzBusinessContractByCaptainFragment.status = "0"
        ywcBusinessContractByCaptainFragment.status = "2"
        mTabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, mTitles)
        // Equals the page count, so all three pages stay alive once created.
        vp_0.offscreenPageLimit = mTitles.size
        vp_0.adapter = mTabFragmentAdapter
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        configViewDisableByUserType()
    }

    private fun configViewDisableByUserType() {
        // This code only ever makes ll_submit_driver visible and never hides it, so the container
        // shows if either menu entry exists.
        CacheDataUtilsKotlin.getChildMenuDataIsHave("contarct_apply", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(have: Boolean,name:String?) {
                if (have) {
                    ll_submit_driver.visibility = View.VISIBLE
                }
                tv_submit.visibility = if (!have) View.GONE else View.VISIBLE
                // The label comes from the cached menu entry and may be null.
                tv_submit.text=name
            }
        })

        CacheDataUtilsKotlin.getChildMenuDataIsHave("contarct_input", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(have: Boolean,name:String?) {
                if (have) {
                    ll_submit_driver.visibility = View.VISIBLE
                }
                tv_submit_insert.visibility = if (!have) View.GONE else View.VISIBLE
            }
        })
        tv_submit.setOnClickListener {
            startActivity<BusinessProcessInitActivity>("title" to "合同申请", "category" to "5")
        }
        tv_submit_insert.setOnClickListener {
            startActivity<BusinessContractSaveActivity>()
        }
    }

    fun initData() {
        mViewModel.checkContractListAppCnt()
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    /**
     * @description Fragment适配器
     */
    inner class TabFragmentAdapter : FragmentPagerAdapter {
        private var titleList: List<String>

        constructor(
            fm: FragmentManager,
            titleList: List<String>
        ) : super(fm) {
            this.titleList = titleList
        }

        override fun getItem(position: Int): Fragment {
            // Returns a fragment built when the activity was, not a new one; getCount reads
            // titleList, so listFra must have at least that many entries.
            return listFra[position]
        }

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }
    }
}
