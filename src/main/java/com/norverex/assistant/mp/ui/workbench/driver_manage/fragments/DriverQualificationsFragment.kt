/*
 * Collects a driver's qualification certificate: two photos, several dates, text fields and a
 * certificate type picked from a dropdown, then sends them to VehicleViewModel to insert or
 * update. initData asks the view model for an existing record and the type list, and the LiveData
 * observers in startObserve put the results back into the form. An image upload result goes into
 * url1 or url2 according to ImgType as it stands when the result arrives. Subscribing to EventBus
 * in initView lets driver name and id events fill et_xm, and onDestroy unregisters.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.fragments

import android.Manifest
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.activitys.AddDriverActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import kotlinx.android.synthetic.main.fagment_driver_qualifications_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class DriverQualificationsFragment : XBaseFragment<VehicleViewModel>() {

    /**
     * Front image URL, filled by an upload result or by setData; submitInstert goes on only when
     * Utils.isNull rejects neither url1 nor url2.
     */
    var url1 = ""                   //图片1
    var url2 = ""                   //图片2
    /**
     * Set by the tap that opens the selector and read later in the uploadAction observer, which
     * decides from it which slot and view get the URL.
     */
    var ImgType = 1                 // 当前上传的图片：1 为 iv_1，2 为 iv_2
    /**
     * Certificate type key taken from a loaded record; submitInstert may replace it with the tag
     * of et_cyzglb.
     */
    var q_id="";
    var choose=false

    /**
     * Minimum and maximum are both 1, so each pick normally uploads a single image.
     */
    val MIN_IMAGE_SELECT = 1     // 图片选择数量
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 879
    val SPAN_COUNT = 4           // 默认每行显示 4 项

    override fun getContentView(): Int {
        return R.layout.fagment_driver_qualifications_new
    }

    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    override fun initView() {
        // Paired with the unregister in onDestroy so the subscriber methods below receive events
        // only while the fragment exists.
        EventBus.getDefault().register(this)

        iv_1.setOnClickListener {
            ImgType=1
            openImageSelector(requireActivity())
        }

        iv_2.setOnClickListener {
            ImgType=2
            openImageSelector(requireActivity())
        }

        // Each date field opens a day picker that writes its choice back into the same field.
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

        // With no arguments nothing is loaded, and submitInstert later inserts instead of
        // updating.
        arguments?.apply {
            if (getString("id") != null) {
                showProgressDialog()
                // A "flag" argument selects the flag variant of the detail request; both variants
                // feed mDriverQualificationDetailData.
                if (getString("flag") != null) {
                    mViewModel.checkProcessDriverQualificationDetails_flag(getString("id")!!,getString("flag")!!)
                } else {
                    mViewModel.checkProcessDriverQualificationDetails(getString("id")!!)
                }
            }
        }

        // The type list is requested in every case, keyed by the dictionary name
        // "qualification_certificate_type".
        mViewModel.checkWorkType("qualification_certificate_type")
    }

    override fun startObserve() {
        mViewModel.apply {
            mDriverQualificationDetailData.observe(this@DriverQualificationsFragment, Observer { data->
                dismissProgressDialog()
                setData(data)
            })

            mWorkType.observe(this@DriverQualificationsFragment, Observer { list->
                dismissProgressDialog()
                // This code sets no click listener on et_cyzglb until the type list has arrived.
                configDropDownPW1(et_cyzglb!!, list!!)
            })

            mInsert.observe(this@DriverQualificationsFragment, Observer {
                dismissProgressDialog()
                showToastMessage("操作成功")
                // Posts the entered name as a plain String event before closing the host activity.
                EventBus.getDefault().post(et_xm.text.toString())
                requireActivity().finish()
            })

            uploadAction.observe(this@DriverQualificationsFragment, Observer { resultUploadFile ->
                dismissProgressDialog()
                showToastMessage("已上传")
                // With a one-image limit there is usually one entry; if several arrive, the last
                // URL stays in the slot.
                val size = resultUploadFile.size
                for (i in 0 until size) {
                    if (ImgType ==1) {
                        url1=resultUploadFile[i].url
                        Glide.with(requireContext())
                            .load(url1)
                            .into(iv_1)
                    }else if (ImgType ==2) {
                        url2=resultUploadFile[i].url
                        Glide.with(requireContext())
                            .load(url2)
                            .into(iv_2)
                    }
                }
            })

            errMsg.observe(this@DriverQualificationsFragment, Observer { it ->
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            })
        }
    }

    private fun configDropDownPW1(textview: TextView, workTypeList: List<WorkType?>) {
        // Each click rebuilds and shows the popup from the same list captured here.
        textview!!.setOnClickListener(View.OnClickListener { v: View? ->
            showPopupWindow1(workTypeList, textview)
        })
    }

    private fun showPopupWindow1(dataList: List<WorkType?>?, textview: TextView?) {
        // A null or empty list returns without a popup, so choose stays false and the loaded q_id
        // is kept.
        if (dataList == null) return
        if (dataList.isEmpty()) return
        val mockData: MutableList<DropDownAdapterElement> = java.util.ArrayList<DropDownAdapterElement>()
        for (workType in dataList) {
            // Each element pairs dictValue with dictKey; a null entry in the list throws here.
            mockData.add(DropDownAdapterElement(workType!!.dictValue, workType!!.dictKey))
        }
        // Once the popup has been shown, submit reads the type from the tag of et_cyzglb, when one
        // is set, instead of the q_id loaded in setData.
        choose=true
        DropDownConfigAdapter.configPopupWindow(requireContext(), textview!!, mockData)
    }

    private fun setData(detail: DriverLicenseDetailData) {
        // Gender "1" checks rb_nan and "0" checks rb_nv; any other value leaves both buttons as
        // they were.
        if (detail.gender == "1") {
            rb_nan.isChecked = true
        } else {
            if (detail.gender == "0") {
                rb_nv.isChecked = true
            }
        }

        et_csrq.setText(detail.birthday)
        et_yxqks.setText(detail.validDateStart)
        et_yxqjz.setText(detail.validDateEnd)
        et_sfzh.setText(detail.idCard)
        et_cclzrq.setText(detail.issueDate)
        et_hfjg.setText(detail.issuedBy)
        et_dabh.setText(detail.fileNumber)
        et_zgzh.setText(detail.qualificationCertificateNumber)
        et_cyzglb.setText(detail.qualificationCertificateName)
        // Keeping the loaded type lets an edit submit unchanged without opening the dropdown.
        q_id=detail.qualificationCertificateType
        // The camera icon stands in while loading, when the URL is null and when loading fails.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_camera_new)
            .fallback(R.mipmap.icon_camera_new)
            .error(R.mipmap.icon_camera_new)

        // Copying the stored URLs lets an edit pass the image check without uploading again.
        url1=detail.frontUrl
        url2=detail.backUrl

        Glide.with(requireActivity())
            .load(detail.frontUrl)
            .apply(options)
            .into(iv_1)

        Glide.with(requireActivity())
            .load(detail.backUrl)
            .apply(options)
            .into(iv_2)
    }


    /**
     * The cast throws ClassCastException if the host activity is not AddDriverActivity.
     */
    private fun setPosition(){
      (activity as AddDriverActivity).setPosition(2)
    }



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusDataDriver: DriverInformationFragment.EventBusDataDriver) {
        et_xm.setText(mEventBusDataDriver.name)
        et_xm.setTag(mEventBusDataDriver.id)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage2(mEventBusDataDriver: DriverInformationFragment.EventBusDataDriverInsert) {
        et_xm.setText(mEventBusDataDriver.name)
    }


    private fun openImageSelector(activity: Activity) {
        // Asks for storage read and camera with request code 505; onFailure is empty, so a refusal
        // leaves the form unchanged.
        doAfterPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
            505, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(activity,MIN_IMAGE_SELECT , MAX_IMAGE_SELECT , CHOOSE_REQUEST,SPAN_COUNT, object : UtilsKotlin.ForMyResult(){
                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                            // A null result starts no upload and shows no progress dialog.
                            if (result==null){
                                return
                            }
                            showProgressDialog()
                            mViewModel.uploadFile(result)
                        }
                    }
                    )
                }
                override fun onFailure(requestCode: Int, perms: List<String>) {
                }
            })
    }

    fun submitInstert() {
        // The required fields are checked in order, and the first one for which checkBlankBase
        // gives null ends the submit.
        val name = et_xm.checkBlankBase("姓名不能为空") ?: return
        val start = et_yxqks.checkBlankBase("有效期开始日期不能为空") ?: return
        val end = et_yxqjz.checkBlankBase("有效期截止日期不能为空") ?: return
        val cclzrq = et_cclzrq.checkBlankBase("初次领证日期不能为空") ?: return

        if (!Utils.isNull(url1) && !Utils.isNull(url2)){
            val map = HashMap<String, String>()
            // "id" goes into the map only after onGetMessage has set a tag.
            if (et_xm.tag != null) {
                map["id"] = Utils.toDecimal(et_xm.tag)
            }
            map["name"] = name
            map["birthday"] = et_csrq.text.toString()
            map["validDateStart"] = start
            map["qualificationCertificateNumber"] = et_zgzh.text.toString()
            if (choose && et_cyzglb.tag != null){
                q_id=et_cyzglb.tag.toString()
            }
            Log.e("fwrfeqw", q_id!!)
            // Either the loaded type or the picked one is sent; if neither was set, q_id is still
            // its initial value.
            map["qualificationCertificateType"] = q_id
            map["validDateEnd"] = end
            map["issueDate"] = cclzrq
            map["issuedBy"] = et_hfjg.text.toString()
            map["fileNumber"] = et_dabh.text.toString()
            map["frontUrl"] = url1
            map["backUrl"] = url2
            showProgressDialog()
            // Any arguments bundle, even one without "id", leads to an update instead of an
            // insert.
            if (arguments==null){
                mViewModel.checkProcessDriverQualificationInsert(map)
            }else{
                mViewModel.checkProcessDriverQualificationUpdata(map)
            }
        }else
            showToastMessage("主图或副图不能为空")
    }

}
