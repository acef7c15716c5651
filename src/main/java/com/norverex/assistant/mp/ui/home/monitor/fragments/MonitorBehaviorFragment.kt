/*
 * Shows a paged, two-column grid of recorded driving-safety events, which the user can filter by
 * vehicle, driver and behavior type. initView wires up pull-to-refresh, load-more and the three
 * filter controls. Each of these paths ends in initData, which asks MonitorViewModel for page
 * current and sends the filter ids stored in the text views' tags. startObserve applies the reply:
 * page 1 replaces the list, later pages are appended, and an error on a later page moves current
 * back. Picker results arrive in onActivityResult, where choosing a vehicle clears the driver and
 * choosing a driver clears the vehicle, and then the list reloads from page 1.
 */
package com.norverex.assistant.mp.ui.home.monitor.fragments

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.MonitorSafetyData
import com.norverex.assistant.mp.data.datas.RecordsMonitorSafetyData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitoring.MonitorVideoActivityTest3
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.ToastUtils
import kotlinx.android.synthetic.main.fragment_monitor_real_time_vidio_list.*

class MonitorBehaviorFragment : XBaseFragment<MonitorViewModel>() {
    // Call this before the view is created, because initView reads these values to preselect the
    // vehicle filter.
    fun setBundleData(vehicleId: String?, vehicleNo: String?, vehicleNum: String?) {
        this.vehicleNo = vehicleNo
        this.vehicleNum = vehicleNum
        this.vehicleId = vehicleId
    }

