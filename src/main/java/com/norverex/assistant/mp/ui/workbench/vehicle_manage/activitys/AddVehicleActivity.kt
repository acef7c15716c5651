/*
 * Hosts a four-tab screen for adding or editing a vehicle, with a ViewPager holding one fragment
 * per tab and a TabLayout kept in sync with it in both directions. Intent extras choose the mode.
 * An id switches to edit mode and gives every fragment the id plus a type flag, while ocrData is
 * handed to every fragment as arguments. The position extra picks the starting tab. Activity
 * results are relayed to the child fragments, and the view model's LiveData only closes the
 * progress dialog or shows error toasts.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.DrivingLicenseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.OtherIcenseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.TexiIcenseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments.VehicleInformationFragment
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_add_vehicle.*

class AddVehicleActivity : XBaseActivity<GroupViewModel>() {
    private val id: String? by bindExtra("id")
    private val position: Int by bindExtra("position")
    private val ocrData: String? by bindExtra("ocrData")

    // Order must match the adapter's titles array, since tab index i shows listFra[i] under
    // titles[i].
    var listFra = mutableListOf<BaseFragment>(
        VehicleInformationFragment(),
        DrivingLicenseFragment(),//行驶证
        TexiIcenseFragment(),//营运证
        OtherIcenseFragment()//其他证件
    )
    var mTabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, listFra)
    var imgType = 1

    override fun providerVMClass() = GroupViewModel::class.java

    override fun startObserve() {
        mViewModel.run {
            // This observer ignores the value and only closes the progress dialog.
            mContainer2.observe(this@AddVehicleActivity, Observer {
                dismissProgressDialog()

            })
            //错误消息
            errMsg.observe(this@AddVehicleActivity, Observer {
                dismissProgressDialog()
                it?.let { msg ->
                    showToastMessage(msg)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_vehicle)
        initView()

    }

    fun setPosition(position: Int) {
        vp_0.setCurrentItem(position)

    }

    private fun initView() {
        setTitle("添加车辆")
        Utils.isNullAndT(ocrData)
        // Each fragment gets its own Bundle, because a Bundle set as arguments belongs to that
        // fragment.
        if (id != null) {
            setTitle("修改车辆信息")

            listFra.forEach { fragment ->
                val bundle = Bundle()
                bundle.putString("id", id)
                bundle.putString("type", "xg")
                fragment.setArguments(bundle)
            }
        }
        // This runs after the id block and calls setArguments again, so when both extras are
        // present each fragment keeps only the ocrData bundle.
        if (ocrData != null) {

            listFra.forEach { fragment ->
                val bundle = Bundle()
                bundle.putString("ocrData", ocrData)
                fragment.setArguments(bundle)
            }
            Log.e("furuhweuiew", ocrData.toString())
        }

        // A limit of 4 keeps all four pages alive, so their state survives tab switches.
        vp_0.setOffscreenPageLimit(4);
        vp_0.setAdapter(mTabFragmentAdapter)
        //把TabLayout和Viewpager绑定在一起，前提要求TabLayout中的TabItem与Viewpager中的页面数量要相等。
        tab_layout.setupWithViewPager(vp_0)
        //设置ViewPager的切换事件监听器，将TabLayout和它绑定即可同步。注意，要使用TabLayout.TabLayoutOnPageChangeListener
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        //反过来设置TabLayout同步切换ViewPager，使用TabLayout.ViewPagerOnTabSelectedListener(viewPager)即可。
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0));

        // Must run after the adapter is set, or the ViewPager has no pages to move to.
        setPosition(position);

    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded, and each attached BaseFragment receives them, so
        // fragments must check requestCode themselves.
        if (resultCode == Activity.RESULT_OK) {
            supportFragmentManager.fragments.filterIsInstance<BaseFragment>().forEach {
                it.onActivityResult(
                    requestCode, resultCode, data
                )
            }
        }
    }


    /**
     * 定义适配器
     */
    class TabFragmentAdapter(fm: FragmentManager, private var listFra: List<BaseFragment>) :
        FragmentPagerAdapter(
            fm
        ) {

        val titles =
            arrayOf("车辆档案", "行驶证", "营运证", "其他证件")

        override fun getItem(position: Int): Fragment {
            return listFra.get(position)
        }

        /**
         * The count comes from titles, not listFra, so the two lists must stay the same length or
         * getItem goes out of bounds.
         */
        override fun getCount(): Int {
            return titles.size
        }
        //此方法用来显示tab上的名字
        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }
    }
}
