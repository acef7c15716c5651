/*
 * Lets the user pick one person from a two-pane list and returns that person to the caller as an
 * activity result. onCreate parses a JSON user list from the "data" extra and passes it to
 * setData, which groups users by department into DeptListUser entries for the left adapter and
 * shows the first department's users in the right adapter. Tapping a department swaps the right
 * list, and tapping a name in MyAdapter2 puts that user's fields and JSON into the result intent
 * under the companion keys, then finishes. The view model is observed only to show error messages.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DeptListUser
import com.norverex.assistant.mp.data.datas.User3
import com.norverex.assistant.mp.data.datas.UserList
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import kotlinx.android.synthetic.main.activity_select_name_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectNameListActivity4 :
    XBaseActivity<SecurityViewModel>() {
    /**
     * Keys under which the chosen user's fields are returned in the result intent, declared next
     * to two request-code values.
     */
    companion object {
        const val STRING_DATA = "string_data"
        const val STRING_USERID = "string_user_id"
        const val STRING_NAME = "string_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_ACCOUNT = "account"
        const val STRING_PASSWORD = "password"
        const val STRING_PHONE = "phone"
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
    }

    /**
     * Any error message from the view model closes the progress dialog and, when it is not null,
     * is shown as a toast.
     */
    override fun startObserve() {
        mViewModel.errMsg.observe(this, { msg ->
            dismissProgressDialog()
            msg?.let {
                showToastMessage(it)
            }
        })

    }

    /**
     * Department entries behind the left list; they are cleared and rebuilt on each setData call.
     */
    var dataListDept: MutableList<DeptListUser> = arrayListOf<DeptListUser>()

    /**
     * Users of the currently selected department, handed to the right adapter.
     */
    var dataListName: List<User3> = arrayListOf<User3>()

    var mMap1: Map<String, List<User3>> = mapOf()

    var dataList: List<User3> = arrayListOf()


    /**
     * Rebuilds departments from a flat user list. groupBy keeps keys in first-seen order, so users
     * with deptIds 3, 1, 3 give groups 3 → [u1, u3] and 1 → [u2]. Each group takes its name and
     * sort key from its first user. The list is then reordered by deptSort, and because sortBy is
     * stable, equal keys keep their first-seen order.
     */
    private fun setData(mGroupBean: List<User3>) {
        dataList = mGroupBean
        val mapNew = mGroupBean.groupBy {
            it.deptId
        }
        mMap1 = mapNew
        dataListDept.clear()
        var user: DeptListUser
        for (map in mMap1) {
            // The cast reuses the grouped list as the department's user list, so the entry and
            // mMap1 refer to the same list.
            user = DeptListUser(map.key, map.value[0].deptName, map.value[0].deptSort, map.value as MutableList<User3>)
            dataListDept.add(user)
        }
        if (dataListDept.size > 1) {
            dataListDept.sortBy {
                it.deptSort
            }
        }
        // The department column is made visible here only when there is more than one department;
        // with a single department it keeps the visibility set by the layout.
        if (dataListDept.size > 1) {
            rv_left.visibility = View.VISIBLE
        }
        mAdapter1.setNewData(dataListDept)
        // With no users, dataListName keeps its previous value, which is initially empty.
        if (dataListDept.isNotEmpty())
            dataListName = mAdapter1.data[0].userList
        mAdapter2.setNewData(dataListName)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        setTitle("选择人员")
        et_search_value.hint = "请输入姓名"

        rv_left.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false
        rv_right.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false
        // Selection is handled by the name view's click listener in MyAdapter2
        mAdapter2.setOnItemClickListener { baseQuickAdapter, view, i ->
        }
        // Switching departments: selectedPosition drives the highlight in MyAdapter.convert, so
        // the full rebind redraws both the old and new rows. The right list is then replaced with
        // that department's users.
        mAdapter1.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (dataListDept.isNotEmpty())
                dataListName = mAdapter1.data[i].userList
            mAdapter1.selectedPosition = i
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dataListName)
            mAdapter2.notifyDataSetChanged()
        }
        // The "data" extra must hold a UserList JSON string; a missing extra throws on the
        // non-null assertion.
        setData(CommonConfig.fromJson(intent.getStringExtra("data")!!, UserList::class.java).userList)
        ll_search.visibility = View.GONE
        tv_search.onClick {
        }
    }


    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter2()

    /**
     * Right-hand list of users. Each row shows the real name, followed by the role in parentheses
     * when roleName is not null: realName "Sam" with roleName "Admin" shows "Sam (Admin)", and
     * with a null role just "Sam".
     */
    class MyAdapter2() : BaseAbstractAdapter<User3, BaseViewHolder>(R.layout.item_select_name_name) {
        private var selectedPosition = 0;
        override fun convert(helper: BaseViewHolder?, item: User3?) {
            if (helper != null && item != null) {
                helper.itemView.isSelected = selectedPosition == helper.layoutPosition

                "${item.realName}${item.roleName?.let { " ($it)" } ?: ""}".also {
                    helper.setText(
                        R.id.tv_name,
                        it
                    )
                }

                // Tapping the name closes the picker. The adapter's context is cast to Activity,
                // so the adapter must be bound inside one. The result carries name, id, department
                // id, account, password, phone and the whole user as JSON.
                helper.setOnClickListener(R.id.tv_name
                ) { v ->
                    helper.setTextColor(
                        R.id.tv_name,
                        ContextCompat.getColor(mContext, R.color.blue)
                    )

                    val intent: Intent = Intent()
                    intent.putExtra(STRING_NAME, item.realName)
                    intent.putExtra(STRING_USERID, item.id)
                    intent.putExtra(STRING_DEPT_ID, item.deptId)
                    intent.putExtra(STRING_ACCOUNT, item.account)
                    intent.putExtra(STRING_PASSWORD, item.password)
                    intent.putExtra(STRING_PHONE, item.phone)
                    intent.putExtra(STRING_DATA, item.toJson())
                    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                    (mContext as Activity).finish()
                }
            }
        }

    }

    /**
     * Left-hand department list. The row at selectedPosition gets the primary text color on a blue
     * background, and every other row gets the default text color on white, so a rebind after
     * changing selectedPosition moves the highlight.
     */
    class MyAdapter() :
        BaseQuickAdapter<DeptListUser, BaseViewHolder>(R.layout.item_select_name_dept) {
        var selectedPosition = 0;
        override fun convert(helper: BaseViewHolder?, item: DeptListUser?) {
            if (helper != null && item != null) {
                helper.itemView.isSelected = selectedPosition == helper.layoutPosition
                if (selectedPosition == helper.layoutPosition) {
                    helper.setTextColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.colorPrimary)
                    )
                    helper.setBackgroundColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.blue)
                    )
                } else {
                    helper.setTextColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.textColorPrimary)
                    )
                    helper.setBackgroundColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.white)
                    )
                }
                helper.setText(R.id.tv_dept, item.deptName)
            }
        }
    }

    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java
}
