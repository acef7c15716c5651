/*
 * Shows a group member's summary and links to two detail screens. onCreate wires three rows, sets
 * the title and starts the load through GroupViewModel. The result comes back through mContainer3
 * and fills the name, phone, initial and role, and records the head-portrait URL. The driver row
 * passes that URL and the id to DriverDetailsActivity. The vehicle row passes only the id to
 * VehicleDetailsActivity, and the group row just closes this screen.
 */
package com.norverex.assistant.mp.ui.group.name_list.name_details

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.GroupDataUser2Bean
import com.norverex.assistant.mp.data.datas.GroupDataUserBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.group.GroupViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

import org.jetbrains.anko.startActivity

class GroupPersonalDriverActivity : XBaseActivity<GroupViewModel>() {
    override fun providerVMClass(): Class<GroupViewModel>  = GroupViewModel::class.java


    val id: String by bindExtra("id")

    /**
     * Only setData fills this, so a tap on the driver row before the result arrives passes an
     * empty string to DriverDetailsActivity.
     */
    var headerImg:String = ""

    override fun startObserve() {
        mViewModel.run {
            mContainer3.observe(this@GroupPersonalDriverActivity) {
                dismissProgressDialog()
                setData(it.mGroupBean,it.mGroupBean2)
            }
            errMsg.observe(this@GroupPersonalDriverActivity) {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
            }
        }
    }

    private fun setData(mGroupBean: GroupDataUserBean,mGroupBean2: List<GroupDataUser2Bean>) {
        findViewById<TextView>(R.id.tv_name).text = mGroupBean.realName
        findViewById<TextView>(R.id.tv_phone1).text = mGroupBean.phone
        findViewById<TextView>(R.id.tv_phone1).setOnClickListener {
            Utils.callPhone(this, mGroupBean.phone)
        }
        // The avatar text is the first character of the real name, so "Zhang" gives "Z". When
        // Utils.isNull reports the name as missing, the text is cleared instead.
        if (!Utils.isNull(mGroupBean.realName)){
            findViewById<TextView>(R.id.tv_nn).text = mGroupBean.realName.substring(0,1)
        }else{
            findViewById<TextView>(R.id.tv_nn).text = ""
        }
        headerImg = mGroupBean.headPortrait
        findViewById<TextView>(R.id.tv_msg).text = mGroupBean.roleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_personal_driver)
        findViewById<LinearLayout>(R.id.linearLayout_driver_msg).setOnClickListener {
            startActivity<DriverDetailsActivity>("id" to id,"headerImg" to headerImg)
        }

        findViewById<LinearLayout>(R.id.linearLayout_vehicle_msg).setOnClickListener {
            startActivity<VehicleDetailsActivity>("id" to id)
        }

        findViewById<LinearLayout>(R.id.linearLayout_group_msg).setOnClickListener {
            finish()
        }
        setTitle("个人信息")
        initData()
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkProessUser(id)
    }
}
