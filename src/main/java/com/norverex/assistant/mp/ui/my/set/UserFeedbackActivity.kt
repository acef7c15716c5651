/*
 * Collects user feedback through two dropdown pickers and a free-text field, then submits all
 * three through VehicleViewModel. Tapping a picker asks the view model for dictionary entries by a
 * fixed key. The matching observer (mFklx or mYcmk) turns the returned Jzd list into dropdown
 * elements and opens a popup anchored on that picker. Submit checks that all three fields have
 * text. It then sends each picker's tag and the typed details, and the mInsert3 observer closes
 * the screen on success.
 */
package com.norverex.assistant.mp.ui.my.set

import android.os.Bundle
import android.widget.TextView

import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Jzd
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_user_feedback.*

 class UserFeedbackActivity : XBaseActivity<VehicleViewModel>() {

    override fun startObserve() {
        mViewModel.mFklx.observe(this) {
            dismissProgressDialog()
            showPopupWindow(it, tv_fklx)
        }
        mViewModel.mYcmk.observe(this) {
            dismissProgressDialog()
            showPopupWindow(it, tv_ycmk)
        }
        mViewModel.mInsert3.observe(this) {
            dismissProgressDialog()
            showToastMessage("提交成功！")
            finish()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // A null error still dismisses the progress dialog but shows no toast.
            it ?: return@observe
            showToastMessage(it)
        }
    }
    
    override fun providerVMClass() = VehicleViewModel::class.java

   
    private fun showPopupWindow(dataList: List<Jzd>?, textview:TextView) {
        // A null or empty list opens no popup, so the user gets no visible response to the tap.
        dataList ?: return
        if (dataList.isEmpty()) return
        val list = arrayListOf<DropDownAdapterElement>()
        for (jzd in dataList) {
            // Each element gets dictValue as its first argument and dictKey as its second.
            DropDownAdapterElement(jzd.dictValue, jzd.dictKey).let {
                list.add(it)
            }
        }
        // The popup is anchored on the TextView that requested the data, so each picker reuses
        // this method.
        DropDownConfigAdapter.configPopupWindow12(this,textview, list)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_feedback)
        initView()
        initData()
    }

    private fun initView() {
        setTitle("用户反馈")
        submit.setOnClickListener {
            // The checks run in order and stop at the first failure, so only one missing-field
            // toast appears per tap.
            if(Utils.isNullAndT(tv_fklx.text.toString())){
                showToastMessage("反馈类型未选择")
                return@setOnClickListener
            }
            if(Utils.isNullAndT(tv_ycmk.text.toString())){
                showToastMessage("异常模块未选择")
                return@setOnClickListener
            }
            if(Utils.isNullAndT(et_bz.text.toString())){
                showToastMessage("详细内容未填写")
                return@setOnClickListener
            }
            val params: HashMap<String, String> = HashMap()
            // The submitted values come from the pickers' tags, not their displayed text; the text
            // is only used by the checks above.
            params["questionType"] =tv_fklx.tag.toString()  //问题类型
            params["module"] =tv_ycmk.tag.toString() //异常模块
            params["details"] =et_bz.text.toString() //详细内容
            mViewModel.checkUserFeedbackInsert(params)
        }
        tv_fklx.setOnClickListener {
            // Each tap sends a new request, so the options are fetched again every time the picker
            // is opened.
            mViewModel.checkfklx("feedBack_type")
        }
        tv_ycmk.setOnClickListener {
            mViewModel.checkyhfk("exception_module")
        }
    }
    private fun initData() {
    }

}
