/*
 * The fragment fills, edits and submits a vehicle's driving-licence form through VehicleViewModel.
 * The form is filled from an "ocrData" JSON argument, from a detail record fetched by an "id"
 * argument, or from the view model's front and back OCR results. Tapping either image opens a
 * permission-gated picker, and the uploaded URL goes to urlzyz or urlfyz as imgType decides. On
 * submit, form fields are merged into mHashMaps, which may already hold data received over
 * EventBus, and the map goes to an update or a create call. The fragment registers with EventBus
 * in initView and unregisters in onDestroy.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DrivingDetailData
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverInformationFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.AddVehicleActivity
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description : 行驶证信息界面
 */
class DrivingLicenseFragment : XBaseFragment<VehicleViewModel>() {
    override fun getContentView(): Int {
        return R.layout.fagment_driving_license_new
    }

    override fun providerVMClass(): Class<VehicleViewModel>? {
        return VehicleViewModel::class.java
    }

    /**
     * Sent as frontUrl on submit and shown in iv_zyz. It is set from the OCR argument, the fetched
     * detail or an upload result, and it stays empty until one of them sets it.
     */
    var urlzyz: String = ""
    /**
     * Counterpart of urlzyz for iv_fyz, sent as backUrl.
     */
    var urlfyz: String = ""
    /**
     * 1 routes the next upload result to urlzyz and iv_zyz, and 2 routes it to urlfyz and iv_fyz.
     * It is set by the image tap before the picker opens but only read when uploadAction emits, so
     * the value at that moment picks the target.
     */
    var imgType: Int = 1

    /**
     * Request body for submit. onGetMessage2 may replace it wholesale, and submitInstert then
     * writes the licence keys over it, so entries from the event survive unless they share a key
     * name.
     */
    var mHashMaps: HashMap<String, String> = HashMap()

