/*
 * Runs the vehicle form in the add-vehicle flow, both for creating a vehicle and for editing an
 * existing one. initView wires the field pickers and picks a mode from the fragment arguments:
 * prefill from an "ocrData" JSON, load an existing record by "id", or prefill from
 * checkBeforeTime. initData starts the view-model requests, and startObserve pours each LiveData
 * result into fields or drop-down lists. The shared field type_car (1 other, 2 tractor, 3 trailer)
 * is set whenever a category string is read, and each such change also calls changelayout.
 * type_car then chooses between submitInstert and submitInstert1. Submitting either posts the form
 * as JSON over EventBus and advances the host activity, when the button reads "下一步", or sends an
 * update through the view model.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.fragments

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norverex.assistant.mp.MateApplication
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CarBrand
import com.norverex.assistant.mp.data.datas.CarPh
import com.norverex.assistant.mp.data.datas.CarType
import com.norverex.assistant.mp.data.datas.CacheVehicleData
import com.norverex.assistant.mp.data.datas.LtggBean
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.VehicleDetailData
import com.norverex.assistant.mp.data.datas.WorkType
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.workbench.driver_manage.fragments.DriverInformationFragment
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.AddVehicleActivity
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.fagment_vehicle_information_new.*
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.util.ArrayList
import java.util.HashMap

/**
 * 新车辆信息
 */
class VehicleInformationFragment : XBaseFragment<VehicleViewModel>() {
    override fun getContentView(): Int {
        return R.layout.fagment_vehicle_information_new
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }
    /**
     * The three photo URL fields come either from the uploadAction observer, routed by ImgType, or
     * from setData when editing. They are sent as photoFront, photo and photoBahind, and cleanData
     * resets them to "".
     */
    var urlcqz: String = "" // 正面照片
    var urlccz: String = "" // 侧面照片
    var urlchz: String = "" // 后面照片
    var wnm: String = "" //二级分类
    /**
     * Must be set before the image selector opens, because the upload result arrives later with no
     * slot information. The uploadAction observer routes it by this value: 1 goes to the front
     * image, 2 to the side image, and any other value to the rear image.
     */
    var ImgType: Int = 1
    var first: Boolean = true
    /**
     * Assigned in every place that reads a category string: equal to "牵引车" gives 2, equal to "挂车类"
     * gives 3, anything else gives 1. Each assignment is paired with changelayout. The submit
     * button and the mCarPh observer both branch on the current value.
     */
    var type_car:Int = 1 //1--其它   2--牵引车  3--挂车
    /**
     * Read only by submitInstert1, which sends both values as they stand.
     */
    var catenaCode: String = ""  //链条码
    var catenaName: String = "" //链条名称
    /**
     * Set by setData and sent with the plate number to DriverInformationFragment once an update
     * succeeds.
     */
    var id_event: String = "" //当前车辆id
    /**
     * Seeded by setData, then overwritten at submit time from et_sscd.tag whenever that tag is
     * set. The result is sent as deptId.
     */
    var dept_getId: String? = "" //所属车队id
    var vehicletype_id: String? = ""//车辆类型id
    /**
     * Fallback fuel type id, used only while et_rllx.tag is null. Submitting with a tag copies the
     * tag in here.
     */
    var ranliao_id: String = "" //燃料类型id
    /**
     * Holds the dialog's id string with its final comma removed. setData stores the size text here
     * instead.
     */
    var tyre_id: String? = "" //轮胎id
    var chedui_id: String? = "" //车队id
    /**
     * Fallback brand id, used only while _pp.tag is null. The brand dialog, setData and the OCR
     * prefill set it.
     */
    var pp_id: String = "" //品牌id
    /**
     * Fallback for userIds when et_sj.tag is null. submitInstert dereferences it with !! in that
     * case, so it must be non-null whenever the tag is null.
     */
    var userIds: String? = ""//随车司机
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 1
    val CHOOSE_REQUEST = 899
    val SPAN_COUNT = 4
    /**
     * Recomputed on every submit from the source radio buttons. It falls back to "自有车辆" when none
     * is checked.
     */
    var vs: String? = "" //车辆来源
    /**
     * Installs all click handlers first, then fills the form according to the arguments. The final
     * block resets the linked-plate tags, so that the submit checks see "" rather than null.
     */
    override fun initView() {
        //车辆信息图片识别
        tv_ocr.setOnClickListener {
            // Takes the OCR permission callback, unlike the three photo taps below, which use the
            // plain image permission callback.
            openImageSelector2(requireActivity())
        }
        iv_cqz.setOnClickListener {
            // The slot number is stored before the selector opens, because uploadAction reads it
            // only when the upload finishes.
            ImgType = 1
            openImageSelector(requireActivity())
        }
        iv_ccz.setOnClickListener {
            ImgType = 2
            openImageSelector(requireActivity())
        }
        iv_chz.setOnClickListener {
            ImgType = 3
            openImageSelector(requireActivity())
        }
        et_sj.setOnClickListener {
            // The callback receives the ids joined with a trailing comma. That raw string is kept
            // in et_sj.tag, and selectCzDialog later splits the tag to pre-check the same drivers
            // when the dialog reopens.
            selectCzDialog(
                et_sj,
                requireActivity(),
                object : DialogMsgCallBack() {
                    override fun OnClick(czids: String, name: String) {
                        et_sj.text = name
                        et_sj.tag = czids
                    }
                }
            )
        }
        et_ltgg.setOnClickListener {
            selectTyreDialog(
                et_ltgg,
                requireActivity(),
                object : DialogMsgCallBack() {
                    override fun OnClick(czids: String, name: String) {
                        // removeSuffix strips only one final separator, so ids "3,5," become "3,5"
                        // and names "A、B、" become "A、B". An empty selection gives "" for both.
                        tyre_id = czids.removeSuffix(",")
                        et_ltgg.text = name.removeSuffix("、")
                    }
                }
            )
        }
        _pp.setOnClickListener {
            // Sets both pp_id and the tag. submitInstert prefers the tag whenever it is non-null.
            CacheDataUtils.selectBrandDialog(requireActivity(), object : CacheDataUtils.DialogMsgCallBack {
                override fun onItemClick(name: String, id: String) {
                    pp_id = id
                    _pp.text = name
                    _pp.tag = id
                }
            })
        }
        // Clears the tag to "" rather than null, so a later submit sends vehicleBrandType ""
        // instead of falling back to pp_id.
        tv_pp_delete.setOnClickListener {
            _pp.text = ""
            _pp.tag = ""
        }
        // Same reset for the model field: text and tag both become "", not null.
        tv_xh_delete.setOnClickListener {
            et_xh.text = ""
            et_xh.tag = ""
        }
        et_gzrq.setOnClickListener {
            showTimePicketPickerday(et_gzrq)
        }
        et_xh.setOnClickListener {
            // The model lookup is keyed by the brand text, so it is refused while the brand text
            // is blank.
            if (Utils.isNullAndT(_pp.text.toString())) {
                showToastMessage("请先选择品牌")
            } else {
                showToastMessage("正在获取该品牌车型")
                // Passes the brand display name, not pp_id, to the model dialog.
                // VehicleModelCallBack receives this fragment so it can write the chosen model
                // back.
                CacheDataUtils.selectXhDialog(_pp.text.toString(), requireActivity(), VehicleModelCallBack(this@VehicleInformationFragment))
            }
        }

        // A fixed emission-standard list built in place. Only dictValue is filled on each
        // Dictionary, and showPopupWindow turns it into the display name.
        val pfbzList: MutableList<Dictionary> = ArrayList<Dictionary>()
        val dictionary = Dictionary()
        dictionary.dictValue = "国三"
        pfbzList.add(dictionary)
        val dictionary1 = Dictionary()
        dictionary1.dictValue = "国四"
        pfbzList.add(dictionary1)
        val dictionary2 = Dictionary()
        dictionary2.dictValue = "国五"
        pfbzList.add(dictionary2)
        val dictionary3 = Dictionary()
        dictionary3.dictValue = "国六"
        pfbzList.add(dictionary3)
        val dictionary4 = Dictionary()
        dictionary4.dictValue = "京五"
        pfbzList.add(dictionary4)
        et_pfbz.setOnClickListener {
            configDropDownPW(et_pfbz, pfbzList)

        }
        // Types 1 and 2 share submitInstert and pass the type through as carType. Type 3 goes to
        // submitInstert1, which requires a linked tractor plate and skips the fuel and consumption
        // checks. Any other value does nothing.
        linearLayout_submit.setOnClickListener {
            if(type_car==1){
                submitInstert(1)
            }else if(type_car==2){
                submitInstert(2)
            }else if(type_car==3){
                submitInstert1()
            }
        }

        // OCR mode. The JSON is parsed to mOcr, every field is prefilled, and type_car is derived
        // from vahicleOneClassify. The button becomes "下一步", so the submit hands the form off over
        // EventBus instead of updating. Current mileage stays editable.
        if (arguments != null && arguments?.getString("ocrData") != null) {
            val ocrData = arguments!!.getString("ocrData")!!
            val data: mOcr =
                CommonConfig.fromJson(ocrData, mOcr::class.java)
            // The second-level classification goes into wnm, which both submit methods send.
            wnm = data.vahicleTwoClassify
            et_clxx.setText(data.vehicleNo)
            _pp.setText(data.brandName)
            pp_id = data.brandId
            et_cllx.setText(data.vahicleOneClassify)
            et_cllx.tag = data.vehicleType
            // Example: vahicleOneClassify "挂车类" sets type_car to 3, and changelayout(3) hides the
            // engine, fuel and driver rows and requests candidates with checkCarPh(2).
            if(data.vahicleOneClassify=="牵引车") {
                type_car = 2
                changelayout(2)
            }else if(data.vahicleOneClassify=="挂车类"){
                type_car = 3
                changelayout(3)
            }else{
                type_car = 1
                changelayout(1)
            }
            et_xh.setText(data.vehicleCode)
            et_cjh.setText(data.vin)
            et_fdjh.setText(data.engineNo)
            et_zdml.setText(data.powerk)
            et_pfbz.setText(data.emissionStandard)
            et_bglyh.setText(data.oilConsumption)
            et_ltgg.setText(data.tireSpecification)
            et_ltsl.setText(data.tireCount)
            et_zzl.setText(data.totalWeight)
            et_zbzl.setText(data.curbWeight)
            et_hdzzl.setText(data.ratedPlyload)
            et_xc.setText(data.typeSize)
            et_xk.setText(data.typeSizeWidth)
            et_xg.setText(data.typeSizeHeight)
            et_rllx.setText(data.dynamicName)
            ranliao_id = data.dynamicId
            tv_submit.text="下一步"
            et_dqlc.isEnabled = true
        } else if (arguments != null && arguments?.getString("id") != null) {
            val id = arguments!!.getString("id")!!
            mViewModel.checkProcessVehicleDetails(id)
            et_dqlc.isEnabled = false
        } else {
            tv_submit.text="下一步"
            mViewModel.checkBeforeTime()
        }
        tv_bgcph.tag = ""
        tv_bgcph.text = ""
        tv_qycph.tag = ""
        tv_qycph.tag = ""
    }

