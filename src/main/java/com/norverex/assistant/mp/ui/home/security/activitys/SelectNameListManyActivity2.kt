/*
 * Lets the user pick several people grouped by department and returns their names, ids and count
 * as the activity result. initData asks SecurityViewModel for users, and startObserve passes each
 * result to setData. setData groups the users by deptId into department entries for the left list
 * (MyAdapter1), and the right list (MyAdapter2) shows the users of the highlighted department.
 * Check state lives on the UserInfo and DeptListUserInfo objects themselves, so the two adapters,
 * mMap1 and the submit button all see the same flags. Submit walks every group in mMap1 and joins
 * the checked users into comma-separated extras.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.DeptListUserInfo
import com.norverex.assistant.mp.data.UserInfo
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import kotlinx.android.synthetic.main.activity_select_name_list.*

class SelectNameListManyActivity2 : XBaseActivity<SecurityViewModel>() {

    // One entry per distinct deptId, built by setData; mAdapter1 is handed this list as its data.
    var dataListDept:MutableList<DeptListUserInfo> = mutableListOf()
    // Users keyed by deptId. The check-all box, the per-user count and submit all walk this whole
    // map, so they cover every loaded user, not only the department on screen.
    var mMap1 :Map<String, List<UserInfo>> = emptyMap()
    var dataListName:MutableList<UserInfo> = mutableListOf()
    // Flat list as last received; search matches names against it.
    var dataList:List<UserInfo> = mutableListOf()
    var mAdapter1: MyAdapter1 = MyAdapter1()
    var mAdapter2: MyAdapter2 = MyAdapter2()

    override fun startObserve() {
        mViewModel.apply {
            // Each emission rebuilds both lists; a null emission only closes the progress dialog.
            mSelectNameBeanNew.observe(this@SelectNameListManyActivity2, Observer {
                dismissProgressDialog()
                setData(it ?: return@Observer)
            })
            errMsg.observe(this@SelectNameListManyActivity2, Observer {
                dismissProgressDialog()
                it?.let { it1 ->
                    showToastMessage(it1)
                }
            })
        }
    }

    private fun setData(mGroupBean: List<UserInfo>) {
        dataList = mGroupBean
        // groupBy keeps keys in order of first appearance and reuses the same UserInfo objects;
        // users with deptId A, B, A give {A: [u1, u3], B: [u2]}.
        mMap1 = mGroupBean.groupBy { it.deptId }
        dataListDept.clear()
        mMap1.forEach { (key, value) ->
            val de = DeptListUserInfo(key, value[0].deptName,value[0].deptSort,value as MutableList<UserInfo>)
            dataListDept.add(de)
        }
        if (dataListDept.size > 1) {
            dataListDept.sortBy { it.deptSort }
        }
        // The department column is only made visible here, when there are at least two
        // departments, and is not hidden again by this method.
        if (dataListDept.size > 1) {
            rv_left.visibility = View.VISIBLE
        }
        mAdapter1.setNewData(dataListDept)
        // With no users at all, dataListName keeps whatever it held before.
        if (dataListDept.isNotEmpty()){
            dataListName = mAdapter1.data[0].userList
        }
        mAdapter2.setNewData(dataListName)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        et_search_value.hint = "请输入姓名"
        ll_submit.visibility = View.VISIBLE
        ll_search.visibility = View.GONE
        title = "选择人员"
        rv_left.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false

        rv_right.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_right.adapter = mAdapter2
        // MyAdapter2 holds these lateinit views, so they must be set before any row is bound; it
        // uses them to update the total and the check-all box.
        mAdapter2.cb_all = cb_all
        mAdapter2.tv_num_all = tv_num_all
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false

        // Clicking a row only changes which department is highlighted and shown; check flags are
        // left as they are.
        mAdapter1.setOnItemClickListener { adapter, view, i ->
            if (dataListDept.isNotEmpty()){
                dataListName = mAdapter1.data[i].userList
            }
            mAdapter1.selectedPosition = i
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dataListName)
            mAdapter2.notifyDataSetChanged()
        }
        initData()


        // The isPressed test ignores programmatic changes, such as MyAdapter2 setting
        // cb_all.isChecked, so that syncing the box never rewrites every user's flag.
        cb_all.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // After the loop sum is the full user count when checking and 0 when clearing.
                var sum = 0
                try {
                    mMap1.keys.forEach {
                        if (mMap1!![it] != null) {
                            mMap1!![it]!!.forEach {
                                it.isCheck = isChecked
                                if(it.isCheck){
                                    sum +=1
                                }
                            }
                        }
                    }
                }catch (e:Exception){

                }
                tv_num_all.text = "已选择${sum}人"
                // The tag keeps the bare number as a string beside the display text.
                tv_num_all.tag = "${sum}"
                mAdapter2.notifyDataSetChanged()
                dataListDept.forEach { it.deptIsCheck = isChecked }
                mAdapter1.notifyDataSetChanged()
            }
        }

        deal_check_btn.setOnClickListener {
            var anyChecked = false
            var name = ""
            var id = ""
            var sum = 0
            try {
                mMap1.keys.forEach {
                    if (mMap1!![it] != null) {
                        mMap1!![it]!!.forEach {
                            if (it.isCheck) {
                                anyChecked = true
                                // Each piece gets a trailing comma that the substring calls below
                                // strip, so "A,B," becomes "A,B".
                                name +=  it.realName+","
                                id += it.id+","
                                sum += 1
                            }
                        }
                    }
                }
            }catch (e:Exception){

            }
            // Returning here also keeps substring from being called with an end index of -1 on an
            // empty string.
            if (!anyChecked) {
                showToastMessage("请选择")
                return@setOnClickListener
            }
            val data = Intent()
            data.putExtra(STRING_NAME, name.substring(0, name.length - 1))
            data.putExtra(STRING_USERID, id.substring(0, id.length - 1))
            data.putExtra(STRING_NUM, sum.toString())
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    // Binds one user row; toggling it recomputes the global total and the check-all state, and
    // marks the highlighted department as fully checked or not.
    inner class MyAdapter2 :BaseAbstractAdapter<UserInfo,BaseViewHolder>(R.layout.item_select_name_nany_name){
        lateinit var cb_all: CheckBox
        lateinit var tv_num_all: TextView
        override fun convert(helper: BaseViewHolder?, item: UserInfo?) {
            if (helper != null && item != null) {
                val cbName = helper.getView<CheckBox>(R.id.cb_name)
                // Recycled rows keep the listener from an earlier binding; the isPressed test
                // inside it stops this programmatic set from changing that earlier item.
                cbName.isChecked = item.isCheck
                helper.setText(R.id.cb_name,"${item.realName}${item.roleName?.let { " ($it)" } ?: ""}")
                cbName.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        item.isCheck = isChecked
                        var itemIsCheck = true
                        var isAllSelect = true
                        var selectNumber = 0

                        try {
                            // selectNumber counts checked users across all departments, and
                            // isAllSelect stays true only when every loaded user is checked.
                            mMap1.keys.forEach {
                                if (mMap1!![it] != null) {
                                    mMap1!![it]!!.forEach {

                                        if (it.isCheck) {
                                            selectNumber += 1
                                        } else {
                                            isAllSelect = false
                                        }
                                    }
                                }
                            }
                        }catch (e:Exception){
                        }


                        // data is this adapter's current list, so itemIsCheck is true only when
                        // every shown user is checked; the flag is written to the department at
                        // mAdapter1.selectedPosition.
                        for (x in data) {
                            if (!x.isCheck) { //判断一个部门是否全选择
                                itemIsCheck = false
                            }
                        }
                        dataListDept[mAdapter1.selectedPosition].deptIsCheck= itemIsCheck
                        mAdapter1.notifyDataSetChanged()
                        tv_num_all.text = "已选择${selectNumber}人"
                        tv_num_all.tag = selectNumber.toString()
                        // Programmatic, so the cb_all listener skips it through its isPressed
                        // test.
                        cb_all.isChecked = isAllSelect
                    }
                }
            }
        }

    }
    // Binds one department row with its check box and highlight; checking the box applies to all
    // of its users and shows them on the right.
    inner class MyAdapter1 :BaseQuickAdapter<DeptListUserInfo, BaseViewHolder>(R.layout.item_select_name_dept_check) {
        /**
         * Index of the highlighted department, starting at 0; MyAdapter2 uses it to pick which
         * department flag to update.
         */
        var selectedPosition: Int = 0
        override fun convert(helper: BaseViewHolder?, item: DeptListUserInfo?) {
            if (helper != null && item != null) {
                helper.itemView.isSelected = selectedPosition == helper.layoutPosition
                val cbdept = helper.getView<CheckBox>(R.id.check_box1)
                cbdept.isChecked = item.deptIsCheck
                // Checking a department checks all of its users, and unchecking clears them. The
                // right list then shows this department's users.
                cbdept.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        dataListName = item.userList
                        selectedPosition = helper.layoutPosition
                        // Setting the flag before notifyDataSetChanged makes the rebind show the
                        // new state.
                        dataListDept[helper.layoutPosition].deptIsCheck= isChecked
                        if (isChecked) {

                            item.userList.forEach {
                                it.isCheck = true
                            }
                        } else {
                            item.userList.forEach {
                                it.isCheck = false
                            }
                        }
                        mAdapter2.setNewData(dataListName)
                        notifyDataSetChanged()
                    }
                }
                // The selected row gets the primary text color on a blue background; all others
                // revert, since rows are recycled.
                if (selectedPosition == helper.layoutPosition) {
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary))
                    helper.setBackgroundColor(R.id.ll_dept_background, ContextCompat.getColor(mContext, R.color.blue))
                } else {
                    helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                    helper.setBackgroundColor(R.id.ll_dept_background, ContextCompat.getColor(mContext, R.color.white))
                }
                helper.setText(R.id.tv_dept,item.deptName)
            }

        }
    }
    // Exact match on realName only, with no partial or case-insensitive matching.
    fun search(name: String) {
        val listTemp = mutableListOf<UserInfo>()
        dataList.forEach {
            if (it.realName == name) {
                listTemp.add(it)
            }
        }
        var dt:MutableList<UserInfo> = mutableListOf()
        if (listTemp.isNotEmpty()){
            var positon = 0
            // Finds the department whose first user shares the first match's deptId; if the match
            // is in the third department, positon ends as 2.
            for (dept in dataListDept) {
                if (dept.userList[0].deptId == listTemp[0].deptId){
                    break
                }
                positon +=1
            }
            mAdapter1.selectedPosition = positon
            mAdapter1.notifyDataSetChanged()
            // The right list shows only the matches, even if they come from more than one
            // department; only the first match's department is highlighted.
            mAdapter2.setNewData(listTemp!!)
            mAdapter2.notifyDataSetChanged()
        }else{
            // With no match, the view falls back to the first department, or to the empty list
            // when no departments are loaded.
            if (dataListDept.isNotEmpty()){
                dt = mAdapter1.data[0].userList
            }else{
                dt = listTemp
            }
            mAdapter1.selectedPosition = 0
            mAdapter1.notifyDataSetChanged()
            mAdapter2.setNewData(dt)
            mAdapter2.notifyDataSetChanged()
        }
    }
    // Admin users send null as the department; all others send their own applicationDeptId.
    fun initData() {
        showProgressDialog()
        if (UserType.ADMIN == applicationUserType) {
            mViewModel.checkProcessSelectName(null)
        } else {
            mViewModel.checkProcessSelectName(applicationDeptId)
        }
    }

    // Request codes and extra keys for callers; this class itself writes only STRING_NAME,
    // STRING_USERID and STRING_NUM.
    companion object {
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
        const val STRING_NAME = "string_name"
        const val STRING_USERID = "string_user_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_NUM = "num"
    }

    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

}