    override fun initView() {
        // Registered here so that onGetMessage2 and onGetMessage3 receive events for the
        // fragment's whole lifetime. onDestroy pairs this with unregister.
        EventBus.getDefault().register(this)
        requireView().findViewById<RoundedImageView>(R.id.iv_zyz).setOnClickListener {
            imgType = 1
            openImageSelector(requireActivity())
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_fyz).setOnClickListener {
            imgType = 2
            openImageSelector(requireActivity())
        }
        // The date fields are TextViews, so their text comes only from the picker or from loaded
        // data, not from typing.
        requireView().findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_yxqjz));
        }
        requireView().findViewById<TextView>(R.id.et_zcrq).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_zcrq));
        }
        requireView().findViewById<TextView>(R.id.et_fzrq).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_fzrq));
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
    }

    override fun initData() {
        // The OCR argument takes precedence. The "id" fetch runs only when no ocrData string is
        // present, and with neither argument the form starts empty.
        if(arguments != null && requireArguments().getString("ocrData") != null){
            val data = CommonConfig.fromJson(requireArguments().getString("ocrData")!! , mOcr::class.java)
            urlzyz = data.frontUrl
            urlfyz = data.backUrl
            requireView().findViewById<TextView>(R.id.et_clxx).text = data.vehicleNo
            requireView().findViewById<EditText>(R.id.et_clsyr).setText(data.owner)
            requireView().findViewById<EditText>(R.id.et_clsyrzz).setText(data.address)
            requireView().findViewById<EditText>(R.id.et_syxz).setText(data.useCharacter)
            requireView().findViewById<TextView>(R.id.et_zcrq).setText(data.registerDate)
            requireView().findViewById<TextView>(R.id.et_fzrq).setText(data.issuedDate)
            // On this path et_fzjg is always cleared instead of being filled from data.
            requireView().findViewById<EditText>(R.id.et_fzjg).setText("")
            requireView().findViewById<EditText>(R.id.et_dabh).setText(data.fileNumber)
            requireView().findViewById<EditText>(R.id.et_hdzrs).setText(data.authorizedCapacity)
            requireView().findViewById<EditText>(R.id.et_c).setText(data.vehicleSizeLong)
            requireView().findViewById<EditText>(R.id.et_k).setText(data.vehicleSizeWide)
            requireView().findViewById<EditText>(R.id.et_g).setText(data.vehicleSizeHigh)
            requireView().findViewById<EditText>(R.id.et_zqyzzl).setText(data.totalQuasiTractionMass)
            requireView().findViewById<EditText>(R.id.et_bz).setText(data.remarks)
            requireView().findViewById<TextView>(R.id.et_yxqjz).setText(data.validDateEnd)
            // The camera icon shows while loading, when the URL is null (fallback) and when
            // loading fails.
            val requestOptions = RequestOptions()
                .placeholder(R.mipmap.icon_camera_new) //设置占位图
                .fallback(R.mipmap.icon_camera_new)
                .error(R.mipmap.icon_camera_new)
            Glide.with(requireActivity()).load(urlzyz).apply(requestOptions).into(requireView().findViewById<RoundedImageView>(R.id.iv_zyz))
            Glide.with(requireActivity()).load(urlfyz).apply(requestOptions).into(requireView().findViewById<RoundedImageView>(R.id.iv_fyz))
        }else if( arguments != null && requireArguments().getString("id") != null){
            // Nothing is filled here; the result arrives through mDrivingDetailData and is applied
            // by setData.
            mViewModel.checkProcessDrivingDetails(requireArguments().getString("id")!!)
        }
    }

    override fun startObserve() {
        with(mViewModel) {
            // When mInsert2 emits, the fragment closes the dialog, confirms and moves the host
            // activity on.
            mInsert2.observe(this@DrivingLicenseFragment) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                setPosition()
            }
            mDrivingDetailData.observe(this@DrivingLicenseFragment) {
                dismissProgressDialog()
                setData(it)
            }
            // Besides advancing, this posts an EventBusDataDriver built from the plate text and
            // the emitted value. This fragment also subscribes to that type in onGetMessage3, so
            // while registered it receives its own post and rewrites et_clxx text and tag from it.
            mInsert9.observe(this@DrivingLicenseFragment) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                // 通过EventBus给外部传值
                EventBus.getDefault()
                    .post(DriverInformationFragment.EventBusDataDriver(
                            requireView().findViewById<TextView>(R.id.et_clxx).text.toString(), it.toString()
                        )
                    )
                setPosition()
            }
            mOcrz.observe(this@DrivingLicenseFragment) {
                // Only address decides success. For example, a result with owner and dates but a
                // null address is treated as a failure, and none of its fields are applied.
                if(!Utils.isNull(it.address)){
                    requireView().findViewById<EditText>(R.id.et_clsyrzz).setText(if (it.address.isNullOrEmpty()) "" else it.address)
                    requireView().findViewById<TextView>(R.id.et_zcrq).setText(if (it.registerDate.isNullOrEmpty()) "" else it.registerDate)
                    requireView().findViewById<TextView>(R.id.et_fzrq).setText(if (it.issuedDate.isNullOrEmpty()) "" else it.issuedDate)
                    requireView().findViewById<EditText>(R.id.et_clsyr).setText(if (it.owner.isNullOrEmpty()) "" else it.owner)
                }else{
                    showToastMessage("识别失败，请调整角度或手动填写~")
                }
                dismissProgressDialog()
            }
            // For the back-side result, fileNumber plays the same success role that address plays
            // for the front.
            mOcrf.observe(this@DrivingLicenseFragment) {
                if(!Utils.isNull(it.fileNumber)){
                    requireView().findViewById<EditText>(R.id.et_dabh).setText(if (it.fileNumber.isNullOrEmpty()) "" else it.fileNumber)
                    requireView().findViewById<EditText>(R.id.et_hdzrs).setText(if (it.authorizedCapacity.isNullOrEmpty()) "" else it.authorizedCapacity)
                    requireView().findViewById<EditText>(R.id.et_c).setText(if (it.vehicleSizeLong.isNullOrEmpty()) "" else it.vehicleSizeLong)
                    requireView().findViewById<EditText>(R.id.et_k).setText(if (it.vehicleSizeWide.isNullOrEmpty()) "" else it.vehicleSizeWide)
                    requireView().findViewById<EditText>(R.id.et_g).setText(if (it.vehicleSizeHigh.isNullOrEmpty()) "" else it.vehicleSizeHigh)
                    requireView().findViewById<EditText>(R.id.et_zqyzzl).setText(if (it.totalQuasiTractionMass.isNullOrEmpty()) "" else it.totalQuasiTractionMass)
                    requireView().findViewById<TextView>(R.id.et_yxqjz).setText(if (it.validDateEnd.isNullOrEmpty()) "" else it.validDateEnd)
                }else{
                    showToastMessage("识别失败，请调整角度或手动填写~")
                }
                dismissProgressDialog()
            }
            uploadAction.observe(this@DrivingLicenseFragment){
                // Every item writes to the same URL variable, so the last item wins. With
                // MAX_IMAGE_SELECT at 1 there is normally one item.
                for (index in it.indices) {
                    if(imgType == 1){
                        urlzyz = it[index].url
                        Glide.with(requireContext()).load(urlzyz).into(requireView().findViewById<RoundedImageView>(R.id.iv_zyz))
                    }else if(imgType == 2){
                        urlfyz = it[index].url
                        Glide.with(requireContext()).load(urlfyz).into(requireView().findViewById<RoundedImageView>(R.id.iv_fyz))
                    }
                }
            }
            // Any view-model failure closes the progress dialog. A null message closes it without
            // a toast.
            errMsg.observe(this@DrivingLicenseFragment){
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            }
        }
    }

    /**
     * Fills the form from a fetched detail record. Unlike the OCR path it also sets et_fzjg.
     * Storing it.id in the et_clxx tag makes submitInstert send it as "id". Copying frontUrl and
     * backUrl into the fields means unchanged images are resubmitted.
     */
    private fun setData(it: DrivingDetailData) {
        requireView().findViewById<TextView>(R.id.et_clxx).text = it.vehicleNo
        requireView().findViewById<TextView>(R.id.et_clxx).tag = it.id
        requireView().findViewById<TextView>(R.id.et_yxqjz).setText(it.validDateEnd)
        requireView().findViewById<EditText>(R.id.et_syxz).setText(it.useCharacter)
        requireView().findViewById<EditText>(R.id.et_clsyr).setText(it.owner)
        requireView().findViewById<EditText>(R.id.et_clsyrzz).setText(it.address)
        requireView().findViewById<TextView>(R.id.et_zcrq).setText(it.registerDate)
        requireView().findViewById<EditText>(R.id.et_hdzrs).setText(it.authorizedCapacity)
        requireView().findViewById<EditText>(R.id.et_dabh).setText(it.fileNumber)
        requireView().findViewById<EditText>(R.id.et_zqyzzl).setText(it.totalQuasiTractionMass)
        requireView().findViewById<TextView>(R.id.et_fzrq).setText(it.issuedDate)
        requireView().findViewById<EditText>(R.id.et_fzjg).setText(it.issuedBy)
        requireView().findViewById<EditText>(R.id.et_c).setText(it.vehicleSizeLong)
        requireView().findViewById<EditText>(R.id.et_k).setText(it.vehicleSizeWide)
        requireView().findViewById<EditText>(R.id.et_g).setText(it.vehicleSizeHigh)
        requireView().findViewById<EditText>(R.id.et_bz).setText(it.remarks)
        val requestOptions = RequestOptions()
            .placeholder(R.mipmap.icon_camera_new) //设置占位图
            .fallback(R.mipmap.icon_camera_new)
            .error(R.mipmap.icon_camera_new)
        urlzyz = it.frontUrl
        urlfyz = it.backUrl
        Glide.with(requireActivity()).load(it.frontUrl).apply(requestOptions).into(requireView().findViewById<RoundedImageView>(R.id.iv_zyz))
        Glide.with(requireActivity()).load(it.backUrl).apply(requestOptions).into(requireView().findViewById<RoundedImageView>(R.id.iv_fyz))
    }

    /**
     * Requires the host to be AddVehicleActivity; the cast throws for any other host or when
     * detached.
     */
    private fun setPosition() {
        (activity as AddVehicleActivity).setPosition(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 接受EventBus传来的数据,此方法会在主UI线程执行
     *
     * @param mEventBusDataDriver
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage2(mEventBusDataDriver: VehicleInformationFragment.EventBusDataVehicleInsert) {
        // Only events whose name is "下一步" act; all others are ignored. The map from the event
        // replaces mHashMaps entirely, including any earlier "id". The cast is unchecked, so
        // values keep whatever types Gson produced.
        if (mEventBusDataDriver.name == "下一步") {
            mHashMaps =
                Gson().fromJson(mEventBusDataDriver.data, HashMap::class.java) as HashMap<String, String>
            requireView().findViewById<TextView>(R.id.et_clxx).text = mEventBusDataDriver.cph
        }
    }
    /**
     * 接受EventBus传来的数据,此方法会在主UI线程执行
     *
     * @param mEventBusData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage3(mEventBusData: DriverInformationFragment.EventBusDataDriver) {
        // Overwrites the plate text and the id tag. The tag later becomes the "id" entry on
        // submit.
        requireView().findViewById<TextView>(R.id.et_clxx).text = mEventBusData.name
        requireView().findViewById<TextView>(R.id.et_clxx).tag = mEventBusData.id
    }

    /**
     * 打开选择图片弹窗
     */
    private fun openImageSelector(activity: Activity) {
        // Asks for storage and camera permissions with request code 505. onFailure is empty, so a
        // denial leaves the fragment unchanged and shows nothing.
        doAfterPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 505,
            object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(activity, MIN_IMAGE_SELECT, MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST, SPAN_COUNT, object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // A null result skips the upload before the dialog is shown, so no
                                // dialog is left open.
                                if (result == null) {
                                    return
                                }
                                showProgressDialog()
                                // The returned URLs arrive through the uploadAction observer,
                                // which places them by imgType.
                                mViewModel.uploadFile(result)
                            }
                        })
                }

                override fun onFailure(requestCode: Int, perms: List<String>) {

                }
            })
    }
    fun submitInstert(){
        // Only the plate is required. Every other field is sent as whatever text it holds,
        // including empty text.
        if(Utils.isNull(requireView().findViewById<TextView>(R.id.et_clxx).text.toString())){
            showToastMessage("车牌号不能为空")
            return
        }
        // The id comes from the et_clxx tag, which setData or onGetMessage3 sets. With no tag, any
        // "id" already in mHashMaps stays.
        if (requireView().findViewById<TextView>(R.id.et_clxx).tag != null) {
            mHashMaps["id"] = requireView().findViewById<TextView>(R.id.et_clxx).tag.toString()
        }
        mHashMaps["vehicleNo"] = requireView().findViewById<TextView>(R.id.et_clxx).text.toString()
        mHashMaps["address"] = requireView().findViewById<EditText>(R.id.et_clsyrzz).text.toString()
        mHashMaps["useCharacter"] = requireView().findViewById<EditText>(R.id.et_syxz).text.toString()
        mHashMaps["registerDate"] = requireView().findViewById<TextView>(R.id.et_zcrq).text.toString()
        mHashMaps["issuedDate"] = requireView().findViewById<TextView>(R.id.et_fzrq).text.toString()
        mHashMaps["issuedBy"] = requireView().findViewById<EditText>(R.id.et_fzjg).text.toString()
        mHashMaps["fileNumber"] = requireView().findViewById<EditText>(R.id.et_dabh).text.toString()
        mHashMaps["authorizedCapacity"] = requireView().findViewById<EditText>(R.id.et_hdzrs).text.toString()
        mHashMaps["vehicleSizeLong"] = requireView().findViewById<EditText>(R.id.et_c).text.toString()
        mHashMaps["vehicleSizeWide"] = requireView().findViewById<EditText>(R.id.et_k).text.toString()
        mHashMaps["vehicleSizeHigh"] = requireView().findViewById<EditText>(R.id.et_g).text.toString()
        mHashMaps["totalQuasiTractionMass"] = requireView().findViewById<EditText>(R.id.et_zqyzzl).text.toString()
        mHashMaps["validDateEnd"] = requireView().findViewById<TextView>(R.id.et_yxqjz).text.toString()
        mHashMaps["remarks"] = requireView().findViewById<EditText>(R.id.et_bz).text.toString()
        // Both image URLs are always sent, even if no image was ever set.
        mHashMaps["frontUrl"] = urlzyz
        mHashMaps["backUrl"] = urlfyz
        showProgressDialog()
        // The update or create choice depends on the "id" argument, not on the tag. For example,
        // opened with id "42", setData tags et_clxx with the detail's id, and submit calls
        // checkProcessDrivingLicenseUpdate with that id. Opened with ocrData only, submit calls
        // checkProcessAll.
        if(arguments != null && requireArguments().getString("id") != null){
            mViewModel.checkProcessDrivingLicenseUpdate(mHashMaps)
        }else{
            mViewModel.checkProcessAll(mHashMaps)
        }
    }
    /**
     * Minimum and maximum are both 1, so each pick yields exactly one image for the side chosen by
     * imgType. CHOOSE_REQUEST and SPAN_COUNT are passed to UtilsKotlin.openImageSelector
     * unchanged.
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 889
    val SPAN_COUNT = 4
}
