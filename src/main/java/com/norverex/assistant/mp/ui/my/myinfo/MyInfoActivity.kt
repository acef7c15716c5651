/*
 * Shows the current user's profile (name, sex, birthday, phone, avatar) and sends single-field
 * edits to MyFragViewModel. Each resume calls initData, which asks the view model for the profile;
 * the mMyInfo observer then fills the views and stores the user id in tv_name.tag. The sex,
 * birthday, name and avatar edits all read that tag or the loaded profile, so they depend on a
 * load having finished first. The avatar path runs from the permission request to the image
 * selector, then uploadFile2, then the uploadActions observer, and finally an update call. A
 * successful update shows up on mInsert1, which reloads the profile so the views show what the
 * server stored.
 */
package com.norverex.assistant.mp.ui.my.myinfo

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import cn.pedant.SweetAlert.SweetAlertDialog
import kotlinx.android.synthetic.main.activity_myinfo.*
import org.jetbrains.anko.internals.AnkoInternals

class MyInfoActivity : XBaseActivity<MyFragViewModel>() {
    /**
     * Holds the phone number from the latest profile load; the change-phone screen receives it as
     * the "phone" extra, and it stays empty until the first load arrives.
     */
    var phone = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_myinfo)
        initView()
    }

    /**
     * The profile is reloaded on every resume rather than in onCreate, so changes made on screens
     * opened from here, such as the phone rebinding, appear on return.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    private fun initView() {
        setTitle("个人信息")
        linear_change_phone.setOnClickListener { //换绑手机
            AnkoInternals.internalStartActivity(this, ResetPhoneActivity::class.java, arrayOf("phone" to phone))
        }
        //修改头像
        imageView_my_head.setOnClickListener { v ->
            doAfterPermission(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 505, "获取手机拍照和相册权限以选择照片？", object : BaseActivity.OnRequestPermissionCallBack {
                    override fun onSuccess(requestCode: Int, perms: List<String>) {
                        UtilsKotlin.openImageSelector(
                            this@MyInfoActivity,
                            1,
                            1,
                            32,
                            4,
                            object : UtilsKotlin.ForMyResult() {
                                override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                    // A null selection returns before the progress dialog is
                                    // shown, so no dialog is left open.
                                    if (result == null) return
                                    showProgressDialog()
                                    mViewModel.uploadFile2(result)
                                }
                            })
                    }

                    override fun onFailure(requestCode: Int, perms: List<String>) {
                        val sweetAlertDialog =
                            SweetAlertDialog(this@MyInfoActivity, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("提示")
                                .setContentText("没有手机存储权限")
                                .setConfirmText("确定")
                        sweetAlertDialog.setConfirmClickListener(object :
                            SweetAlertDialog.OnSweetClickListener {
                            override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation()
                                // When permission is denied, closing the alert also closes this
                                // whole screen.
                                finish()
                            }
                        })
                            .show()
                    }
                })
        }

        tv_brithday.setOnClickListener { v -> showTimePicketPickerday(this) }

        tv_sex.setOnClickListener { v ->
            SelectDialogUtilsKotlin.selectCzDialog(
                StaticState.sex,
                tv_sex,
                this@MyInfoActivity,
                object : SelectDialogUtilsKotlin.DialogMsgCallBack {
                    override fun onItemClick(name: String?, value: String?) {
                        showProgressDialog()
                        // The id comes from tv_name.tag, which the mMyInfo observer sets, and the
                        // sex value comes from the chosen dialog item.
                        mViewModel.checkProcessMyInfoUpdate(
                            hashMapOf(
                                "id" to tv_name.tag.toString(),
                                "sex" to value.toString()
                            )
                        )
                    }
                })
        }
    }

    fun showTimePicketPickerday(activity: FragmentActivity) {
        //隐藏软键盘
        Utils.hideKeyboard(activity)
        val startTime = Calendar.getInstance()
        // The picker range runs from January 1, ninety years before the current year, to January
        // 1, thirty years after it; for current year Y, that is Y-90 to Y+30.
        startTime.set(Calendar.getInstance()[Calendar.YEAR] - 90, Calendar.JANUARY, 1)
        val endTime = Calendar.getInstance()
        endTime.set(Calendar.getInstance()[Calendar.YEAR] + 30, Calendar.JANUARY, 1)
        //时间选择器
        val pvTime = TimePickerBuilder(
            activity
        ) { date: Date, view: View? ->
            val t = SimpleDateFormat("yyyy-MM-dd").format(date)
            showProgressDialog()
            mViewModel.checkProcessMyInfoUpdate(
                hashMapOf(
                    "id" to tv_name.tag.toString(),
                    "birthday" to t
                )
            )
        } //年月日时分秒 的显示与否，不设置则默认全部显示
            .setSubmitColor(-0x1).setCancelColor(-0x1).setDate(Calendar.getInstance())
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText("")
            .setRangDate(startTime, endTime)
            .setTitleBgColor(activity.resources.getColor(R.color.blue)).build()
        pvTime.show()
    }

    private fun initData() {
        showProgressDialog()
        // Choosing between the plain and tenant profile calls depends on whether Utils.isNull
        // reports applicationTenantId as empty.
        if (Utils.isNull(applicationTenantId)) mViewModel.getmyinfo()
        else mViewModel.getTenantMyInfo()
    }

    override fun startObserve() {
        mViewModel.mMyInfo.observe(this) {
            dismissProgressDialog()
            tv_name.text = it.realName
            // In tenant mode the id kept for later updates is applicationUUId instead of the
            // profile's own id.
            if (!Utils.isNull(applicationTenantId)) tv_name.tag = applicationUUId
            else tv_name.tag = it.id
            tv_sex.text = it.sexName
            // When sexName is empty, the numeric code decides the label: sex 2 gives "女", and both
            // 1 and any other value give "男".
            if (Utils.isNull(it.sexName)) tv_sex.text = if (it.sex == 1) "男" else if (it.sex == 2) "女" else "男"
            tv_brithday.text = it.birthday
            // Longer birthday strings are cut to their first 10 characters; for example,
            // "1990-05-01 00:00:00" becomes "1990-05-01".
            if (it.birthday.length > 10) tv_brithday.text = it.birthday.substring(0, 10)
            tv_phone.text = it.phone
            phone = it.phone
            // The listener is set again on every load, so it always captures the newest profile
            // object.
            tv_name.setOnClickListener { view ->
                SelectDialogUtilsKotlin.editDialog("修改姓名", tv_name, this,
                    object : SelectDialogUtilsKotlin.DialogMsgCallBackEdit {
                        override fun onItemClick(name: String?, dialog: Dialog?) {
                            showProgressDialog()
                            // In tenant mode the name update goes to tenantUserMyInfoUpdate using
                            // the profile's own id, not the tag that other edits use.
                            if (!Utils.isNull(applicationTenantId)) mViewModel.tenantUserMyInfoUpdate(
                                hashMapOf("id" to it.id, "realName" to name!!)
                            )
                            else mViewModel.checkProcessMyInfoUpdate(
                                hashMapOf(
                                    "id" to tv_name.tag.toString(),
                                    "realName" to name!!
                                )
                            )
                        }
                    })
            }


            Glide.with(this).load(it.headPortrait)
                .into(findViewById<View>(R.id.imageView_my_head) as RoundedImageView)
            // The avatar and name are also saved in preferences under "Avatar" and "UserName", but
            // only when Utils.isNullAndT rejects them as empty.
            if (!Utils.isNullAndT(it.headPortrait)) UserPreference.setSettingString(
                this@MyInfoActivity,
                "Avatar",
                it.headPortrait
            )
            if (!Utils.isNullAndT(it.realName)) UserPreference.setSettingString(
                this@MyInfoActivity,
                "UserName",
                it.realName
            )
        }
        mViewModel.uploadActions.observe(this) { list ->
            if (list.isEmpty()) {
                dismissProgressDialog()
                showToastMessage("上传失败，请重新上传")
                return@observe
            }
            mViewModel.checkProcessMyInfoUpdate(
                hashMapOf(
                    "id" to tv_name.tag.toString(),
                    "headPortrait" to list[0].url
                )
            )
        }
        mViewModel.mInsert1.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            // After any successful update the profile is fetched again, which reruns the mMyInfo
            // observer and refreshes every field.
            initData()
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // The progress dialog is closed for every error, and a toast is shown only when a
            // message is present.
            if (it != null) showToastMessage(it)
        }
    }

    /**
     * Names the view model class that the base activity uses to create mViewModel.
     */
    override fun providerVMClass() = MyFragViewModel::class.java
}
