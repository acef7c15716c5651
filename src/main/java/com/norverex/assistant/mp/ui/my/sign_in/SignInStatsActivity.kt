/*
 * Hosts sign-in statistics fragments in framelayout_content, configured by intent extras. initView
 * hides or keeps a two-tab bar depending on the user type and level. If the isMy extra is present,
 * the tabs are hidden. When isMy is true, a current-month SignInStatsFragment2 is shown. When it
 * is false, an action item is added that reopens this activity for a monthly summary. Without
 * isMy, tab selection drives SignInStatsFragment instances built by createFragment. Every fragment
 * change goes through switchFragment, which needs fragmentUtils to be created first.
 */
package com.norverex.assistant.mp.ui.my.sign_in

import android.os.Bundle
import android.view.View

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.util.FragmentUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

import kotlinx.android.synthetic.main.activity_inspect_stats_by_captain.*

import org.jetbrains.anko.internals.AnkoInternals

class SignInStatsActivity : BaseActivity() {
    private val mTitles = arrayOf("今日", "本月")

    /**
     * Each field is bound to the launching intent's extra with the given key through bindExtra.
     */
    private var deptId :String by bindExtra("deptId")
    private val dateType:Int by bindExtra("dateType")
    private val id :String by bindExtra("id")
    private val level:Int by bindExtra("level")
    private val name:String by bindExtra("name")
    private val extraTitle:String by bindExtra("title")
    private val dateTime:String by bindExtra("dateTime")
    /**
     * Nullable, so an intent without isMy takes the normal tab path.
     */
    private val isMy:Boolean? by bindExtra("isMy")

    private lateinit var fragmentUtils :FragmentUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // Must come before initView, because initView can call switchFragment, which uses
        // fragmentUtils.
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        setTitle(extraTitle)
        initView()
        initData()
    }

    fun initView() {
        val userType = applicationUserType
        // Admins lose the tabs above level 2, captains above level 1, and drivers always; any
        // other user type keeps them. For example, a captain at level 2 has no tabs.
        if (userType == UserType.ADMIN) {//管理员
            if (level > 2) {
                commontablayout_top.visibility = View.GONE
            }
        } else if (userType == UserType.DRIVER) {//驾驶员
            commontablayout_top.visibility = View.GONE
        } else if (userType == UserType.CAPTAIN) {//队长
            if (level > 1) {
                commontablayout_top.visibility = View.GONE
            }
        }

        // Tab data is set even when the bar is hidden.
        configTab(commontablayout_top)

        if(isMy!=null){
            //若true 则展示当月  false显示月汇总
            commontablayout_top.visibility = View.GONE
            if(isMy!!){
                switchFragment(SignInStatsFragment2().apply {
                    // Passes 2, the level, an empty string, the name, the title and the current
                    // month as yyyy-MM.
                    setBundleData(2,level,"",name,extraTitle, Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM"))
                })
            }else{
                lay_title.actionItem.text = "月汇总"
                lay_title.actionItem.setOnClickListener {
                    // Opens a new instance with level 1, dateType 2 and the current month, and
                    // without isMy, so that instance takes the tab path. For example, an admin or
                    // captain at level 1 keeps the tabs there.
                    AnkoInternals.internalStartActivity(this, SignInStatsActivity::class.java, arrayOf<Pair<String, Any?>>("id" to "","level" to 1,"name" to "","title" to "签到统计","dateType" to 2,"dateTime" to Utils.getTimeString(System.currentTimeMillis(),"yyyy-MM")))
                }
            }

        }else{
            // Selects tab 0 so the highlighted tab matches the fragment created for position 0.
            commontablayout_top.currentTab = 0
            switchFragment(createFragment(0))
        }


    }

    private fun configTab(commontablayout: CommonTabLayout) {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], 0, 0))
        }
        commontablayout.setTabData(mTabEntities)
        //切换TAB
        commontablayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                switchFragment(createFragment(position))
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Maps position 0 to type 1 and position 1 to type 2, and anything else to 3. mTitles has two
     * entries, so the tab listener only passes 0 or 1.
     */
    private fun createFragment(position: Int): BaseFragment {
        var type = if (position == 0) {
            1
        } else if (position == 1) {
            2
        } else {
            3
        }

        return SignInStatsFragment().apply {
            setBundleData(type,deptId,name,extraTitle,"")
        }
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment ?: return
        // The tag is the class's simple name, so both tabs replace the content under the same tag.
        val tag = fragment.javaClass.simpleName
        fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, tag)
    }

    fun initData() {

    }

    /**
     * configTab creates these with 0 for both icons, so the tabs carry only titles.
     */
    class TabEntity(var title: String , var selectedIcon: Int , var unSelectedIcon: Int) : CustomTabEntity {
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

}