    /**
     * One progress dialog covers four requests. Every observer calls dismissProgressDialog, so the
     * first response to arrive hides it. Admin users ask checkBumen with an empty dept id, and
     * everyone else passes their own dept id.
     */
    override fun initData() {
        showProgressDialog()
        mViewModel.checkAddVehicleData()
        mViewModel.checkCartypeList()
        mViewModel.checkAddZH(getApplicationTenantId())
        if (getApplicationUserType() == UserType.ADMIN) {
            mViewModel.checkBumen("4", "")
        } else {
            mViewModel.checkBumen("4", getApplicationDeptId() )
        }
    }

    override fun startObserve() {
        // Answers the checkCarPh call made by changelayout. The list goes to the trailer-plate
        // field for type 2 and to the tractor-plate field for type 3. For type 1 it is ignored.
        // The branch follows type_car at the time the result arrives.
        mViewModel.mCarPh.observe(this) {
            dismissProgressDialog()
            if(type_car==2){
                configDropDownPW_cph(tv_bgcph, it)
            }else if(type_car==3){
                configDropDownPW_cph(tv_qycph, it)
            }

        }
        // The resultRan list becomes the fuel-type drop-down. configDropDownPW only installs a
        // click listener, so the list shows on the next tap of et_rllx.
        mViewModel.mContainer4.observe(this) {
            dismissProgressDialog()
            Log.e("fewweweqwd",it.resultRan.size.toString())
            configDropDownPW(et_rllx, it.resultRan)
        }
        mViewModel.mCarTypeList.observe(this) {
            dismissProgressDialog()
            configDropDownPW_cllx(et_cllx, it)
        }
        // Fleet list for et_sscd. Choosing from it goes through configPopupWindow12, which can
        // clear both linked plates.
        mViewModel.mBumenType.observe(this) {
            dismissProgressDialog()
            configDropDownPW1(et_sscd, it)

        }
        mViewModel.mTyreSize.observe(this) {
            dismissProgressDialog()
            configDropDownBrand(et_ltgg, it)

        }
        mViewModel.mCarBrandTeam.observe(this) {
            dismissProgressDialog()
            configDropDownBrand(_pp, it)

        }
        mViewModel.mVehicleDetailData.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.mOwner.observe(this) { it ->
            dismissProgressDialog()
            setDataOwner(it.tenantName)
        }
        // Only the first tenant is used, and an empty list leaves et_ss untouched. mOwner and
        // setData also write this field, and whichever result arrives last wins.
        mViewModel.mZuhu.observe(this) { it ->
            dismissProgressDialog()
            if (it.size != 0) {et_ss.setText(it.get(0).tenantName)
            }
        }
        // Defaults from checkBeforeTime. Text fields fall back to "" and dimension and mass fields
        // to "0". The type switch runs only when vehicleType is not blank, so a blank value keeps
        // the current type_car, which starts at 1.
        mViewModel.mBeforeTime.observe(this) { time ->
            dismissProgressDialog()
            _pp.setText(
                if (time.vehicleBrandTypeName.isNullOrEmpty()) {
                    ""
                } else {
                    time.vehicleBrandTypeName.toString()
                }
            )
            _pp.tag = if (time.vehicleBrandType.isNullOrEmpty()) {
                ""
            } else {
                time.vehicleBrandType.toString()
            }
            et_xh.setText(
                if (time.model.isNullOrEmpty()) {
                    ""
                } else {
                    time.model.toString()
                }
            )
            et_cllx.tag = if (time.vehicleType.isNullOrEmpty()) {
                ""
            } else {
                time.vehicleType.toString()
            }
            et_cllx.text = if (time.productionCategory.isNullOrEmpty()) {
                ""
            } else {
                time.productionCategory.toString()
            }
            if(!Utils.isNullAndT(time.vehicleType)) {
                if(time.vehicleType=="牵引车") {
                    type_car = 2
                    changelayout(2)
                }else if(time.vehicleType=="挂车类"){
                    type_car = 3
                    changelayout(3)
                }else{
                    type_car = 1
                    changelayout(1)
                }
            }
            et_zdml.setText(
                if (time.maxHorsepower.isNullOrEmpty()) {
                    ""
                } else {
                    time.maxHorsepower.toString()
                }
            )
            et_pfbz.setText(
                if (time.emissionStandard.isNullOrEmpty()) {
                    ""
                } else {
                    time.emissionStandard.toString()
                }
            )
            et_bglyh.setText(
                if (time.hundredKmDeplete.isNullOrEmpty()) {
                    ""
                } else {
                    time.hundredKmDeplete.toString()
                }
            )
            et_ltgg.setText(
                if (time.tyreSize.isNullOrEmpty()) {
                    ""
                } else {
                    time.tyreSize.toString()
                }
            )
            et_ltsl.setText(
                if (time.tyreNum.isNullOrEmpty()) {
                    ""
                } else {
                    time.tyreNum.toString()
                }
            )
            // Carriage length, width and height default to "0" here. The mInsert5 observer does
            // the same, but uses "" for the three mass fields.
            et_xc.setText(
                if (time.carriageLength.isNullOrEmpty()) {
                    "0"
                } else {
                    time.carriageLength.toString()
                }
            )
            et_xk.setText(
                if (time.carriageWide.isNullOrEmpty()) {
                    "0"
                } else {
                    time.carriageWide.toString()
                }
            )
            et_xg.setText(
                if (time.carriageHigh.isNullOrEmpty()) {
                    "0"
                } else {
                    time.carriageHigh.toString()
                }
            )
            et_rllx.setText(
                if (time.fuelTypeName.isNullOrEmpty()) {
                    ""
                } else {
                    time.fuelTypeName.toString()
                }
            )
            et_rllx.tag = if (time.fuelType.isNullOrEmpty()) {
                ""
            } else {
                time.fuelType.toString()
            }
            et_zzl.setText(
                if (time.totalMass.isNullOrEmpty()) {
                    "0"
                } else {
                    time.totalMass.toString()
                }
            )
            et_zbzl.setText(
                if (time.curbWeight.isNullOrEmpty()) {
                    "0"
                } else {
                    time.curbWeight.toString()
                }
            )
            et_hdzzl.setText(
                if (time.ratifiedLoadCapacity.isNullOrEmpty()) {
                    "0"
                } else {
                    time.ratifiedLoadCapacity.toString()
                }
            )

        }
        // Update succeeded. The current plate text and id_event are broadcast to
        // DriverInformationFragment, then the host activity moves to page 1.
        mViewModel.mInsert1.observe(this, {
            dismissProgressDialog()
            showToastMessage("操作成功")
            EventBus.getDefault().post(DriverInformationFragment.EventBusDataDriver(et_clxx.text.toString(), id_event))
            setPosition()
        })
        // Every uploaded item goes to the single slot chosen by ImgType, so a later item
        // overwrites an earlier one. With two results for ImgType 2, urlccz ends as the second
        // URL. The dialog is dismissed and the toast shown only after the loop.
        mViewModel.uploadAction.observe(this) {
            var i = 0
            while (it.size > i) {
                if (ImgType == 1) {
                    urlcqz = it[i].url
                    Glide.with(requireContext()).load(urlcqz).into(iv_cqz)
                } else if (ImgType == 2) {
                    urlccz = it[i].url
                    Glide.with(requireContext()).load(urlccz).into(iv_ccz)
                } else {
                    urlchz = it[i].url
                    Glide.with(requireContext()).load(urlchz).into(iv_chz)
                }
                i++
            }
            dismissProgressDialog()
            showToastMessage("已上传")
        }
        // Fills the classification and spec fields from an mInsert5 result and re-derives type_car
        // from vahicleOneClassify. The category field shows vahicleTwoClassify, and wnm takes the
        // same value at the end.
        mViewModel.mInsert5.observe(this, {
            dismissProgressDialog()
            et_cllx.text = if(it.vahicleTwoClassify.isNullOrEmpty()){ "" }else{ it.vahicleTwoClassify.toString() }
            if(!Utils.isNullAndT(it.vahicleOneClassify)) {
                    if(it.vahicleOneClassify=="牵引车") {
                        type_car = 2
                        changelayout(2)
                        Log.e("top","1")
                    }else if(it.vahicleOneClassify=="挂车类"){
                        type_car = 3
                        changelayout(3)
                        Log.e("top","2")
                    }else{
                        Log.e("top","3")
                        type_car = 1
                        changelayout(1)
                    }
            }

            et_zdml.setText(if(it.powerk.isNullOrEmpty()){ "" }else{ it.powerk.toString() }
            )
            et_pfbz.setText(if(it.emissionStandard.isNullOrEmpty()){ "" }else{ it.emissionStandard.toString() })
            et_bglyh.setText(if(it.oilConsumption.isNullOrEmpty()){ "" }else{ it.oilConsumption.toString() })
            et_ltgg.setText(if(it.tireSpecification.isNullOrEmpty()){ "" }else{ it.tireSpecification.toString() })
            et_ltsl.setText(if(it.tireCount.isNullOrEmpty()){ "" }else{ it.tireCount.toString() })
            et_xc.setText(if(it.typeSize.isNullOrEmpty()){ "0" }else{ it.typeSize.toString() })
            et_xk.setText(if(it.typeSizeWidth.isNullOrEmpty()){ "0" }else{ it.typeSizeWidth.toString() })
            et_xg.setText(if(it.typeSizeHeight.isNullOrEmpty()){ "0" }else{ it.typeSizeHeight.toString() })
            et_rllx.setText(if(it.dynamicName.isNullOrEmpty()){ "" }else{ it.dynamicName.toString() })
            et_rllx.tag = if(it.dynamicId.isNullOrEmpty()){ "" }else{ it.dynamicId.toString() }
            et_zzl.setText(if(it.totalWeight.isNullOrEmpty()){ "" }else{ it.totalWeight.toString() })
            et_zbzl.setText(if(it.curbWeight.isNullOrEmpty()){ "" }else{ it.curbWeight.toString() })
            et_hdzzl.setText(if(it.ratedPlyload.isNullOrEmpty()){ "" }else{ it.ratedPlyload.toString() })
            wnm = it.vahicleTwoClassify
        })
        // Every failing request reports here. The dialog is always dismissed, and a toast appears
        // only for a non-null message.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        })
    }

