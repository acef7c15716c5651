/*
 * Edits a driver's license record by loading saved details into the form, letting the user pick
 * front and back photos, and submitting the checked form. Each picked photo is uploaded, then sent
 * to text recognition that fills in the form. Click handlers from initView call VehicleViewModel,
 * and its LiveData results return to the observers registered in startObserve. ImgType is set
 * before the picker opens and read when the upload result arrives, so it decides whether the URL
 * goes to url1 and the front image or to url2 and the back image.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.fragments

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverLicenseDetailData
import com.norverex.assistant.mp.data.datas.str
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.login.activities.DriverInfoNewActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin

/**
 * The host activity must be a DriverInfoNewActivity, because setPosition casts to it after a
 * successful save.
 */
class DriverDrivingLicenseFragment : XBaseFragment<VehicleViewModel>() {

    override fun getContentView(): Int = R.layout.fagment_driver_lensence_info

    /**
     * Front and back image URLs; they are filled by uploads or by loaded details, and an empty
     * value blocks submission.
     */
    var url1 = ""
    var url2 = ""
    /**
     * 1 selects iv_1, url1 and OcrImgzd; 2 selects iv_2, url2 and OcrImgfd. The click handler
     * writes it and the uploadAction observer reads it.
     */
    var ImgType = 1
    /**
     * Set to true each time showPopupWindow1 opens a dropdown.
     */
    var choose=false

    override fun providerVMClass(): Class<VehicleViewModel> = VehicleViewModel::class.java

    /**
     * This is a field, so it keeps its entries between submissions, and each put replaces the
     * value already stored under that key.
     */
    var mHashMaps = HashMap<String, Any>() //提交参数

    //图片选择器
    val MIN_IMAGE_SELECT = 1
    /**
     * Min and max are both 1, so each pick yields a single image.
     */
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 889
    val SPAN_COUNT = 4

    override fun initView() {

        // Both image views share one picker, and only ImgType tells the upload observer which slot
        // the picture is for.
        view!!.findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener {
            ImgType = 1
            openImageSelector(requireActivity())
        }

        view!!.findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener {
            ImgType = 2
            openImageSelector(requireActivity())
        }

        // Each of the four date fields opens the same day picker, which writes back into its own
        // TextView.
        view!!.findViewById<TextView>(R.id.et_sr).setOnClickListener {
            showTimePicketPickerday(view!!.findViewById<TextView>(R.id.et_sr))
        }

        view!!.findViewById<TextView>(R.id.et_yxqks).setOnClickListener {
            showTimePicketPickerday(view!!.findViewById<TextView>(R.id.et_yxqks))
        }

        view!!.findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(view!!.findViewById<TextView>(R.id.et_yxqjz))
        }

        view!!.findViewById<TextView>(R.id.et_cclzrq).setOnClickListener {
            showTimePicketPickerday(view!!.findViewById<TextView>(R.id.et_cclzrq))
        }

        view!!.findViewById<TextView>(R.id.et_xb).setOnClickListener {

            // Codes "1" and "2" match the gender codes used by setData, the recognition observer
            // and submitInstert.
            val  lt= mutableListOf<str>()
            lt.add(str("男","1"))
            lt.add(str("女","2"))
            showPopupWindow1(lt, view!!.findViewById<TextView>(R.id.et_xb))
        }


