/*
 * A form fragment for a driver's qualification certificate. `initData` asks the view model for the
 * certificate types and the user's saved details, and the observers fill the fields and the two
 * images from them. Tapping either image records its slot in `ImgType`, gets permissions, opens a
 * one-image picker and uploads the pick; the upload observer puts the returned URL into `url1` or
 * `url2` for that slot. Submitting checks the required fields and both URLs, builds a string map
 * and sends it; the insert result saves the name to preferences and starts `MainActivity`.
 */
package com.norverex.assistant.mp.ui.login.fragment

import android.app.Activity
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.RequestCode
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.MainActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin

import kotlinx.android.synthetic.main.fagment_driver_qualifications_news.*

import org.jetbrains.anko.support.v4.startActivity

class DriverQualificationsFragment_DriverInfo : XBaseFragment<VehicleViewModel>() {
    override fun getContentView(): Int {
        return R.layout.fagment_driver_qualifications_news
    }
    /**
     * Becomes true when the type dropdown is shown, after which submit takes the type id from the
     * tag of `et_cyzglb` instead of `q_id`.
     */
    var choose=false
    var url1=""
    var url2=""
    /**
     * 1 targets the front image (`iv_1`, `url1`), 2 the back (`iv_2`, `url2`); it is read when the
     * upload returns, not kept per request.
     */
    var ImgType=1
    /**
     * Min and max of 1 make each pick return one image.
     */
    val MIN_IMAGE_SELECT: Int = 1

    val MAX_IMAGE_SELECT: Int = 1

    val CHOOSE_REQUEST: Int = 879

    val SPAN_COUNT: Int = 4
    /**
     * Type key from the loaded details, resent as qualificationCertificateType unless the dropdown
     * was opened.
     */
    var q_id=""

    override fun providerVMClass(): Class<VehicleViewModel> = VehicleViewModel::class.java

    override fun initView() {
        iv_1.setOnClickListener {
            ImgType=1
            openImageSelector(requireActivity())
        }
        iv_2.setOnClickListener {
            ImgType=2
            openImageSelector(requireActivity())
        }
        et_csrq.setOnClickListener {
            showTimePicketPickerday(et_csrq)
        }

        et_yxqks.setOnClickListener {
            showTimePicketPickerday(et_yxqks)
        }

        et_yxqjz.setOnClickListener {
            showTimePicketPickerday(et_yxqjz)
        }

        et_cclzrq.setOnClickListener {
            showTimePicketPickerday(et_cclzrq)
        }
        linearLayout_submit.setOnClickListener {
            submitInstert()
        }
    }

    override fun initData() {
        // Dictionary key whose entries feed the type dropdown.
        mViewModel.checkWorkType("qualification_certificate_type")
        // Loads by the same user id that submit sends as "id".
        mViewModel.checkProcessDriverQualificationDetails1(getApplicationUserId())
    }

    override fun startObserve() {
        mViewModel.mWorkType.observe(this) {
            dismissProgressDialog()
            configDropDownPW1(et_cyzglb, it)
        }
        mViewModel.mDriverQualificationDetailData1.observe(this) {
            dismissProgressDialog()
            // The name is filled on its own; the full set of fields loads only when a back image
            // URL exists.
            if(!Utils.isNullAndT(it.name))
            {
                et_xm.setText(it.name)
            }
            if (!Utils.isNullAndT(it.backUrl)) {
                setData(it)
            }
        }
        mViewModel.mInsert.observe(this){
            dismissProgressDialog()
            showToastMessage("操作成功")
            UserPreference.setSettingString(requireContext(),"UserName",et_xm.text.toString())
            startActivity<MainActivity>()
            requireActivity().finish()
        }
        mViewModel.uploadAction.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            // With one image per pick this runs once; if more come back, the last URL wins.
            for (item in it.indices) {
                if(ImgType==1)
                {
                    url1=it[item].url
                    Glide.with(requireContext()).load(url1).into(iv_1)
                }else if(ImgType==2)
                {
                    url2=it[item].url
                    Glide.with(requireContext()).load(url2).into(iv_2)
                }
            }
        }

