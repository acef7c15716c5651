/*
 * Fills one dispatch row's expanded detail once its DepatchVehicleDetailData has loaded. The data
 * is cached on the row item and the detail views are looked up through the row's BaseViewHolder.
 * Two nested lists are bound: vehicle records through MyAdapter2 and, for settle types 1 and 2,
 * other customers through MyCustomerAdapter. Status decides the status label, its colour and
 * whether fragment.setButtonVisible is called. settleType decides which rows, labels and unit
 * suffixes appear. The row is marked expanded and include_detail is shown before the settleType
 * adjustments run.
 */
package com.norverex.assistant.mp.ui.home.business.fragments

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessDispatchStatsData
import com.norverex.assistant.mp.data.datas.DepatchVehicleDetailData
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchDetailActivity
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import java.text.NumberFormat

/**
 * Keeps the row item, its view holder, the owning fragment and the parent adapter, so the result
 * is written back into the row that asked for it.
 */
class DispatchDetailCallback(
  private val item: BusinessDispatchStatsData,
  private val helper: BaseViewHolder,
  private val fragment: BusinessDispatchStatsFragment1,
  private val parentAdapter: BusinessDispatchStatsFragment1.MyAdapter1
) : BusinessDispatchStatsFragment1.GetNetOkDetailListener {

  @SuppressLint("SetTextI18n")
  override fun OnReault(mData: DepatchVehicleDetailData) {
    item.mDataDetail = mData
    val tv_customer_name = helper.getView<TextView>(R.id.tv_customer_name)//客户名称
    val tv_transport_content_name = helper.getView<TextView>(R.id.tv_transport_content_name)//货物名称
    val tv_contract_residue = helper.getView<TextView>(R.id.tv_contract_residue)//剩余任务量
    val tv_settle_place_address = helper.getView<TextView>(R.id.tv_settle_place_address)//交接地点
    val tv_vehicle_no = helper.getView<TextView>(R.id.tv_vehicle_no)//车辆
    val tv_create_time = helper.getView<TextView>(R.id.tv_create_time)//调度时间
    val tv_start_time = helper.getView<TextView>(R.id.tv_start_time)//开始时间
    val tv_deadline_time = helper.getView<TextView>(R.id.tv_deadline_time)//指派截至
    val tv_create_user_name = helper.getView<TextView>(R.id.tv_create_user_name)//调度人
    val tv_single_num = helper.getView<TextView>(R.id.tv_single_num)//单程趟数
    val tv_single_volume = helper.getView<TextView>(R.id.tv_single_volume)//日能力
    val tv_remark = helper.getView<TextView>(R.id.tv_remark)//调度备注
    val tv_vehicle_num = helper.getView<TextView>(R.id.tv_vehicle_num)//调度趟数
    val tv_vehicle_volume = helper.getView<TextView>(R.id.tv_vehicle_volume)//调度任务量
    val tv_vehicle_amount = helper.getView<TextView>(R.id.tv_vehicle_amount)//调度总额
    val tv_real_trips = helper.getView<TextView>(R.id.tv_real_trips)//实运趟数
    val tv_total_num = helper.getView<TextView>(R.id.tv_total_num)//实运任务量
    val tv_real_business_amount = helper.getView<TextView>(R.id.tv_real_business_amount)//实运总额
    val tv_vehicle_price = helper.getView<TextView>(R.id.tv_vehicle_price)//参考单价
    val tv_status = helper.getView<TextView>(R.id.tv_status)//状态
    val rv_dispatch_dtls = helper.getView<RecyclerView>(R.id.rv_dispatch_dtls)//车辆调度数据
    val rv_customers = helper.getView<RecyclerView>(R.id.rv_customers)//客户
    val ll_customer = helper.getView<LinearLayout>(R.id.ll_customer)//客户
    val tv_task_location = helper.getView<TextView>(R.id.tv_task_location)//任务地点
    val tv_business_rate = helper.getView<TextView>(R.id.tv_business_rate)//运价比
    val ll_source = helper.getView<LinearLayout>(R.id.ll_source)//数据来源
    val ll_data_detail = helper.getView<LinearLayout>(R.id.ll_data_detail)//详情
    val ll_xhdz = helper.getView<LinearLayout>(R.id.ll_xhdz)
    val ll_optional_section1 = helper.getView<LinearLayout>(R.id.ll_optional_section1)
    val ll_optional_section2 = helper.getView<LinearLayout>(R.id.ll_optional_section2)
    val tv_optional_item1 = helper.getView<TextView>(R.id.tv_optional_item1)
    val tv_optional_item2 = helper.getView<TextView>(R.id.tv_optional_item2)
    val tv_optional_item3 = helper.getView<TextView>(R.id.tv_optional_item3)
    val tv_optional_item4 = helper.getView<TextView>(R.id.tv_optional_item4)
    val tv_optional_item5 = helper.getView<TextView>(R.id.tv_optional_item5)
    val tv_settle_extra = helper.getView<TextView>(R.id.tv_settle_extra)
    val ll_settle_extra1 = helper.getView<LinearLayout>(R.id.ll_settle_extra1)
    val ll_settle_extra2 = helper.getView<LinearLayout>(R.id.ll_settle_extra2)
    val tv_create_user_phone = helper.getView<TextView>(R.id.tv_create_user_phone)//调度人电话
    (ll_data_detail.layoutParams as LinearLayout.LayoutParams).apply {//去除详情的margin
      leftMargin = 0
      rightMargin = 0
    }
    // Both nested lists are vertical, fixed-size and have nested scrolling turned off, so they do
    // not take part in nested scrolling inside the outer list.
    rv_customers.layoutManager = LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false)
    rv_customers.setHasFixedSize(true)
    rv_customers.isNestedScrollingEnabled = false
    rv_dispatch_dtls.layoutManager =
      LinearLayoutManager(parentAdapter.mContext, RecyclerView.VERTICAL, false)
    rv_dispatch_dtls.setHasFixedSize(true)
    rv_dispatch_dtls.isNestedScrollingEnabled = false
    val myAdapter2 = BusinessDispatchDetailActivity.MyAdapter2()
    rv_dispatch_dtls.adapter = myAdapter2
    myAdapter2.bakTimeStr = parentAdapter.adapterDate

    tv_customer_name.text = mData.customerName//客户名称
    tv_transport_content_name.text = mData.transportContentName//货物名称
    // The residue is converted to Double and then truncated to Int, so 12.8 with unit t shows
    // "12t". A value that fails to convert is ignored, and the view keeps its previous text.
    if (mData.contractResidue != null) {//剩余任务量
      try {
        tv_contract_residue.text =
          (mData.contractResidue).toDouble().toInt().toString() + mData.transportUnitName
      } catch (e: Exception) {
      }
    }
    // Shows the real amount as a percentage of the dispatched amount, with at most two decimals.
    // For example, 900 / 1200 * 100 gives "75%", and 1000 / 3000 * 100 gives "33.33%" in a locale
    // that uses a dot. A zero dispatched amount makes the rate non-finite, so the require throws
    // and the catch leaves the text unchanged.
    try {
      var nf = NumberFormat.getInstance()
      nf.maximumFractionDigits = 2
      val rate = mData.realBusinessAmount / mData.depatchVehicleAmount * 100
      require(rate.isFinite())
      val result = nf.format(rate)
      tv_business_rate.text = result + "%"//运价比例
    } catch (e: Exception) {//运价比
    }
    tv_settle_place_address.text = mData.settlePlaceAddressName//交接地点
    tv_vehicle_no.text = mData.depatchVehicleNo//车辆
    tv_create_time.text = mData.createTime//调度时间
    tv_start_time.text = mData.startTime//开始时间
    tv_deadline_time.text = mData.deadlineTime//指派截至
    tv_create_user_name.text = mData.createUserName//调度人
    tv_single_num.text = "${mData.singleNum}趟"//单程趟数
    tv_single_volume.text = "${mData.singleVolume}${mData.transportUnitName}"//日能力
    tv_remark.text = mData.remark//调度备注
    // Each vehicle record gets the parent's settle fields and numeric status before the list goes
    // to MyAdapter2, so the records carry these values when they are bound.
    for (item in mData.depatchVehicleDtls) {
      item.settleType = mData.settleType
      item.settleOption = mData.settleOption
      item.settleBy = mData.settleBy
      item.settleMode = mData.settleMode
      item.depatchStatus = mData.status.toInt()
    }
    myAdapter2.setNewData(mData.depatchVehicleDtls)//车辆调度数据
    // Totals are formatted through NumUtils and given a trip, unit or currency suffix. The real
    // quantity uses getLongString2 rather than getLongString.
    tv_vehicle_num.text = NumUtils.getLongString(mData.depatchVehicleNum) + "趟"
    tv_vehicle_volume.text =
      NumUtils.getLongString(mData.depatchVehicleVolume) + mData.transportUnitName//调度任务量
    tv_vehicle_amount.text = NumUtils.getLongString(mData.depatchVehicleAmount) + "元"//调度总额
    tv_real_trips.text = NumUtils.getLongString(mData.realTrips) + "趟"//实运趟数
    tv_total_num.text = NumUtils.getLongString2(mData.totalNum) + mData.transportUnitName//实运任务量
    tv_real_business_amount.text =
      NumUtils.getLongString(mData.realBusinessAmount) + "元"//实运总额
    // The suffix follows settleType: "1" gives per trip, "2" gives the transport unit, and any
    // other value, null included, gives the 台班 suffix. For example, price 35.5 with type "2" and
    // unit t shows "35.5元/t". A null price leaves the view as it is.
    if (mData.depatchVehiclePrice != null) {
      tv_vehicle_price.text = mData.depatchVehiclePrice.toString() + "元/" + when (mData.settleType) {
        "1" -> "趟"
        "2" -> mData.transportUnitName
        else -> "台班"
      }//参考单价
    }
    // Statuses "0" and "3" show red and "1" and "2" show blue. "4" clears the label, and any other
    // value leaves both the label and its colour untouched.
    if (mData.status == "0") {
      tv_status.text = "已取消"
      tv_status.setTextColor(ContextCompat.getColor(parentAdapter.mContext, R.color.red))
    } else if (mData.status == "1" ||
      mData.status == "2"
    ) {
      // Statuses 1 and 2 pass false to fragment.setButtonVisible, together with the row's context,
      // detail, holder and item.
      fragment.setButtonVisible(false, parentAdapter.mContext, mData, helper, item)
      tv_status.text = "进行中"
      tv_status.setTextColor(ContextCompat.getColor(parentAdapter.mContext, R.color.blue))
    } else if (mData.status == "3") {
      try {
        // If realTrips cannot be converted, the try throws and the button call is skipped, but the
        // status text below is still set.
        if (mData.realTrips.toDouble() == 0.0) {//当实运趟数为0的时候才显示按钮文字
          fragment.setButtonVisible(
            true, parentAdapter.mContext, mData, helper, item
          )
        }
      } catch (e: Exception) {
      }
      tv_status.text = "已结束"
      tv_status.setTextColor(ContextCompat.getColor(parentAdapter.mContext, R.color.red))
    } else if (mData.status == "4") {
      tv_status.text = ""
      tv_status.setTextColor(ContextCompat.getColor(parentAdapter.mContext, R.color.red))
    }
    // Sources "1" and "2" both hide ll_source; any other value leaves its visibility as it was.
    if (mData.source == "1") {
      ll_source.visibility = View.GONE
    } else if (mData.source == "2") {
      ll_source.visibility = View.GONE
    }
    // Expansion happens before the settleType blocks, which then only change labels and visibility
    // inside the detail that is already shown.
    item.rvVisible = true
    helper.setGone(R.id.include_detail, item.rvVisible)
    helper.setBackgroundRes(R.id.tv_control, if (item.rvVisible) R.mipmap.icon_close_open else R.mipmap.icon_down_open)
    // Settle types 1 and 2 show the customer section with its own list and hide ll_xhdz, the
    // reference price and the extra settle rows. They also make the dispatcher's phone visible and
    // tappable.
    if (mData.settleType == "1" || mData.settleType == "2") {//结算对象为客户 的任务显示客户信息
      helper.setText(R.id.tv_transport_content, "货物类型:")
      ll_xhdz.visibility = View.GONE
      ll_customer.visibility = View.VISIBLE
      // Like the vehicle records above, each other-customer entry receives the parent's settle
      // fields before binding.
      for (item in mData.otherCusts) {
        item.settleType = mData.settleType
        item.settleBy = mData.settleBy
        item.settleMode = mData.settleMode
        item.settleOption = mData.settleOption
      }
      val myAdapter = BusinessDispatchDetailActivity.MyCustomerAdapter()
      rv_customers.adapter = myAdapter
      myAdapter.setNewData(mData.otherCusts)
      tv_settle_extra.visibility = View.GONE
      tv_vehicle_price.visibility = View.GONE
      ll_settle_extra1.visibility = View.GONE
      ll_settle_extra2.visibility = View.GONE
      tv_create_user_phone.visibility = View.VISIBLE
      tv_create_user_phone.text = mData.createUserPhone//调度人电话
      // Tapping the number passes createUserPhone and the parent adapter's context to
      // Utils.callPhone.
      tv_create_user_phone.setOnClickListener {
        Utils.callPhone(parentAdapter.mContext, mData.createUserPhone)
      }
    }
    // Settle type 3 relabels the detail in one chained BaseViewHolder call. It puts the settle
    // unit name in the content field, shows the totals in 台班 and hides or shows several rows,
    // using the plain numeric ids as they stand. The phone view is hidden afterwards.
    if (mData.settleType == "3") {
      (//添加结算对象
        helper.setText(R.id.tv_task_location, "任务地点")
          .setText(R.id.tv_transport_content, "结算单位:")
          .setText(R.id.tv_transport_content_name, mData.settleTypeName)
          .setText(
            2131364672,
            NumUtils.getLongString(mData.depatchVehicleAmount) + "元"
          ).setText(//调度趟数
            2131365069,
            NumUtils.getLongString(mData.depatchVehicleNum) + "个台班"
          ).setText(//实运趟数
            2131365070,
            NumUtils.getLongString(mData.realTrips) + "个台班"
          ).setGone(2131363251, false)
          .setGone(R.id.ll_single_num, false)//单程趟数
          .setGone(R.id.ll_data_source, false)//数据来源
          .setGone(2131363078, true)
          .setGone(R.id.ll_dispatch, true)//分割线
          .setGone(R.id.ll_real_trips, true)//左侧的分割线
          .setGone(R.id.ll_optional_section, false)//可选
          .setGone(R.id.ll_source, false)//数据来源
          .setGone(2131363239, false)
        )
      tv_create_user_phone.visibility = View.GONE
    }


  }
}