    private fun setDataOwner(name: String) {
        et_ss.setText(name)
    }

    /**
     * Applies a loaded vehicle. It broadcasts the plate (as a bare String and as
     * EventBusDataDriver), stores the id in et_clxx.tag so both submit methods include "id", and
     * caches the ids that submit falls back on.
     */
    private fun setData(it: VehicleDetailData) {
        EventBus.getDefault().post(it.vehicleNo)
        EventBus.getDefault().post(DriverInformationFragment.EventBusDataDriver(it.vehicleNo, it.id))
        id_event = it.id
        et_clxx.setText(it.vehicleNo)
        et_clxx.tag = it.id
        et_ss.setText(it.owner)
        _pp.setText(it.vehicleBrand)
        _pp.tag = it.vehicleBrandType
        et_xh.setText(it.model)
        et_cjh.setText(it.vin)
        et_fdjh.setText(it.engineNo)
        // isUse 0 checks rb_zc and 1 checks rb_zt. Any other value leaves both radios as they
        // were.
        if (it.isUse == 0) { rb_zc.isChecked = true } else if (it.isUse == 1) { rb_zt.isChecked = true
        }
        userIds = it.userIds
        dept_getId = it.deptId
        // The source is matched against fixed strings and against rb_gkcl's own label. No match
        // leaves the radio group unchanged, and submit then defaults it.
        if(it.vehicleSource=="自有车辆"){ rb_zycl.isChecked = true }
        else if(it.vehicleSource==rb_gkcl.text.toString()){ rb_gkcl.isChecked = true }
        else if(it.vehicleSource=="股份车辆"){ rb_gfcl.isChecked = true }
        else if(it.vehicleSource=="合作车辆"){ rb_hzcl.isChecked = true }
        et_zdml.setText(it.maxHorsepower)
        et_pfbz.setText(it.emissionStandard)
        et_qjdw.setText(it.forwardGear)
        et_ddw.setText(it.recedeGear)
        et_dqlc.setText(it.currentMileage)
        et_cllx.tag = it.vehicleType
        et_cllx.text = it.productionCategory
        // The linked vehicle id and plate go into whichever plate field the chosen type shows: the
        // trailer plate for a tractor, the tractor plate for a trailer.
        if(it.vehicleType=="牵引车") {
            type_car = 2
            changelayout(2)
            tv_bgcph.tag = it.vehicleId
            tv_bgcph.text = it.carNo
        }else if(it.vehicleType=="挂车类"){
            type_car = 3
            changelayout(3)
            tv_qycph.tag = it.vehicleId
            tv_qycph.text = it.carNo
        }else{
            type_car = 1
            changelayout(1)
        }
        vehicletype_id = it.vehicleType
        et_rllx.text = it.fuelTypeName
        ranliao_id = it.fuelType
        et_bglyh.setText(it.hundredKmDeplete)
        et_zzl.setText(it.totalMass)
        et_gzrq.text = it.purchaseDate
        et_sj.text = it.userNames
        et_sj.tag = it.userIds
        et_ltgg.text = it.tyreSize
        tyre_id = it.tyreSize
        et_ltsl.setText(it.tyreNum)
        et_zbzl.setText(it.curbWeight)
        et_hdzzl.setText(it.ratifiedLoadCapacity)
        et_xc.setText(it.carriageLength)
        et_xk.setText(it.carriageWide)
        et_xg.setText(it.carriageHigh)
        et_cdbh.setText(it.vehicleNum)
        pp_id = it.vehicleBrandType
        et_sscd.text = it.deptName
        chedui_id = it.deptId
        // One camera icon serves as placeholder, fallback and error image, so a missing or failing
        // photo URL shows the camera.
        var options: RequestOptions =
            RequestOptions().placeholder(R.mipmap.icon_camera_new)
                .fallback(R.mipmap.icon_camera_new).error(R.mipmap.icon_camera_new)
        // The stored URLs are resubmitted unchanged unless a new upload replaces one.
        urlcqz = it.photoFront
        urlccz = it.photo
        urlchz = it.photoBahind
        Glide.with(requireActivity()).load(it.photoFront).apply(options).into(iv_cqz)
        Glide.with(requireActivity()).load(it.photo).apply(options).into(iv_ccz)
        Glide.with(requireActivity()).load(it.photoBahind).apply(options).into(iv_chz)
    }

