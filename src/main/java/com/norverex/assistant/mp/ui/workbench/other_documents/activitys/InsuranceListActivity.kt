/*
 * Shows customer records in the item_insurance_list row layout and always asks VehicleViewModel
 * for page 1 through checkProcessCustomerList. Resume and pull-to-refresh send an empty keyword,
 * while the search button sends the text in et_search. Each answer on mCustomerListData replaces
 * the whole list. The errMsg observer only clears the spinner and the refresh indicator and shows
 * the message.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.activitys

import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

import org.jetbrains.anko.startActivity

class InsuranceListActivity : XBaseActivity<VehicleViewModel>() {

    var mAdapter: MyAdapter = MyAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses activity_vehicle_list, so that layout must contain every view id that initView
        // looks up.
        setContentView(R.layout.activity_vehicle_list)
        initView()
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        setTitle("保险列表")
        findViewById<ActionBar>(R.id.lay_title).actionItem.setText("添加")
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            // Opens the add screen with "isNew" set to "yes" instead of an id.
            startActivity<AddCustomerActivity>(
                "isNew" to "yes"
            )

        }
        findViewById<Button>(R.id.btn_search).setOnClickListener {
            showProgressDialog()
            // This request uses the typed keyword, but the next resume or refresh goes through
            // initData and loads the list without it.
            mViewModel.checkProcessCustomerList(
                findViewById<EditText>(R.id.et_search).text.toString(), 1
            )
        }
        findViewById<RecyclerView>(R.id.recycleview_data).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recycleview_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycleview_data).isNestedScrollingEnabled = false
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(
            resources.getColor(
                R.color.blue
            )
        )
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            initData()
        }
    }


    private fun initData() {
        showProgressDialog()
        // There is no paging here: the page is fixed at 1 and the keyword is empty.
        mViewModel.checkProcessCustomerList("", 1)
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    override fun startObserve() {
        mViewModel.mCustomerListData.observe(this, Observer {
            dismissProgressDialog()
            // Replaces rather than appends, and no load-more listener is set, so only the first
            // page is shown.
            mAdapter.setNewData(it.records)
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        mViewModel.errMsg.observe(
            this@InsuranceListActivity,
            Observer {
                dismissProgressDialog()
                // A null message skips the toast, but the refresh indicator is still stopped.
                it?.let {
                    showToastMessage(it)
                }
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false

            })
    }

    /**
     * Nested rather than inner, so the adapter holds no reference to the activity.
     */
    class MyAdapter : BaseQuickAdapter<CustomerDetail, BaseViewHolder>(R.layout.item_insurance_list) {
        override fun convert(helper: BaseViewHolder?, item: CustomerDetail?) {
            if (helper == null || item == null) {
                return
            }
            // Contact, phone and address each appear after a fixed label prefix in their own
            // TextView.
            helper.setText(2131365086, item.name)
                .setText(R.id.tv_name, "联系人：" + item.contacts)
                .setText(R.id.tv_dh, "电话：" + item.phone)
                .setText(R.id.tv_dz, "地址：" + item.address)
        }
    }
}
