/*
 * Shows an administrator's vehicle list grouped by department, with filters for vehicle source and
 * plate number, and four views per department: vehicles and three kinds of permit. It also runs an
 * add-vehicle flow. The dialog asks for front and back photos of a driving licence,
 * onActivityResult compresses and uploads them, and each upload result starts OCR. The OCR fields
 * are merged into the shared vehicleOcrData, and on submit that object is passed as JSON to
 * AddVehicleActivity. The front page must be recognised before the back page, because the
 * back-page fields and the model-lookup fields are written into the object the front page created.
 * The list reloads on resume, on search, on a source tab and on pull-to-refresh.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.AdminVehicleBean
import com.norverex.assistant.mp.data.datas.CarDetail
import com.norverex.assistant.mp.data.datas.MDriverDetail
import com.norverex.assistant.mp.data.datas.MMotherPermit
import com.norverex.assistant.mp.data.datas.MServerPemissDetail
import com.norverex.assistant.mp.data.datas.mOcr
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.pictureselector.PictureBean
import com.norverex.assistant.mp.util.view.dialog.AddDriverDialog
import kotlinx.android.synthetic.main.activity_vehicle_list.*
import org.jetbrains.anko.startActivity
import q.rorbin.badgeview.QBadgeView

/**
 * 车辆管理
 */
class VehicleListAdminActivity : XBaseActivity<VehicleViewModel>() {

    /**
     * Dialog for the add-vehicle flow. After each successful submit it is replaced by a new
     * instance, so the next vehicle starts from a fresh dialog rather than the one that showed the
     * previous images.
     */
    lateinit var mAddDriverDialog: AddDriverDialog
    /**
     * The three badges sit on the tab labels tv_rb6, tv_rb7 and tv_rb8. They show the permit,
     * operation and other counts from abnormalCountMap whenever a list response carries that map.
     */
    lateinit var badgeViewRb6: QBadgeView// 控件的 Badge
    lateinit var badgeViewRb7: QBadgeView// 控件的 Badge
    lateinit var badgeViewRb8: QBadgeView// 控件的 Badge
    /**
     * Collects OCR results for one new vehicle. The first front-page result creates it, and
     * back-page and model-lookup results fill more fields. It is cleared after submit. While it is
     * null, back-page results are rejected and submit cannot proceed.
     */
    var vehicleOcrData: mOcr? = null
    var requestCode: Int = 0
    /**
     * Source filter sent with each list request. Tab rb1 ("all") resets it to empty; rb2 to rb4
     * set it to "自有" (own), "股份" (shares) or "合作" (cooperation).
     */
    private var vehicleSource = ""//车辆来源
    /**
     * Selects which per-department list MyAdapterAdmin shows: 1 vehicles, 2 qualification
     * certificates, 3 road permits, 4 other certificates. Changing it rebinds rows and does not
     * reload from the server.
     */
    private var type = 1//类型
    private var size = 10
    /**
     * Page index. The search button resets it to 1 before reloading.
     */
    private var current = 1
    /**
     * Plate-number search text, read from et_search at the start of every load.
     */
    private var name_str: String = ""//车牌号搜索

