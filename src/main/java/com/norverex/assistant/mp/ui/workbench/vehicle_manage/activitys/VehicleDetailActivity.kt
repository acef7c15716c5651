/*
 * Shows one vehicle's details as four tabbed pages (vehicle record, driving license, operating
 * permit, other documents) in a ViewPager tied to a TabLayout. onCreate sets the layout, then
 * initView copies the fragment and title lists into the lists the adapter already holds, gives
 * every fragment the vehicle "id", wires tabs and pager together and jumps to the "position"
 * extra. initData then shows a progress dialog and asks the view model for other-permit data, and
 * the observers close that dialog. The edit action opens AddVehicleActivity on the current tab,
 * and successful activity results are passed down to the attached fragments.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.DrivingLicenseDetailFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.OtherLicenseDetailFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.TexiIcenseDetailFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.VehicleInformationDetailFragment
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_add_vehicle.*
import org.jetbrains.anko.startActivity

class VehicleDetailActivity: XBaseActivity<VehicleViewModel>() {
    /**
     * Empty when the adapter is built; the adapter keeps this same list, so initView must fill it
     * before vp_0.adapter is set.
     */
    val mTitles: MutableList<String> = ArrayList()
    /**
     * Declared before mTabFragmentAdapter, so it already exists when the adapter is constructed;
     * it stays empty until initView copies listFra into it.
     */
    var mlistFra: MutableList<BaseFragment> = ArrayList()

    /**
     * Vehicle id from the launching intent; it is handed to every fragment and to
     * AddVehicleActivity.
     */
    private val id: String by bindExtra("id")
    private val position:Int by bindExtra("position")

    val titles: MutableList<String> = mutableListOf("车辆档案","行驶证","营运证","其他证件")
    /**
     * Order must match titles, because page i is shown under titles[i].
     */
    var listFra:MutableList<BaseFragment> = mutableListOf(VehicleInformationDetailFragment(),
            DrivingLicenseDetailFragment(),
            TexiIcenseDetailFragment(),
            OtherLicenseDetailFragment())

    //TabFragmentAdapter切换适配器
    var mTabFragmentAdapter: TabFragmentAdapter = TabFragmentAdapter(supportFragmentManager,mlistFra,mTitles)
    /**
     * TabFragment适配器
     */
    class TabFragmentAdapter(fm: FragmentManager, private var listFra: List<BaseFragment>, private var titles:List<String>) : FragmentPagerAdapter(fm) {
        // Titles are looked up by the same index as listFra, so titles must be at least as long as
        // the fragment list.
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            return listFra[position]
        }

        // Gives four pages once initView has copied the fragments in, and zero before that.
        override fun getCount(): Int {
            return listFra.size
        }

    }

    override fun startObserve() {
        // Ends the progress dialog started by initData.
        mViewModel.mVehicleOtherPermitDatas.observe(this){
            dismissProgressDialog()
            if(it.isEmpty()){

            }else{
            }
        }
        // Any error ends the dialog, and a non-null message is shown as a toast.
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            it?.run {
                showToastMessage(this)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initView, whose vp_0, tab_layout and lay_title references resolve
        // against this layout.
        setContentView(R.layout.activity_add_vehicle)
        initView()
        initData()
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessOtherVehicleData(id)
    }

    fun setPosition(position: Int) {
        vp_0.setCurrentItem(position)
    }


    private fun initView() {
        title = "车辆信息详情"
        lay_title.actionItem.text="修改"
        // Opens the edit screen with the same id and the current tab index, so it starts on the
        // matching page.
        lay_title.actionItem.setOnClickListener {
            val p = vp_0.currentItem
            startActivity<AddVehicleActivity>("id" to id,"position" to p)
        }
        mlistFra.addAll(listFra)
        mTitles.addAll(titles)

        // Arguments are set before the adapter attaches the fragments;
        // DrivingLicenseDetailFragment reads "id" from them with requireArguments.
        for (l in listFra ){
            l.arguments = Bundle().apply {
                putString("id",id)
            }
        }
        //设置是否预加载模式
        vp_0.offscreenPageLimit=3
        vp_0.adapter = mTabFragmentAdapter
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0))

        // Opens the requested tab, for example position 1 shows the driving license page.
        setPosition(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are passed on, to every BaseFragment currently attached to the
        // support fragment manager.
        if (resultCode == Activity.RESULT_OK) {
            for (l in supportFragmentManager.fragments.filterIsInstance<BaseFragment>()){
                l.onActivityResult(requestCode,resultCode,data)
            }

        }
    }


    override fun providerVMClass(): Class<VehicleViewModel> {
       return VehicleViewModel::class.java
    }

}
