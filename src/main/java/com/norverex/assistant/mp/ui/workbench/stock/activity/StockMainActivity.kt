/*
 * Serves as the stock landing screen. Two tabs (this month, this year) each load a new
 * StockFragmentMain into framelayout_content, and a bottom bar of five entries opens the related
 * stock screens. It uses the same layout as StockLYJLActivity but makes stock_bottom visible. The
 * name, title and dateTime extras go to every fragment, along with a dateType chosen from the tab
 * position. fragmentUtils has to exist before initView shows the first fragment.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.workbench.stock.fragment.StockFragmentMain
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*

import org.jetbrains.anko.startActivity

class StockMainActivity : BaseActivity() {
    /**
     * There are only two tabs, so createFragment maps position 1 to dateType 2 and every other
     * position to 1.
     */
    private val mTitles = arrayOf("本月", "本年")
    private lateinit var fragmentUtils: FragmentUtils
    private val name: String by bindExtra("name")
    private val title: String by bindExtra("title")
    private val dateTime: String by bindExtra("dateTime")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Created before initView because its first switchFragment call already uses it.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(title)
        initView()
    }

    fun initView(){
        configTab(commontablayout_top)
        commontablayout_top.currentTab = 0
        switchFragment(createFragment(0))

        // This screen makes the shared layout's stock_bottom bar visible; StockLYJLActivity uses
        // the same layout but never touches it.
        stock_bottom.visibility = View.VISIBLE


        //领用记录
        ll_lyjl.setOnClickListener {
            // StockLYJLActivity uses the title extra as its screen title and forwards dateTime,
            // empty here, to its fragments.
            startActivity<StockLYJLActivity>("title" to "领用记录", "dateTime" to "")
        }
        //入库管理
        ll_rkgl.setOnClickListener {
            // Only the title extra goes to StockPutActivity; the other four entries also send an
            // empty dateTime.
            startActivity<StockPutActivity>("title" to "入库管理")
        }
        //退库管理
        ll_tkgl.setOnClickListener {
            // Empty dateTime and name extras are passed along with the title, as for the two
            // entries below.
            startActivity<StockTKGLActivity>("title" to "退库管理", "dateTime" to "" ,"name" to "")
        }
        //库存预警
        ll_kcyj.setOnClickListener {
            startActivity<StockKcyjActivity>("title" to "库存预警", "dateTime" to "", "name" to "")
        }

        //库存盘点
        ll_kcpd.setOnClickListener {
            startActivity<StockKcpdActivity>("title" to "库存盘点", "dateTime" to "", "name" to "")
        }

    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val list: ArrayList<CustomTabEntity> = ArrayList()
        val length = mTitles.size
        for (i in 0 until length) {
            list.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(list)
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            // Reselecting a tab keeps the current fragment and does not rebuild it.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * The same title-and-icons adapter as in StockLYJLActivity, again given 0 for both icon ids.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) :
        CustomTabEntity {
        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return selectedIcon
        }

        override fun getTabUnselectedIcon(): Int {
            return unSelectedIcon
        }
    }

    /**
     * Builds a fresh fragment on each call. For example, tab position 1 (this year) gives dateType
     * 2 and position 0 gives dateType 1, each sent with the name, title and dateTime extras.
     */
    private fun createFragment(position: Int): BaseFragment? {
        var fragment: BaseFragment? = null
        val dateType: Int
        when (position) {
            1 -> dateType = 2
            else -> dateType = 1
        }
        fragment = StockFragmentMain()
        fragment.setBundleData(dateType, name, title, dateTime)
        return fragment
    }

    /**
     * Tags by simple class name, so both tabs replace the content under the same tag,
     * StockFragmentMain.
     */
    private fun switchFragment(fragment: BaseFragment?) {
        if (fragment != null) {
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }
}
