/*
 * Lets the user pick a vehicle from a two-pane list and hands its details back to the calling
 * screen as an activity result. onCreate wires a department list on the left and a vehicle list on
 * the right, then initData asks SecurityViewModel to load vehicles while a progress dialog shows.
 * When the observed list arrives, setData groups it by department and shows the first department's
 * vehicles. Tapping a department or running a search swaps the right pane's contents. Tapping a
 * vehicle puts its fields in the result intent under the companion keys and finishes. The click
 * handlers index dataListDept and dataListName by position, so dataListName must always be updated
 * together with mAdapter2's data.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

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
import com.norverex.assistant.mp.data.datas.DeptListVel4
import com.norverex.assistant.mp.data.datas.Vel4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils

import kotlinx.android.synthetic.main.activity_select_name_list.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class SelectVehicleActivity2 : XBaseActivity<SecurityViewModel>()
{
    override fun startObserve()
    {

        val viewModel = mViewModel


        // A null emission returns early and leaves both lists as they were, but the progress
        // dialog is still dismissed.
        viewModel.mSelectVehicleBean.observe(this, Observer {

            dismissProgressDialog()
            setData(it ?: return@Observer)
        })

        // Errors also dismiss the dialog, so it is not left showing after a failed load; a null
        // message shows no toast.
        viewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { it1 ->
                showToastMessage(it1)
            }
        })
    }

    private fun setData(mGroupBean: List<Vel4>)
    {
        dataList = mGroupBean
        // groupBy keeps the order in which each deptId first appears, and keeps vehicle order
        // within each group. For example, vehicles with deptIds A, B, A give A -> [v1, v3] and B
        // -> [v2]. Every group has at least one element, so value[0] below always exists, and each
        // department takes its name and sort key from its first vehicle.
        mMap1 = mGroupBean.groupBy {
            it.deptId
        }
        dataListDept.clear()
        mMap1.forEach {
            dataListDept.add(DeptListVel4(it.key, it.value[0].deptName, it.value[0].deptSort, it.value as MutableList<Vel4>))
        }
        // sortBy is stable, so departments with equal deptSort keep their grouping order.
        if (dataListDept.size > 1)
            dataListDept.sortBy { it ->
                it.deptSort
            }
        // The left pane is only made visible when there is more than one department; with one
        // department only the vehicle list is meant to be seen.
        if (dataListDept.size > 1)
            rv_left.visibility = View.VISIBLE
        mAdapter1.setNewData(dataListDept)
        // Showing the first department matches MyAdapter's default selectedPosition of 0. With no
        // departments, dataListName keeps its previous contents.
        if (dataListDept.isNotEmpty())
            dataListName = dataListDept[0].velList
        mAdapter2.setNewData(dataListName)

    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_name_list)
        title = "选择车辆"
        et_search_value.hint = "请输入车辆编号/车牌号"
        rv_left.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false
        rv_right.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false

        // position indexes dataListName, which must be the same list last given to
        // mAdapter2.setNewData, or the wrong vehicle would be returned.
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra(STRING_VEHICLENO, dataListName[position].vehicleNo)
            intent.putExtra(STRING_VEHICLEID, dataListName[position].id)
            intent.putExtra(STRING_DEPT_NAME, dataListName[position].groupName)
            intent.putExtra(STRING_DEPT_ID, dataListName[position].deptId)
            intent.putExtra(STRING_VEHICLENUM, dataListName[position].vehicleNumName)
            intent.putExtra(STRING_DEPATCH_ORDER_NO, dataListName[position].depatchOrderNo)
            intent.putExtra(STRING_DEPATCH_ORDER_ID, dataListName[position].depatchOrderId)
            intent.putExtra(STRING_VEHICLETIMEPERIODID, dataListName[position].vehicleTimePeriodId)
            intent.putExtra(STRING_TRAILER_NO, dataListName[position].trailerNo)
            intent.putExtra(STRING_TRAILER_ID, dataListName[position].trailerId)
            intent.putExtra(STRING_TRAILER_NUM, dataListName[position].trailerNum)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // notifyDataSetChanged rebinds every department row, so the old highlight clears and the
        // new one is drawn.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            if (dataListDept.isNotEmpty())
                dataListName = dataListDept[position].velList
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
     * Matches vehicleNo exactly, with no trimming or case folding. The left selection follows the
     * first match's department, even if matches come from several departments.
     */
    fun search(name: String)
    {
        val data = arrayListOf<Vel4>()
        dataList.forEach {
            if (it.vehicleNo == name)
                data.add(it)
        }
        if (data.isNotEmpty())
        {
            var pos = 0
            for (dept in dataListDept)
            {
                // velList[0] is safe because each department was built from a non-empty group.
                if (dept.velList[0].deptId == data[0].deptId)
                    break
                pos += 1
            }
            mAdapter1.selectedPosition = pos
            mAdapter1.notifyDataSetChanged()
            dataListName = data
            mAdapter2.setNewData(data)
            mAdapter2.notifyDataSetChanged()
        } else
        {
            // No match, including an empty query, resets both panes to the first department, the
            // same state as after loading.
            val dataName = if (dataListDept.isNotEmpty())
            {
                dataListDept[0].velList
            } else
            {
                data
            }
            mAdapter1.selectedPosition = 0
            mAdapter1.notifyDataSetChanged()
            dataListName = dataName
            mAdapter2.setNewData(dataName)
            mAdapter2.notifyDataSetChanged()
        }

    }

    var dataListDept = mutableListOf<DeptListVel4>()
    var dataListName: List<Vel4> = mutableListOf()
    var mMap1 = mapOf<String, List<Vel4>>()
    var dataList: List<Vel4> = mutableListOf()

    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter2()

    /**
     * Highlights the row whose layoutPosition equals selectedPosition. Only rebound rows change,
     * so callers must call notifyDataSetChanged after changing selectedPosition.
     */
    class MyAdapter : BaseQuickAdapter<DeptListVel4, BaseViewHolder>(R.layout.item_select_name_dept)
    {
        var selectedPosition = 0
        override fun convert(helper: BaseViewHolder?, item: DeptListVel4?)
        {
            if (helper == null || item == null)
            {
                return
            }
            helper.itemView.isSelected = selectedPosition == helper.layoutPosition

            if (selectedPosition == helper.layoutPosition)
            {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.colorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue))
            } else
            {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white))
            }
            helper.setText(R.id.tv_dept, item.deptName)

        }

    }

    class MyAdapter2 : BaseAbstractAdapter<Vel4, BaseViewHolder>(R.layout.item_select_name_name)
    {
        override fun convert(helper: BaseViewHolder?, item: Vel4?)
        {
            if (helper == null || item == null)
                return
            // A tab separates the vehicle name from its number on one line.
            helper.setText(R.id.tv_name, item.vehicleNumName + "\t" + item.vehicleNo)
            // tv_reason starts hidden on each bind, so recycled rows do not keep old text. If both
            // trailerNo and depatchOrderNo pass the Utils.isNullAndT check, the dispatch order
            // number is set second and replaces the trailer number.
            helper.setGone(R.id.tv_reason, false)
            if (!Utils.isNullAndT(item.trailerNo))
            {
                helper.setText(R.id.tv_reason, item.trailerNo)
                helper.setGone(R.id.tv_reason, true)
            }
            if (!Utils.isNullAndT(item.depatchOrderNo))
            {
                helper.setText(R.id.tv_reason, item.depatchOrderNo)
                helper.setGone(R.id.tv_reason, true)
            }

        }

        private var selectedPosition = 0

    }


    /**
     * Keys under which the chosen vehicle's fields are put in the result intent; the caller must
     * read them with the same strings.
     */
    companion object
    {
        const val SELECT_REQUESTCODE = 151
        const val STRING_VEHICLENO = "string_name"
        const val STRING_VEHICLEID = "string_vehicle_id"
        const val STRING_DEPT_NAME = "dept_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_VEHICLENUM = "vehicle_num"
        const val STRING_DEPATCH_ORDER_NO = "depatchOrderNo"
        const val STRING_DEPATCH_ORDER_ID = "depatchOrderId"
        const val STRING_VEHICLETIMEPERIODID = "vehicleTimePeriodId"
        const val STRING_TRAILER_NO = "trailerNo"
        const val STRING_TRAILER_ID = "trailerID"
        const val STRING_TRAILER_NUM = "trailerNum"


        const val SELECT_REQUESTCODE2 = 152
    }

    /**
     * The progress dialog shown here is dismissed by either observer in startObserve, whichever
     * fires.
     */
    fun initData()
    {
        showProgressDialog()
        mViewModel.checkProcessSelectVehicle()
    }

    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java

}
