/*
 * Handles a tap on one message in the monitoring tab's pager list. It first reports the tapped
 * announcement through the fragment's view model. It then compares the item's redirect and
 * redirect2 labels against fixed strings and opens the matching screen, passing ids taken from the
 * item. Inspection items differ: their attribute1 holds JSON parsed into InspectJumpBean, which
 * toggles a label on the row and supplies the vehicle id.
 */
package com.norverex.assistant.mp.ui.home.monitoring

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.InspectJumpBean
import com.norverex.assistant.mp.ui.home.business.activities.BusinessAccountsReceivableActivity
import com.norverex.assistant.mp.ui.home.business.activities.BusinessContractDetailActivityNew
import com.norverex.assistant.mp.ui.home.business.activities.task.MyTaskActivity
import com.norverex.assistant.mp.ui.home.inspect.activitys.InspectByDriverActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SecurityTrainingDetailsDriverActivity
import com.norverex.assistant.mp.ui.workbench.break_list.BreakNoticeListActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.DriverDetailActivity
import com.norverex.assistant.mp.ui.workbench.insura.InsureDetailActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleDetailActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.Utils
import org.jetbrains.anko.support.v4.startActivity

/**
 * position is fixed when the listener is built, but datas is read on each click, so if the list
 * changes afterward the tap acts on whatever item now sits at that index.
 */
class BaseAdapterVp2ItemClickListener(
    private val adapter: MonitoringTabFragment.BaseAdapterVp2,
    private val position: Int,
    private val holder: MonitoringTabFragment.BaseAdapterVp2.BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        //vp2的消息列表
        //点击item
        adapter.fragment.mViewModel.checkProcessAnnouncementDetail(adapter.datas[position].id)
        // Every check below is a separate if rather than else-if, so an item whose redirect and
        // redirect2 both match starts more than one screen.
        if (adapter.datas[position].redirect2 == "查看详情") {
            ActivityUtils.startActivityForData(adapter.fragment.activity, BusinessContractDetailActivityNew::class.java, adapter.datas[position].attribute1)
        }
        if (adapter.datas[position].redirect2 == "查看派车单") {
            adapter.fragment.startActivity<MyTaskActivity>("depatchVehicleId" to adapter.datas[position].detailId)
        }
        if (adapter.datas[position].redirect == "安全") {
            adapter.fragment.startActivity<SecurityTrainingDetailsDriverActivity>("Id" to adapter.datas[position].detailId, "status" to adapter.datas[position].attribute1)
        }
        if (adapter.datas[position].redirect == "保险") {
            adapter.fragment.startActivity<InsureDetailActivity>("vehicleId" to adapter.datas[position].detailId)
        }
        if (adapter.datas[position].redirect2 == "查看回款提醒") {
            // The receivables screen opens with fixed filters: level 1, dateType 1, dateTypeNew
            // "year", and empty name and dateTime. Only the vehicle and department ids come from
            // the fragment.
            adapter.fragment.startActivity<BusinessAccountsReceivableActivity>(
                "vehicleId" to adapter.fragment.applicationVehicleId, "deptId" to adapter.fragment.applicationDeptId,
                "level" to 1, "name" to "", "title" to "应收账款管理", "dateType" to 1, "dateTypeNew" to "year",
                "dateTime" to ""
            )
        }
        if (adapter.datas[position].redirect2 == "违章在线") {
            adapter.fragment.startActivity<BreakNoticeListActivity>()
        }
        // Any redirect2 containing "车检" parses attribute1 as JSON, so the visibility toggle below
        // runs even when none of the three exact labels matches.
        if (adapter.datas[position].redirect2.contains("车检")) {
            val bean = Gson().fromJson<InspectJumpBean>(adapter.datas[position].attribute1, InspectJumpBean::class.java)
            // afterDate is parsed with the pattern "yyyy-MM-dd HH:mm". If it lies even one minute
            // after now, textView3 is shown; otherwise it is hidden.
            if (Utils.dateToStamp(bean.afterDate, "yyyy-MM-dd HH:mm") > System.currentTimeMillis()) {
                holder.textView3.visibility = View.VISIBLE
            } else {
                holder.textView3.visibility = View.GONE
            }
            // The three inspection labels differ only in inspectType: 1 for "立即出车检", 2 for "立即行车检"
            // and 3 for "立即收车检". vehicleTimePeriodType is -1 in every case.
            if (adapter.datas[position].redirect2 == "立即出车检") {
                val intent = Intent(adapter.fragment.activity, InspectByDriverActivity::class.java)
                intent.putExtra("vehicleId", bean.vehicleId)
                intent.putExtra("inspectType", 1)
                intent.putExtra("vehicleTimePeriodType", -1)
                adapter.fragment.requireContext().startActivity(intent)
            }
            if (adapter.datas[position].redirect2 == "立即行车检") {
                val intent = Intent(adapter.fragment.activity, InspectByDriverActivity::class.java)
                intent.putExtra("vehicleId", bean.vehicleId)
                intent.putExtra("inspectType", 2)
                intent.putExtra("vehicleTimePeriodType", -1)
                adapter.fragment.requireContext().startActivity(intent)
            }
            if (adapter.datas[position].redirect2 == "立即收车检") {
                val intent = Intent(adapter.fragment.activity, InspectByDriverActivity::class.java)
                intent.putExtra("vehicleId", bean.vehicleId)
                intent.putExtra("inspectType", 3)
                intent.putExtra("vehicleTimePeriodType", -1)
                adapter.fragment.requireContext().startActivity(intent)
            }
        }
        // VehicleDetailActivity receives position 1, 2 or 3 for the three vehicle certificate
        // labels, and DriverDetailActivity below receives 1 or 2 for the two driver labels.
        if (adapter.datas[position].redirect2 == "更新行驶证") {
            adapter.fragment.startActivity<VehicleDetailActivity>("id" to adapter.datas[position].detailId, "position" to 1)
        }
        if (adapter.datas[position].redirect2 == "更新营运证") {
            adapter.fragment.startActivity<VehicleDetailActivity>("id" to adapter.datas[position].detailId, "position" to 2)
        }
        if (adapter.datas[position].redirect2 == "更新其他证件") {
            adapter.fragment.startActivity<VehicleDetailActivity>("id" to adapter.datas[position].detailId, "position" to 3)
        }
        if (adapter.datas[position].redirect2 == "更新驾驶证") {
            adapter.fragment.startActivity<DriverDetailActivity>("id" to adapter.datas[position].detailId, "position" to 1)
        }
        if (adapter.datas[position].redirect2 == "更新资格证") {
            adapter.fragment.startActivity<DriverDetailActivity>("id" to adapter.datas[position].detailId, "position" to 2)
        }
    }
}
