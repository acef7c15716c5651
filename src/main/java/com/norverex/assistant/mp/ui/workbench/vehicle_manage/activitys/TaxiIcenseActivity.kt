/*
 * Shows a searchable, refreshable list of vehicle records split into four groups, each held by its
 * own MyAdapter that one RecyclerView swaps between as radio buttons are tapped. Every load goes
 * through initData, which opens a progress dialog and asks VehicleViewModel for the list filtered
 * by the search text. The result arrives through the LiveData observed in startObserve, which
 * fills all four adapters at once and writes each group's size into its radio button label, while
 * failures come through errMsg. Both observers close the dialog and stop the refresh spinner, so
 * every load should end in one of them.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.IcenseTypeData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

import org.jetbrains.anko.startActivity

class TaxiIcenseActivity : XBaseActivity<VehicleViewModel>() {

    /**
     * One adapter per group of the result; all four are filled on every load, so switching tabs
     * only swaps the adapter and sends no new request.
     */
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter()
    var mAdapter3 = MyAdapter()
    var mAdapter4 = MyAdapter()

    override fun startObserve() {
        // Each group replaces its adapter's data wholesale, so the adapter currently attached
        // updates in place; labels carry the group size, e.g. an own list of 3 items makes rb2
        // read "自有(3)".
        mViewModel.mIcenseTypeListData.observe(this, Observer {
            dismissProgressDialog()
            mAdapter1.setNewData(it.all)
            mAdapter2.setNewData(it.own)
            mAdapter3.setNewData(it.shares)
            mAdapter4.setNewData(it.linked)
            findViewById<RadioButton>(R.id.rb1).text = "全部(${it.all.size})"
            findViewById<RadioButton>(R.id.rb2).text = "自有(${it.own.size})"
            findViewById<RadioButton>(R.id.rb3).text = "股份(${it.shares.size})"
            findViewById<RadioButton>(R.id.rb4).text = "合作(${it.linked.size})"
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })

        // A null message still closes the dialog and spinner, just without a toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        initView()
    }


    /**
     * Clearing the search box first means every return to this screen, including the first after
     * onCreate and any return from the detail or renewal screen, reloads the unfiltered list.
     */
    override fun onResume() {
        super.onResume()
        findViewById<EditText>(R.id.et_search).setText("")
        initData()
    }


    private fun initView() {
        title = "营运证列表"

        // Searches with whatever text is currently in et_search.
        findViewById<Button>(R.id.btn_search).setOnClickListener {
            initData()
        }

        findViewById<View>(R.id.layout_vehicle_top).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycleview_data).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The first group is shown until another radio button is tapped.
        findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.recycleview_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycleview_data).isNestedScrollingEnabled = false

        // Each listener reads from its own adapter because position indexes that adapter's data; a
        // null item ends the click without navigating.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter1.getItem(position)?:return@setOnItemClickListener
            startActivity<VehicleCertiFragmentActivity>("id" to item.id,"title" to "营运证详情","type" to "TexiIcenseFragment")
        }
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter2.getItem(position)?:return@setOnItemClickListener
            startActivity<VehicleCertiFragmentActivity>("id" to item.id,"title" to "营运证详情","type" to "TexiIcenseFragment")
        }
        mAdapter3.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter3.getItem(position)?:return@setOnItemClickListener
            startActivity<VehicleCertiFragmentActivity>("id" to item.id,"title" to "营运证详情","type" to "TexiIcenseFragment")
        }
        mAdapter4.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter4.getItem(position)?:return@setOnItemClickListener
            startActivity<VehicleCertiFragmentActivity>("id" to item.id,"title" to "营运证详情","type" to "TexiIcenseFragment")
        }

        findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter1
        }
        findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter2
        }
        findViewById<RadioButton>(R.id.rb3).setOnClickListener {
            findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter3
        }
        findViewById<RadioButton>(R.id.rb4).setOnClickListener {
            findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter4
        }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        // Pull-to-refresh keeps the current search text, unlike onResume, which clears it.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            initData()
        }
    }

    /**
     * Binds one row; the status value picks the badge background and whether btn_qxq is shown.
     */
    class MyAdapter : BaseQuickAdapter<IcenseTypeData, BaseViewHolder>(R.layout.item_driving_list) {
        override fun convert(helper: BaseViewHolder?, item: IcenseTypeData?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_name, item.vehicleNo)
                        .setText(R.id.tv_cardnumber, item.vehicleNumName)
                        .setText(R.id.tv_type, item.statusType)
                        .setText(R.id.tv_date, "到期日期：${item.validDateEnd}")
                // In BaseQuickAdapter setGone(id, false) hides the view, so rows with status "正常"
                // get the blue badge and no button.
                if (item.statusType == "正常") {
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_blue)
                            .setGone(R.id.btn_qxq, false)
                            .setOnClickListener(R.id.btn_qxq) {

                            }
                } else {
                    // Any other status shows the button, which opens TaxiIcenseRenewalActivity
                    // with this row's id and vehicleNo.
                    helper.setGone(R.id.btn_qxq, true)
                            .setOnClickListener(R.id.btn_qxq) {
                                val intent = Intent(mContext, TaxiIcenseRenewalActivity::class.java)
                                intent.putExtra("id", item.id)
                                intent.putExtra("vehicleNo", item.vehicleNo)
                                mContext.startActivity(intent)
                            }
                    // "已过期" gets the red badge; any remaining status falls through to orange.
                    if (item.statusType == "已过期") {
                        helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_red)
                    } else {
                        helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_orige)
                    }
                }
            }
        }
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java


    /**
     * Shared by onResume, the search button and pull-to-refresh; the dialog opened here is closed
     * by whichever observer fires.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessIcenseTypeList(findViewById<EditText>(R.id.et_search).text.toString())
    }
}
