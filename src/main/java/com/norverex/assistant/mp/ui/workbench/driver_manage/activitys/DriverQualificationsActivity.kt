package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverQualificationsListData
import com.norverex.assistant.mp.data.datas.Record27
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleCertiFragmentActivity

import kotlinx.android.synthetic.main.activity_vehicle_list.*

import org.jetbrains.anko.startActivity

class DriverQualificationsActivity : XBaseActivity<VehicleViewModel>() {
    override fun providerVMClass(): Class<VehicleViewModel>? =VehicleViewModel::class.java

    /**
     * Both observers clear the refresh spinner and the progress dialog, so the screen never stays
     * stuck loading after either outcome.
     */
    override fun startObserve() {

        mViewModel.run {
            errMsg.observe(this@DriverQualificationsActivity, Observer {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }

                swipe_refresh_layout.isRefreshing = false
                if (tododPage > 1) {
                    tododPage--
                    mAdapter.loadMoreFail()
                }

            })
            mDriverQualificationsListData.observe(this@DriverQualificationsActivity,
                Observer<DriverQualificationsListData> { data ->

                    dismissProgressDialog()

                    if (tododPage == 1) {
                        // The cast list itself becomes the adapter's data, so the later addAll on
                        // mToDoRecord changes what the adapter shows.
                        mToDoRecord = data.records as MutableList<Record27>
                        mAdapter.setNewData(mToDoRecord)
                    } else {
                        mToDoRecord.addAll(data.records)
                        mAdapter.notifyDataSetChanged()

                    }
                    // A page of 20 records is treated as full. For example, 20 records keep load
                    // more enabled, while 7 records end it.
                    if (data.records.size < 20) {
                        mAdapter.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreComplete()
                    }
                    swipe_refresh_layout.isRefreshing = false

                })
        }

    }

    /**
     * Adapter data for the current list; it is replaced on page 1 and appended to on later pages.
     */
    var mToDoRecord: MutableList<Record27> = arrayListOf()
    var mAdapter: MyAdapter = MyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        initView()
    }

    /**
     * Reloading page 1 here also refreshes the list after returning from the detail or renewal
     * screens.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()
    }
    var tododPage: Int = 1
    private fun initView() {
        setTitle("资格证列表")
        btn_search.setOnClickListener {
            tododPage = 1
            // 点击搜索, 刷新数据
            initData()
        }
        recycleview_data.layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)
        recycleview_data.adapter = mAdapter
        recycleview_data.setHasFixedSize(true)
        recycleview_data.isNestedScrollingEnabled = false

        // The type string tells VehicleCertiFragmentActivity to show the qualification detail for
        // this id.
        mAdapter.setOnItemClickListener { _, _, i ->
            var item = mAdapter.getItem(i) ?: return@setOnItemClickListener
            startActivity<VehicleCertiFragmentActivity>(
                    "id" to item.id,
                    "title" to "资格证详情",
                    "type" to "DriverQualificationsDetailFragment"
            )
        }

        // Load more advances the page before fetching; errMsg undoes the step if the fetch fails.
        mAdapter.setOnLoadMoreListener({
            tododPage++
            initData()
        }, recycleview_data)
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            initData()
        }
    }

    /**
     * The search text is passed as the carPlate argument together with the current page.
     */
    private fun initData() {
        showProgressDialog()
        val carPlate = et_search.text.toString()
        mViewModel.checkProcessDriverQualificationList(carPlate,tododPage)
    }

    /**
     * Binds one certificate per row. The renew button and the status colour depend on statusType.
     */
    class MyAdapter : BaseQuickAdapter<Record27, BaseViewHolder>(R.layout.item_driver_qualification_list) {
        override fun convert(helper: BaseViewHolder?, item: Record27?) {
            helper ?: return
            item ?: return
            helper.setText(R.id.tv_b_txt,"运输资格证")
                .setText(R.id.tv_h_txt, item?.name)
                .setText(R.id.tv_b_1_txt, item?.phone)
                .setText(R.id.tv_b_2_txt, item?.vehicleNum)
                .setText(R.id.tv_type, item?.statusType)
                .setText(R.id.tv_b_3_txt, "到期日期：${item?.validDateEnd}")

            // setGone with false hides the renew button for the 正常 status, and its click handler
            // is left empty.
            if (item?.statusType == "正常") {
                helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_blue)
                    .setGone(R.id.btn_qxq, false).setOnClickListener(R.id.btn_qxq) {
                    }
            } else {
                // Any other status shows the button, which opens the renewal screen with this
                // row's id and name.
                helper.setGone(R.id.btn_qxq, true).setOnClickListener(R.id.btn_qxq) {
                    // 跳转续期页面
                    val intent = Intent(mContext, DriverQualificationsRenewalActivity::class.java)
                    intent.putExtra("id",item.id)
                    intent.putExtra("name",item.name)
                    mContext.startActivity(intent)
                }

                // 已过期 gets a red badge; every other non-正常 status gets the orange one.
                if (item?.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_red)

                } else {
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_orige)

                }
            }
        }

    }

}
