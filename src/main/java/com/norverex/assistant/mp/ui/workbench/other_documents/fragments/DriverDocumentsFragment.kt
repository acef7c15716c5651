/*
 * Collects a driver document record and submits it through VehicleViewModel. The driver field is
 * filled from the SelectDriverListActivity result, and the three date fields come from a day
 * picker. Two images are picked, uploaded, and kept as front and back URLs. The imgType field
 * links each image click to the upload result that arrives later. submitInstert checks the
 * required fields before sending the map, and the insert observer then closes the activity.
 */
package com.norverex.assistant.mp.ui.workbench.other_documents.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.security.activitys.SelectDriverListActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.UtilsKotlin

class DriverDocumentsFragment : XBaseFragment<VehicleViewModel>() {

    /**
     * Only a successful driver selection is handled. The name is shown in et_cph and the user id
     * is stored in that view's tag, which submitInstert later sends as driverId. A RESULT_OK with
     * a null intent throws at data!!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SelectDriverListActivity.SELECT_REQUESTCODE) {
                requireView().findViewById<TextView>(R.id.et_cph).text =
                    data!!.getStringExtra("string_name")
                requireView().findViewById<TextView>(R.id.et_cph)
                    .setTag(data.getStringExtra("string_user_id"))

            }
        }

    }

    override fun getContentView(): Int {
        return R.layout.fagment_vehicle_document
    }

    override fun initData() {
    }

    /**
     * url1 and url2 start empty and are sent empty if no image was uploaded for that slot.
     */
    var url1 = ""
    var url2 = ""
    /**
     * Set by the image click that starts a selection and read when the upload result arrives, so
     * it decides whether iv_1/url1 or iv_2/url2 gets the URL. A second click before the first
     * upload finishes sends that result to the new slot.
     */
    var imgType = 1
    override fun initView() {

        requireView().findViewById<TextView>(R.id.tv_cph).text =
            "司机姓名"

        requireView().findViewById<ImageView>(R.id.iv_1).setOnClickListener {
            imgType = 1
            openImageSelector(requireActivity())
        }
        requireView().findViewById<ImageView>(R.id.iv_2).setOnClickListener {
            imgType = 2
            openImageSelector(requireActivity())

        }
        // The chosen driver comes back through onActivityResult with SELECT_REQUESTCODE.
        requireView().findViewById<TextView>(R.id.et_cph).setOnClickListener {
            val intent = Intent(activity, SelectDriverListActivity::class.java)
            requireActivity().startActivityForResult(intent, SelectDriverListActivity.SELECT_REQUESTCODE)

        }
        requireView().findViewById<TextView>(R.id.et_yxqks).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_yxqks))
        }
        requireView().findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_yxqjz))
        }
        requireView().findViewById<TextView>(R.id.et_hfrq).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_hfrq))
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
    }

    /**
     * 选择图片
     */
    val MIN_IMAGE_SELECT = 1
    /**
     * Minimum and maximum are both 1, so each selection yields one image for the current slot.
     */
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 879
    val SPAN_COUNT = 4
    /**
     * Asks for storage and camera permissions first, and opens the selector only on success. A
     * null result returns before the progress dialog is shown, so no dialog is left open.
     */
    private fun openImageSelector(mActivity: Activity) {
        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ), 505, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(
                        mActivity, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST, SPAN_COUNT, object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                if (result == null) {
                                    return;
                                }
                                showProgressDialog()
                                mViewModel.uploadFile(result)
                            }
                        })

                }

            })


    }

    override fun providerVMClass() = VehicleViewModel::class.java

    override fun startObserve() {
        mViewModel.apply {
            // A finished insert dismisses the dialog shown in submitInstert and finishes the
            // hosting activity.
            mInsert.observe(this@DriverDocumentsFragment, Observer {
                dismissProgressDialog()
                showToastMessage("操作成功")
                requireActivity().finish()
            })
            uploadAction.observe(this@DriverDocumentsFragment, Observer {
                dismissProgressDialog()
                showToastMessage("已上传")
                val action = it
                // Every returned item overwrites the same slot, so with two items and imgType 1,
                // url1 ends up as the second item's URL.
                for (index in action.indices) {
                    when (imgType) {
                        1 -> {
                            url1 = action[index].url;
                            Glide.with(requireContext()).load(url1)
                                .into(view?.findViewById(R.id.iv_1) as ImageView);

                        }
                        2 -> {
                            url2 = action[index].url;
                            Glide.with(requireContext()).load(url2)
                                .into(view?.findViewById(R.id.iv_2) as ImageView);

                        }
                    }

                }

            })
            // Shared failure path for uploads and inserts, which dismisses whichever progress
            // dialog is showing.
            errMsg.observe(this@DriverDocumentsFragment, Observer {
                dismissProgressDialog()
                if (it != null)
                    showToastMessage(it)

            })
        }
    }

    fun submitInstert() {
        // Required fields are checked in order, and the first blank one stops the submission
        // before any progress dialog appears.
        val data_cph = requireView().findViewById<TextView>(R.id.et_cph)
            .checkBlankBase("司机姓名不能为空") ?: return
        val data_hdzl = requireView().findViewById<EditText>(R.id.et_zjmc)
            .checkBlankBase("证件名称不能为空") ?: return
        val data_yxqks = requireView().findViewById<TextView>(R.id.et_yxqks)
            .checkBlankBase("有效期开始日期不能为空") ?: return
        val data_yxqjz = requireView().findViewById<TextView>(R.id.et_yxqjz)
            .checkBlankBase("有效期截止日期不能为空") ?: return

        val values: HashMap<String, Any> =
            HashMap()
        values["driverName"] = data_cph
        values["driverId"] = requireView().findViewById<TextView>(R.id.et_cph).tag.toString()
        values["permitTypeName"] = data_hdzl
        // The permit type is fixed for this screen, while the user-entered document name goes to
        // permitTypeName.
        values["permitType"] = "司机"
        values["validDateStart"] = data_yxqks
        values["validDateEnd"] = data_yxqjz
        // Issuing authority and issue date are optional and are sent as their current text, which
        // may be empty.
        values["issuedBy"] = requireView().findViewById<EditText>(R.id.et_hfjg).text.toString()
        values["issueDate"] = requireView().findViewById<TextView>(R.id.et_hfrq).text.toString()
        values["frontUrl"] = this.url1
        values["backUrl"] = this.url2
        showProgressDialog()
        mViewModel.checkProcessOtherInsert(values)
    }
}
