/*
 * Shows a customer's details as read-only text and loads them each time the screen resumes.
 * initData shows a progress dialog and asks the VehicleViewModel for the customer with the "id"
 * extra. The mCustomerDetailData observer then closes the dialog and fills the views through
 * setData, and errMsg closes it and shows a toast. The title bar's action opens
 * AddCustomerActivity with the same id.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.activitys

import android.os.Bundle
import androidx.lifecycle.Observer
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CustomerDetail
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_customer_details.*
import org.jetbrains.anko.startActivity

class CustomerDetailActivity : XBaseActivity<VehicleViewModel>() {
    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    override fun startObserve() {
        mViewModel.run {
            mCustomerDetailData.observe(this@CustomerDetailActivity, Observer {
                dismissProgressDialog()
                setData(it)
            })
            errMsg.observe(this@CustomerDetailActivity, Observer {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            })
        }
    }

    /**
     * This same extra drives both the fetch and the edit screen.
     */
    private val id by bindExtra<String>("id")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_details)
        initView()
    }

    /**
     * Loading here instead of in onCreate means the details are fetched again on returning from
     * the edit screen, so edits show up.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initData() {
        // Either observer in startObserve closes this dialog, whether the request succeeds or
        // fails.
        showProgressDialog()
        mViewModel.checkCustomerData(id)
    }

    private fun initView() {
        setTitle("客户信息")
        lay_title.actionItem.text = "修改"
        lay_title.actionItem.setOnClickListener {
            // The key "id" matches the extra name read by this activity's own bindExtra.
            startActivity<AddCustomerActivity>("id" to id)
        }
    }

    /**
     * The three phone views get click listeners that capture this CustomerDetail. Each new load
     * replaces them, so taps dial the latest numbers.
     */
    private fun setData(it: CustomerDetail) {
        khmc_tv.text = it.name
        jc_tv.text = it.customerShortName
        tv_khdz.text = it.customerAddressName
        tyshxydm_tv.text = it.unifiedCreditSocialCode
        gsdz_tv.text = it.address
        gsdh_tv.text = it.phone
        khyh_tv.text = it.bankOfDeposit
        sszh_tv.text = it.subBranch
        zh_tv.text = it.accountNumber
        fr_tv.text = it.legalPerson
        frdh_tv.text = it.legalPersonPhone
        frdh_tv.setOnClickListener { _ -> Utils.callPhone(this, it.legalPersonPhone) }
        frzz_tv.text = it.legalPersonAddress
        tv_xclxr.text = it.contacts
        tv_xclxrdh.text = it.contactsPhone
        tv_xclxrdh.setOnClickListener { _ -> Utils.callPhone(this, it.contactsPhone) }
        lxr_tv.text = it.siteContacts
        lxrdh_tv.text = it.siteContactsPhone
        lxrdh_tv.setOnClickListener { _ ->
            Utils.callPhone(this, it.siteContactsPhone)
        }
        tv_khfl.text = it.custCateName
    }
}