    /**
     * Only the views are built here. The first load happens in onResume, which always follows
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        initView()
    }

    override fun onError(e: Throwable): String {
        return super.onError(e)
    }

    /**
     * 初始化相关视图事件
     */
    @SuppressLint("ResourceAsColor")
    private fun initView() {
        setTitle("车辆管理")
        // The labels are the dialog title, its subtitle, and the captions for the licence's main
        // and secondary pages.
        mAddDriverDialog = AddDriverDialog(
            this,
            "上传行驶证",
            "自动识别车辆信息",
            "上传行驶证主页",
            "上传行驶证副页",
            "＋上传行驶证主页",
            "＋上传行驶证副页"
        )
        // The title bar's action button ("add vehicle") opens the licence-upload dialog with fresh
        // callbacks each time it is tapped.
        lay_title.actionItem.text = "添加车辆"
        lay_title.actionItem.setOnClickListener {
            if (mAddDriverDialog == null) {
                mAddDriverDialog = AddDriverDialog(
                    this@VehicleListAdminActivity,
                    "上传行驶证",
                    "自动识别车辆信息",
                    "上传行驶证主页",
                    "上传行驶证副页",
                    "＋上传行驶证主页",
                    "＋上传行驶证副页"
                )
            }
            // The callbacks are reassigned on every tap, so they always refer to the current
            // dialog and the current vehicleOcrData.
            mAddDriverDialog.mDialogMsgCallBack = object : AddDriverDialog.DialogMsgCallBack {
                // Submit requires vehicleOcrData, which means the front page must have been
                // recognised, because of the !! operator. The merged OCR result is passed as JSON
                // under "ocrData", with "isNew" set to "yes" and position 0.
                override fun onSubmit(frontUrl: String, backUrl: String?) {
                    startActivity<AddVehicleActivity>(
                        "ocrData" to vehicleOcrData!!.toJson()
                        , "isNew" to "yes", "position" to 0
                    )
                    mAddDriverDialog.dismiss()
                    // Clearing the OCR data and building a new dialog keeps the next add from
                    // reusing this vehicle's fields or images.
                    vehicleOcrData = null
                    this@VehicleListAdminActivity.mAddDriverDialog = AddDriverDialog(
                        this@VehicleListAdminActivity,
                        "上传行驶证",
                        "自动识别车辆信息",
                        "上传行驶证主页",
                        "上传行驶证副页",
                        "＋上传行驶证主页",
                        "＋上传行驶证副页"
                    )
                }

                // Manual entry opens AddVehicleActivity without OCR data. vehicleOcrData is kept,
                // so a later submit still carries any fields recognised before.
                override fun onHand() {
                    startActivity<AddVehicleActivity>(
                          "isNew" to "yes", "position" to 0
                    )
                }
            }
            mAddDriverDialog.show(supportFragmentManager, "111")
        }
        // A new search restarts at page 1. initData reads the search text itself.
        btn_search.setOnClickListener {
            current = 1
            initData()
        }

        // Shows the source filter row and the info header, both used by this admin screen.
        layout_vehicle_top.visibility = View.VISIBLE
        layout_info_top.visibility = View.VISIBLE

        // The page lists departments through mAdapterAdmin. Each department row holds its own
        // nested RecyclerView.
        recycleview_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycleview_data.adapter = mAdapterAdmin
        recycleview_data.setHasFixedSize(true)
        recycleview_data.isNestedScrollingEnabled = false

        //车辆来源
        rb1.setOnClickListener {//全部
            // Source tabs reload from the server, because the filter is applied by the request
            // rather than on the client.
            vehicleSource = ""
            initData()
        }
        rb2.setOnClickListener {//自有
            vehicleSource = "自有"
            initData()
        }
        rb3.setOnClickListener {//股份
            vehicleSource = "股份"
            initData()
        }
        rb4.setOnClickListener {//合作
            vehicleSource = "合作"
            initData()
        }

        //类型
        rb5.setOnClickListener {//车辆
            // Type tabs only change what each department row displays. Every AdminVehicleBean
            // already carries all four lists, so no request is needed.
            type = 1
            typechoose()
        }
        rb6.setOnClickListener {// 从业证
            type = 2
            typechoose()
        }
        rb7.setOnClickListener {// 道路证
            type = 3
            typechoose()
        }
        rb8.setOnClickListener {// 其他证件
            type = 4
            typechoose()
        }

        //设置角标
        badgeViewRb6 = QBadgeView(this)
        // Badge text is 10dp (the true flag marks a dp value), and each badge is moved up by dp_3
        // from its default place.
        badgeViewRb6.bindTarget(tv_rb6).setBadgeTextSize(10F, true)
            .setGravityOffset(0F, -resources.getDimension(R.dimen.dp_3), false).setShowShadow(false)
        badgeViewRb7 = QBadgeView(this)
        badgeViewRb7.bindTarget(tv_rb7).setBadgeTextSize(10F, true)
            .setGravityOffset(0F, -resources.getDimension(R.dimen.dp_3), false).setShowShadow(false)
        badgeViewRb8 = QBadgeView(this)
        badgeViewRb8.bindTarget(tv_rb8).setBadgeTextSize(10F, true)
            .setGravityOffset(0F, -resources.getDimension(R.dimen.dp_3), false).setShowShadow(false)

        //刷新
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        // Pull-to-refresh reloads with the current source filter and search text. The spinner is
        // stopped by the list observer or the error observer.
        swipe_refresh_layout.setOnRefreshListener {
            initData()
        }
    }

    /**
     * 初始化相关数据
     */
    private fun initData() {
        // Sends two requests: the grouped list filtered by source and plate, and the per-source
        // counts for the tab labels. The progress dialog is closed by whichever observer receives
        // a result, or by errMsg.
        showProgressDialog()
        name_str = et_search.text.toString()
        mViewModel.checkProcessVehicleListNew(vehicleSource, null, name_str)
        mViewModel.checkCarNumList(applicationDeptId)
    }

