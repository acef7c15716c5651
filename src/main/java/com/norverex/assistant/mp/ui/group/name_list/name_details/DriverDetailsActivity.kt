/*
 * Shows one driver's profile. onCreate sets the layout and title, then initData shows a progress
 * dialog and asks the shared GroupViewModel to load the user by the id extra. The answer comes
 * back through the observers set in startObserve. On success, mContainer31 hands its bean to
 * setData, which fills the text fields and image slots. On failure, errMsg shows a toast. Both
 * paths close the dialog. The header image is not in that bean; it arrives as a second extra from
 * the caller.
 */
package com.norverex.assistant.mp.ui.group.name_list.name_details

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.MyFragUserBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

class DriverDetailsActivity : XBaseActivity<GroupViewModel>() {
    override fun providerVMClass(): Class<GroupViewModel>  = GroupViewModel::class.java

    /**
     * GroupPersonalDriverActivity sets both of these extras when it opens this screen. headerImg
     * is an empty string if that screen had not finished loading its own data.
     */
    val id: String by bindExtra("id")
    val headerImg: String by bindExtra("headerImg")

    override fun startObserve() {
        mViewModel.run {
            mContainer31.observe(this@DriverDetailsActivity) {
                dismissProgressDialog()
                setData(it.mGroupBean)
            }
            errMsg.observe(this@DriverDetailsActivity) {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    /**
     * Runs on each mContainer31 emission, so a newer result overwrites every field and replaces
     * the phone listener. A tap then dials the number from the most recent bean.
     */
    private fun setData(mGroupBean: MyFragUserBean) {
        findViewById<TextView>(R.id.textview_name).text = mGroupBean.driverName
        findViewById<TextView>(R.id.textview_allow).text = mGroupBean.permissVehicle
        findViewById<TextView>(R.id.textview_id_card).text = mGroupBean.idCard
        findViewById<TextView>(R.id.textview_driver_num).text = mGroupBean.driverNo
        findViewById<TextView>(R.id.textview_driver_inspect).text = mGroupBean.driverAuditDate
        findViewById<TextView>(R.id.textview_job_inspect).text = mGroupBean.qualifyAuditDate
        findViewById<TextView>(R.id.textview_phone).text = mGroupBean.phone
        findViewById<TextView>(R.id.textview_phone).setOnClickListener {
            Utils.callPhone(this, mGroupBean.phone)
        }
        findViewById<TextView>(R.id.textview_address).text = mGroupBean.address
        Glide.with(this).load(mGroupBean.idCardFront).into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))
        Glide.with(this).load(mGroupBean.idCardBehind).into(findViewById<RoundedImageView>(R.id.imageView_id_card_back))
        Glide.with(this).load(mGroupBean.idCardFront).into(findViewById<RoundedImageView>(R.id.imageView_driver_main))
        Glide.with(this).load(mGroupBean.idCardFront).into(findViewById<RoundedImageView>(R.id.imageView_driver_back))
        Glide.with(this).load(mGroupBean.qualifyPhoto).into(findViewById<RoundedImageView>(R.id.imageView_job))
        Glide.with(this).load(mGroupBean.safeBookPhoto).into(findViewById<RoundedImageView>(R.id.imageView_security))
        // The header comes from the intent extra, not from the loaded bean, so it can be empty
        // while the rest of the profile is filled.
        Glide.with(this).load(headerImg).into(findViewById<ImageView>(R.id.iv_header))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_details_msg)
        setTitle("驾驶员信息")
        initData()
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkProessUser(id)
    }
}