        mViewModel.apply {
            errMsg.observe(this@DriverQualificationsFragment_DriverInfo) {
                dismissProgressDialog()
                if (it != null) showToastMessage(it)
            }
        }
    }
    private fun setData(it: DriverLicenseDetailData) {
        et_xm.setText(it.name)
        et_zgzh.setText(it.qualificationCertificateNumber)

        et_yxqks.setText(it.validDateStart)
        et_yxqjz.setText(it.validDateEnd)

        et_cclzrq.setText(it.issueDate)
        et_hfjg.setText(it.issuedBy)

        et_cyzglb.setText(it.qualificationCertificateName)
        q_id=it.qualificationCertificateType
        // The same icon serves as placeholder, fallback and error image, so an empty or failing
        // URL shows it.
        val options = RequestOptions().placeholder(R.mipmap.icon_driver_null)
            .fallback(R.mipmap.icon_driver_null).error(R.mipmap.icon_driver_null)
        url1=it.frontUrl
        url2=it.backUrl
        Glide.with(this).load(it.frontUrl).apply(options).into(iv_1)
        Glide.with(this).load(it.backUrl).apply(options).into(iv_2)

    }

    //配置下拉控件
    private fun configDropDownPW1(textview: TextView, workTypeList: List<WorkType>) {

        textview.setOnClickListener {


            showPopupWindow1(workTypeList,textview)
        }
    }

    //可见且已添加时重新加载数据
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads each time the page becomes visible, but only once the fragment is attached.
        if (isVisibleToUser && isAdded) {
            initData()
        }
    }
    private fun showPopupWindow1(dataList: List<WorkType>?,textview: TextView) {

        // With no types no popup opens and `choose` stays false.
        if(dataList == null) return
        if(dataList.isEmpty()) return

        val ddList = ArrayList<DropDownAdapterElement>()
        dataList.forEach {
            ddList.add(DropDownAdapterElement(it.dictValue, it.dictKey))
        }
        // Set when the popup is shown, not when an item is picked.
        choose=true
        DropDownConfigAdapter.configPopupWindow(requireContext(), textview, ddList)
    }
    /** 打开图库 */
    private fun openImageSelector(activity: Activity) {


        // The picker opens only from `onSuccess`, after both permissions are granted.
        doAfterPermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"),
            RequestCode.DriverImg, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(
                        activity, MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT, CHOOSE_REQUEST, SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // A cancelled pick gives null, so no progress dialog and no
                                // upload.
                                result ?: return
                                showProgressDialog()
                                mViewModel.uploadFile(result)
                            }
                        }
                    )
                }
            })


    }
    fun submitInstert()
    {
        // Each null from `checkBlankBase` ends submission at the first blank required field, in
        // this order.
        val name=et_xm.checkBlankBase("姓名不能为空")?: return

        val validDateStart=et_yxqks.checkBlankBase("有效期开始日期不能为空")?: return

        val validDateEnd=et_yxqjz.checkBlankBase("有效期截止日期不能为空")?: return

        val issueDate=et_cclzrq.checkBlankBase("初次领证日期不能为空")?: return

        // Both URLs come from uploads or from the loaded details.
        if(url1.isEmpty()||url2.isEmpty())
        {
            showToastMessage("主图或副图不能为空")
            return
        }
        // Birthday, number, issuer and file number are optional and sent as typed, even if empty.
        val map=HashMap<String,String>()
        map["name"]=name
        map["id"]=getApplicationUserId()
        map["birthday"]=et_csrq.text.toString()
        map["validDateStart"]=validDateStart
        map["qualificationCertificateNumber"]=et_zgzh.text.toString()
        if(choose)
        {
            q_id=et_cyzglb.tag.toString()
        }
        map["qualificationCertificateType"]=q_id
        map["validDateEnd"]=validDateEnd
        map["issueDate"]=issueDate
        map["issuedBy"]=et_hfjg.text.toString()
        map["fileNumber"]=et_dabh.text.toString()
        map["frontUrl"]=url1
        map["backUrl"]=url2
        showProgressDialog()
        // Success arrives at the `mInsert` observer, failure at `errMsg`; both close this progress
        // dialog.
        mViewModel.checkProcessDriverQualificationUpdatas(map)
    }
}