    /**
     * 监听车辆类型
     */
    private fun typechoose() {
        // Rebinds every department row so convert attaches the nested adapter that matches the new
        // type.
        mAdapterAdmin.type = type
        mAdapterAdmin.notifyDataSetChanged()
    }


    @SuppressLint("FragmentLiveDataObserve")
    override fun startObserve() {
        with(mViewModel) {
            //车辆各种数量
            mCarNumList.observe(this@VehicleListAdminActivity){
                dismissProgressDialog()
                rb1.text = "全部(${it.all})"
                rb2.text = "自有(${it.own})"
                rb3.text = "股份(${it.shares})"
                rb4.text = "合作(${it.cooperation})"
            }

            //上传主页
            uploadAction.observe(this@VehicleListAdminActivity, {
                // Front-page upload result. Each uploaded file's URL is kept in zzy_url and sent
                // for OCR with "1". If several files arrive, zzy_url keeps the last one.
                for (i in it.indices) {
                    zzy_url = it[i].url
                    mViewModel.OcrImgz(it[i].url, "1")
                    showToastMessage("正在识别...")
                }
            })
            //上传副页
            uploadAction2.observe(this@VehicleListAdminActivity, {
                // Back-page counterpart. The URL goes to fzy_url and OCR is requested with "2".
                for (i in it.indices) {
                    fzy_url = it[i].url
                    mViewModel.OcrImgf(it[i].url, "2")
                    showToastMessage("正在识别...")
                }
            })

            //ocr识别 主页
            mOcrz.observe(this@VehicleListAdminActivity, { data ->
                if (vehicleOcrData == null) vehicleOcrData = data
                // A front-page result counts as recognised only when it has an address. Null or
                // empty fields are stored as empty strings, so AddVehicleActivity receives no
                // nulls. If vehicleOcrData already exists, its fields are overwritten instead of
                // replacing the object.
                if (!Utils.isNull(data.address)) {
                    showToastMessage("识别成功")
                    mAddDriverDialog.setImgUrl(zzy_url, null)
                    checkNotNull(vehicleOcrData).frontUrl = zzy_url
                    checkNotNull(vehicleOcrData).vehicleNo = if (data.vehicleNo.isNullOrEmpty()) "" else data.vehicleNo.toString()
                    checkNotNull(vehicleOcrData).vin = if (data.vin.isNullOrEmpty()) "" else data.vin.toString()
                    checkNotNull(vehicleOcrData).engineNo = if (data.engineNo.isNullOrEmpty()) "" else data.engineNo.toString()
                    checkNotNull(vehicleOcrData).useCharacter = if (data.useCharacter.isNullOrEmpty()) "" else data.useCharacter.toString()
                    checkNotNull(vehicleOcrData).address = if (data.address.isNullOrEmpty()) "" else data.address.toString()
                    checkNotNull(vehicleOcrData).registerDate = if (data.registerDate.isNullOrEmpty()) "" else data.registerDate.toString()
                    checkNotNull(vehicleOcrData).issuedDate = if (data.issuedDate.isNullOrEmpty()) "" else data.issuedDate.toString()
                    checkNotNull(vehicleOcrData).owner = if (data.owner.isNullOrEmpty()) "" else data.owner.toString()
                    checkNotNull(vehicleOcrData).vehicleType = if (data.vehicleType.isNullOrEmpty()) "" else data.vehicleType.toString()
                    checkNotNull(vehicleOcrData).vahicleTwoClassify = if (data.vahicleTwoClassify.isNullOrEmpty()) "" else data.vahicleTwoClassify.toString()
                    // Looks up the vehicle model by the recognised model code, sent under the key
                    // "typeBrandXCode". The progress dialog stays open until the mInsert5 observer
                    // handles the answer.
                    val map = hashMapOf<String,String>("typeBrandXCode" to data.model)
                    mViewModel.checkModle(map)
                } else {
                    dismissProgressDialog()
                    showToastMessage("识别失败，请调整角度或手动填写~")
                }
                // The dialog's own progress indicator closes whether or not recognition succeeded.
                mAddDriverDialog.dismissCustomProgressDialog()
            })
            //ocr识别 副页
            mOcrf.observe(this@VehicleListAdminActivity, { data->
                dismissProgressDialog()
                // A back page cannot be merged without a front-page result, so the user is asked
                // to upload the front page first.
                if (vehicleOcrData == null) {
                    showToastMessage("请先上传行驶证主页")
                } else if (!Utils.isNull(data.fileNumber)) {
                    showToastMessage("识别成功")
                    mAddDriverDialog.setImgUrl(null, fzy_url)
                    // The back-page result is merged into the front-page object, so the front page
                    // must have been recognised first.
                    checkNotNull(vehicleOcrData).backUrl = fzy_url
                    checkNotNull(vehicleOcrData).fileNumber = if (data.fileNumber.isNullOrEmpty()) "" else data.fileNumber.toString()
                    checkNotNull(vehicleOcrData).authorizedCapacity = if (data.authorizedCapacity.isNullOrEmpty()) "" else data.authorizedCapacity.toString()
                    // The three dimension fields default to "0" when missing, while the other
                    // fields default to an empty string.
                    checkNotNull(vehicleOcrData).vehicleSizeLong = if (data.vehicleSizeLong.isNullOrEmpty()) "0" else data.vehicleSizeLong.toString()
                    checkNotNull(vehicleOcrData).vehicleSizeWide = if (data.vehicleSizeWide.isNullOrEmpty()) "0" else data.vehicleSizeWide.toString()
                    checkNotNull(vehicleOcrData).vehicleSizeHigh = if (data.vehicleSizeHigh.isNullOrEmpty()) "0" else data.vehicleSizeHigh.toString()
                    checkNotNull(vehicleOcrData).totalQuasiTractionMass = if (data.totalQuasiTractionMass.isNullOrEmpty()) "" else data.totalQuasiTractionMass.toString()
                    checkNotNull(vehicleOcrData).validDateEnd = if (data.validDateEnd.isNullOrEmpty()) "" else data.validDateEnd.toString()
                    // Some source names differ from their targets: totalMass is stored as
                    // totalWeight, and approvedLoadCapacity as ratedPlyload.
                    checkNotNull(vehicleOcrData).totalWeight = if (data.totalMass.isNullOrEmpty()) "" else data.totalMass.toString()
                    checkNotNull(vehicleOcrData).remarks = if (data.remarks.isNullOrEmpty()) "" else data.remarks.toString()
                    checkNotNull(vehicleOcrData).curbWeight = if (data.curbWeight.isNullOrEmpty()) "" else data.curbWeight.toString()
                    checkNotNull(vehicleOcrData).ratedPlyload = if (data.approvedLoadCapacity.isNullOrEmpty()) "" else data.approvedLoadCapacity.toString()
                } else {
                    showToastMessage("识别失败，请调整角度或手动填写~")
                }
                mAddDriverDialog.dismissCustomProgressDialog()
            })
            //车型库返回
            mInsert5.observe(this@VehicleListAdminActivity, { data ->
                dismissProgressDialog()
                // Merges the model-library answer into vehicleOcrData. checkNotNull throws if the
                // object is gone, but it was set on the front-page path that requested this
                // lookup. The typeSize fields default to "0" when missing.
                checkNotNull(vehicleOcrData).productionCategory = if (data.productionCategory.isNullOrEmpty()) "" else data.productionCategory.toString()
                checkNotNull(vehicleOcrData).brandName = if (data.brandName.isNullOrEmpty()) "" else data.brandName.toString()
                checkNotNull(vehicleOcrData).brandId = if (data.brandId.isNullOrEmpty()) "" else data.brandId.toString()
                checkNotNull(vehicleOcrData).vehicleCode = if (data.vehicleCode.isNullOrEmpty()) "" else data.vehicleCode.toString()
                checkNotNull(vehicleOcrData).powerk = if (data.powerk.isNullOrEmpty()) "" else data.powerk.toString()
                checkNotNull(vehicleOcrData).emissionStandard = if (data.emissionStandard.isNullOrEmpty()) "" else data.emissionStandard.toString()
                checkNotNull(vehicleOcrData).oilConsumption = if (data.oilConsumption.isNullOrEmpty()) "" else data.oilConsumption.toString()
                checkNotNull(vehicleOcrData).tireSpecification = if (data.tireSpecification.isNullOrEmpty()) "" else data.tireSpecification.toString()
                checkNotNull(vehicleOcrData).tireCount = if (data.tireCount.isNullOrEmpty()) "" else data.tireCount.toString()
                checkNotNull(vehicleOcrData).typeSize = if (data.typeSize.isNullOrEmpty()) "0" else data.typeSize.toString()
                checkNotNull(vehicleOcrData).typeSizeWidth = if (data.typeSizeWidth.isNullOrEmpty()) "0" else data.typeSizeWidth.toString()
                checkNotNull(vehicleOcrData).typeSizeHeight = if (data.typeSizeHeight.isNullOrEmpty()) "0" else data.typeSizeHeight.toString()
                checkNotNull(vehicleOcrData).dynamicName = if (data.dynamicName.isNullOrEmpty()) "" else data.dynamicName.toString()
                checkNotNull(vehicleOcrData).dynamicId = if (data.dynamicId.isNullOrEmpty()) "" else data.dynamicId.toString()
                checkNotNull(vehicleOcrData).vahicleOneClassify = if (data.vahicleOneClassify.isNullOrEmpty()) "" else data.vahicleOneClassify.toString()
                mAddDriverDialog.dismissCustomProgressDialog()
            })

            //车辆、驾驶证、道路证、其它证列表
            mAdminVehicleBean.observe(this@VehicleListAdminActivity, { it ->
                dismissProgressDialog()
                swipe_refresh_layout.isRefreshing = false
                // Departments are sorted by the deptSort of their first vehicle, falling back to
                // the department's own deptSort when it has no vehicles. compareValues puts nulls
                // first. For example, keys 3, null and 1 sort to null, 1, 3. Lists of size 0 or 1
                // are left as they are.
                val list = it.list
                if(list.size>1){
                    list.sortWith(Comparator { o, o1 ->
                        val a1 = if (o.vehicle.isEmpty()) o.deptSort else o.vehicle[0].deptSort
                        val b1 = if (o1.vehicle.isEmpty()) o1.deptSort else o1.vehicle[0].deptSort
                        compareValues(a1, b1)
                    })
                }
                // sortWith reorders it.list in place, so the sorted list is the one handed to the
                // adapter.
                mAdapterAdmin.setNewData(it.list)
                // Badges are updated only when the response includes the abnormal counts.
                // Otherwise they keep their previous numbers.
                if(it.abnormalCountMap!=null){
                    badgeViewRb6.setBadgeNumber(it.abnormalCountMap.permit)
                    badgeViewRb7.setBadgeNumber(it.abnormalCountMap.operation)
                    badgeViewRb8.setBadgeNumber(it.abnormalCountMap.other)
                }
            })

            //车辆、驾驶证、道路证、其它证列表
            mVehicleDetailTypeDataList1.observe(this@VehicleListAdminActivity, { it ->
                dismissProgressDialog()
                if (Integer.valueOf(type).equals("1")) {
                    // 车辆
                    if (current == 1 && Integer.valueOf(type).equals("1")) {
                        mAdapter1.setNewData(it.vehicle.records)
                        mAdapter1.notifyDataSetChanged()
                        Log.e("weqwe", it.vehicle.records.size.toString())
                    } else {
                        mAdapter1.addData(it.vehicle.records)
                    }
                    if (it.vehicle.records.size < size) {
                        mAdapter1.loadMoreEnd(false)
                    } else {
                        mAdapter1.loadMoreComplete()
                    }
                } else if (Integer.valueOf(type).equals("2")) {
                    // 从业资格证
                    if (current == 1 && Integer.valueOf(type).equals("2")) {
                        mAdapter2.setNewData(it.driverPermit.records)
                        mAdapter2.notifyDataSetChanged()
                        Log.e("weqwe", it.driverPermit.records.size.toString())
                    } else {
                        mAdapter2.addData(it.driverPermit.records)
                    }
                    if (it.driverPermit.records.size < size) {
                        mAdapter2.loadMoreEnd(false)
                    } else {
                        mAdapter2.loadMoreComplete()
                    }
                } else if (Integer.valueOf(type).equals("3")) {
                    // 道路运输许可证
                    if (current == 1 && Integer.valueOf(type).equals("3")) {
                        mAdapter3.setNewData(it.servicePermit.records)
                        mAdapter3.notifyDataSetChanged()
                        Log.e("weqwe", it.servicePermit.records.size.toString())
                    } else {
                        mAdapter3.addData(it.servicePermit.records)
                    }
                    if (it.servicePermit.records.size < size) {
                        mAdapter3.loadMoreEnd(false)
                    } else {
                        mAdapter3.loadMoreComplete()
                    }
                } else if (Integer.valueOf(type).equals("4")) {
                    // 其他证件
                    if (current == 1 && Integer.valueOf(type).equals("4")) {
                        mAdapter4.setNewData(it.otherPermit.records)
                        mAdapter4.notifyDataSetChanged()
                        Log.e("weqwe", it.otherPermit.records.size.toString())
                    } else {
                        mAdapter4.addData(it.otherPermit.records)
                    }
                    if (it.otherPermit.records.size < size) {
                        mAdapter4.loadMoreEnd(false)
                    } else {
                        mAdapter4.loadMoreComplete()
                    }
                }

                // Same badge update as for the grouped list, taken from this response.
                if(it.abnormalCountMap!=null){
                    badgeViewRb6.setBadgeNumber(it.abnormalCountMap.permit)
                    badgeViewRb7.setBadgeNumber(it.abnormalCountMap.operation)
                    badgeViewRb8.setBadgeNumber(it.abnormalCountMap.other)
                }
                // Stops the pull-to-refresh spinner once this response has been handled.
                swipe_refresh_layout.isRefreshing = false
            })

            //错误信息
            errMsg.observe(this@VehicleListAdminActivity, { msg ->
                dismissProgressDialog()
                // Closes every progress indicator, so a failed upload, OCR, lookup or list request
                // does not leave a spinner running. A null message shows no toast.
                if (mAddDriverDialog != null) {
                    mAddDriverDialog.dismissCustomProgressDialog()
                }
                msg?.let { showToastMessage(msg) }
                swipe_refresh_layout.isRefreshing = false
            })
        }

    }

