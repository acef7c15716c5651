/*
 * Drives a form for a taxi vehicle license, with a main-page photo, a supplementary-page photo,
 * two picked dates and several text fields. In edit mode it loads the saved record into the form.
 * It always looks up the tenant name to prefill the owner field. Each photo is uploaded through
 * the view model, and the returned URL is stored in the slot chosen by `ImgType`. Submitting
 * checks the required fields, then creates or updates the record. On success it asks
 * `AddVehicleActivity` to move to position 3. EventBus events from the vehicle and driver
 * fragments can overwrite the plate field.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.Manifest
import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.makeramen.roundedimageview.RoundedImageView
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.IcenseDetailData
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverInformationFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.AddVehicleActivity
import com.norverex.assistant.mp.util.UtilsKotlin

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TexiIcenseFragment : XBaseFragment<VehicleViewModel>() {

    /**
     * Stays empty until an upload or `setData` fills it, and `submitInstert` refuses to send while
     * it is empty.
     */
    var urlzyz="" //主页照
    var urlfyz="" //附页照
    /**
     * Either 1 or 2, set just before the picker opens. The upload observer reads it later to know
     * which photo the returned URL belongs to, so it always refers to the most recently tapped
     * image.
     */
    var ImgType=1

    override fun initView() {
        // Registered here and unregistered in `onDestroy`. Events sent while the fragment is not
        // registered are not delivered to it.
        EventBus.getDefault().register(this)

        requireView().findViewById<RoundedImageView>(R.id.iv_zyz).setOnClickListener {
            ImgType=1
            openImageSelector(requireActivity())
        }
        requireView().findViewById<RoundedImageView>(R.id.iv_fyz).setOnClickListener {
            ImgType=2
            openImageSelector(requireActivity())
        }
        // The picker writes the chosen day back into the same TextView, and submit reads it from
        // there.
        requireView().findViewById<TextView>(R.id.et_yxqjz).setOnClickListener {
            showTimePicketPickerday(requireView().findViewById<TextView>(R.id.et_yxqjz))
        }
        requireView().findViewById<TextView>(R.id.et_hfrq).setOnClickListener {
            showTimePicketPickerday( requireView().findViewById<TextView>(R.id.et_hfrq))
        }
        requireView().findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }
    }

    override fun initData() {
        // Load existing details only when editing by id and no OCR data was passed
        if((arguments == null || requireArguments().getString("ocrData")==null)
            && arguments != null && requireArguments().getString("id")!=null){
            // This dialog is dismissed by the `mIcenseDetailData` observer on success or by the
            // `errMsg` observer on failure.
            showProgressDialog()
            mViewModel.checkProcessIcenseDetails(requireArguments().getString("id")!!)
        }

        // Runs in both add and edit mode. When editing, this result and `setData` both write
        // `et_yzmc`, so the value from whichever response arrives last stays.
        mViewModel.checkAddZH(getApplicationTenantId())

    }

    override fun startObserve() {
        mViewModel.apply {
            mInsert.observe(this@TexiIcenseFragment){
                dismissProgressDialog()
                showToastMessage("操作成功")
                setPosition()
            }
            mIcenseDetailData.observe(this@TexiIcenseFragment){
                dismissProgressDialog()
                setData(it)
            }
            uploadAction.observe(this@TexiIcenseFragment) {
                dismissProgressDialog()
                showToastMessage("已上传")
                // Each element writes to the same slot, so the last one wins. `MAX_IMAGE_SELECT`
                // is 1, so normally there is a single element.
                for(i in 0 until it.size){
                    if(ImgType==1){
                        urlzyz = it[i].url
                        Glide.with(requireContext()).load(urlzyz).into(requireView().findViewById<RoundedImageView>(R.id.iv_zyz))

                    }else if(ImgType==2){
                        urlfyz = it[i].url
                        Glide.with(requireContext()).load(urlfyz).into(requireView().findViewById<RoundedImageView>(R.id.iv_fyz))

                    }
                }
            }
            mZuhu.observe(this@TexiIcenseFragment){
                dismissProgressDialog()
                // Only the first tenant is used, and an empty list leaves the field untouched.
                if(it.size!=0){
                    requireView().findViewById<EditText>(R.id.et_yzmc).setText(it[0].tenantName)
                }
            }
            // Shared failure path for every request above, so it also closes any pending progress
            // dialog.
            errMsg.observe(this@TexiIcenseFragment) {
                dismissProgressDialog()
                it?.let {
                    showToastMessage(it)
                }
            }
        }
    }

    /**
     * Requires the host to be `AddVehicleActivity`; the cast throws for any other activity.
     */
    private fun setPosition(){
        (activity as AddVehicleActivity).setPosition(3)
    }

    private fun setData( it:IcenseDetailData){
        requireView().findViewById<TextView>(R.id.et_clxx).text = it.vehicleNo
        // The record id is kept in the view's tag, and `submitInstert` sends it as "id".
        requireView().findViewById<TextView>(R.id.et_clxx).tag = it.id
        requireView().findViewById<EditText>(R.id.et_yzmc).setText(it.owner)
        requireView().findViewById<TextView>(R.id.et_yxqjz).text = it.validDateEnd
        requireView().findViewById<EditText>(R.id.et_hfjg).setText(it.issuedBy)
        requireView().findViewById<TextView>(R.id.et_hfrq).text = it.issuedDate
        requireView().findViewById<EditText>(R.id.et_dw).setText(it.tonnage)
        requireView().findViewById<EditText>(R.id.et_zw).setText(it.seateNum)
        requireView().findViewById<EditText>(R.id.et_dlyszh).setText(it.norveRexCertificate)
        // The camera icon is shown while loading, when the URL is null, and when loading fails.
        val options = RequestOptions()
            .placeholder(R.mipmap.icon_camera_new)
            .fallback(R.mipmap.icon_camera_new)
            .error(R.mipmap.icon_camera_new)
        // Storing the saved URLs lets an edited record pass the photo checks in `submitInstert`
        // without uploading again.
        urlzyz = it.frontUrl
        urlfyz = it.backUrl

        Glide.with(requireActivity()).load(it.frontUrl).apply(options).into(requireView().findViewById<RoundedImageView>(R.id.iv_zyz))
        Glide.with(requireActivity()).load(it.backUrl).apply(options).into(requireView().findViewById<RoundedImageView>(R.id.iv_fyz))


    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Replaces only the plate text and leaves the tag, and so any id already stored, unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(mEventBusDataDriver: VehicleInformationFragment.EventBusDataVehicleInsert) {
        requireView().findViewById<TextView>(R.id.et_clxx).text=mEventBusDataDriver.cph

    }

    /**
     * Sets both the text and the tag, so the next submit sends this event's id as "id".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage3(mEventBusData: DriverInformationFragment.EventBusDataDriver) {
        requireView().findViewById<TextView>(R.id.et_clxx).text = mEventBusData.name
        requireView().findViewById<TextView>(R.id.et_clxx).tag = mEventBusData.id

    }

    /**
     * MIN and MAX of 1 limit each pick to exactly one image, matching the single-URL slots.
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    /**
     * Passed to the selector as its request code.
     */
    val CHOOSE_REQUEST = 879
    val SPAN_COUNT = 4 //网格列数

    /**
     * 打开图片选择器
     */
    private fun openImageSelector(activity: Activity) {
        // The selector opens only after both storage-read and camera permissions are granted. 505
        // is the permission request code, and a refusal does nothing.
        doAfterPermission(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ),
            505, object : BaseActivity.OnRequestPermissionCallBack {
                override fun onSuccess(requestCode: Int, perms: List<String>) {
                    UtilsKotlin.openImageSelector(
                        activity,
                        MIN_IMAGE_SELECT,
                        MAX_IMAGE_SELECT,
                        CHOOSE_REQUEST,
                        SPAN_COUNT,
                        object : UtilsKotlin.ForMyResult() {
                            override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                // A null result stops here, so no progress dialog or upload is
                                // started.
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

            }
        )
    }

    /**
     * Checks run in order (plate, validity end date, main-page photo, supplementary-page photo),
     * and the first failure stops the submit. `checkBlankBase` yielding null aborts through the
     * `?: return`.
     */
    fun submitInstert(){
        val cph = requireView().findViewById<TextView>(R.id.et_clxx).checkBlankBase("车牌号不能为空")?:return
        val validDateEnd = requireView().findViewById<TextView>(R.id.et_yxqjz).checkBlankBase("有效期截止日期不能为空")?:return
        if(urlzyz.isEmpty()){
            showToastMessage("主页照不能为空")
            return
        }
        if(urlfyz.isEmpty()){
            showToastMessage("附页照不能为空")
            return
        }
        val hashMap=HashMap<String,String>()
        // "id" is added only when the plate view holds a tag, from `setData` or a driver event.
        if (requireView().findViewById<TextView>(R.id.et_clxx).tag != null) {
            hashMap["id"] = requireView().findViewById<TextView>(R.id.et_clxx).tag.toString()
        }
        hashMap["owner"] = requireView().findViewById<EditText>(R.id.et_yzmc).text.toString()
        hashMap["vehicleNo"] = cph
        hashMap["tonnage"] = requireView().findViewById<EditText>(R.id.et_dw).text.toString()
        hashMap["seateNum"] = requireView().findViewById<EditText>(R.id.et_zw).text.toString()
        hashMap["issuedBy"] = requireView().findViewById<EditText>(R.id.et_hfjg).text.toString()
        hashMap["norveRexCertificate"] = requireView().findViewById<EditText>(R.id.et_dlyszh).text.toString()
        hashMap["issuedDate"] = requireView().findViewById<TextView>(R.id.et_hfrq).text.toString()
        hashMap["validDateEnd"] = validDateEnd
        hashMap["frontUrl"] = urlzyz
        hashMap["backUrl"] = urlfyz
        showProgressDialog()
        // Update or create is chosen by the "id" argument alone, not by the tag. For example, an
        // "id" argument of "7" calls update; with no argument the create call runs, even if a
        // driver event put an id into the map.
        if( arguments != null  && requireArguments().getString("id")!=null) {
            mViewModel.checkProcessTaxiIcenseUpdate(hashMap)
        }else{
            mViewModel.checkProcessTaxiIcense(hashMap)
        }
    }

    /**
     * Layout inflated for this form; every view id looked up above must exist in it.
     */
    override fun getContentView() = R.layout.fagment_taxi_icense_new


    override fun providerVMClass()=VehicleViewModel::class.java

}
