/*
 * Hosts two pages, driving license and qualification, in a ViewPager with a linked TabLayout, for
 * entering a driver's details. Extras choose the starting page ("position") and pass "posts" to
 * both fragments as an argument, and a "new" value of 1 hides the tab strip. The fragment list is
 * built when the activity is constructed and shared by reference with the adapter. Before the
 * layout is set, its entries are swapped for the fragments the manager restored. The title action
 * lets the user skip to MainActivity after confirming, and OK results from started activities are
 * passed on to both fragments.
 */
package com.norverex.assistant.mp.ui.login.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.ui.login.fragment.DriverQualificationsFragment_DriverInfo
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverDrivingLicenseFragment
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_add_vehicle_ss.*
import org.jetbrains.anko.startActivity

class DriverInfoNewActivity : XBaseActivity<GroupViewModel>() {


    private val posts: String? by bindExtra("posts")
    private val new: Int? by bindExtra("new")
    private val position: Int by bindExtra("position")

    /**
     * Order must match TabFragmentAdapter.titles: index 0 is the driving license page and index 1
     * the qualification page.
     */
    var listFra = mutableListOf<BaseFragment>(
            DriverDrivingLicenseFragment(),
            DriverQualificationsFragment_DriverInfo()
    )
    /**
     * The adapter keeps this same list object, so the in-place replacements made in onCreate reach
     * it too.
     */
    var mTabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, listFra)

    override fun providerVMClass() = GroupViewModel::class.java

    var imgType =1

    override fun startObserve() {
        // This observer only closes the progress dialog; the emitted value is not used here.
        mViewModel.mContainer2.observe(this, Observer {
            dismissProgressDialog()

        })

        // 失败
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager has already rebuilt the pages under
        // FragmentPagerAdapter's "android:switcher:<pager id>:<index>" tags. Putting them back
        // into listFra makes the adapter and onActivityResult work on the attached fragments, not
        // on fresh instances that are never shown.
        if (savedInstanceState != null) {
            for (idx in listFra.indices) {
                (supportFragmentManager.findFragmentByTag("android:switcher:${R.id.vp_0}:$idx") as? BaseFragment)
                        ?.let { listFra[idx] = it }
            }
        }
        setContentView(R.layout.activity_add_vehicle_ss)
        initView()
    }

    fun setPosition(i: Int) {
        vp_0.currentItem = i
    }

    private fun initView() {
        setTitle("司机信息")
        for (i in listFra) {
            // Both fragments get the same "posts" argument. This is set before the adapter is
            // attached.
            i.arguments = Bundle().apply {
                this.putString("posts", posts)
            }
        }
        lay_title.actionItem.text = "跳过"
        lay_title.actionItem.setOnClickListener{
            showDialog("提示：", "确定不完善信息了吗？",
                    DialogInterface.OnClickListener { dialog, which ->
                        startActivity<MainActivity>()
                        finish()
                    },
                    null)
        }
        // With only two pages, a limit of 2 keeps both fragments alive, so input on the other tab
        // is kept when switching.
        vp_0.offscreenPageLimit = 2
        vp_0.adapter = mTabFragmentAdapter
        tab_layout.setupWithViewPager(vp_0)
        // Listeners in both directions keep the selected tab and the current page in step.
        vp_0.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
        tab_layout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_0))

        setPosition(position)
        // A missing "new" extra is null and leaves the tabs visible.
        if(new != null && new == 1){
            tab_layout.visibility = View.GONE
        }else{
            tab_layout.visibility = View.VISIBLE
        }


    }





    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are forwarded; cancelled or failed ones stop here.
        if (resultCode == Activity.RESULT_OK) { // 当用户完成并且返回了我们期望的值之后
            for (i in listFra) {
                if (i == null)
                    continue
                i.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    class TabFragmentAdapter(fm: FragmentManager, private var listFra: List<BaseFragment>) : FragmentPagerAdapter(fm) {

        /**
         * getCount reads titles.size, so the page count is fixed at 2 and listFra must hold at
         * least that many fragments.
         */
        val titles = arrayOf("驾驶证信息", "资格证信息")

        override fun getItem(position: Int): Fragment {
            // Returns the instance held in the list instead of creating a new one, so the activity
            // and the pager refer to the same fragments.
            return listFra[position]
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

    }
}
