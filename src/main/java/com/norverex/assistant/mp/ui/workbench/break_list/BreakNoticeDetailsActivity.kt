/*
 * Shows the violation records for one notice: the id extra selects the records, and the deptName,
 * vehicleNo and appMsg extras form a header. onCreate inflates the layout and runs initView, which
 * sets the title, starts the request through initData and configures the first list. It also hides
 * the layout's second title and list. VehicleViewModel answers through mBreakNewDataDetails, whose
 * observer closes the progress dialog and replaces the adapter's rows; errMsg closes the dialog
 * and shows a toast.
 */
package com.norverex.assistant.mp.ui.workbench.break_list

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.BreakNewListDataDetails
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.bindExtra

class BreakNoticeDetailsActivity : XBaseActivity<VehicleViewModel>() {
    private val id by bindExtra<String>("id")
    private val deptName by bindExtra<String>("deptName")
    private val vehicleNo by bindExtra<String>("vehicleNo")
    private val appMsg by bindExtra<String>("appMsg")
    /**
     * The adapter is created with the activity, so the observer can feed rows to it whenever data
     * arrives; initView attaches it to the first list.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1();

    /**
     * Each observer closes the progress dialog opened in initData, so it disappears on success or
     * on error.
     */
    override fun startObserve() {
        mViewModel.mBreakNewDataDetails.observe(this) {
            this.dismissProgressDialog()
            // setNewData swaps in the whole list rather than appending to it.
            mAdapter1.setNewData(it)
        }
        mViewModel.errMsg.observe(this) {
            this.dismissProgressDialog()
            it?.let {
                this.showToastMessage(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_break_new_list)
        initView();
    }

    private fun initView() {
        setTitle("通知信息")
        initData()

        // The header puts department and plate on the first line, separated by two spaces, and the
        // message on the line below.
        findViewById<TextView>(R.id.tv_title1).text = deptName+"  "+vehicleNo+"\n"+appMsg
        findViewById<TextView>(R.id.tv_title1).visibility = View.VISIBLE;
        findViewById<RecyclerView>(R.id.recycleview_data1).visibility = View.VISIBLE;
        // The layout holds two titled lists, and only the first is used here, so the second title
        // and list are hidden.
        findViewById<TextView>(R.id.tv_title2).visibility = View.GONE;
        findViewById<RecyclerView>(R.id.recycleview_data2).visibility = View.GONE;

        findViewById<RecyclerView>(R.id.recycleview_data1).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        findViewById<RecyclerView>(R.id.recycleview_data1).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.recycleview_data1).setHasFixedSize(true)
        // Nested scrolling is turned off, so this list does not take part in nested scroll
        // handling with its parent.
        findViewById<RecyclerView>(R.id.recycleview_data1).isNestedScrollingEnabled = false

    }


    private fun initData() {
        this.showProgressDialog()
        mViewModel.checkBreakListNewDetails(id)
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    /**
     * Binds each violation record to item_break_new_details as labelled lines of text.
     */
    class MyAdapter1 :
        BaseQuickAdapter<BreakNewListDataDetails?, BaseViewHolder>(R.layout.item_break_new_details) {

        override fun convert(helper: BaseViewHolder?, item: BreakNewListDataDetails?) {
            // A null holder or item leaves the row untouched, so a recycled row keeps whatever
            // text it showed before.
            if (helper == null || item == null) {
                return
            }

            // Each label is joined to its field by string concatenation, so a null field shows as
            // the text null.
            helper.setText(R.id.ll_info, "时间： " + item.time)
                .setText(R.id.tv_dd, "地址： " + item.address)
                .setText(R.id.tv_wzdm, "违章代码： " + item.legalnum)
                .setText(R.id.tv_wznr, "违章内容： " + item.content)
                .setText(R.id.tv_kf, "扣分： " + item.score)
                .setText(R.id.tv_fkje, "罚款金额： " + item.price)
                .setText(R.id.tv_wzbh, "违章编号： " + item.number)
                .setText(R.id.tv_cjjg, "采集机关： " + item.agency)
                .setText(R.id.tv_gjmc, "管局名称： " + item.carorg)
        }

    }
}
