/*
 * Shows the live video channels of one vehicle, or of a driver's vehicles, as a two-column grid in
 * which each cell opens MonitorVideoActivityTest3. The user picks a vehicle or a driver through
 * selector activities. onActivityResult stores the choice in that selector view's tag, clears the
 * grid and asks MonitorViewModel to load channels. The LiveData observers in startObserve then
 * turn each result into PlayerChanneData entries for MyAdapter. A vehicle passed in through
 * setBundleData before initView is loaded straight away, and picking a vehicle resets the driver
 * selector (and the reverse), so one source feeds the grid at a time.
 */
package com.norverex.assistant.mp.ui.home.monitor.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.PowerManager
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.ChannelData
import com.norverex.assistant.mp.data.datas.PlayerChanneData
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.ui.home.monitoring.MonitorVideoActivityTest3
import com.norverex.assistant.mp.ui.home.monitoring.cxpushservice.DemoCXPushService
import com.norverex.assistant.mp.ui.home.security.activitys.SelectDriverListActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectVehicleActivity3
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.fragment_monitor_real_time_vidio_list.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MonitorRealTimeFragment : XBaseFragment<MonitorViewModel>() {

    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Channel list built by the observers; it is cleared and refilled in place rather than
     * replaced, then handed to the adapter after each load.
     */
    var mPlayerChanneData = mutableListOf<PlayerChanneData>()
    var mMyAdapter: MyAdapter = MyAdapter()

    private var vehicleNum: String? = null
    private var vehicleNo: String? = null
    private var vehicleId: String? = null

    /**
     * Only takes effect if called before initView runs, since initView is where a set vehicleId
     * starts the first load and fills the vehicle label.
     */
    fun setBundleData(vehicleId: String?, vehicleNo: String?, vehicleNum: String?) {
        this.vehicleNo = vehicleNo
        this.vehicleNum = vehicleNum
        this.vehicleId = vehicleId
    }

    /**
     * Every observer first dismisses the progress dialog that is shown before each request.
     */
    override fun startObserve() {
        mViewModel.mListMonitorVideoVehicleData.observe(this, Observer {
            dismissProgressDialog()
            // A null or empty result blanks the grid with a fresh empty list.
            if (it == null || it.isEmpty()) {
                mMyAdapter.setNewData(mutableListOf())
                return@Observer
            }
            if (it.isNotEmpty()) {
                // When Utils.isNullAndT is false for the first record's gpsSupplier, only that
                // record is used: its comma-separated camerasChannel becomes one cell per channel,
                // all sharing its vid, lastSendType, terminalId and gpsSupplier, with no stream
                // URL, so "1,2,4" gives three cells. An empty camerasChannel leaves the grid
                // unchanged.
                if (!Utils.isNullAndT(it[0].gpsSupplier)) {
                    val data = it[0]
                    if (data.camerasChannel.length > 0) {
                        mPlayerChanneData.clear()
                        for (d in data.camerasChannel.split(",")) {
                            mPlayerChanneData.add(PlayerChanneData(d, null, data.vid, data.lastSendType, data.terminalId,data.gpsSupplier))
                        }
                        mMyAdapter.setNewData(mPlayerChanneData)
                    }
                } else {
                    // Otherwise each record becomes one cell carrying its own channel name and
                    // stream URL.
                    for (data in it) {
                        mPlayerChanneData.add(
                            PlayerChanneData(data.camerasChannel, data.streamUrl, null, null, null))
                    }
                    mMyAdapter.setNewData(mPlayerChanneData)
                }
            }
        })
        mViewModel.mListGpsRealTimeVideo.observe(this, Observer {
            dismissProgressDialog()
            // Each record becomes a cell with its stream URL and the fixed values "0", "0" and "6"
            // in the vid, lastSendType and terminalId slots; an empty result leaves the current
            // grid in place.
            if (it.isNotEmpty()) {
                Log.e("erwefeqwd3", it.toString())
                mPlayerChanneData.clear()
                for (data in it) {
                    mPlayerChanneData.add(PlayerChanneData(data.camerasChannel, data.streamUrl, "0", "0", "6"))
                }
                mMyAdapter.setNewData(mPlayerChanneData)
            }
        })
        // Any error closes the progress dialog; only a non-null message is shown as a toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })

    }

    override fun initView() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
        /**
         * startService
         */
        val intent = Intent(activity, DemoCXPushService::class.java)
        // The push service is started every time the view is built.
        this.requireActivity().startService(intent)
        requireView().v_wzxw.visibility = View.GONE
        requireView().tv_select_behavior.visibility = View.GONE
        // Two cells per row.
        requireView().rv_data.layoutManager = GridLayoutManager(activity, 2)
        requireView().rv_data.adapter = mMyAdapter
        requireView().rv_data.setHasFixedSize(true)
        requireView().rv_data.isNestedScrollingEnabled = false
        // Both selectors are launched with the request codes that onActivityResult switches on.
        requireView().tv_select_vehicle.setOnClickListener {
            ActivityUtils.startSelectVehicleActivity3(activity, null, "1", SelectVehicleActivity3.SELECT_REQUESTCODE)
        }
        requireView().tv_select_driver.setOnClickListener {
            ActivityUtils.startSelectDriverActivity(activity, SelectDriverListActivity.SELECT_REQUESTCODE)
        }
        // A preset vehicle starts loading at once. The label and tag are filled only when
        // vehicleNo is also set, giving "vehicleNum vehicleNo" as the text and the id as the tag,
        // so picking the same vehicle again later is ignored.
        vehicleId?.let {
            showProgressDialog()
            mViewModel.checkProcessVideoVehicle(it)
            vehicleNo?.let {
                requireView().tv_select_vehicle.text = vehicleNum + " " + vehicleNo
                requireView().tv_select_vehicle.tag = vehicleId
            }
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_monitor_real_time_vidio_list
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        wakeLock?.acquire(10 * 60 * 1000L /*10 minutes*/)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onGetMessage(mChannelData: ChannelData) {
    }

    /**
     * Binds each PlayerChanneData to a grid cell showing its channel name, so channel "2" is shown
     * as 通道名：通道2.
     */
    inner class MyAdapter :
        BaseAbstractAdapter<PlayerChanneData, BaseViewHolder>(R.layout.item_vehicle_video) {
        override fun convert(helper: BaseViewHolder?, item: PlayerChanneData?) {

            if (helper == null || item == null) return
            // Holders are kept out of recycling so a cell's views stay bound to one channel.
            helper.setIsRecyclable(false)
            item.let { itt ->
                val activity = mContext as Activity
                helper.setText(R.id.tv_tdh, "通道名：通道${item.mChannelId}").setOnClickListener(R.id.iv_qp) {
                    // A tap on either the iv_qp view or the player view opens
                    // MonitorVideoActivityTest3 with the same extras; the tap is dropped when
                    // fastClick() returns false.
                    if (!fastClick()) return@setOnClickListener
                    val intent = Intent(mContext, MonitorVideoActivityTest3::class.java)
                    intent.putExtra("mChannelId", itt.mChannelId)
                    intent.putExtra("carID", itt.vid)
                    intent.putExtra("lastSendType", itt.lastSendType)
                    intent.putExtra("terminalId", itt.terminalId)
                    intent.putExtra("vedioUrls", itt.url)
                    mContext.startActivity(intent)
                }.setOnClickListener(R.id.ijkVideoPlayer) {
                    if (!fastClick()) return@setOnClickListener
                    val intent = Intent(mContext, MonitorVideoActivityTest3::class.java)
                    intent.putExtra("mChannelId", itt.mChannelId)
                    intent.putExtra("carID", itt.vid)
                    intent.putExtra("lastSendType", itt.lastSendType)
                    intent.putExtra("terminalId", itt.terminalId)
                    intent.putExtra("vedioUrls", itt.url)
                    mContext.startActivity(intent)
                }
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    // 29: driver selected, 151: vehicle selected
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only confirmed selections are handled, and data is then assumed non-null.
        if (resultCode == Activity.RESULT_OK)
            when (requestCode) {
                SelectDriverListActivity.SELECT_REQUESTCODE -> {
                    // Picking the driver already stored in the tag returns early, so the grid and
                    // any running load are kept.
                    requireView().tv_select_driver.tag?.let {
                        if (it == data!!.getStringExtra("string_user_id")) {
                            return
                        }
                    }
                    requireView().tv_select_driver.text = data!!.getStringExtra("string_name")
                    requireView().tv_select_driver.tag = data.getStringExtra("string_user_id")

                    // Empty the grid and reset the vehicle selector and its tag, so the next
                    // vehicle pick is not mistaken for a repeat.
                    mPlayerChanneData.clear()
                    mMyAdapter.notifyDataSetChanged()
                    requireView().tv_select_vehicle.setText("选择车辆")
                    requireView().tv_select_vehicle.tag = null

                    showProgressDialog()
                    mViewModel.checkProcessVideoUserVehicle(data.getStringExtra("string_user_id"))
                }
                SelectVehicleActivity3.SELECT_REQUESTCODE -> {
                    // Same repeat check as for drivers, made against the stored vehicle id.
                    requireView().tv_select_vehicle.tag?.let {
                        if (it == data!!.getStringExtra("string_vehicle_id_id")) {
                            return
                        }
                    }
                    // The label is vehicle_num and string_name joined by a space.
                    requireView().tv_select_vehicle.text = "${data!!.getStringExtra("vehicle_num")} ${data.getStringExtra("string_name")}"
                    requireView().tv_select_vehicle.tag = data.getStringExtra("string_vehicle_id_id")
                    // Clearing the driver tag likewise lets the same driver be chosen again later.
                    mPlayerChanneData.clear()
                    mMyAdapter.notifyDataSetChanged()
                    requireView().tv_select_driver.setText("选择司机")
                    requireView().tv_select_driver.tag = null
                    val gpsSupplier = data.getStringExtra("gpsSupplier")

                    showProgressDialog()
                    // A gpsSupplier of "6" selects the real-time video request; any other or
                    // missing value uses the standard vehicle check.
                    if (gpsSupplier != null && gpsSupplier == "6") {
                        mViewModel.checkProcessRealTimeVideoVehicle(data.getStringExtra("string_vehicle_id_id"))
                    } else {
                        mViewModel.checkProcessVideoVehicle(data.getStringExtra("string_vehicle_id_id"))
                    }

                }
            }
    }

    /**
     * Tells XBaseFragment which ViewModel class backs this screen.
     */
    override fun providerVMClass(): Class<MonitorViewModel> = MonitorViewModel::class.java

}