    private fun configDropDownBrand(textview: TextView, orgList: List<CarBrand>) {
    }

    /**
     * Only captures the list in a click listener. Taps after this call open the popup, and a null
     * or empty list does nothing.
     */
    private fun configDropDownPW(textview: TextView, workTypeList: List<Dictionary>) {
        textview.setOnClickListener {
            showPopupWindow(workTypeList, textview)
        }
    }
    /**
     * An empty plate list shows "暂无数据" on tap instead of an empty popup.
     */
    private fun configDropDownPW_cph(textview: TextView, workTypeList: List<CarPh>) {
        textview.setOnClickListener {
            if(workTypeList.size==0){
                showToastMessage("暂无数据")
            }else{
                showPopupWindow_cph(workTypeList, textview)
            }
        }
    }
    private fun configDropDownPW_cllx(textview: TextView, workTypeList: List<CarType>) {
        textview.setOnClickListener {
            showPopupWindow_cllx(workTypeList, textview)
        }
    }
    private fun configDropDownPW1(textview: TextView, workTypeList: List<WorkType>) {
        textview.setOnClickListener {
            showPopupWindow1(workTypeList, textview)
        }
    }
    /**
     * Null and empty lists return silently. Each Dictionary becomes a (dictValue, dictKey)
     * element, and the popup itself comes from DropDownConfigAdapter.configPopupWindow.
     */
    private fun showPopupWindow(dataList: List<Dictionary>?, textview: TextView) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val list = mutableListOf<DropDownAdapterElement>()
        for (element in dataList) {
            list.add(DropDownAdapterElement(element.dictValue, element.dictKey))
        }
        DropDownConfigAdapter.configPopupWindow(requireContext(), textview, list)//下拉选择
    }
    /**
     * Each element carries its vehicle and its dept, so configPopupWindow13 can set the fleet
     * together with the plate.
     */
    private fun showPopupWindow_cph(dataList: List<CarPh>?, textview: TextView) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val list = mutableListOf<DropDownAdapterElement>()
        for (element in dataList) {
            val vehicleNo = element.vehicleNo
            val vehicleId = element.vehicleId
            val deptName = element.deptName
            val deptId = element.deptId
            list.add(DropDownAdapterElement(vehicleNo, vehicleId, deptId, deptName))
        }
        configPopupWindow13(requireContext(), textview, list)//下拉选择

    }
    private fun showPopupWindow1(dataList: List<WorkType>?, textview: TextView) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val list = mutableListOf<DropDownAdapterElement>()
        for (element in dataList) {
            list.add(DropDownAdapterElement(element.deptName,element.id))
        }
        configPopupWindow12(requireContext(), textview, list)//下拉选择
    }
    /**
     * Element name is productionCategory and id is vehicleType. configPopupWindow11 compares that
     * id with the category strings to pick type_car.
     */
    private fun showPopupWindow_cllx(dataList: List<CarType>?, textview: TextView) {
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val list = mutableListOf<DropDownAdapterElement>()
        for (element in dataList) {
            list.add(DropDownAdapterElement(element.productionCategory,element.vehicleType))
        }
        configPopupWindow11(requireContext(), textview, list)//下拉选择
    }
    /**
     * customPopWindow is still null when the listener is set and gets its value from the builder
     * chain. The click reads it only when the user taps, which can happen only after the window is
     * shown, so dismiss reaches the created window. An id other than the two category strings,
     * including null, selects type 1.
     */
    private fun configPopupWindow11(context: Context, textview: TextView, valueList : MutableList<DropDownAdapterElement>) {
        var customPopWindow: CustomPopWindow? = null
        if (valueList.isNotEmpty()) {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
            view.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            var adapter: DropDownConfigAdapter = DropDownConfigAdapter.cofingAdapter(context, view, valueList)
            adapter.setOnItemChildClickListener { _, _, position ->
                val item = adapter.getItem(position)
                textview.tag = item?.id
                textview.text = item?.name
                if(item?.id=="牵引车") {
                    type_car = 2
                    changelayout(2)
                }else if(item?.id=="挂车类"){
                    type_car = 3
                    changelayout(3)
                }else{
                    type_car = 1
                    changelayout(1)
                }
                customPopWindow?.dissmiss()
            }
            customPopWindow = CustomPopWindow.PopupWindowBuilder(context)//显示的布局，还可以通过设置一个View
                .setView(view)
                .create()//创建PopupWindow
                .showAsDropDown(textview, 0, 5)//显示PopupWindow
        }
    }
    /**
     * Choosing a fleet whose name differs from the current et_sscd text clears both linked plates
     * and their tags. Picking the same fleet keeps them. The check runs before the fleet text is
     * overwritten.
     */
    private fun configPopupWindow12(context: Context, textview: TextView, valueList : MutableList<DropDownAdapterElement>) {
        var customPopWindow: CustomPopWindow? = null
        if (valueList.isNotEmpty()) {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
            view.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            var adapter: DropDownConfigAdapter = DropDownConfigAdapter.cofingAdapter(context, view, valueList)
            adapter.setOnItemChildClickListener { _, _, position ->
                val item = adapter.getItem(position)
                val s = item?.name
                if(s!=et_sscd.text.toString()){
                    tv_bgcph.text="";tv_bgcph.tag=""
                    tv_qycph.text="";tv_qycph.tag=""
                }
                textview.tag = item?.id
                textview.text = item?.name
                customPopWindow?.dissmiss()
            }
            customPopWindow = CustomPopWindow.PopupWindowBuilder(context)//显示的布局，还可以通过设置一个View
                .setView(view)
                .create()//创建PopupWindow
                .showAsDropDown(textview, 0, 5)//显示PopupWindow
        }
    }
    /**
     * Choosing a plate also moves et_sscd to that vehicle's dept when the names differ, so the
     * fleet matches the linked vehicle. That path skips configPopupWindow12 and leaves the other
     * plate field alone.
     */
    private fun configPopupWindow13(context: Context, textview: TextView, valueList : MutableList<DropDownAdapterElement>) {
        var customPopWindow: CustomPopWindow? = null
        if (valueList.isNotEmpty()) {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
            view.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            var adapter: DropDownConfigAdapter = DropDownConfigAdapter.cofingAdapter(context, view, valueList)
            adapter.setOnItemChildClickListener{ _, _, position ->
                val item = adapter.getItem(position)
                textview.tag = item?.id
                textview.text = item?.name
                val s = item?.deptName
                if(s!=et_sscd.text.toString()){
                    et_sscd.text=s
                    et_sscd.tag = item?.deptId
                }
                customPopWindow?.dissmiss()
            }
            customPopWindow = CustomPopWindow.PopupWindowBuilder(context)//显示的布局，还可以通过设置一个View
                .setView(view)
                .create()//创建PopupWindow
                .showAsDropDown(textview, 0, 5)//显示PopupWindow
        }
    }
    /**
     * The parameter shadows the field, so callers set the field themselves. Each branch sets eight
     * rows and calls checkCarPh with 1, 3 or 2 for types 1, 2 or 3, and the candidates come back
     * through mCarPh. Example: type 2 shows the trailer-plate row and asks checkCarPh(3). Values
     * outside 1 to 3 change nothing.
     */
    private fun changelayout(type_car: Int) {
        if(type_car==1){
            ll_bgcph.visibility = View.GONE //半挂车牌
            ll_qycph.visibility = View.GONE //牵引车牌
            ll_sj.visibility = View.VISIBLE
            ll_fdjh.visibility = View.VISIBLE
            ll_pfbz.visibility = View.VISIBLE
            ll_zdml.visibility = View.VISIBLE
            ll_rllx.visibility = View.VISIBLE
            ll_bglxh.visibility = View.VISIBLE
            mViewModel.checkCarPh(1)
        }else if(type_car==2){
            ll_bgcph.visibility = View.VISIBLE //半挂车牌
            ll_qycph.visibility = View.GONE //牵引车牌
            ll_sj.visibility = View.VISIBLE
            ll_fdjh.visibility = View.VISIBLE
            ll_pfbz.visibility = View.VISIBLE
            ll_zdml.visibility = View.VISIBLE
            ll_rllx.visibility = View.VISIBLE
            ll_bglxh.visibility = View.VISIBLE
            mViewModel.checkCarPh(3)
        }else if(type_car==3){
            ll_bgcph.visibility = View.GONE //半挂车牌
            ll_qycph.visibility = View.VISIBLE //牵引车牌
            ll_sj.visibility = View.GONE
            ll_fdjh.visibility = View.GONE
            ll_pfbz.visibility = View.GONE
            ll_zdml.visibility = View.GONE
            ll_rllx.visibility = View.GONE
            ll_bglxh.visibility = View.GONE
            mViewModel.checkCarPh(2)
        }
    }

    /**
     * Like the private variants, but installs its own click listener. A selection sets the tag and
     * text and rewrites the tv_bgl label.
     */
    fun configPopupWindow(context: Context, textview: TextView, valueList : MutableList<DropDownAdapterElement>) {
        var customPopWindow: CustomPopWindow? = null
        textview.setOnClickListener {
            if (valueList.isNotEmpty()) {
                val view = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
                view.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
                var adapter: DropDownConfigAdapter = DropDownConfigAdapter.cofingAdapter(context, view, valueList)
                adapter.setOnItemChildClickListener(OnItemChildClickListener { _, _, position ->
                    val item = adapter.getItem(position)
                    textview.tag = item?.id
                    textview.text = item?.name
                    val s = item?.name!!
                    if(s.contains("气")){
                        tv_bgl.text = "百公里消耗量:"
                    }else{
                        tv_bgl.text = "百公里消耗量:"
                    }
                    customPopWindow?.dissmiss()
                })
                customPopWindow = CustomPopWindow.PopupWindowBuilder(context)//显示的布局，还可以通过设置一个View
                    .setView(view)
                    .create()//创建PopupWindow
                    .showAsDropDown(textview, 0, 5)//显示PopupWindow

            }
        }
    }
    //打开图片选择器
    private fun openImageSelector(activity: Activity) {
        // Both selectors ask for read-storage and camera permissions with request code 505. They
        // differ only in the callback object, which receives the activity and this fragment.
        doAfterPermission(mutableListOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA).toTypedArray(), 505, OpenImagePermissionCallBack(activity, this@VehicleInformationFragment))
    }
    private fun openImageSelector2(activity: Activity) {
        doAfterPermission(mutableListOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA).toTypedArray(), 505, OcrImagePermissionCallBack(activity, this@VehicleInformationFragment))
    }
    /**
     * Multi-select chip adapter. A tap flips ischeck on the element itself, so the confirm button
     * can read adapter.data directly. convert also paints the background from ischeck, so
     * pre-checked items show as selected.
     */
    class MyAdapter(czids: List<MyElement>) :
        BaseQuickAdapter<MyElement, BaseViewHolder>(R.layout.item_cp_name) {

        var showItemsSelect: List<MyElement> = czids //原始数据
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            item?.let {
                helper?.setText(R.id.tv, item.name)
                if (item.ischeck) {
                    helper?.setBackgroundRes(
                        R.id.tv,
                        R.drawable.shape_white_radius_5_stroke_blue
                    )
                } else {
                    helper?.setBackgroundRes(
                        R.id.tv, R.drawable.shape_circle_3_line_gray
                    )
                }
                helper?.setOnClickListener(R.id.tv) {
                    item.ischeck = !item.ischeck
                    if (item.ischeck) {
                        helper?.setBackgroundRes(
                            R.id.tv,
                            R.drawable.shape_white_radius_5_stroke_blue
                        )
                    } else {
                        helper?.setBackgroundRes(
                            R.id.tv, R.drawable.shape_circle_3_line_gray
                        )
                    }
                }
            }
        }
    }

    /**
     * Same toggle-in-place behaviour as MyAdapter, but convert sets no background from ischeck,
     * and only the tap handler changes it.
     */
    class MyAdapter1(czids: List<MyElement>) :
        BaseQuickAdapter<MyElement, BaseViewHolder>(R.layout.item_cp_name) {
        var showItemsSelect: List<MyElement> = czids //原始数据
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            item?.let {
                helper?.setText(R.id.tv, item.name)
                helper?.setOnClickListener(R.id.tv) {
                    item.ischeck = !item.ischeck
                    if (item.ischeck) {
                        helper?.setBackgroundRes(
                            R.id.tv,
                            R.drawable.shape_white_radius_5_stroke_blue
                        )
                    } else {
                        helper?.setBackgroundRes(R.id.tv, R.drawable.shape_circle_3_line_gray)
                    }
                }
            }
        }
    }

    /**
     * ischeck is the only mutable property and holds the selection state. Every MyElement built in
     * this file uses alertNumber 0.
     */
    data class MyElement(var ischeck: Boolean = false, val name: String, val id: String,val alertNumber: Int)

    /**
     * Shows a full-width dialog, then fills it asynchronously from the vehicle queryList endpoint.
     * Confirming hands the checked ids and names to callBack. The adapter starts on an empty list,
     * so the grid stays blank until the response arrives.
     */
    fun selectCzDialog(
        tv: TextView,
        context: Activity,
        callBack: DialogMsgCallBack
    ) {
        val dialog = Dialog(context)
        var list = mutableListOf<MyElement>()
        val root = context.layoutInflater.inflate(R.layout.dialog_select_vehicle, null) as LinearLayout
        dialog.setContentView(root)
        val params = WindowManager.LayoutParams()
        val window: Window = dialog.window!!
        params.copyFrom(window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        /**
         * The window attributes are applied after show(). params was copied from the window first,
         * so only width and height change.
         */
        dialog.show()
        window.attributes = params
        val rv = root.findViewById<RecyclerView>(R.id.rv_vehicle)
        val button = root.findViewById<Button>(R.id.btn_know)
        val adapter = MyAdapter(list)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter

        val map = HashMap<String, Any>()
        val url = LuYunServiceApi.BASE_URL + "/blade-desk/vehicle/queryList"
        /**
         * Users whose roleType is not "4" are filtered by the dept_id stored in preferences, while
         * role "4" queries without a deptId.
         */
        if (MateApplication.roleType != "4"){
            map.put("deptId", UserPreference.getSettingString(context, "dept_id")) }
        var czIds = mutableListOf<String>()
        var czNames = mutableListOf<String>()
        var czList = mutableListOf<MyElement>()
        czIds.clear()
        czNames.clear()
        czList.clear()
        OkhttpUtil.okHttpGet(
            url,
            map,
            GeneralRequestParamsStorage.headerMap(),
            object : CallBackUtil.CallBackString() {
                // On failure the dialog closes and a toast is shown. The callback is never
                // invoked, so the field keeps its previous value.
                override fun onFailure(call: Call?, e: Exception?) {
                    dialog.dismiss()
                    showToastMessage("获取数据失败")
                }

                // A null response or a missing data or userList returns early. The grid then stays
                // empty, but the confirm button still works and returns "" for both strings.
                override fun onResponse(response: String?) {
                    val records = Gson().fromJson(response, CacheVehicleData::class.java)?.data?.userList
                        ?.map { MyElement(name = it.realName, id = it.id, alertNumber = 0) } ?: return
                    // 已选中的项保持勾选
                    val selected = (tv.tag?.toString() ?: "").split(",")
                    for (element in records) {
                        element.ischeck = selected.contains(element.id)
                        czIds.add(element.id)
                        czNames.add(element.name)
                        czList.add(element)
                    }
                    adapter.setNewData(czList)
                }
            }
        )

        /**
         * The checked items are joined in adapter order with a separator after each one. Example:
         * checked ids 4 and 9 named A and B give "4,9," and "A、B、". The callback runs even when
         * nothing is checked, passing "" for both.
         */
        button.setOnClickListener {
            dialog.dismiss()
            var s = ""
            var ss = ""
            for (a in adapter.data) {
                if (a.ischeck) {
                    ss += a.name + "、"
                    s += a.id + ","
                }
            }
            callBack.OnClick(s, ss)
        }
    }

    /**
     * Receives the raw joined strings with their trailing separators. Each receiver decides
     * whether to strip them.
     */
    abstract class DialogMsgCallBack {
        abstract fun OnClick(czids: String, name: String)
    }

    //轮胎规格选择
    fun selectTyreDialog(
        tv: TextView,
        context: Activity,
        callBack: DialogMsgCallBack
    ) {
        // Shows a full-width dialog filled from the "tyre_size" dictionary, with name taken from
        // dictValue and id from dictKey. The field's current tag is not read back, so no item
        // starts checked.
        val dialog = Dialog(context)
        var list = mutableListOf<MyElement>()
        val root = context.layoutInflater.inflate(R.layout.dialog_select_cz, null) as LinearLayout
        dialog.setContentView(root)
        val params = WindowManager.LayoutParams()
        val window: Window = dialog.window!!
        params.copyFrom(window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.show()
        window.attributes = params
        val rv = root.findViewById<RecyclerView>(R.id.rv_vehicle)
        val button = root.findViewById<Button>(R.id.btn_know)
        val adapter = MyAdapter1(list)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = adapter
        val map = hashMapOf("code" to "tyre_size")
        val url = LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary"
        OkhttpUtil.okHttpGet(
            url,
            map,
            GeneralRequestParamsStorage.headerMap(),
            object : CallBackUtil.CallBackString() {
                // On failure the dialog closes and a toast is shown, and the callback is not
                // invoked.
                override fun onFailure(call: Call?, e: Exception?) {
                    dialog.dismiss()
                    showToastMessage("获取数据失败")
                }

                override fun onResponse(response: String?) {
                    // A null response or missing data returns early and leaves the grid empty.
                    // Confirm then returns "" for both strings.
                    val json = Gson().fromJson(response, LtggBean::class.java)?.data
                        ?.map { MyElement(name = it.dictValue, id = it.dictKey, alertNumber = 0) } ?: return
                    adapter.setNewData(json)
                }
            }
        )
        // Same joining rule as selectCzDialog: each checked id is followed by "," and each name by
        // "、".
        button.setOnClickListener {
            dialog.dismiss()
            var s = ""
            var ss = ""
            for (a in adapter.data) {
                if (a.ischeck) {
                    ss += a.name + "、"
                    s += a.id + ","
                }
            }
            callBack.OnClick(s, ss)
        }
    }

    /**
     * Submit for types 1 and 2. The plate and five required fields are checked in order, and the
     * first blank one shows its message and stops. The ?: return pattern shows that checkBlankBase
     * yields null for a failing field. The rest builds a String map for either the EventBus
     * hand-off or the update request.
     */
    fun submitInstert(type:Int) {
        val value = mView!!.findViewById<RadioButton>(rg_clly.checkedRadioButtonId).text.toString()
        val vehicleNo = et_clxx.text.toString()
        if (Utils.isNull(vehicleNo)) {
            showToastMessage("车牌号不能为空")
            return
        }
        val owner = et_ss.checkBlankBase("车辆所属不能为空")?:return
        et_bglyh.checkBlankBase("百公里消耗量不能为空")?:return
        et_sscd.checkBlankBase("所属车队不能为空")?:return
        et_cdbh.checkBlankBase("车辆编号不能为空")?:return
        et_rllx.checkBlankBase("燃料类型不能为空")?:return

        val map = HashMap<String, String>()
        map.put("productionCategory", wnm)

        // In this file the tag is set only by setData, so "id" is sent only when editing a loaded
        // vehicle.
        if (et_clxx.tag != null) {
            map.put("id", et_clxx.tag.toString())  // 车辆id
        }
        map.put("owner", owner) //车辆所属
        map.put("vehicleNo", vehicleNo) //车牌号
        // A non-null tag wins even when it is "". For example, after tv_pp_delete the brand is
        // sent as "" and pp_id is ignored.
        if (_pp.tag == null) {
            map.put("vehicleBrandType", pp_id) //品牌
        } else {
            map.put("vehicleBrandType", _pp.tag.toString()) //品牌
        }

        map.put("model", et_xh.text.toString())  //车型
        map.put("vin", et_cjh.text.toString())  //车架号
        map.put("engineNo", et_fdjh.text.toString()) //发动机号

        map.put("maxHorsepower", et_zdml.text.toString())  //最大马力

        map.put("emissionStandard", et_pfbz.text.toString())  //排放标准
        // A linked trailer id is sent only for tractors (type 2) whose trailer-plate tag is not
        // blank.
        if(type==2){
            if(!Utils.isNullAndT(tv_bgcph.tag)){
                map.put("vehicleId", tv_bgcph.tag.toString())  //关联车辆id
            }
        }
        map.put("productionCategory", et_cllx.text.toString())  //生产类别
        map.put("vehicleType", et_cllx.tag.toString()) //车辆类型
        map.put("carType", type.toString()) //车辆类型  1--其它    2--牵引车  3--挂车


        // The fuel tag is preferred and is copied into ranliao_id, so a later submit still has it
        // if the tag is lost.
        if (et_rllx.tag != null) {
            ranliao_id =  et_rllx.tag.toString()
            map.put("fuelType", et_rllx.tag.toString()) //燃料类型
        } else {
            map.put("fuelType", ranliao_id) //燃料类型
        }
        map.put("hundredKmDeplete", et_bglyh.text.toString()) //百公里消耗

        map.put("forwardGear", et_qjdw.text.toString())  //前进档位
        map.put("recedeGear", et_ddw.text.toString())  //倒档位
        map.put("tyreSize", et_ltgg.text.toString())  //轮胎规格
        map.put("tyreNum", et_ltsl.text.toString())  //轮胎数量
        map.put("totalMass", et_zzl.text.toString())  //总质量
        map.put("curbWeight", et_zbzl.text.toString())  //整备质量
        map.put("ratifiedLoadCapacity", et_hdzzl.text.toString())  //核定载质量
        map.put("carriageLength", et_xc.text.toString())  //车厢长
        map.put("carriageWide", et_xk.text.toString())  //车厢宽
        map.put("carriageHigh", et_xg.text.toString())  //车厢高

        map.put("purchaseDate", et_gzrq.text.toString())  //购置日期
        map.put("currentMileage", et_dqlc.text.toString())  //当前里程
        // rb_zc checked sends "0". Any other state, including rb_zt checked or nothing checked,
        // sends "1".
        map.put("isUse", if(rb_zc.isChecked){
            "0"
        }else{
            "1"
        })
        // When et_sscd has no tag, deptId keeps the value from setData, or the initial "" in add
        // mode.
        if(!Utils.isNull(et_sscd.tag)){
            dept_getId = et_sscd.tag.toString()
        }
        map.put("deptId", dept_getId.toString()) //所属车队id
        // The first checked radio in this order decides the source. rb_gkcl and rb_hzcl map to the
        // same value here, and nothing checked gives "自有车辆".
        if(rb_zycl.isChecked){
            vs = "自有车辆"
        }else if(rb_gkcl.isChecked){
            vs = "合作车辆"
        }else if(rb_gfcl.isChecked){
            vs = "股份车辆"
        }else if(rb_hzcl.isChecked){
            vs = "合作车辆"
        }else{
            vs = "自有车辆"
        }

        map.put("vehicleSource", vs.toString()) //车辆来源
        map.put("vehicleNum", et_cdbh.text.toString())
        // A non-null tag is sent as it is, trailing comma included. Only a null tag falls back to
        // the userIds field.
        if (et_sj.tag != null) {
            val s = et_sj.tag.toString();
            if (s.length > 0) {map.put("userIds", s) } else { map.put("userIds", "") }
        } else {
            map.put("userIds", userIds!!)
        }
        map.put("photoFront", urlcqz) //正面照片
        map.put("photo", urlccz)  //侧面照片
        map.put("photoBahind", urlchz) //后面照片
        // On the "下一步" path the map is serialised to JSON, posted as EventBusDataVehicleInsert
        // together with the plate, and the host moves to page 1; the dialog is dismissed at once.
        // Otherwise the update runs, and mInsert1 or errMsg dismisses the dialog.
        showProgressDialog()
        if(tv_submit.text=="下一步"){
            val s = Gson().toJson(map)
            EventBus.getDefault().post(EventBusDataVehicleInsert("下一步",s,et_clxx.text.toString()))
            setPosition()
            dismissProgressDialog()
        }else{
           mViewModel.checkProcessVehicleUptate(map)//提交修改
        }
    }

    /**
     * Submit for trailers. The plate, owner, fleet and number are checked, and then a linked
     * tractor plate is required. Engine, horsepower, emission, consumption and driver fields are
     * not sent. The extra keys are production_category (from wnm), catenaCode, catenaName and
     * carType taken from type_car.
     */
    fun submitInstert1() {

        val value = mView!!.findViewById<RadioButton>(rg_clly.checkedRadioButtonId).text.toString()
        val vehicleNo = et_clxx.text.toString()
        if (Utils.isNull(vehicleNo)) {
            showToastMessage("车牌号不能为空")
            return
        }
        val owner = et_ss.checkBlankBase("车辆所属不能为空")?:return
        et_sscd.checkBlankBase("所属车队不能为空")?:return
        et_cdbh.checkBlankBase("车辆编号不能为空")?:return
        // The tag is a String here because initView sets it to "" and only the popup and setData
        // replace it. A blank tag therefore stops the submit.
        if(Utils.isNullAndT(tv_qycph.tag.toString())) {
            showToastMessage("请选择牵引车牌号")
            return
        }
        val map = HashMap<String, String>()
        if (et_clxx.tag != null) {
            map.put("id", et_clxx.tag.toString()) // 车辆id
        }
        map.put("owner",owner) //车辆所属
        map.put("vehicleNo",vehicleNo) //车牌号

        map.put("productionCategory", et_cllx.text.toString())  //生产类别
        map.put("vehicleType", et_cllx.tag.toString()) //车辆类型

        map.put("production_category", wnm)  //二级分类
        if (_pp.tag == null) {
            map.put("vehicleBrandType", pp_id) //品牌
        } else {
            map.put("vehicleBrandType", _pp.tag.toString()) //品牌
        }
        map.put("model", et_xh.text.toString())  //车型
        map.put("vin", et_cjh.text.toString())  //车架号

        if (et_rllx.tag != null) {
            ranliao_id =  et_rllx.tag.toString()
            map.put("fuelType", et_rllx.tag.toString()) //燃料类型
        } else {
            map.put("fuelType", ranliao_id) //燃料类型
        }
        map.put("forwardGear", et_qjdw.text.toString())  //前进档位
        map.put("recedeGear", et_ddw.text.toString())  //倒档位
        map.put("tyreSize", et_ltgg.text.toString())  //轮胎规格
        map.put("tyreNum", et_ltsl.text.toString())  //轮胎数量
        map.put("totalMass", et_zzl.text.toString())  //总质量
        map.put("curbWeight", et_zbzl.text.toString())  //整备质量
        map.put("ratifiedLoadCapacity", et_hdzzl.text.toString())  //核定载质量
        map.put("carriageLength", et_xc.text.toString())  //车厢长
        map.put("carriageWide", et_xk.text.toString())  //车厢宽
        map.put("carriageHigh", et_xg.text.toString())  //车厢高

        map.put("purchaseDate", et_gzrq.text.toString())  //购置日期
        map.put("currentMileage", et_dqlc.text.toString())  //当前里程
        map.put("isUse", if(rb_zc.isChecked){
            "0"
        }else{
            "1"
        })
        if(!Utils.isNull(et_sscd.tag)){
            dept_getId = et_sscd.tag.toString()
        }
        if (!Utils.isNullAndT(tv_qycph.tag.toString())) {
            map.put("vehicleId", tv_qycph.tag.toString())  //关联牵引车id
        }
        map.put("deptId", dept_getId.toString()) //所属车队id
        if(rb_zycl.isChecked){
            vs = "自有车辆"
        }else if(rb_gkcl.isChecked){
            vs = "合作车辆"
        }else if(rb_gfcl.isChecked){
            vs = "股份车辆"
        }else if(rb_hzcl.isChecked){
            vs = "合作车辆"
        }else{
            vs = "自有车辆"
        }
        map.put("vehicleSource", vs.toString()) //车辆来源
        map.put("vehicleNum", et_cdbh.text.toString())

        map.put("photoFront", urlcqz) //正面照片
        map.put("photo", urlccz)  //侧面照片
        map.put("photoBahind", urlchz) //后面照片
        map.put("catenaCode", catenaCode)  // 链条码
        map.put("catenaName", catenaName) //链条名称
        map.put("carType", type_car.toString()) //车辆类型  1--其它    2--牵引车  3--挂车
        Log.e("rfgfeqwqwe",map.toString())
        showProgressDialog()

        if(tv_submit.text=="下一步"){
            val s = Gson().toJson(map)
            EventBus.getDefault().post(EventBusDataVehicleInsert("下一步",s,et_clxx.text.toString()))
            setPosition()
            dismissProgressDialog()
        }else{
            mViewModel.checkProcessVehicleUptate(map)//提交修改
        }
    }
    /**
     * Casts the host to AddVehicleActivity, so the fragment must be hosted by that activity, or
     * the cast throws ClassCastException. Page 1 is the step after the vehicle form.
     */
    private fun setPosition() {
        (activity as AddVehicleActivity).setPosition(1)
    }

    /**
     * name carries the "下一步" label, data the JSON form map, and cph the plate number.
     */
    data class EventBusDataVehicleInsert(
        var name: String,
        var data: String,
        var cph: String
    )

    /**
     * Resets the main text fields, the three photo URLs and the three images to the camera icon.
     * Tags, cached ids, type_car and the remaining fields keep their values.
     */
    fun cleanData() {
        et_clxx.setText("")
        _pp.text = ""
        et_xh.text = ""
        et_cjh.setText("")
        et_fdjh.setText("")
        et_cllx.text = ""
        et_rllx.text = ""
        et_bglyh.setText("")
        et_zzl.setText("")
        et_xc.setText("")
        et_gzrq.text = ""
        et_sj.text = ""
        urlcqz = ""
        urlccz = ""
        urlchz = ""
        Glide.with(requireActivity()).load(R.mipmap.icon_camera_new)
            .into(iv_cqz)
        Glide.with(requireActivity()).load(R.mipmap.icon_camera_new)
            .into(iv_ccz)
        Glide.with(requireActivity()).load(R.mipmap.icon_camera_new)
            .into(iv_chz)
    }

    /**
     * Decodes the image file, Base64-encodes it, and posts it as JSON of the form {"image": ...,
     * "configure": {"multi_crop": false}}. The Authorization header is taken from a
     * LuYunServiceApi constant. The progress dialog shown before the request is dismissed in both
     * callbacks.
     */
    fun getOcrData(path: String) {
        val header = hashMapOf<String, String>()
        header["Authorization"] = LuYunServiceApi.BASE_ALIYUN_APPCODE
        val url = LuYunServiceApi.BASE_ALIYUN_URL + "/rest/160601/ocr/ocr_vehicle_plate.json"
        val map = hashMapOf<String, Any>(Pair("image", Utils.bitmapToBase64(BitmapFactory.decodeFile(path))))
        val configure = hashMapOf<String, Any>()
        configure["multi_crop"] = false
        map["configure"] = configure
        val json = Gson().toJson(map)
        showProgressDialog()
        OkhttpUtil.okHttpPostJson(
            url,
            json,
            header,
            object : CallBackUtil.CallBackString() {
                override fun onFailure(call: Call?, e: Exception?) {
                    LogUtils.e("------------${e!!.message}")
                    dismissProgressDialog()
                }

                override fun onResponse(response: String?) {
                    dismissProgressDialog()
                    LogUtils.d("------------$response")
                    // The map starts empty, so a JSONException during parsing leaves an empty map
                    // behind instead of stopping the callback.
                    var jsonObject: Map<String, Any> = HashMap()
                    var jsonParser = JSONTokener(response)
                    try {
                        jsonObject = Utils.jsonObjToMap(jsonParser.nextValue() as JSONObject)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    val list = jsonObject["lottery"] as? List<Map<String, Any>>
                }
            })
    }

}