    /**
     * 接收拍照返回数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picker results are handled. Code 21 is the licence's front page and 22
        // its back page, and both read a PictureBean from "picture_result".
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                21 -> { // 添加车辆 主页识别
                    this.requestCode = requestCode
                    val pictureBean: PictureBean = data!!.getParcelableExtra("picture_result")!!
                    LogUtils.d("pictureBean", pictureBean.toString())
                    // The picked image is compressed first. The progress dialog opens and the
                    // upload starts only when the compressed files arrive.
                    UtilsKotlin.getPictureCompress(this, pictureBean, object : UtilsKotlin.GetCompressListener {
                        override fun onReault(listData: List<LocalMedia>?) {
                            showProgressDialog()
                            // Front-page upload. The uploadAction observer ("上传主页") continues with
                            // OCR.
                            mViewModel.uploadFile(listData!!)
                        }
                    })
                }

                22 -> { // 添加车辆 副页识别
                    this.requestCode = requestCode
                    val pictureBean: PictureBean = data!!.getParcelableExtra("picture_result")!!
                    LogUtils.d("pictureBean", pictureBean.toString())
                    UtilsKotlin.getPictureCompress(this, pictureBean, object : UtilsKotlin.GetCompressListener {
                        override fun onReault(listData: List<LocalMedia>?) {
                            showProgressDialog()
                            // Back-page upload. The uploadAction2 observer ("上传副页") continues with
                            // OCR.
                            mViewModel.uploadFile2(listData!!)
                        }
                    })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The search box is cleared before initData reads it, so every resume, including a return
        // from the add or detail screens, reloads the unfiltered plate list.
        et_search.setText("")
        initData()
    }

    override fun providerVMClass(): Class<VehicleViewModel> = VehicleViewModel::class.java
    /**
     * URL of the last uploaded front page. It is written when the upload result arrives and read
     * when OCR succeeds, so the image shown in the dialog matches the recognised page.
     */
    var zzy_url: String = ""
    /**
     * URL of the last uploaded back page, handled the same way.
     */
    var fzy_url: String = ""

