/*
 * Lets the user pick one person from a list of users grouped by department, then hands that person
 * back to the calling activity. initData asks SecurityViewModel for users, limited to the caller's
 * own department for most user types. Each list the view model emits goes to setData. setData
 * groups the users by deptId, sorts the departments by deptSort, and fills the left department
 * list and the right name list, showing the first department's users. Tapping a department or
 * running a search changes the selected department and refills the right list. Tapping a name puts
 * that person's name, id and department into the result intent and finishes the activity.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.DeptListUserInfo
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_select_name_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectNameListActivity2 : XBaseActivity<SecurityViewModel>() {

    /**
     * Only tested for null in initData; its string value is never read.
     */
    private val all by bindExtra<String>("all")

    companion object {
        // Keys for the extras of the result intent that MyAdapter2 builds when a name is tapped.
        const val STRING_NAME = "string_name"
        const val STRING_USERID = "string_user_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
    }


    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java


    override fun startObserve() {
        // Each emission rebuilds every list. A null emission only hides the progress dialog and
        // leaves the current lists in place.
        mViewModel.mSelectNameBeanNew.observe(this, Observer {
            dismissProgressDialog()
            setData(it?.toMutableList() ?: return@Observer)
        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        })
    }


    /**
     * Backs the left column; setData refills it in place and passes it to mAdapter1.
     */
    var dataListDept: MutableList<DeptListUserInfo> = mutableListOf()
    var dataListName: MutableList<UserInfo> = mutableListOf()
    var mMap1: Map<String, List<UserInfo>> = mapOf()


    /**
     * The full unfiltered user list from the latest emission; search scans this, not just the
     * visible department.
     */
    var dataList: MutableList<UserInfo> = mutableListOf()

    private fun setData(mGroupBean: MutableList<UserInfo>) {
        dataList = mGroupBean
        // groupBy keeps departments in the order they first appear, e.g. users A(d1), B(d2), C(d1)
        // give d1:[A, C] and d2:[B].
        mMap1 = mGroupBean.groupBy {
            it.deptId
        }
        dataListDept.clear()
        for (mutableEntry in mMap1) {
            // The name and sort key come from the first user of each group; groupBy never yields
            // an empty group, so index 0 exists.
            val deptListUserInfo = DeptListUserInfo(
                deptId = mutableEntry.key,
                deptName = mutableEntry.value[0].deptName,
                deptSort = mutableEntry.value[0].deptSort,
                userList = mutableEntry.value as MutableList<UserInfo>
            )
            dataListDept.add(deptListUserInfo)
        }
        // sortBy is stable, so departments with equal deptSort keep their first-appearance order.
        if (dataListDept.size > 1) {
            dataListDept.sortBy {
                it.deptSort
            }
        }

        // The left column is made visible only when there are two or more departments; nothing
        // here hides it again.
        if (dataListDept.size > 1) {
            rv_left.visibility = View.VISIBLE
        }
        mAdapter1.setNewData(dataListDept)
        if (dataListDept.isNotEmpty()) {
            // The right list starts on the first department after sorting, matching position 0 in
            // the left list.
            dataListName = mAdapter1.data[0].userList
        }
        mAdapter2.setNewData(dataListName)
    }


    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter2()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_name_list)
        setTitle("选择人员")
        et_search_value.hint = "请输入姓名"
        rv_left.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false


        rv_right.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false

        mAdapter2.setOnItemClickListener { adapter, view, position ->

        }
        // Highlights the tapped department and shows its users on the right.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            if (dataListDept.isNotEmpty()) {
                dataListName = mAdapter1.data[position].userList
            }
            // convert reads selectedPosition, and notifyDataSetChanged rebinds every row so the
            // old highlight is cleared.
            mAdapter1.selectedPosition = position
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dataListName)
            mAdapter2.notifyDataSetChanged()
        }
        initData()
        tv_search.onClick {
            search(et_search_value.text.toString())
        }
    }

    /**
     * Matches realName exactly, so "Li" does not find "Li Ming" and case or spaces must agree. All
     * matches go to the right list, while the left list highlights the department of the first
     * match.
     */
    fun search(name: String) {
        val dList = mutableListOf<UserInfo>()
        for (user in dataList) {
            if (user.realName == name) {
                dList.add(user)
            }
        }
        if (dList.isNotEmpty()) {
            var selectPosition = 0
            // Counts entries in dataListDept's sorted order up to the department of the first
            // match.
            for (mutableEntry in dataListDept) {
                val key = mutableEntry.deptId
                val value = mutableEntry.userList
                if (key == dList[0].deptId) {
                    break
                }
                // Ends as the index of the matching department in the sorted dataListDept, which
                // is the same list mAdapter1 shows.
                selectPosition++
            }
            mAdapter1.selectedPosition = selectPosition
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dList)
            mAdapter2.notifyDataSetChanged()
        } else {
            // With no match, the view goes back to the first department, or to an empty list when
            // there are no departments.
            val list1 = if (dataListDept.isNotEmpty()) mAdapter1.data[0].userList else dList

            mAdapter1.selectedPosition = 0
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(list1)
            mAdapter2.notifyDataSetChanged()
        }
    }

    fun initData() {
        showProgressDialog()
        // Without the "all" extra, users other than admin and repair only get their own department
        if (all == null) {
            // ADMIN and REPAIR users, or any caller that sets the "all" extra, request with null
            // instead of a department id.
            if (UserType.ADMIN != applicationUserType 
                && UserType.REPAIR != applicationUserType) {
                mViewModel.checkProcessSelectName(applicationDeptId)
            } else {
                mViewModel.checkProcessSelectName(null)
            }
        } else {
            mViewModel.checkProcessSelectName(null)
        }
    }

    /**
     * Left column adapter; the activity sets selectedPosition directly before each refresh.
     */
    class MyAdapter :
        BaseQuickAdapter<DeptListUserInfo, BaseViewHolder>(R.layout.item_select_name_dept) {

        var selectedPosition: Int = 0


        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: DeptListUserInfo?) {
            if (helper == null || item == null) return
            // Setting isSelected on the row lets state-based drawables show the highlight together
            // with the colour changes below.
            helper.itemView.isSelected = selectedPosition == helper.layoutPosition
            if (selectedPosition == helper.layoutPosition) {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue))
            } else {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white))
            }
            helper.setText(R.id.tv_dept, item.deptName)
        }
    }


    class MyAdapter2 : BaseAbstractAdapter<UserInfo, BaseViewHolder>(R.layout.item_select_name_name) {

        private var selectedPosition: Int = 0

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item: UserInfo?) {
            if (helper == null || item == null) return
            helper.itemView.isSelected = selectedPosition == helper.layoutPosition
            // Shows, for example, "Wang (Manager)", or only the name when roleName is null.
            helper.setText(R.id.tv_name, item.realName + (item.roleName?.let { " ($it)" } ?: ""))
            // The listener is attached again each time the row is bound. A tap colours the name,
            // marks the user as checked, returns RESULT_OK with the four extras and closes the
            // screen; mContext must be an Activity or the cast throws.
            helper.setOnClickListener(R.id.tv_name) {
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue))
                item.isCheck = true
                val intent = Intent()
                intent.putExtra(STRING_NAME, item.realName)
                intent.putExtra(STRING_USERID, item.id)
                intent.putExtra(STRING_DEPT_NAME, item.deptName)
                intent.putExtra(STRING_DEPT_ID, item.deptId)
                (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                (mContext as Activity).finish()
            }
        }
    }
}
