/*
 * Shows the archive of a member's first vehicle. onCreate sets the layout and title, then initData
 * shows a progress dialog and asks GroupViewModel to load the user by the id extra. The
 * mContainer3 observer passes the user bean and vehicle list to setData; errMsg turns a failure
 * into a toast. Both close the dialog. setData fills in the vehicle number, company line and
 * registration date, then places each credential photo in a slot chosen by its type label.
 */
package com.norverex.assistant.mp.ui.group.name_list.name_details

import android.os.Bundle
import android.widget.TextView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.GroupDataUser2Bean
import com.norverex.assistant.mp.data.datas.GroupDataUserBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.util.bindExtra

class VehicleDetailsActivity : XBaseActivity<GroupViewModel>() {
    override fun providerVMClass(): Class<GroupViewModel>  = GroupViewModel::class.java

    val id: String by bindExtra("id")

    override fun startObserve() {
        mViewModel.run {
            mContainer3.observe(this@VehicleDetailsActivity) {
                dismissProgressDialog()
                setData(it.mGroupBean,it.mGroupBean2)
            }
            errMsg.observe(this@VehicleDetailsActivity) {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    private fun setData(mGroupBean: GroupDataUserBean, mGroupBean2: List<GroupDataUser2Bean>) {
        // With no vehicle the layout keeps its default, empty state. Only index 0 is shown.
        if (mGroupBean2.isEmpty()) return
        findViewById<TextView>(R.id.textview_vehicle_num).text = mGroupBean2[0].vehicleNo
        // The two parts are joined with no separator, so groupName "Fleet" and vehicleNumName "07"
        // show as "Fleet07".
        findViewById<TextView>(R.id.textview_company_number).text = mGroupBean2[0].groupName + mGroupBean2[0].vehicleNumName
        findViewById<TextView>(R.id.textview_register_date).text =  mGroupBean2[0].regDate

        // Each credential type is shown in its own image slot
        for (i in 0 until mGroupBean2[0].vehicleCredentialsList.size) {
            if (mGroupBean2[0].vehicleCredentialsList[i].type == "运输证") {
                Glide.with(this).load(mGroupBean2[0].vehicleCredentialsList[i].photoOriginal).into(findViewById<RoundedImageView>(R.id.imageView_permiss))

            }

            // This type alone fills two slots: the original photo and the copy.
            if (mGroupBean2[0].vehicleCredentialsList[i].type == "行车证") {
                Glide.with(this).load(mGroupBean2[0].vehicleCredentialsList[i].photoOriginal).into(findViewById<RoundedImageView>(R.id.imageView_id_card_main))
                Glide.with(this).load(mGroupBean2[0].vehicleCredentialsList[i].photoCopy).into(findViewById<RoundedImageView>(R.id.imageView_id_card_back))

            }

            if (mGroupBean2[0].vehicleCredentialsList[i].type == "保险信息") {
                Glide.with(this).load(mGroupBean2[0].vehicleCredentialsList[i].photoOriginal).into(findViewById<RoundedImageView>(R.id.imageView_insurance))

            }

            if (mGroupBean2[0].vehicleCredentialsList[i].type == "GPS入网证书") {
                Glide.with(this).load(mGroupBean2[0].vehicleCredentialsList[i].photoOriginal).into(findViewById<RoundedImageView>(R.id.imageView_gps))

            }

            if (mGroupBean2[0].vehicleCredentialsList[i].type == "车辆照片") {
                Glide.with(this).load(mGroupBean2[0].vehicleCredentialsList[i].photoOriginal).into(findViewById<RoundedImageView>(R.id.imageView_vehicle))
            }

        }



    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_details_msg)
        setTitle("车辆档案")
        initData()
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkProessUser(id)
    }
}
