/*
 * Shows contract text records in a three-column grid and opens a record's link in a web view.
 * onCreate sets the layout and title, attaches the adapter to the RecyclerView, then asks the view
 * model for the list behind a progress dialog. startObserve hides that dialog on either an error
 * message or a result, so both observers must be registered before the reply arrives. Records
 * replace the adapter's data as a whole. A null result or a null record list leaves the grid as it
 * was.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BusinessContractData
import com.norverex.assistant.mp.data.datas.ContractRecord
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils

/**
 * 合同文本页面
 */
class BusinessContractTextActivity : XBaseActivity<BusinessViewModel>() {

    override fun startObserve() {
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.apply {
                showToastMessage(it)
            }
        })
        mViewModel.queryContractTextAction.observe(this) {
            dismissProgressDialog()
            configUI(it)
        }
    }

    private fun configUI(it: BusinessContractData?) {
        val recordList = it?.records

        if (recordList == null) {
            return
        }
        mAdapter.setNewData(recordList)


    }


    class MyAdapter(layoutResId: Int) :
        BaseAbstractAdapter<ContractRecord, BaseViewHolder>(layoutResId) {
        /**
         * A null holder or item renders nothing. Every row gets the same fixed type label, and
         * only the detail text view is registered for child clicks, which the activity's listener
         * handles.
         */
        override fun convert(helper: BaseViewHolder?, item: ContractRecord?) {
            if (helper == null || item == null) {
                return
            }
            LogUtils.d("convert item=${item}")
            helper.setText(R.id.tv_contract_name, item.name)
                .setText(R.id.textview_type, "合同文本")
                .addOnClickListener(R.id.textview_detail)
        }
    }

    /**
     * This is created at construction, so it exists before configRecycleView attaches it and
     * configUI fills it.
     */
    var mAdapter = MyAdapter(R.layout.item_contract_text)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_text)

        setTitle("合同文本")

        initView()

        initData()


    }

    fun initView() {

        val recycleView = findViewById<RecyclerView>(R.id.recycleview_data)
        configRecycleView(recycleView)
    }

    private fun configRecycleView(recycleView: RecyclerView) {
        recycleView.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        recycleView.adapter = mAdapter
        recycleView.setHasFixedSize(true)
        recycleView.isNestedScrollingEnabled = false

        // Position i is looked up in the adapter, and a null item is ignored. Only taps on the
        // detail view open the record's url; other child ids do nothing.
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val item = mAdapter.getItem(i)
            if (item == null) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.textview_detail -> {
                    log("点击了${item.url}")
                    ActivityUtils.startWebViewActivity(this, item.url)
                }
                else -> {
                }
            }

        }
    }

    fun initData() {
        queryContractText()
    }

    private fun queryContractText() {
        showProgressDialog()
        mViewModel.queryContractTextList()
    }

    override fun providerVMClass(): Class<BusinessViewModel> {
        return BusinessViewModel::class.java
    }

    companion object {
        const val SPAN_COUNT = 3
    }

}
