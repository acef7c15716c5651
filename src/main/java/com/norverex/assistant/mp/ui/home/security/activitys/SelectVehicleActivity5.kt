/*
 * Lets the user pick vehicles grouped by department and returns the picks to the caller. The view
 * model is queried with the search text and carTypes, and the list it posts is grouped by deptId.
 * The departments fill the left list, and the selected department's vehicles fill the right list.
 * Check state lives on the shared Vel4 and DeptListVel4 objects, so the row clicks, the department
 * checkboxes and the select-all box all change the same data. On confirm, every department is
 * walked to build comma-joined ids and names plus a count, which are set as the activity result.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DeptListVel4
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_select_name_list_check.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectVehicleActivity5 : XBaseActivity<SecurityViewModel>() {

    companion object {
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        /**
         * Only these three keys are written into the result Intent by the confirm button.
         */
        const val STRING_VEHICLE_NUMBER = "vehicle_number"
        const val STRING_VEHICLENO = "string_name"
        const val STRING_VEHICLEID = "string_vehicle_id"
        const val SELECT_REQUESTCODE = 0x97
        const val SELECT_REQUESTCODE2 = 0x98
    }

    val isDept: Boolean? by bindExtra("isDept")
    /**
     * Passed as the third query argument and is null when the extra is absent.
     */
    val carTypes: String? by bindExtra("carTypes")

    override fun startObserve() {
        // The progress dialog is dismissed on every emission, but a null list returns early and
        // leaves the current rows as they are.
        mViewModel.mVel4List.observe(this) {
            dismissProgressDialog()
            setData(it ?: return@observe)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }


    var dataListDept: MutableList<DeptListVel4> = ArrayList()
    var mMap1: Map<String, List<Vel4>> = emptyMap()
    private fun setData(mGroupBean: List<Vel4>) {
        dataList = mGroupBean
        // groupBy never makes an empty group, so v[0] below always exists. Keys keep the order in
        // which each deptId first appears.
        mMap1 = mGroupBean.groupBy({ it -> it.deptId }, { it })
        dataListDept.clear()
        for ((k, v) in mMap1) {
            // The name and sort key come from the group's first vehicle. For example, A(dept 3),
            // B(dept 1), C(dept 3) gives dept 3 with [A, C] and dept 1 with [B].
            val mapDatas = DeptListVel4(k, v[0].deptName, v[0].deptSort, v as MutableList<Vel4>)
            dataListDept.add(mapDatas)
        }
        //按照deptSort 进行排序
        dataListDept.sortBy { it.deptSort }
        // With one department or none, the left list is hidden and only the vehicles are shown.
        if (dataListDept.size > 1) {
            rv_left.visibility = View.VISIBLE
        } else {
            rv_left.visibility = View.GONE
        }
        // The first department after sorting is preselected to match the right list filled below.
        // An empty result clears the right list.
        if (dataListDept.isNotEmpty()) {
            dataListDept[0].selected = true
        }
        mAdapter1.setNewData(dataListDept)
        if (dataListDept.isNotEmpty()) {
            mAdapter2.setNewData(dataListDept[0].velList)
        } else {
            mAdapter2.setNewData(ArrayList())
        }
    }

    var dataList: List<Vel4> = arrayListOf()

    /**
     * str collects ids and str1 collects vehicleNumName values. The confirm button resets both on
     * each press.
     */
    var str = ""
    var str1 = ""

    var mAdapter1: MyAdapter1 = MyAdapter1()
    /**
     * Called from onCreate and from the search button. It reads whatever is currently in the
     * search field, and either observer closes the dialog it opens.
     */
    fun initData() {
        //查询车辆列表数据
        showProgressDialog()
        mViewModel.checkProcessQueryVehicleList(
            et_search_value.text.toString(), null, carTypes, null
        )
    }

    var mAdapter2: MyAdapter2 = MyAdapter2()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list_check)
        setTitle("选择车辆")
        et_search_value.hint = "请输入车辆编号/车牌号"
        rv_left.layoutManager = LinearLayoutManager(this@SelectVehicleActivity5, RecyclerView.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false
        rv_right.layoutManager = LinearLayoutManager(this@SelectVehicleActivity5, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false
        // Moves the highlight to the tapped department and shows its velList. The vehicle objects
        // are shared, so checks made earlier survive switching departments.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            for (item in mAdapter1.data) {
                item.selected = false
            }
            mAdapter1.data[position].selected = true
            mAdapter2.setNewData(mAdapter1.data[position].velList)
            adapter.notifyDataSetChanged()
        }
        mAdapter2.setOnItemClickListener { adapter, view, position ->
        }
        //列表数据
        initData()
        tv_search.onClick {
            //查询数据
            initData()
        }

        //确定按钮
        deal_check_btn.setOnClickListener {
            //拼接选中车辆的ID和名称
            str = ""
            str1 = ""
            var vehicleCount = 0
            // Walks every department, not just the one shown, so checks in hidden departments are
            // returned too. For example, checked vehicles 5 "X" and 9 "Y" give "5,9," and "X,Y,"
            // before trimming, with a count of 2.
            for (item in mAdapter1.data) {
                for (item2 in item.velList) {
                    if (item2.isCheck) {
                        str = str + item2.id + ","
                        str1 = str1 + "${item2.vehicleNumName}" + ","
                        vehicleCount++
                    }
                }
            }
            // An empty id string means nothing was checked. The user gets a toast and the screen
            // stays open.
            if (str.isNotEmpty()) {
                str = str.substring(0, str.length - 1)
                str1 = str1.substring(0, str1.length - 1)
                //返回ID和名称
                setResult(
                    Activity.RESULT_OK, Intent().putExtra(
                        STRING_VEHICLENO, str1
                    ).putExtra(STRING_VEHICLEID, str).putExtra(STRING_VEHICLE_NUMBER, vehicleCount)
                )
                finish()
            } else {
                showToastMessage("请选择后点击")
            }
        }

        // Forces every department flag and every vehicle flag to the box's current state, then
        // redraws both lists.
        check_box_all.setOnClickListener {
            for (item in mAdapter1.data) {
                item.deptIsCheck = check_box_all.isChecked
                for (it in item.velList) {
                    it.isCheck = check_box_all.isChecked
                }
            }
            for (item in mAdapter2.data) {
                item.isCheck = check_box_all.isChecked
            }
            mAdapter1.notifyDataSetChanged()
            mAdapter2.notifyDataSetChanged()
        }
    }

    override fun providerVMClass(): Class<SecurityViewModel> =
        SecurityViewModel::class.java

    /**
     * Department rows: a highlight for the selected one and a checkbox that checks or unchecks all
     * of its vehicles.
     */
    inner class MyAdapter1 :
        BaseQuickAdapter<DeptListVel4, BaseViewHolder>(R.layout.item_select_name_dept_check) {

        override fun convert(helper: BaseViewHolder?, item: DeptListVel4?) {
            item?.let {
                helper?.run {
                    val findViewById = getView<CheckBox>(R.id.check_box1)
                    findViewById.isChecked = item.deptIsCheck
                    // Tapping the checkbox also makes this department the selected one and shows
                    // its vehicles on the right. Inside the loop, the loop variable shadows the
                    // row's item.
                    findViewById.setOnClickListener {
                        for (item in this@MyAdapter1.data) {
                            item.selected = false
                        }
                        item.selected = true

                        // The branch is chosen from the stored deptIsCheck, not from the
                        // checkbox's new state, so the vehicles flip to the opposite of the
                        // department's previous flag.
                        if (!item.deptIsCheck) {
                            //全选
                            for (position in item.velList.indices) {
                                item.velList[position].isCheck = true
                            }
                            mAdapter2.setNewData(item.velList)
                            item.deptIsCheck = true
                        } else {
                            for (position in item.velList.indices) {
                                item.velList[position].isCheck = false
                            }
                            mAdapter2.setNewData(item.velList)
                            item.deptIsCheck = false
                        }
                        mAdapter1.notifyDataSetChanged()
                    }

                    // The selected row gets colorPrimary text on blue, and the others get
                    // textColorPrimary on white.
                    if (it.selected) {
                        setTextColor(
                            R.id.tv_dept, ContextCompat.getColor(
                                mContext, R.color.colorPrimary
                            )
                        )
                        setBackgroundColor(
                            R.id.ll_dept_background, ContextCompat.getColor(
                                mContext, R.color.blue
                            )
                        )
                    } else {
                        setTextColor(
                            R.id.tv_dept, ContextCompat.getColor(
                                mContext, R.color.textColorPrimary
                            )
                        )
                        setBackgroundColor(
                            R.id.ll_dept_background, ContextCompat.getColor(
                                mContext, R.color.white
                            )
                        )
                    }
                    setText(R.id.tv_dept, it.deptName)
                }
            }
        }
    }

    inner class MyAdapter2 : BaseAbstractAdapter<Vel4, BaseViewHolder>(R.layout.item_select_name_name_check) {

        /**
         * Never reassigned in this class, so only the row at layout position 0 has its view marked
         * selected.
         */
        private var selectedPosition = 0
        override fun convert(helper: BaseViewHolder?, item: Vel4?) {
            item?.let {
                helper?.run {
                    itemView.isSelected = selectedPosition == layoutPosition
                    val findViewById = getView<CheckBox>(R.id.check_box2)
                    findViewById.isChecked = item.isCheck
                    // Shows vehicleNumName, vehicleNo and userNames separated by tabs. Tapping the
                    // text or the checkbox goes through setOnc.
                    setText(R.id.tv_dept, "${item.vehicleNumName}\t${item.vehicleNo}\t\t${item.userNames}")
                        .setOnClickListener(R.id.tv_dept) {
                            setOnc(item)
                        }
                    findViewById.setOnClickListener {
                        setOnc(item)
                    }
                }
            }
        }

        /**
         * Flips one vehicle, then sets the selected department's flag to true only when every row
         * in the right list is checked. For example, with 3 rows of which 2 are checked, checking
         * the third leaves filterNot empty, so the flag becomes true.
         */
        fun setOnc(item: Vel4) {
            item.isCheck = !item.isCheck
            val filterNot = data.filterNot {
                it.isCheck
            }
            var deptIsCheck = filterNot.isEmpty()
            var deptItem: DeptListVel4? = null
            // Looks for the department marked selected, which is the one whose vehicles are on the
            // right. If several were marked, the last one wins.
            for (deptMap in mAdapter1.data) {
                if (deptMap.selected) {
                    deptItem = deptMap
                }
            }
            deptItem?.run {
                this.deptIsCheck = deptIsCheck
            }
            mAdapter1.notifyDataSetChanged()
            this@MyAdapter2.notifyDataSetChanged()
        }

    }

}
