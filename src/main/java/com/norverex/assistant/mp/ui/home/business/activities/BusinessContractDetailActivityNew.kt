/*
 * Shows one business contract in three swipeable tabs, each a fragment given the same contract
 * fields parsed from the JSON in the "data" intent extra. onCreate registers with EventBus, then
 * initView parses the record, fills every fragment's arguments, links the ViewPager and TabLayout,
 * and binds the submit button to a confirmation dialog that stops the contract through the info
 * fragment. An EventBus message then decides, by a menu lookup, whether the submit bar shows and
 * what it says. Registration in onCreate is paired with unregistering in onDestroy.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BusinessContractDetailActivityNew : BaseActivity() {
    var mActivity: Activity? = null
    private var record: BusinessRecord? = null

    val mTitles: MutableList<String> = ArrayList()
    var mlistFra: MutableList<BaseFragment> = ArrayList()

    val titles = mutableListOf("合同信息", "派车信息", "回单信息")

    val mBusinessContractInfoFragment: BusinessContractInfoFragment =
        BusinessContractInfoFragment()
    val mBusinessContractDispatchFragment: BusinessContractDispatchFragment =
        BusinessContractDispatchFragment()
    val mBusinessContractDispatchBackFragment: BusinessContractDispatchBackFragment =
        BusinessContractDispatchBackFragment()

    /**
     * The order here matches the titles list, but the adapter picks fragments by title, so this
     * list only drives the argument loop.
     */
    var listFra: MutableList<BaseFragment> = mutableListOf(
        mBusinessContractInfoFragment,
        mBusinessContractDispatchFragment,
        mBusinessContractDispatchBackFragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the layout is set, so a message delivered on the main thread assumes
        // the views from setContentView exist by then.
        EventBus.getDefault().register(this)
        mActivity = this
        setContentView(R.layout.activity_business_contract_details)
        title = "合同详情"

        initView()

        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun initView() {
        val json = StringUtil.notNull(intent.getStringExtra("data"))
        // record must be non-null from here on, because the argument loop and the submit dialog
        // both dereference it with !!.
        record = Gson().fromJson(json, BusinessRecord::class.java)

        mlistFra.addAll(listFra)
        mTitles.addAll(titles)
        // Each fragment gets its own Bundle with the same six keys; arguments are set before the
        // adapter is attached so they are in place before the fragments are added.
        for (f in mlistFra) {
            val bundle = Bundle()
            bundle.putString("id", record!!.id)
            bundle.putString("thbh", record!!.no)
            bundle.putString("khmc", record!!.customerName)
            bundle.putString("khjc", record!!.customerShortName)
            bundle.putString("unitName", record!!.transportUnitName)
            bundle.putString("settleType", record!!.settleType)
            f.arguments = bundle
        }


        val adapter = TabFragmentAdapter(supportFragmentManager, mTitles)
        // With three titles the limit is 3, so all pages are kept alive while swiping and none is
        // torn down and rebuilt.
        findViewById<ViewPager>(R.id.vp_0).offscreenPageLimit = mTitles.size
        findViewById<ViewPager>(R.id.vp_0).adapter = adapter
        findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(findViewById<ViewPager>(R.id.vp_0))
        findViewById<ViewPager>(R.id.vp_0).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(findViewById<TabLayout>(R.id.tab_layout))
        )
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(findViewById<ViewPager>(R.id.vp_0))
        )


        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val customerName = record!!.customerName
            val progress = record!!.progress
            // The message shows the customer name and progress against transportMun. Only the
            // first button acts: it calls setStop on the info fragment the FragmentManager holds,
            // or on this activity's own instance if none is attached.
            this.showDialog(
                "提示：",
                "客户" + customerName + "当前合同目前进度完成" + progress + " / " + record!!.transportMun + "，执行完成后将不能再派车。确定要完成吗？",
                { _, _ ->
                    (supportFragmentManager.fragments
                        .filterIsInstance<BusinessContractInfoFragment>()
                        .firstOrNull() ?: mBusinessContractInfoFragment).setStop()
                },
                { _, _ ->

                }
            )
        }
    }

    fun initData() {


    }

    /**
     * 接收EventBus消息
     * 设置完成合同按钮的显隐
     * @param mEventBusDataDriver
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusDataDriver: EventBusDataPrintVisibility) {

        // The result arrives through the listener; "have" decides visibility and "name" becomes
        // the button label.
        CacheDataUtilsKotlin.getChildMenuDataIsHave(
            "stop_contract",
            object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(have: Boolean, name: String?) {
                    //菜单 stop_contract 有权限就显示，没有权限隐藏
                    if (have) {
                        // Only ever shown here, never hidden; when "have" is false the next line
                        // hides the enclosing ll_submit instead.
                        findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
                    }


                    findViewById<LinearLayout>(R.id.ll_submit).visibility = if (have) View.VISIBLE else View.GONE
                    findViewById<TextView>(R.id.tv_submit).text = name

                }

            })

    }

    /**
     * 设置EventBus消息的实体
     */
    data class EventBusDataPrintVisibility(
        var name: String,
        var id: String
    )


    /**
     * Inner so getItem can return the activity's fragment fields rather than creating new ones.
     */
    inner class TabFragmentAdapter(
        fm: FragmentManager,
        private var titleList: List<String>
    ) : FragmentPagerAdapter(fm) {


        override fun getItem(position: Int): Fragment {
            // Chosen by title text, not position: position 2 gives the third title, which matches
            // neither case and falls to else, as would any unknown title.
            return when (titleList[position]) {
                "合同信息" -> {
                    mBusinessContractInfoFragment
                }
                "派车信息" -> {
                    mBusinessContractDispatchFragment
                }
                else -> {
                    mBusinessContractDispatchBackFragment
                }
            }
        }

        override fun getCount(): Int {
            // Three with the current titles, which also sets the tab count.
            return titleList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }
    }


}
