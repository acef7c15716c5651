/*
 * Shows the details of one business contract in three tabbed fragments and lets the user finish
 * the contract. A JSON record passed as the "data" intent extra is parsed in initView, and its
 * fields are copied into the arguments of every fragment before the ViewPager adapter hands those
 * same fragment instances to the tabs. The submit button asks for confirmation and then calls
 * setStop on the info fragment. Whether that button is shown depends on an EventBus message, so
 * the activity stays registered from onCreate until onDestroy.
 */
package com.norverex.assistant.mp.ui.my.integral.activities

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessRecord
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessContractDispatchBackFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessContractDispatchFragment
import com.norverex.assistant.mp.ui.home.business.fragments.BusinessContractInfoFragment
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.medkit.StringUtil

import kotlinx.android.synthetic.main.activity_business_contract_details.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PointsDetailActivityNew : BaseActivity() {
    var mActivity: Activity? = null
    private var record: BusinessRecord?=null
    /**
     * Starts empty and is filled from titles in initView; the adapter reads its size and entries.
     */
    val mTitles: MutableList<String> = mutableListOf()
    var mlistFra:MutableList<BaseFragment>  = mutableListOf()
    /**
     * The three fragments are built together with the activity, so listFra and the adapter refer
     * to the same instances and the arguments set in initView reach the pages that are shown.
     */
    val mBusinessContractInfoFragment: BusinessContractInfoFragment =
        BusinessContractInfoFragment()
    val mBusinessContractDispatchFragment: BusinessContractDispatchFragment =
        BusinessContractDispatchFragment()
    val mBusinessContractDispatchBackFragment: BusinessContractDispatchBackFragment =
        BusinessContractDispatchBackFragment()

    val titles = mutableListOf("合同信息", "派车信息", "回单信息")
    var listFra: MutableList<BaseFragment> = mutableListOf(
        mBusinessContractInfoFragment,
        mBusinessContractDispatchFragment,
        mBusinessContractDispatchBackFragment
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the layout is set, so an event delivered to onGetMessage would
        // find the views missing if it arrived before setContentView.
        EventBus.getDefault().register(this) // 注册EventBus
        mActivity = this
        setContentView(R.layout.activity_business_contract_details)
        setTitle("合同详情")
        initView()
        initData()
    }

    fun initView() {
        val dt = StringUtil.notNull(intent.getStringExtra("data"))
        // record is dereferenced with !! below, so if the parse yields null, the first bundle line
        // throws.
        record = Gson().fromJson(dt, BusinessRecord::class.java)

        mlistFra.addAll(listFra)
        mTitles.addAll(titles)

        // Each fragment gets its own Bundle holding the same keys and values taken from the
        // record.
        for (fra in mlistFra) {
            val bundle = Bundle()
            bundle.putString("id", record!!.id)
            bundle.putString("thbh", record!!.no)
            bundle.putString("khmc", record!!.customerName)
            bundle.putString("khjc", record!!.customerShortName)
            bundle.putString("unitName", record!!.transportUnitName)
            bundle.putString("settleType", record!!.settleType)//结算方式
            fra.arguments = bundle
        }
        val adapter = TabFragmentAdapter(supportFragmentManager, mTitles)
        // With three titles the limit is 3, which keeps every tab's fragment alive while the user
        // swipes.
        vp_0.offscreenPageLimit = mTitles.size
        vp_0.setAdapter(adapter)
        tab_layout.setupWithViewPager(vp_0)
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0))
        // Only the positive button acts; the message shows progress against transportMun from the
        // parsed record.
        tv_submit.setOnClickListener { view ->
            showDialog(
                "提示：",
                "客户" + record!!.customerName + "当前合同目前进度完成" + record!!.progress + " / " + record!!.transportMun + "，执行完成后将不能再派车。确定要完成吗？",
                { di, i -> mBusinessContractInfoFragment.setStop() }, { di, i -> }
            )
        }
    }

    fun initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusDataDriver: EventBusDataPrintVisibility) {
        // This handles every EventBusDataPrintVisibility event, whatever its fields hold, and asks
        // the cache whether the "stop_contract" child menu exists.
        CacheDataUtilsKotlin.getChildMenuDataIsHave("stop_contract", object : CacheDataUtilsKotlin.GetMenuDataHaveListener{
            override fun OnReault(have: Boolean, name: String?) {
                // When have is false, tv_submit keeps its current visibility and only its
                // container ll_submit is hidden.
                if (have){
                    tv_submit.visibility=View.VISIBLE
                }
                ll_submit.visibility =if (have) View.VISIBLE else View.GONE
                // The text is set in both cases, so name replaces the label even when the menu is
                // absent.
                tv_submit.text = name
            }
        })
    }


    data class EventBusDataPrintVisibility(var name: String,var id: String) {

    }

    inner class TabFragmentAdapter(fm: FragmentManager, private var titleList: List<String>):
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Pages are chosen by title string rather than index, and any title other than the
            // first two maps to the dispatch-back fragment. For the list built in initView,
            // positions 0, 1 and 2 give the info, dispatch and dispatch-back fragments.
            return when (titleList.get(position)) {
                "合同信息" -> mBusinessContractInfoFragment
                "派车信息" -> mBusinessContractDispatchFragment
                else -> mBusinessContractDispatchBackFragment
            }
        }

        override fun getCount(): Int {
            return titleList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList.get(position)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this); // 解注册EventBus
    }

}