    var mAdapter1: MyAdapter1 = MyAdapter1()
    var mAdapter2: MyAdapter2 = MyAdapter2()
    var mAdapter3: MyAdapter3 = MyAdapter3()
    var mAdapter4: MyAdapter4 = MyAdapter4()

    /**
     * Top-level adapter: one row per department, each with a nested list chosen by type.
     */
    var mAdapterAdmin: MyAdapterAdmin = MyAdapterAdmin()


    /**
     * One vehicle row. The status text is blue when the vehicle is idle ("空闲") and red otherwise,
     * and up to four certificate warnings are shown as red tags.
     */
    class MyAdapter1 : BaseQuickAdapter<CarDetail, BaseViewHolder>(R.layout.item_car_list_new) {

        override fun convert(helper: BaseViewHolder?, item: CarDetail?) {
            if (helper != null && item != null) {
                with(helper) {
                    val statusTvs = mutableListOf<TextView>(getView(R.id.status_tv1), getView(R.id.status_tv2), getView(R.id.status_tv3), getView(R.id.status_tv4))
                    val statusTv:TextView = getView(R.id.tv_status)
                    statusTv.text = item.statusName
                    if (item.statusName.equals("空闲")) {
                        statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                    } else {
                        statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                    }
                    // All tags are hidden first because row views are recycled and may still show
                    // an earlier vehicle's tags.
                    statusTvs.forEach {
                        it.visibility = View.GONE
                    }
                    if (!Utils.isNullAndT(item.certificateStatusStr)) {
                        // certificateStatusStr is split on commas, and only the first four parts
                        // get a tag. For example, "a,b,c,d,e" shows a to d and drops e.
                        val certificateStatuses = item.certificateStatusStr.split(",")
                        for (i: Int in certificateStatuses.indices) {
                            if (i < statusTvs.size) {
                                statusTvs[i].text = certificateStatuses[i]
                                statusTvs[i].visibility = View.VISIBLE
                                statusTvs[i].setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                                statusTvs[i].setTextColor(ContextCompat.getColor(mContext, R.color.red))
                            }
                        }
                    }

                    setText(R.id.car_list_num, item.vehicleNo)
                        .setText(R.id.tv_dw_cx, "${item.deptName} ${item.vehicleNumName}")
                        .setText(R.id.car_list_fdjh, item.engineNo)
                        .setText(R.id.tv_vin, item.vin)
                        .setText(R.id.tv_status, item.statusName)
                }
            }
        }
    }

