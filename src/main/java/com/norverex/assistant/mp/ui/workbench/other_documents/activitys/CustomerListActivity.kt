/*
 * Shows a searchable, paged list of customer records that opens the detail or add screens. Every
 * load goes through initData, which sends the search box text and the page number held in current
 * to VehicleViewModel. Answers come back through mCustomerListData or errMsg, which startObserve
 * observes. Resume, search, pull-to-refresh and a tab change set current to 1, and load-more adds
 * one to it. The observers replace the list on page 1 and append on later pages, while a failed
 * later page steps current back so the next load-more asks for that page again.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.activitys

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.business.activities.BusinessDispatchStatsActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel

import java.util.ArrayList

import org.jetbrains.anko.startActivity

class CustomerListActivity : XBaseActivity<VehicleViewModel>() {

    var mAdapter: MyAdapter = MyAdapter()
    /**
     * One-based page number of the latest request; the observers read it to choose between
     * replacing and appending, so it must be set before initData is called.
     */
    private var current = 1
    /**
     * Holds a single title, so the tab bar built from it has one entry.
     */
    private val mTitles = arrayOf("主营客户")
    /**
     * Index of the tab whose data is shown; it starts at 0 to match the first tab.
     */
    var selectedPosition = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.norverex.assistant.mp.R.layout.activity_customer_list)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Returning from the add or detail screens reloads from the first page, so changes made
        // there appear.
        current = 1
        initData()
    }

    private fun initView() {
        setTitle("客户信息")

        findViewById<ActionBar>(com.norverex.assistant.mp.R.id.lay_title).actionItem.setText("添加")
        findViewById<ActionBar>(com.norverex.assistant.mp.R.id.lay_title).actionItem.setOnClickListener {
            // Passes the id "-1" instead of the id of an existing customer.
            startActivity<AddCustomerActivity>("id" to "-1")
        }

        findViewById<Button>(com.norverex.assistant.mp.R.id.btn_search).setOnClickListener {
            // Search starts over at page 1 with whatever is typed in et_search.
            showProgressDialog()
            current = 1
            initData()
        }

        findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.recycleview_data).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.recycleview_data).adapter = mAdapter
        findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.recycleview_data).setHasFixedSize(true)
        findViewById<RecyclerView>(com.norverex.assistant.mp.R.id.recycleview_data).isNestedScrollingEnabled = false
        findViewById<SwipeRefreshLayout>(com.norverex.assistant.mp.R.id.swipe_refresh_layout)
            .setColorSchemeColors(getResources().getColor(com.norverex.assistant.mp.R.color.blue))
        findViewById<SwipeRefreshLayout>(com.norverex.assistant.mp.R.id.swipe_refresh_layout).setOnRefreshListener {
            current = 1
            initData()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->

            startActivity<CustomerDetailActivity>("id" to (mAdapter.getItem(position) ?: return@setOnItemClickListener).id)

        }

        // The list view is passed so the adapter can notice scrolling to its end; each trigger
        // asks for the page after current.
        mAdapter.setOnLoadMoreListener({
            current += 1
            initData()
        }, findViewById(com.norverex.assistant.mp.R.id.recycleview_data))

        configTab()
    }

    private fun configTab() {
        val mTabEntities = ArrayList<CustomTabEntity>()
        for (str in mTitles) {
            mTabEntities.add(BusinessDispatchStatsActivity.TabEntity(str, 0, 0))
        }
        // The tab bar is hidden and has only one tab.
        findViewById<CommonTabLayout>(com.norverex.assistant.mp.R.id.ctl_top).visibility = View.GONE
        findViewById<CommonTabLayout>(com.norverex.assistant.mp.R.id.ctl_top).setTabData(mTabEntities)
        findViewById<CommonTabLayout>(com.norverex.assistant.mp.R.id.ctl_top).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Selecting the tab already shown does nothing; any other tab restarts the list at
                // page 1.
                if (this@CustomerListActivity.selectedPosition == position) return
                current = 1
                this@CustomerListActivity.selectedPosition = position

                initData()
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun initData() {
        showProgressDialog()
        // The search text is read on every call, so load-more pages keep the filter currently
        // typed; the third argument is always null here.
        mViewModel.checkProcessCustomerV1List(findViewById<EditText>(com.norverex.assistant.mp.R.id.et_search).text.toString(), current
            , null
        )
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    override fun startObserve() {
        mViewModel.mCustomerListData.observe(this, Observer {
            dismissProgressDialog()
            // Page 1 replaces the list, and any later page is appended after the rows already
            // shown.
            if (current == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter.addData(it.records)
            }
            // Fewer than 10 records is taken as the last page: with 7 records load-more ends, and
            // with 10 it stays open for page current + 1.
            if (it.records.size < 10) {
                mAdapter.loadMoreEnd(false)
            } else {
                mAdapter.loadMoreComplete()
            }
            findViewById<SwipeRefreshLayout>(com.norverex.assistant.mp.R.id.swipe_refresh_layout).isRefreshing = false
        })
        mViewModel.errMsg.observe(this@CustomerListActivity, { it ->
            dismissProgressDialog()
            // Only load-more failures roll back: if page 3 fails, current returns to 2, so the
            // next scroll asks for page 3 again; a failed page 1 leaves current at 1.
            if (current > 1) {
                current -= 1
                mAdapter.loadMoreFail()
            }
            it?.let {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(com.norverex.assistant.mp.R.id.swipe_refresh_layout).isRefreshing = false
        })
    }

    // A dropped connection arrives here instead of errMsg, and rolls the page back the same way.
    override fun onError(e: Throwable): String {
        // Applies the same rollback as the errMsg observer, then returns the message the base
        // class produces.
        if (current > 1) {
            current -= 1
            mAdapter.loadMoreFail()
        }
        return super.onError(e)
    }

    inner class MyAdapter : BaseQuickAdapter<CustomerDetail, BaseViewHolder>(com.norverex.assistant.mp.R.layout.item_customer_list2) {
        /**
         * A null holder or item leaves the row as it was bound before.
         */
        override fun convert(helper: BaseViewHolder?, item: CustomerDetail?) {
            if (helper == null || item == null) {
                return
            }
            (item.custCateName ?: "").let {
                helper.setGone(com.norverex.assistant.mp.R.id.tv_zhkh, it.contains("装货客户"))
                    .setGone(com.norverex.assistant.mp.R.id.tv_xhkh, it.contains("卸货客户"))
                    .setGone(com.norverex.assistant.mp.R.id.tv_zxkh, it.contains("专项客户"))
            }
            // The tv_jskh tag shows only when custMainType is exactly "1".
            helper.setGone(com.norverex.assistant.mp.R.id.tv_jskh, item.custMainType == "1")
            val nameView = helper.getView<TextView>(com.norverex.assistant.mp.R.id.tv_name)
            // Short name in brackets is shown at a smaller size
            val nameText = item.name + "(" + item.customerShortName + ")"
            val spannable = SpannableString(nameText)
            // The span starts where the name ends: for name "AB" and short name "C" the text is
            // "AB(C)", so characters 2 to 5, "(C)", are drawn at 0.8 size.
            spannable.setSpan(RelativeSizeSpan(0.8f), item.name.length, nameText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            nameView.text = spannable
            helper.setText(com.norverex.assistant.mp.R.id.tv_lxr, item.siteContacts)
                .setText(com.norverex.assistant.mp.R.id.tv_gsdh, item.siteContactsPhone)
                .setText(com.norverex.assistant.mp.R.id.tv_gsdz, item.customerAddressName)
        }
    }

    /**
     * Maps the type codes "1" to "5" to their labels; any other code, including an empty one,
     * gives "".
     */
    fun setCustomerType(customerType: String): String {
        return when (customerType) {
            "1" -> "结算客户"
            "2" -> "其他客户"
            "3" -> "装货客户"
            "4" -> "卸货客户"
            "5" -> "专项客户"
            else -> {
                ""
            }
        }

    }
}
