/*
 * Shows security articles grouped into tabs, one tab per category returned by the view model.
 * onCreate shows a progress dialog and requests categories for the "code" extra. When the LiveData
 * delivers the list, the observer copies each category's dictValue into mTitles2 and keeps the
 * list in dataList. It then builds the tab bar. mTitles2 and dataList share indexes, so a tab's
 * position picks the dictKey handed to a new SecurityArticleFragment1, which replaces the content
 * container.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.os.Bundle
import androidx.lifecycle.Observer
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SecurityArticleBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.ui.home.security.fragments.SecurityArticleFragment1
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.FragmentUtils

class SecurityArticleListActivity : XBaseActivity<SecurityViewModel>() {
    private val mTitles = arrayOf("推荐", "安全驾驶", "安全自检", "事故处理")
    /**
     * Tab titles in the same order as dataList; cleared and refilled on every delivery so repeated
     * emissions don't duplicate tabs.
     */
    private val mTitles2 = mutableListOf<String>()
    /**
     * Assigned only by the article observer, so createFragment must not run before data arrives,
     * or reading this lateinit property throws.
     */
    lateinit var dataList: List<SecurityArticleBean>
    /**
     * Passed unchanged to checkProcessArticle; null when the extra is absent.
     */
    private val code: String? by bindExtra("code")
    private val extraTitle: String? by bindExtra("title")
    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    private lateinit var fragmentUtils: FragmentUtils

    /**
     * Adapts a title and two icon ids to the tab library's entity interface; configTab passes 0
     * for both icons.
     */
    class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) : CustomTabEntity {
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

     override fun startObserve() {
        with(mViewModel) {
            // Each emission rebuilds the tabs from scratch and jumps back to the first tab.
            mSecurityArticle.observe(this@SecurityArticleListActivity, Observer {
                dismissProgressDialog()
                mTitles2.clear()
                it.forEach {
                    mTitles2.add(it.dictValue)
                }
                dataList = it
                configTab(findViewById(R.id.commontablayout_top))
            })
            // Failures also close the progress dialog; a toast appears only for a non-null
            // message.
            errMsg.observe(this@SecurityArticleListActivity, Observer {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(it)
                }
            })

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_stats_by_captain)
        // 配置 fragmentManager
        fragmentUtils = FragmentUtils(supportFragmentManager, R.id.framelayout_content)
        // Falls back to the default title when no "title" extra was supplied.
        title = extraTitle ?: "安全知识"
        initView()
        initData()
    }

    fun initData() {
        showProgressDialog()
        mViewModel.checkProcessArticle(code)
    }

    fun initView() {
        configFragments()
        configDateTypeViews()
    }

    private fun configDateTypeViews() {

    }

    private fun configFragments() {

    }


    class MyElement(val name: String, val resourceId: Int, val type: Int)

    private fun configTab(commontablayout: CommonTabLayout) {
        /**
         * An empty category list leaves the tab bar unset and no fragment shown; the dialog was
         * already dismissed by the observer.
         */
        if (mTitles2.isEmpty()) return
        val tabEntities = ArrayList<CustomTabEntity>()
        (0 until mTitles2.size).forEach {
            tabEntities.add(TabEntity(mTitles2[it], 0, 0))
        }
        commontablayout.run {
            setTabData(tabEntities)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    switchFragment(createFragment(position))
                }

                override fun onTabReselect(position: Int) {

                }
            })
            // The first tab's fragment is switched in explicitly so content appears without a tap.
            currentTab = 0
            switchFragment(createFragment(0))
        }
    }

    /**
     * Always builds a new fragment; for example, tab 2 gets dataList[2].dictKey.
     */
    private fun createFragment(position: Int): BaseFragment? {
        val fragment = SecurityArticleFragment1()
        fragment.setBundleData(dataList[position].dictKey)
        return fragment
    }

    private fun switchFragment(fragment: BaseFragment?) {
        fragment?.run {
            // The tag is the class simple name, so every tab's fragment uses the same tag and
            // replaces the previous one.
            fragmentUtils.replaceFragment(fragment, R.id.framelayout_content, fragment.javaClass.simpleName)
        }
    }

}