    /**
     * One qualification-certificate row. The status background is red when the certificate is
     * expired ("已过期") and yellow otherwise. It shares its layout with MyAdapter3.
     */
    class MyAdapter2 : BaseQuickAdapter<MDriverDetail, BaseViewHolder>(R.layout.item_driver_list_new) {

        override fun convert(helper: BaseViewHolder?, item: MDriverDetail?) {
            if (helper != null && item != null) {
                with(helper) {
                    if (item.statusType.equals("已过期")) {
                        setBackgroundRes(R.id.status,R.mipmap.driver_red_img)
                    } else {
                        setBackgroundRes(R.id.status,R.mipmap.driver_yellow_img)
                    }
                    setText(R.id.car_list_num, item.vehicleNo)
                        .setText(R.id.tv_dw_cx, "${item.deptName} ${item.vehicleNumName}")
                        .setText(R.id.tv_yxq, item.validDateEnd)
                        .setText(R.id.status, item.statusType)
                }
            }
        }
    }

    /**
     * One road-permit row, with the same expiry colouring and layout as MyAdapter2.
     */
    class MyAdapter3 : BaseQuickAdapter<MServerPemissDetail, BaseViewHolder>(R.layout.item_driver_list_new) {

        override fun convert(helper: BaseViewHolder?, item: MServerPemissDetail?) {
            if (helper != null && item != null) {
                with(helper) {
                    if (item.statusType.equals("已过期")) {
                        setBackgroundRes(R.id.status,R.mipmap.driver_red_img)
                    } else {
                        setBackgroundRes(R.id.status,R.mipmap.driver_yellow_img)
                    }
                    setText(R.id.car_list_num, item.vehicleNo)
                        .setText(R.id.tv_dw_cx, "${item.deptName} ${item.vehicleNumName}")
                        .setText(R.id.tv_yxq, item.validDateEnd)
                        .setText(R.id.status, item.statusType)
                }
            }
        }
    }

