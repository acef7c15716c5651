/*
 * Shows the details of one rental listing, identified by the "id" extra. onCreate sets the layout,
 * wires the call button and asks the view model for the listing. The two observers either fill the
 * views or show an error toast, and both close the progress dialog. linkTellphone is shared state:
 * setData writes it and the call button reads it.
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

class ChuZuDetailsActivity : XBaseActivity<CarServiceViewModle>() {

    private val id: String by bindExtra("id")

    private fun initView() {
        title = "车辆出租详情"
        // The listener reads linkTellphone when tapped, so a tap before the data arrives passes an
        // empty string to Utils.callPhone.
        findViewById<LinearLayout>(R.id.call_phone_linear).setOnClickListener {
            Utils.callPhone(
                this,
                linkTellphone
            )

        }
    }

    override fun startObserve() {
        // Each emitted bean closes the dialog opened in initData and rewrites every field.
        mViewModel.mCarDetails.observe(this, {
            dismissProgressDialog()
            setData(it)
        })

        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            // A null message closes the dialog without showing a toast.
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    private fun setData(bean: CarDetailsBean) {
        findViewById<TextView>(R.id.qzdw_tv).text = bean.company
        findViewById<TextView>(R.id.jxlx_tv).text = "机械类型:${bean.equipmentTypeDescription}"
        findViewById<TextView>(R.id.cc_tv).text = "车长:${bean.equipmentSizeDescription}"
        findViewById<TextView>(R.id.zz_tv).text = "载重:${bean.equipmentWeightDescription}"
        findViewById<TextView>(R.id.ycsl_tv).text = "用车数量:${bean.qty}"
        findViewById<TextView>(R.id.sysj_tv).text = "使用时间:${bean.beginDate}至${bean.endDate}"
        // Unlike the other fields, the price is shown without a label.
        findViewById<TextView>(R.id.fy_tv).text = "${bean.price}"
        findViewById<TextView>(R.id.zhd_tv).text = bean.startAddress
        findViewById<TextView>(R.id.lxr_name_tv).text = "联系人:${bean.linkMan}"
        findViewById<TextView>(R.id.lxdh_tv).text = "联系电话:${bean.linkTel}"
        findViewById<TextView>(R.id.bz_tv).text = bean.remark
        // This keeps the call button's number in step with the displayed contact.
        linkTellphone = bean.linkTel

    }

    private fun initData() {
        // The dialog stays open until one of the two observers fires.
        showProgressDialog()
        mViewModel.checkQiuZuDetailsData(id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and setData look up views by id.
        setContentView(R.layout.activity_chuzu_details)
        initView()
        initData()
    }

    override fun providerVMClass(): Class<CarServiceViewModle> {
        return CarServiceViewModle::class.java
    }

    var linkTellphone = ""
}