        view!!.findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }

    }



    private fun showPopupWindow1(
        dataList: List<str>?,
        textview: TextView
    ) {
        // A null or empty list opens no dropdown.
        if (dataList.isNullOrEmpty()) return

        val adapterDataList = dataList.map {DropDownAdapterElement(
            it.name,
            it.id
        ) }

        choose=true
        DropDownConfigAdapter.configPopupWindow(requireContext(), textview, adapterDataList)
    }

    /**
     * This also runs on every visible hint, so the form reloads from the server each time the page
     * is shown.
     */
    override fun initData() {
        mViewModel.checkProcessDriverLicenseDetails1(getApplicationUserId())
    }

    override fun startObserve(){

        // The name is filled whenever it is present. The remaining fields and images load only
        // when backUrl is present, so a record with no back image shows just the name.
        mViewModel.mDriverLicenseDetailData1.observe(this) {
            dismissProgressDialog()

            if(!Utils.isNullAndT(it.driverName))
            view!!.findViewById<EditText>(R.id.et_xm).setText(it.driverName)

            if(!Utils.isNullAndT(it.backUrl))
            setData(it)


        }

        // After a save it shows a toast, moves the host to position 1 and stores the entered name
        // under the "UserName" preference.
        mViewModel.mInsertDriver1.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            setPosition()
            UserPreference.setSettingString(requireContext(), "UserName", view!!.findViewById<EditText>(R.id.et_xm).text.toString())
        }

        // Success is judged by driverLicenseNumber alone. On success every form field is
        // overwritten, null values become empty text, and a gender code other than "1" or "2"
        // clears the gender field.
        mViewModel.mOcrzd.observe(this) {
            if(!Utils.isNull(it.driverLicenseNumber)) {
                view!!.findViewById<EditText>(R.id.et_xm).setText(it.name ?: "")
                view!!.findViewById<EditText>(R.id.et_jszh).setText(it.driverLicenseNumber ?: "")
                view!!.findViewById<TextView>(R.id.et_yxqks).setText(it.validDateStart ?: "")
                view!!.findViewById<TextView>(R.id.et_yxqjz).setText(it.validDateEnd ?: "")
                view!!.findViewById<TextView>(R.id.et_cclzrq).setText(it.issueDate ?: "")
                view!!.findViewById<TextView>(R.id.et_sr).setText(it.birthday ?: "")
                view!!.findViewById<TextView>(R.id.et_xb).setText(if (it.gender=="1") "男" else if (it.gender=="2") "女" else "")
                view!!.findViewById<EditText>(R.id.et_hfjg).setText(it.issuedBy ?: "")
                view!!.findViewById<EditText>(R.id.et_dabh).setText(it.fileNumber ?: "")
                view!!.findViewById<EditText>(R.id.et_jl).setText(it.record ?: "")
            }else
            {
                showToastMessage("识别失败，请调整角度或手动填写~")
            }
           dismissProgressDialog()
        }

        // The back photo's result fills only the et_jl field from record.
        mViewModel.mOcrfd.observe(this) {
            if(!Utils.isNull(it.record))
                view!!.findViewById<EditText>(R.id.et_jl).setText(it.record ?: "")
            else
            {
                showToastMessage("识别失败，请调整角度或手动填写~")
            }

            dismissProgressDialog()
        }

        // Each uploaded item shows its image and starts recognition, and the progress dialog is
        // shown again until the recognition observer dismisses it. For example, ImgType 2 sets
        // url2, loads it into iv_2 and calls OcrImgfd(url2, "2").
        mViewModel.uploadAction.observe(this) {
            dismissProgressDialog()
            for (i in it.indices) {

                if(ImgType==1)
                {
                    url1  = it[i].url

                    Glide.with(requireContext()).load(url1).into(view!!.findViewById<RoundedImageView>(R.id.iv_1))

                    mViewModel.OcrImgzd(url1,"1")

                    showProgressDialog()
                }else if(ImgType==2)
                {
                    url2  = it[i].url
                    Glide.with(requireContext()).load(url2).into(view!!.findViewById<RoundedImageView>(R.id.iv_2))

                    mViewModel.OcrImgfd(url2,"2")

                    showProgressDialog()

                }

            }
        }

        // Any error closes the progress dialog, and a null message shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()

            it?.let { showToastMessage(it) }
        }
    }

    private fun setPosition()
    {
        (activity as DriverInfoNewActivity).setPosition(1)
    }


    /**
     * The isAdded check stops initData from running before the fragment is attached, when the view
     * and context are not yet available.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isAdded) {
            //可见且isAdded为true 才初始化
            initData()
        }
    }

    /**
     * A gender code other than "1" or "2" leaves et_xb unchanged.
     */
    private fun setData(data: DriverLicenseDetailData)
    {
        view!!.findViewById<EditText>(R.id.et_jszh).setText(data.driverLicenseNumber)
        view!!.findViewById<EditText>(R.id.et_xm).setText(data.driverName)

        if(data.gender=="1")
            view!!.findViewById<TextView>(R.id.et_xb).setText("男")
        else if(data.gender=="2")
            view!!.findViewById<TextView>(R.id.et_xb).setText("女")

        view!!.findViewById<TextView>(R.id.et_sr).setText(data.birthday)
        view!!.findViewById<EditText>(R.id.et_hfjg).setText(data.issuedBy)
        view!!.findViewById<EditText>(R.id.et_dabh).setText(data.fileNumber)
        view!!.findViewById<EditText>(R.id.et_jl).setText(data.record)
        view!!.findViewById<TextView>(R.id.et_cclzrq).setText(data.issueDate)
        view!!.findViewById<TextView>(R.id.et_yxqks).setText(data.validDateStart)
        view!!.findViewById<TextView>(R.id.et_yxqjz).setText(data.validDateEnd)

        // Keeping the loaded URLs lets the user resubmit without new photos and still pass the
        // image check.
        url1 = data.frontUrl
        url2 = data.backUrl

        // The same icon appears while loading, for a null URL and on load failure.
        var options = RequestOptions().placeholder(R.mipmap.icon_driver_null)
            .fallback(R.mipmap.icon_driver_null)
            .error(R.mipmap.icon_driver_null)

        Glide.with(this).load(data.frontUrl).apply(options).into(view!!.findViewById<RoundedImageView>(R.id.iv_1))
        Glide.with(this).load(data.backUrl).apply(options).into(view!!.findViewById<RoundedImageView>(R.id.iv_2))

    }
    
    //选择图片
    private fun openImageSelector(activity: Activity) {

        // The picker opens only after both permissions are granted. If they are refused, onFailure
        // is empty, so nothing happens.
        doAfterPermission(arrayOf("android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA"),505,object : BaseActivity.OnRequestPermissionCallBack {
            override fun onSuccess(requestCode: Int, perms: List<String>) {

                UtilsKotlin.openImageSelector(
                    activity,
                    MIN_IMAGE_SELECT, MAX_IMAGE_SELECT, CHOOSE_REQUEST, SPAN_COUNT,
                    object : UtilsKotlin.ForMyResult() {
                        override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                            // A null result uploads nothing and shows no progress dialog.
                            if (result == null) return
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

    //提交数据
    fun submitInstert() {

        // Required fields are checked in this order, and submission stops at the first one that
        // yields null.
        val name = view!!.findViewById<EditText>(R.id.et_xm).checkBlankBase("姓名不能为空")

        name ?: return

        val xb = view!!.findViewById<TextView>(R.id.et_xb).checkBlankBase("性别不能为空")
        xb ?: return

        val sjjh = view!!.findViewById<TextView>(R.id.et_yxqks).checkBlankBase("有效期开始日期不能为空")
        sjjh ?: return

        val jsjh = view!!.findViewById<TextView>(R.id.et_yxqjz).checkBlankBase("有效期截止日期不能为空")
        jsjh ?: return


        val jszh = view!!.findViewById<EditText>(R.id.et_jszh).checkBlankBase("驾驶证号不能为空")
        jszh ?: return

        // A license number of 21 characters is rejected, while one of 20 is accepted.
        if(jszh.length>20)
        {
            showToastMessage("请输入正确的驾驶证号")
            return
        }

       val lzrq = view!!.findViewById<TextView>(R.id.et_cclzrq).checkBlankBase("初次领证日期不能为空")
       lzrq ?: return


        // Both a front and a back image URL are required.
        if(url1.isEmpty() || url2.isEmpty())
        {
            showToastMessage("主图或副图不能为空")
            return
        }

        // The shown text is mapped back to a code: "男" gives "1", "女" gives "2", and any other
        // text gives "0".
        mHashMaps.put("gender",
            if (view!!.findViewById<TextView>(R.id.et_xb).text.toString()=="男")
                "1"
            else if (view!!.findViewById<TextView>(R.id.et_xb).text.toString()=="女")
                "2"
            else "0")


        // Birthday and the other optional fields are sent as typed and may be empty.
        mHashMaps.put("birthday",  view!!.findViewById<TextView>(R.id.et_sr).text.toString())
        mHashMaps.put("id", getApplicationUserId()) //id
        mHashMaps.put("validDateStart", sjjh) //有效期开始日期
        mHashMaps.put("validDateEnd", jsjh) //有效期截止日期
        mHashMaps.put("issueDate", lzrq) //初次领证日期
        mHashMaps.put("issuedBy", view!!.findViewById<EditText>(R.id.et_hfjg).text.toString()) //核发机关
        mHashMaps.put("fileNumber", view!!.findViewById<EditText>(R.id.et_dabh).text.toString())//档案编号
        mHashMaps.put("frontUrl", url1) //主图
        mHashMaps.put("backUrl", url2) //副图
        mHashMaps.put("driverLicenseNumber", jszh) //驾驶证号
        mHashMaps.put("record", view!!.findViewById<EditText>(R.id.et_jl).text.toString()) //记录
        mHashMaps.put("driverName", name) //姓名


        // "posts" is added only when the fragment arguments carry that string.
        if(arguments!=null && requireArguments().getString("posts")!=null)
        {
            val posts=requireArguments().getString("posts")
            mHashMaps.put("posts", posts!!)
        }


        // The progress dialog is closed by the mInsertDriver1 observer or the errMsg observer.
        showProgressDialog()
        mViewModel.checkProcessDriverInserts(mHashMaps)

    }

}
