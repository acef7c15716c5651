/*
 * Shows the current user's operating-certificate details. onCreate inflates the layout and calls
 * initData, which shows a progress dialog and asks the shared VehicleViewModel for the details,
 * passing null. The answer comes back through the mIcenseDetailData observer. That observer closes
 * the dialog and hands the record to setData, which fills the text views and loads two images. On
 * errMsg the dialog is closed and the message is shown as a toast instead.
 */
package com.norverex.assistant.mp.ui.my.yinyun

import android.os.Bundle
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class YinYunActivity : XBaseActivity<VehicleViewModel>() {

    private val id by bindExtra<String>("id")

    /**
     * Both observers close the progress dialog opened in initData, so it goes away whether the
     * request yields data or an error; a null error message closes it without a toast.
     */
    override fun startObserve() {
        mViewModel.mIcenseDetailData.observe(this) {
            this.dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this) {
            this.dismissProgressDialog()
            it?.let {
                this.showToastMessage(it)
            }
        }
    }

    private fun setData(data: IcenseDetailData) {

        // A record with no id counts as having no certificate, so a toast is shown and the
        // activity is finished.
        if (Utils.isNull(data.id)) {
            showToastMessage("暂无营运证")
            this.finish()
        }

        findViewById<TextView>(R.id.tv_cph).text = data.vehicleNo
        findViewById<TextView>(R.id.tv_yxqjz).text = data.validDateEnd
        findViewById<TextView>(R.id.tv_hfjg).text = data.issuedBy
        findViewById<TextView>(R.id.tv_hfrq).text = data.issuedDate
        findViewById<TextView>(R.id.tv_yzmc).text = data.owner
        findViewById<TextView>(R.id.tv_cllx).text = data.vehicleType
        findViewById<TextView>(R.id.tv_ppxh).text = data.vehicleBrand
        // Missing numbers fall back to zero: a null tonnage shows 0吨, and a null or empty seat
        // count shows 0座.
        findViewById<TextView>(R.id.tv_dw).text = (data.tonnage?.toString() ?: "0") + "吨"
        findViewById<TextView>(R.id.tv_zw).text =
            if (data.seateNum.isNullOrEmpty()) "0座" else data.seateNum + "座"
        // Dimensions are joined as length*width*height, with each null part becoming 0; length
        // 4200, width null and height 1800 give 4200*0*1800毫米.
        findViewById<TextView>(R.id.tv_clcc).text =
            (data.vehicleSizeLength ?: "0") +
                    "*" + (data.vehicleSizeWidth ?: "0") +
                    "*" + (data.vehicleSizeHeight ?: "0") + "毫米"
        findViewById<TextView>(R.id.tv_hfjg).text = data.issuedBy
        findViewById<TextView>(R.id.tv_dlyszh).text = data.norveRexCertificate
        findViewById<TextView>(R.id.tv_hfrq).text = data.issuedDate

        // One options object serves both images, so the same vehicle placeholder shows while
        // loading, when the URL is null and when loading fails.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_vehicle_null)//默认图片
            .fallback(R.mipmap.icon_vehicle_null)//uri为空
            .error(R.mipmap.icon_vehicle_null)//失败的默认图片
        Glide.with(this).load(data.frontUrl)
            .apply(options)
            .into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))
        Glide.with(this).load(data.backUrl)
            .apply(options)
            .into(findViewById<RoundedImageView>(R.id.imageView_id_card_back))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yin_yun)
        setTitle("营运证信息")
        initData()
    }


    fun initData() {
        this.showProgressDialog()
        // Null is passed rather than the id extra; the result arrives through the observers
        // registered in startObserve.
        mViewModel.myIcenseDetails(null)
    }

    /**
     * Tells the base activity which ViewModel class backs mViewModel.
     */
    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }
}
