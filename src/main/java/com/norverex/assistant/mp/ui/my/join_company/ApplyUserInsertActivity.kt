/*
 * Screen for adding an applicant as a company member: it shows the passed name and account, fills
 * department, role, birthday and sex through pickers, and shows or hides driver options. Tapping
 * the title action runs submitInstert, which checks the department and role, gathers the form into
 * a map, shows a progress dialog and calls checkProcessApplyUserInsert. Results come back through
 * the observers in startObserve: an insert result goes to checkWan, and its mWanData answer either
 * closes the screen or opens AddDriverActivity.
 */
package com.norverex.assistant.mp.ui.my.join_company

import android.os.Bundle
import android.view.View
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.ext.showTimePicketPickerday
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.AddDriverActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_apply_user_insert.*
import org.jetbrains.anko.startActivity

class ApplyUserInsertActivity: XBaseActivity<VehicleViewModel>() {
    /**
     * Read from intent extras; id goes into the submit map, while name and account are only
     * displayed.
     */
    private val id by bindExtra<String>("id")
    private val name by bindExtra<String>("name")
    private val account by bindExtra<String>("account")


    override fun providerVMClass(): Class<VehicleViewModel> =VehicleViewModel::class.java

    override fun startObserve() {

        // Step two of the submit chain: each insert result is handed to checkWan, whose answer
        // arrives on mWanData below.
        mViewModel.mInsertwanc.observe(this) {
            dismissProgressDialog()
            mViewModel.checkWan(it)
        }

        mViewModel.mWanData.observe(this) {
            dismissProgressDialog()
            // If Utils.isNullAndT holds for the returned id, the screen shows a toast and closes;
            // otherwise the driver form opens.
            if (Utils.isNullAndT(it.id)) {
                showToastMessage("操作成功")
                finish()
            } else {
                // Opens the driver form in add mode for the returned id; finish() removes this
                // screen from the back stack.
                startActivity<AddDriverActivity>(
                    "id" to it.id,
                    "flag" to "add",
                    "position" to 0
                )
                finish()
            }
        }
        // Dismisses the progress dialog shown by submitInstert; a null message shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_apply_user_insert)
        initView()
    }
    private fun initView(){
        setTitle("添加成员")
        lay_title.actionItem.setText("完成")
        lay_title.actionItem.setOnClickListener {
            submitInstert()
        }
        tv_yhxm.setText(name)
        tv_dlsjh.setText(account)

        tv_ssbm.setOnClickListener {
            // The department list depends on the driver choice: StaticState.dept when rb_shi is
            // checked, StaticState.deptOther otherwise.
            if (rb_shi.isChecked){
                SelectDialogUtilsKotlin.selectCzDialog(StaticState.dept,tv_ssbm,this,object :SelectDialogUtilsKotlin.DialogMsgCallBack{
                    override fun onItemClick(name: String?, value: String?) {

                    }

                })
            }else{
                SelectDialogUtilsKotlin.selectCzDialog(StaticState.deptOther,tv_ssbm,this,object :SelectDialogUtilsKotlin.DialogMsgCallBack{
                    override fun onItemClick(name: String?, value: String?) {

                    }

                })
            }

        }
        tv_js.setOnClickListener {
            SelectDialogUtilsKotlin.selectCzDialog(StaticState.role,tv_js,this,object :SelectDialogUtilsKotlin.DialogMsgCallBack{
                override fun onItemClick(name: String?, value: String?) {

                }

            })
        }
        tv_yhsr.setOnClickListener {
            showTimePicketPickerday(this,tv_yhsr)
        }
        // Sex defaults to text "男" with tag "1", so sex is sent even if the picker is never
        // opened.
        tv_yhxb.setText("男")
        tv_yhxb.tag ="1"
        tv_yhxb.setOnClickListener {
            SelectDialogUtilsKotlin.selectCzDialog(StaticState.sex,tv_yhxb,this,object :SelectDialogUtilsKotlin.DialogMsgCallBack{
                override fun onItemClick(name: String?, value: String?) {

                }

            })
        }
        //上一次是否是司机
        var oldIsDriver =true
        // oldIsDriver holds the last driver choice; switching between yes and no clears the
        // department text and tag, because the two lists differ, while re-tapping the same button
        // keeps them. ll_sjlb is visible only for drivers.
        rb_shi.setOnClickListener {
            if (!oldIsDriver){
                tv_ssbm.setText("")
                tv_ssbm.tag =null
            }
            oldIsDriver=true
            ll_sjlb.visibility =View.VISIBLE
        }
        rb_fou.setOnClickListener {
            if (oldIsDriver){
                tv_ssbm.setText("")
                tv_ssbm.tag =null
            }
            oldIsDriver=false
            ll_sjlb.visibility =View.GONE
        }
        // Choosing rb_zb also checks rb_zsyg, and choosing rb_lsyg also checks rb_db.
        rb_zb.setOnClickListener {
            rb_zsyg.isChecked =true
        }
        rb_db.setOnClickListener {
           rb_lsyg.isEnabled =true
        }
        rb_lsyg.setOnClickListener {
            rb_db.isChecked =true
        }
        rb_zsyg.setOnClickListener {
            rb_zb.isEnabled =true
        }

    }
    private  fun submitInstert(){
        // If either check returns null, the submit stops before any progress dialog appears.
        val v = tv_ssbm.checkBlankBase("所属部门不能为空") ?: return
        val v2 = tv_js.checkBlankBase("角色不能为空") ?: return
        var map =HashMap<String,Any>()
        map.put("id",id)
        map.put("status","1")
        // isDriver is "1" with driverType "0" for rb_zb and "1" otherwise; non-drivers get "2" and
        // no driverType.
        if (rb_shi.isChecked){
            map.put("isDriver","1")
            if (rb_zb.isChecked){
                map.put("driverType","0")
            }else{
                map.put("driverType","1")
            }
        }else{
            map.put("isDriver","2")
        }
        map.put("deptId",tv_ssbm.tag.toString())
        map.put("roleId",tv_js.tag.toString())
        // isTemp is "0" when rb_zsyg is checked, otherwise "1".
        if (rb_zsyg.isChecked){
            map.put("isTemp","0")
        }else{
            map.put("isTemp","1")
        }
        map.put("address",et_lxdz.text.toString())
        map.put("birthday",tv_yhsr.text.toString())
        // Sex is added only when the tag is non-null.
        if (tv_yhxb.tag!=null){
            map.put("sex",tv_yhxb.tag.toString())
        }
        map.put("email",tv_dzyx.text.toString())
        showProgressDialog()
        mViewModel.checkProcessApplyUserInsert(map)

    }
}
