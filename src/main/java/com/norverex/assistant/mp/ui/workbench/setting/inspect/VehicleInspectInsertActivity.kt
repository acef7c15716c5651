/*
 * Hosts two vehicle-inspection setting pages, one per tab, in a ViewPager driven by a TabLayout.
 * The two fragments sit in listFra, which onCreate swaps for the instances the FragmentManager
 * restored, if any, before initView copies them into mlistFra. The pager adapter reads mlistFra
 * and mTitles. Successful activity results are forwarded to every fragment in listFra.
 */
package com.norverex.assistant.mp.ui.workbench.setting.inspect

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import kotlinx.android.synthetic.main.activity_add_vehicle.*

class VehicleInspectInsertActivity : XBaseActivity<VehicleViewModel>() {
    //导航栏名称
    val mTitles: MutableList<String> = ArrayList()

    //Fragment列表
    var mlistFra: MutableList<BaseFragment> = ArrayList()

    // Tab labels, in the same order as the fragments in listFra; the adapter looks up both by the
    // same position.
    val titles = mutableListOf("按派车单车检", "固定时间车检")

    // Both fragments are created along with the activity, or taken from the restored ones in
    // onCreate. They stay in this list, which onActivityResult walks.
    var listFra = mutableListOf<BaseFragment>(InspectSettingFragment(), InspectSettingTimeFragment())

    // The adapter keeps references to mlistFra and mTitles, which are still empty here; initView
    // fills those same lists before attaching the adapter.
    var mTabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, mlistFra, mTitles)

    override fun providerVMClass() = VehicleViewModel::class.java

    // Any error message hides the progress dialog and is shown as a toast when it is non-null.
    override fun startObserve() {
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After super.onCreate restores state, the FragmentManager may already hold the two pages;
        // reusing them keeps listFra pointing at the fragments on screen, so forwarded results
        // reach them. This has to run before initView copies listFra.
        listFra = mutableListOf(
            supportFragmentManager.fragments.filterIsInstance<InspectSettingFragment>().firstOrNull() ?: listFra[0],
            supportFragmentManager.fragments.filterIsInstance<InspectSettingTimeFragment>().firstOrNull() ?: listFra[1]
        )
        // The layout must be set before initView, because vp_0 and tab_layout are looked up from
        // it.
        setContentView(R.layout.activity_add_vehicle)
        initView()
        initData()
    }

    // 把选中的位置传递过来
     fun setPosition(position: Int) =
            vp_0.setCurrentItem(position)

    private fun initView() {
        title = "车检设置"
        mlistFra.addAll(listFra)
        mTitles.addAll(titles) //将导航的title赋值给集合
        // With two pages and a limit of 1, the page next to the current one stays alive, so both
        // fragments remain created.
        vp_0.offscreenPageLimit = 1
        vp_0.adapter = mTabFragmentAdapter
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0))
        // Opens on the first tab, the dispatch-order inspection page.
        setPosition(0)
    }

    class TabFragmentAdapter(
        fm: FragmentManager,
        private val listFra: List<BaseFragment>,
        private val titles: List<String>
    ) : FragmentPagerAdapter(fm) {
        /**
         * Returns the stored instance instead of building a new fragment.
         */
        override fun getItem(position: Int) = listFra[position]
        override fun getCount() = listFra.size
        override fun getPageTitle(position: Int) = titles[position]
    }

    // 将成功的返回结果转发给各个Fragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded; others are dropped. Every fragment gets the result
        // whichever one started the request, so each must filter on requestCode.
        if (resultCode == RESULT_OK) {
            for (f in listFra) {
                f.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun initData() {

    }
}