    private var vehicleNo: String? = null
    private var vehicleNum: String? = null
    private var vehicleId: String? = null
    var mAdapter: MyAdapter = MyAdapter()
    // One-based page number sent with each request; any new query resets it to 1, and each
    // load-more raises it by one.
    var current = 1
    override fun initView() {
        rv_data.layoutManager = GridLayoutManager(activity, 2)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            current = 1
            initData()
        }
        // Load-more requests the next page; if that request fails, the errMsg observer lowers
        // current again so the same page is requested next time.
        mAdapter.setOnLoadMoreListener({
            current += 1
            initData()
        }, rv_data)
        tv_select_vehicle.setOnClickListener {
            ActivityUtils.startSelectVehicleActivity3(activity, null, "1", 153)
        }
        tv_select_driver.setOnClickListener {
            ActivityUtils.startSelectDriverActivity(activity, 27)
        }
        //行为选择
        tv_select_behavior.setOnClickListener {
            val behavior = StaticState.behavior
            SelectDialogUtilsKotlin.selectCzDialog(behavior, tv_select_behavior, requireActivity(), 1, null, object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                override fun onItemClick(name: String?, id: String?) {
                    mAdapter.setNewData(ArrayList())
                    current = 1
                    initData()
                }
            })
        }
        // The vehicle is preselected only when both vehicleId and vehicleNo are present; the id
        // goes into the tag, which initData sends as the vehicle filter.
        if (vehicleId != null) {
            current = 1
            vehicleNo?.apply {
                tv_select_vehicle.text = "$vehicleNum $vehicleNo"
                tv_select_vehicle.tag = vehicleId
            }
        }
        initData()
    }

    override fun startObserve() {
        mViewModel.mListMonitorSafetyData.observe(this, { data: RecordsMonitorSafetyData ->
            dismissProgressDialog()
            // Page 1 means a refresh or a new filter, so the list is replaced instead of appended
            // to.
            if (current == 1) {
                mAdapter.setNewData(data.records)
                mAdapter.notifyDataSetChanged()
                Log.e("weqwe", data.records!!.size.toString())
            } else {
                mAdapter.addData(data.records)
            }
            // A reply with fewer than 10 records counts as the last page: 7 rows end loading,
            // while exactly 10 rows allow another page to be requested.
            if (data.records!!.size < 10) {
                mAdapter.loadMoreEnd(false)
            } else {
                mAdapter.loadMoreComplete()
            }
            swipe_refresh_layout.isRefreshing = false
        })
        mViewModel.errMsg.observe(this, { s: String? ->
            dismissProgressDialog()
            if (s != null) {
                showToastMessage(s)
            }
            // A failed first page leaves current at 1; only a failed later page is undone, so a
            // failure on page 3 sets current back to 2.
            if (current > 1) {
                current -= 1
                mAdapter.loadMoreFail()
            }
            swipe_refresh_layout.isRefreshing = false
        })
    }

    override fun initData() {
        var type: String? = null
        // The behavior type is sent only when the label differs from its default text; otherwise
        // type stays null and no behavior filter is sent.
        if (tv_select_behavior.text.toString() != "违规行为") {
            type = tv_select_behavior.tag.toString()
        }
        showProgressDialog()
        // An unset vehicle or driver tag becomes null, so that filter is left out of the query.
        mViewModel.checkProcessSafetyList(current, tv_select_vehicle.tag?.toString(), tv_select_driver.tag?.toString(), type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            27 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Choosing the driver who is already selected returns without reloading.
                    if (tv_select_driver.tag != null && tv_select_driver.tag == data!!.getStringExtra("string_user_id")) {
                        return
                    }
                    tv_select_driver.text = data!!.getStringExtra("string_name")
                    tv_select_driver.tag = data.getStringExtra("string_user_id")
                    mAdapter.setNewData(ArrayList())
                    current = 1
                    // The driver and vehicle filters exclude each other: picking a driver clears
                    // the vehicle and resets the behavior label, so the query runs on the driver
                    // alone from page 1.
                    tv_select_vehicle.text = "选择车辆"
                    tv_select_vehicle.tag = null
                    tv_select_behavior.text = "违规行为"
                    initData()
                }
            }
            153 -> if (resultCode == Activity.RESULT_OK) {
                // Choosing the vehicle that is already selected leaves the list as it is.
                if (tv_select_vehicle.tag != null && tv_select_vehicle.tag == data!!.getStringExtra("string_vehicle_id_id")) {
                    return
                }
                // The label shows vehicle_num followed by string_name, and the vehicle id is kept
                // in the tag for queries.
                tv_select_vehicle.text = data!!.getStringExtra("vehicle_num") + " " + data.getStringExtra("string_name")
                tv_select_vehicle.tag = data.getStringExtra("string_vehicle_id_id")
                mAdapter.setNewData(ArrayList())
                current = 1
                tv_select_driver.text = "选择司机"
                tv_select_driver.tag = null
                tv_select_behavior.text = "违规行为"
                initData()
            }
        }

    }

    override fun getContentView(): Int =
        R.layout.fragment_monitor_real_time_vidio_list

    override fun providerVMClass(): Class<MonitorViewModel>? {
        return MonitorViewModel::class.java
    }

    inner class MyAdapter : BaseAbstractAdapter<MonitorSafetyData?, BaseViewHolder?>(R.layout.item_vehicle_video_behavior) {
        override fun convert(helper: BaseViewHolder?, item: MonitorSafetyData?) {
            if (helper != null && item != null) {
                //重绘 闪烁
                helper.setIsRecyclable(false)
                // mContext is cast to Activity for Glide, and the request options use the
                // empty-vehicle icon.
                Glide.with((mContext as Activity)).load(item.imageUrls)
                        .apply(Utils.getRequestOptions(R.mipmap.icon_vehicle_null)).into(helper.getView<ImageView>(R.id.vehicle_img))
                helper.setText(R.id.tv_auth_company_name, item.vehicleNum + " " + item.vehicleNo)
                        .setText(R.id.tv_warn_time, item.finishTime)
                        .setText(R.id.tv_status_name, item.statusName)
                        .setGone(R.id.iv_img_play, true)
                helper.setOnClickListener(R.id.vehicle_img) {
                    // When fastClick returns false, the tap is ignored.
                    if (!fastClick()) {
                        return@setOnClickListener
                    }
                    // An event with no video shows a centered toast instead of opening the player.
                    if (Utils.isNullAndT(item.vedioUrls)) {
                        ToastUtils.showToastCenter("视频内容为空")
                        return@setOnClickListener
                    }
                    // The player receives both the event's video URLs and its cover image.
                    val intent = Intent(mContext, MonitorVideoActivityTest3::class.java)
                    intent.putExtra("vedioUrls", item.vedioUrls)
                    intent.putExtra("vedioImg", item.imageUrls)
                    mContext.startActivity(intent)
                }
            }
        }
    }
}
