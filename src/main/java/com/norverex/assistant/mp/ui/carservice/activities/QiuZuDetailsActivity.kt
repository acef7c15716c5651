/*
 * Shows one details record loaded for the "id" extra. On creation it inflates the layout, attaches
 * the call-row listener, shows a progress dialog and asks the shared CarServiceViewModle to load
 * the record with checkQiuZuDetailsData. The mCarDetails and errMsg observers both close that
 * dialog, then either fill every text view through setData or toast the error. linkTellphone
 * carries the phone number from setData to the call row's click handler.
 */
package com.norverex.assistant.mp.ui.carservice.activities

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CarDetailsBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.carservice.CarServiceViewModle
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class QiuZuDetailsActivity:XBaseActivity<CarServiceViewModle>(){
    /**
     * Holds its initial value until setData runs, so a tap on the call row before the data arrives
     * passes that initial value to Utils.callPhone.
     */
    var linkTellphone:String="";
    /**
     * Delegated to bindExtra with the key "id"; its first read happens in initData.
     */
    private val id by bindExtra<String>("id");
    override fun startObserve() {
        val mViewModel = mViewModel
        // Each emitted details object closes the dialog opened in initData and rewrites every
        // field, so a repeated emission simply refreshes the screen.
        mViewModel.mCarDetails.observe(this){
            dismissProgressDialog();
            setData(it);
        }
        mViewModel.errMsg.observe(this){
            dismissProgressDialog();
            // A null message still closes the dialog but shows no toast.
            if(it!=null){
                showToastMessage(it);
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qiuzu_details)
        // initView runs before initData, so the call row has its listener before loading starts;
        // the loaded record reaches setData only through the mCarDetails observer.
        initView();
        initData();
    }

    private fun initData() {
        showProgressDialog();
        mViewModel.checkQiuZuDetailsData(id);
    }

    private fun initView() {
        title="车辆求租详情";
        findViewById<LinearLayout>(R.id.call_phone_linear).setOnClickListener{
            Utils.callPhone(this,linkTellphone);
        }
    }

    override fun providerVMClass(): Class<CarServiceViewModle>? {
        return CarServiceViewModle::class.java;
    }


    private fun setData(it: CarDetailsBean) {
        findViewById<TextView>(R.id.qzdw_tv).text=it.company;
        findViewById<TextView>(R.id.jxlx_tv).text="机械类型:"+it.equipmentTypeDescription;
        findViewById<TextView>(R.id.cc_tv).text="车长:"+it.equipmentSizeDescription;
        findViewById<TextView>(R.id.zz_tv).text="载重:"+it.equipmentWeightDescription;
        findViewById<TextView>(R.id.ycsl_tv).text="用车数量:"+it.qty+"辆";
        findViewById<TextView>(R.id.sysj_tv).text="使用时间:"+it.beginDate+"至"+it.endDate;
        // Price is shown as its plain toString form, with no label prefix, unlike the neighbouring
        // fields.
        findViewById<TextView>(R.id.fy_tv).text= it.price.toString();
        findViewById<TextView>(R.id.zhd_tv).text=it.startAddress;
        findViewById<TextView>(R.id.xhd_tv).text=it.endAddress;
        findViewById<TextView>(R.id.lxr_name_tv).text="联系人:"+it.linkMan;
        findViewById<TextView>(R.id.lxdh_tv).text="联系电话:"+it.linkTel;
        findViewById<TextView>(R.id.hwlx_tv).text="货物类型:"+it.cargoTypeDescription;
        findViewById<TextView>(R.id.bzlx_tv).text="包装类型:"+it.cargoPackDescription
        // Default text without a unit, overwritten below when cargoMeteringType is 1 (weight with
        // a 吨 suffix) or 2 (volume label with a 方 suffix); with type 1, min 5 and max 10 it ends
        // as "5 - 10吨", and any other type keeps this line.
        findViewById<TextView>(R.id.zl_tv).text="重量:"+it.cargoMeteringMin+" - "+it.cargoMeteringMax;

         findViewById<TextView>(R.id.bz_tv).text=it.remark;
        // Stored for the call-row handler set up in initView.
        linkTellphone=it.linkTel;
        if(it.cargoMeteringType==1){
            findViewById<TextView>(R.id.zl_tv).text="重量:"+it.cargoMeteringMin+" - "+it.cargoMeteringMax+"吨";
        }else if(it.cargoMeteringType==2){
            findViewById<TextView>(R.id.zl_tv).text="体积:"+it.cargoMeteringMin+" - "+it.cargoMeteringMax+"方";
        }
    }

}
