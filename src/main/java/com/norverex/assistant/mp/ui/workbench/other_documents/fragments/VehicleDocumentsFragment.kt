/*
 * Collects a vehicle document entry and submits it through VehicleViewModel: a plate returned from
 * a selection activity, a document name, dates set through a picker, issuer fields and two images.
 * Tapping either image sets ImgType, requests storage and camera permission, opens a one-image
 * selector and uploads the chosen file. The upload observer then reads ImgType to decide which of
 * url1 or url2, and which ImageView, receives the result. Submitting checks the required fields,
 * builds a map from the views and the two URLs, and calls the insert, whose observer finishes the
 * host activity.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.UtilsKotlin

class VehicleDocumentsFragment() : XBaseFragment<VehicleViewModel>() {
    override fun getContentView(): Int {
        return R.layout.fagment_vehicle_document
    }

    /**
     * These hold the uploaded URLs for the front and back images. Each keeps its initial value
     * until an upload for that slot completes, and both are sent as they stand as frontUrl and
     * backUrl.
     */
    var url1 = ""
    var url2 = ""

    override fun initData() {

    }

    override fun initView() {
        // ImgType must be set before the selector opens, because the upload observer reads it
        // later to route the returned URL. For example, tapping iv_2 makes the next upload fill
        // url2 and iv_2.
        getView()!!.findViewById<ImageView>(R.id.iv_1).setOnClickListener {
            ImgType=1
            openImageSelector(requireActivity())
        }
        getView()!!.findViewById<ImageView>(R.id.iv_2).setOnClickListener {
            ImgType=2
            openImageSelector(requireActivity())
        }
        // The plate field is not typed by the user; its text and tag are filled in
        // onActivityResult.
        getView()!!.findViewById<TextView>(R.id.et_cph).setOnClickListener {
            ActivityUtils.startSelectVehicleActivity3CodeOne(activity)
        }
        getView()!!.findViewById<TextView>(R.id.et_yxqks).setOnClickListener {
            showTimePicketPickerday(getView()!!.findViewById<TextView>(R.id.et_yxqks))
        }
        getView()!!.findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(getView()!!.findViewById<TextView>(R.id.et_yxqjz))
        }
        getView()!!.findViewById<TextView>(R.id.et_hfrq).setOnClickListener {
            showTimePicketPickerday(getView()!!.findViewById<TextView>(R.id.et_hfrq))
        }

        getView()!!.findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener { submitInstert() }



    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }

    override fun startObserve() {
        // Each of the three observers dismisses the progress dialog shown by openImageSelector or
        // submitInstert before acting on its value.
        mViewModel.apply {
            mInsert.observe(this@VehicleDocumentsFragment){
                dismissProgressDialog()
                showToastMessage("操作成功")
                requireActivity().finish()
            }
            uploadAction .observe(this@VehicleDocumentsFragment){
                dismissProgressDialog()
                showToastMessage("已上传")
                // Only the first uploaded item's URL is read, since MIN_IMAGE_SELECT and
                // MAX_IMAGE_SELECT limit the selector to one image.
                when(ImgType) {
                    1 -> {
                        url1=it[0].url


                        Glide . with (requireContext()).load(url1).into(getView()!!.findViewById<ImageView>(R.id.iv_1))


                    }
                    2 -> {
                        url2=it[0].url

                        Glide . with (requireContext()).load(url2).into(getView()!!.findViewById<ImageView>(R.id.iv_2))
                    }
                }

            }
            errMsg .observe(this@VehicleDocumentsFragment){
                dismissProgressDialog()
                // A null message only dismisses the dialog, with no toast.
                if (it!=null){
                    showToastMessage(it)
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results leave the plate field unchanged. For request 151, the name extra
        // becomes the visible text and the vehicle id is kept in the tag for submitInstert.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                151 -> {
                    getView()!!.findViewById<TextView>(R.id.et_cph).text=data!!.getStringExtra("string_name")
                    getView()!!.findViewById<TextView>(R.id.et_cph).tag=data.getStringExtra("string_vehicle_id")


                }
            }
        }
    }


    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 789
    val SPAN_COUNT = 4
    /**
     * This is shared between the click handlers and the upload observer: 1 means the front image
     * and 2 the back. Any other value makes the observer skip storing the uploaded URL.
     */
    var ImgType = 1

    private fun openImageSelector(activity: Activity) {

        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 505, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {

                    UtilsKotlin.openImageSelector(
                        activity,
                        MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST,
                        SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // A null selection returns before the dialog is shown, so no
                                // progress dialog is left open.
                                if (result==null){return}
                                showProgressDialog()
                                mViewModel.uploadFile(result)
                            }
                        })
                }
            })

    }

    /**
     * Each required check returns early on a null result from checkBlankBase, so nothing is sent
     * until the plate, name and both validity dates are filled. Issuer and issue date are optional
     * and are sent as their current text.
     */
    fun submitInstert() {

        getView()!!.findViewById<TextView>(R.id.et_cph).checkBlankBase(
            "车牌号不能为空"

        ) ?: return

        val permitTypeName=getView()!!.findViewById<EditText>(R.id.et_zjmc).checkBlankBase(
            "证件名称不能为空"

        ) ?: return
        val validDateStart=getView()!!.findViewById<TextView>(R.id.et_yxqks).checkBlankBase(
            "有效期开始日期不能为空"

        ) ?: return
        val validDateEnd=getView()!!.findViewById<TextView>(R.id.et_yxqjz).checkBlankBase(
            "有效期截止日期不能为空"

        ) ?: return

        val map=HashMap<String,Any>().apply {
            set("vehicleId",getView()!!.findViewById<TextView>(R.id.et_cph).tag.toString())
            set("permitTypeName",permitTypeName)
            set("permitType","车辆")
            set("validDateStart",validDateStart)
            set("validDateEnd",validDateEnd)
            set("issuedBy",getView()!!.findViewById<EditText>(R.id.et_hfjg).text.toString())
            set("issueDate",getView()!!.findViewById<TextView>(R.id.et_hfrq).text.toString())
            set("frontUrl",url1)
            set("backUrl",url2)

        }
        showProgressDialog()
        mViewModel.checkProcessOtherInsert(map)

    }
}
