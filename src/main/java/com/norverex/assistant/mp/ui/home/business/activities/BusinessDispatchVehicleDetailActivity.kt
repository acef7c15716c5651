/*
 * Shows the details of one vehicle dispatch, loaded by the id passed in the intent, and links to a
 * receipt-entry screen. onCreate sets the layout, then initView hides the control and arrow rows
 * and wires the button, then initData starts the request. The observers in startObserve each
 * dismiss the progress dialog and then fill the fields, show the error text, or toast success and
 * close the screen.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.startActivity

class BusinessDispatchVehicleDetailActivity: XBaseActivity<BusinessViewModel>() {

    /**
     * Nullable intent extra; initData applies !! to it, so starting this screen without an "id"
     * extra throws.
     */
    val id by bindExtra<String>("id")


    override fun startObserve() {
        mViewModel.pcDetailnew.observe(this){
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.mInsert.observe(this){
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
        }
        mViewModel.errMsg.observe(this){
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        }
    }

    private fun setData(data: BusinessViewModel.pc_DetailsData) {
        findViewById<TextView>(R.id.textview_customer_name).text =
            data.customerName
        findViewById<TextView>(R.id.textview_transport_type).text =
            data.transportContentName
        findViewById<TextView>(R.id.textview_sendcar_person).text =
            data.createUserName
        findViewById<TextView>(R.id.textview_start_point).text =
            data.loadAddressName
        findViewById<TextView>(R.id.textview_end_point).text =
            data.unloadAddressName
        findViewById<TextView>(R.id.textview_sendcar_date).text =
            data.createTime
        findViewById<TextView>(R.id.textview_sendcar_satrt).text =
            data.startTime
        findViewById<TextView>(R.id.textview_sendcar_end).text =
            data.endTime
        // Planned trips are shown with the trip suffix.
        findViewById<TextView>(R.id.textview_jihuatang).text =
            data.singleRoundNum.toString()+"趟"
        // Planned quantity is rounds times plan per round plus the unit name, e.g. 3 rounds of 10
        // gives "30" followed by the unit.
        findViewById<TextView>(R.id.textview_jihualiang).text =
            (data.singleRoundNum*data.singlePlanNum).toString()+data.transportUnitName
        findViewById<TextView>(R.id.textview_jihuashouru).text =
            data.singleAmount.toString()+"元"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dispatch_vehicle_detail)
        title="派车详情"
        initView()
        initData()
    }


    fun initView(){
        findViewById<TextView>(R.id.qrhd_tv).setOnClickListener{
            // Opens receipt entry with category "17" and this dispatch's id, then finishes so Back
            // does not return here.
            startActivity<BusinessProcessInitActivity>("title" to "回单录入","category" to "17","id" to id)
            finish()
        }
        findViewById<LinearLayout>(R.id.linearLayout_control).visibility=View.GONE
        findViewById<LinearLayout>(R.id.textview_arrows).visibility=View.GONE

    }

    fun initData(){
        // The dialog stays up until one of the observers dismisses it.
        showProgressDialog()
        mViewModel.queryReceiptDetailNew(id!!)
    }

    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

}