    /**
     * One other-certificate row. It uses its own layout, which also shows the permit type name,
     * and colours expiry the same way.
     */
    class MyAdapter4 : BaseQuickAdapter<MMotherPermit, BaseViewHolder>(R.layout.item_otherpermiss_list_new) {

        override fun convert(helper: BaseViewHolder?, item: MMotherPermit?) {
            if (helper != null && item != null) {
                with(helper) {
                    if (item.statusType.equals("已过期")) {
                        setBackgroundRes(R.id.status,R.mipmap.driver_red_img)
                    } else {
                        setBackgroundRes(R.id.status,R.mipmap.driver_yellow_img)
                    }
                    setText(R.id.car_list_num, item.vehicleNo)
                        .setText(R.id.tv_dw_cx, "${item.deptName}${item.vehicleNumName}")
                        .setText(R.id.tv_yxq, item.validDateEnd)
                        .setText(R.id.status, item.statusType)
                        .setText(R.id.tv_zjmc, item.permitTypeName)
                }
            }
        }
    }

    class MyAdapterAdmin : BaseQuickAdapter<AdminVehicleBean, BaseViewHolder>(R.layout.item_admin_driver) {
        /**
         * Set by the activity's type tabs, using the same 1 to 4 codes. It is read on each bind.
         */
        var type = 1
        override fun convert(helper: BaseViewHolder?, item: AdminVehicleBean?) {
            if (helper != null && item != null) {
                val rv = helper.getView<RecyclerView>(R.id.rv)
                val tv_dwmc = helper.getView<TextView>(R.id.tv1)
                val tv_zy = helper.getView<TextView>(R.id.tv2)
                val tv_gf = helper.getView<TextView>(R.id.tv3)
                val tv_hz = helper.getView<TextView>(R.id.tv4)
                tv_hz.visibility= View.VISIBLE
                val linear = helper.getView<LinearLayout>(R.id.linear)
                val iv1 = helper.getView<ImageView>(R.id.iv1)
                // Department header, for example "A(3)" for three vehicles, followed by the own,
                // shares and cooperation counts.
                tv_dwmc.text = item.deptName+"(${item.vehicle.size})"
                tv_zy.text = item.ownQty.toString()
                tv_gf.text = item.sharesQty.toString()
                tv_hz.text = item.cooperationQty.toString()

                // New nested adapters are built on every bind. Only the one matching type is
                // attached, but click listeners are set on all four.
                val mAdapter1 = MyAdapter1()
                val mAdapter2 = MyAdapter2()
                val mAdapter3 = MyAdapter3()
                val mAdapter4 = MyAdapter4()

                rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                if(type==1){
                    rv.adapter=mAdapter1
                    mAdapter1.setNewData(item.vehicle)
                }else if(type==2){
                    rv.adapter=mAdapter2
                    mAdapter2.setNewData(item.driverPermit)
                }else if(type==3){
                    rv.adapter=mAdapter3
                    mAdapter3.setNewData(item.servicePermit)
                }else if(type==4){
                    rv.adapter=mAdapter4
                    mAdapter4.setNewData(item.otherPermit)
                }

                // A tap opens the detail screen with the record id and a position index: 0 for
                // vehicles, 1 for qualification certificates, 2 for road permits, 3 for other
                // certificates. Other certificates pass vehicleId instead of id.
                mAdapter1.setOnItemClickListener { quickAdapter, view, i ->
                    val bean = mAdapter1.getItem(i)
                    if(bean==null) return@setOnItemClickListener
                    this.startActivity(bean?.id!!,0)
                }
                mAdapter2.setOnItemClickListener { quickAdapter, view, i ->
                    val bean = mAdapter2.getItem(i)
                    if(bean==null) return@setOnItemClickListener
                    this.startActivity(bean?.id!!,1)
                }
                mAdapter3.setOnItemClickListener { quickAdapter, view, i ->
                    val bean = mAdapter3.getItem(i)
                    if(bean==null) return@setOnItemClickListener
                    this.startActivity(bean?.id!!,2)
                }
                mAdapter4.setOnItemClickListener { quickAdapter, view, i ->
                    val bean = mAdapter4.getItem(i)
                    if(bean==null) return@setOnItemClickListener
                    this.startActivity(bean?.vehicleId!!,3)
                }

                // When the list holds a single department, its row is expanded automatically.
                if(data.isNullOrEmpty()==false && data.size==1){
                    item.open = true
                }
                // setGone shows the nested list when its flag is true. The open flag lives on the
                // item, so the expanded state survives rebinds such as a type change.
                helper.setGone(R.id.rv, item.open)
                helper.setImageResource(R.id.iv1, if (item.open) R.mipmap.up_jt_img else R.mipmap.down_jt_img)

                // Tapping the header toggles expansion and swaps the up and down arrow to match.
                linear.setOnClickListener {
                    item.open = !item.open
                    helper.setGone(R.id.rv, item.open)
                    helper.setImageResource(R.id.iv1, if (item.open) R.mipmap.up_jt_img else R.mipmap.down_jt_img)
                }
            }
        }

        /**
         * Opens VehicleDetailActivity with the record id and the tab index that tells it which
         * kind of record to show.
         */
        fun startActivity(id:String,index:Int){
            val intent = Intent(mContext, VehicleDetailActivity::class.java)
            intent.putExtra("id",id)
            intent.putExtra("position",index)
            mContext.startActivity(intent)
        }
    }
}
