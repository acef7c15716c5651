/*
 * Shows a paged, searchable list of vehicle records split over four tabs, and lets the user add a
 * vehicle from photos of its registration document. The filters (vehicleSource, type, the search
 * text) and the page counter current are shared by every control. Each filter change, search,
 * pull-to-refresh or resume resets current to 1 and calls initData, while scrolling to the end of
 * a list increments current. initData asks VehicleViewModel for one page plus per-source counts,
 * and the observers in startObserve route each response into the adapter picked by type. Photo
 * results go through onActivityResult to compression, upload and recognition, and each recognized
 * field is merged into vehicleOcrData, which onSubmit passes on as JSON.
 */
package com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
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

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_vehicle_list.*

import org.jetbrains.anko.internals.AnkoInternals

import q.rorbin.badgeview.QBadgeView

/**
 * mViewModel and the progress, toast and observer helpers used below are inherited from
 * XBaseActivity, and providerVMClass names VehicleViewModel as the view model class.
 */
class VehicleListActivity : XBaseActivity<VehicleViewModel>() {
    /**
     * Set to 21 or 22 in onActivityResult when a photo of the front or back page comes back.
     */
    var requestCode = 0
    /**
     * Ownership filter sent with every list request: empty for all sources, otherwise the fixed
     * label assigned by rb2, rb3 or rb4.
     */
    private var vehicleSource = ""
    /**
     * Selected tab, "1" to "4". It picks both which section of the list response is used and which
     * adapter typechoose attaches.
     */
    private var type = "1"
    /**
     * Badges bound to tv_rb6..tv_rb8 that show the abnormalCountMap counts. They are created in
     * initView, before onResume issues the first request.
     */
    lateinit var badgeViewRb6: QBadgeView
    lateinit var badgeViewRb7: QBadgeView
    lateinit var badgeViewRb8: QBadgeView
    /**
     * Dialog for uploading the two registration pages. A fresh instance replaces it after each
     * submit, so the next add starts with no images.
     */
    lateinit var mAddDriverDialog: AddDriverDialog
    /**
     * Collects the recognized fields from the front page, the back page and the model lookup. Null
     * means no front page has been recognized since the last submit.
     */
    var vehicleOcrData: mOcr? = null
    /**
     * Page size sent with each request. The list observer treats fewer than 10 records as the last
     * page, which matches this value.
     */
    private var size = 10
    /**
     * One-based page number shared by all four tabs. Any action that changes the query resets it
     * to 1.
     */
    private var current = 1
    /**
     * Search text captured only when page 1 is requested, so pages 2, 3… reuse the same query even
     * if the search box is edited in between.
     */
    private var name_str = ""
    /**
     * URLs of the last uploaded front and back pages. They are shown in the dialog and stored in
     * vehicleOcrData once recognition succeeds.
     */
    var zzy_url = ""
    var fzy_url = ""
    /**
     * One adapter per tab. typechoose swaps which one the RecyclerView shows, and the adapters
     * that are not shown keep their loaded rows.
     */
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter2()
    var mAdapter3 = MyAdapter3()
    var mAdapter4 = MyAdapter4()
    /**
     * Only the views are wired here. The first data load comes from onResume, which follows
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
     * Every return to this screen, for example back from AddVehicleActivity or
     * VehicleDetailActivity, clears the search box and reloads page 1 of the current tab and
     * filter. Clearing the box first means initData captures an empty name_str.
     */
    override fun onResume() {
        super.onResume()
        et_search.setText("")
        current = 1
        initData()
    }
    private fun initView() {
        setTitle("车辆管理")
        // Built eagerly so that the onSubmit and errMsg handlers can call it before the add button
        // is ever pressed.
        mAddDriverDialog = AddDriverDialog(this,
            "上传行驶证",
            "自动识别车辆信息",
            "上传行驶证主页",
            "上传行驶证副页",
            "＋上传行驶证主页",
            "＋上传行驶证副页")
        lay_title.actionItem.text = "添加车辆"
        // The callback is attached again on each click, so it always targets the dialog instance
        // that is current at that moment.
        lay_title.actionItem.setOnClickListener {
            if (mAddDriverDialog == null) {
                mAddDriverDialog = AddDriverDialog(this,
                    "上传行驶证",
                    "自动识别车辆信息",
                    "上传行驶证主页",
                    "上传行驶证副页",
                    "＋上传行驶证主页",
                    "＋上传行驶证副页")
            }
            mAddDriverDialog.mDialogMsgCallBack = object : AddDriverDialog.DialogMsgCallBack{
                // frontUrl and backUrl are not used. The URLs already sit in vehicleOcrData, which
                // must be non-null here, so a front page has to be recognized before submitting.
                override fun onSubmit(frontUrl: String, backUrl: String?) {
                    AnkoInternals.internalStartActivity(this@VehicleListActivity, AddVehicleActivity::class.java,
                        arrayOf("ocrData" to vehicleOcrData!!.toJson(),"isNew" to "yes","position" to 0))
                    mAddDriverDialog.dismiss()
                    // Clearing the merged data and replacing the dialog makes the next add start
                    // from scratch rather than mixing in fields from this vehicle.
                    vehicleOcrData = null
                    mAddDriverDialog = AddDriverDialog(this@VehicleListActivity,
                        "上传行驶证",
                        "自动识别车辆信息",
                        "上传行驶证主页",
                        "上传行驶证副页",
                        "＋上传行驶证主页",
                        "＋上传行驶证副页")
                }
                // Manual entry opens the same form without ocrData, so every field is filled in by
                // hand.
                override fun onHand() {
                    AnkoInternals.internalStartActivity(this@VehicleListActivity, AddVehicleActivity::class.java,
                        arrayOf("isNew" to "yes","position" to 0))
                }
            }
            // Fragment tag for the dialog in the support fragment manager.
            mAddDriverDialog.show(supportFragmentManager,"111")
        }

        // A new search restarts at page 1. initData then captures the text currently in the search
        // box as name_str.
        btn_search.setOnClickListener {
            current = 1
            initData()
        }
        layout_vehicle_top.visibility = View.VISIBLE
        layout_info_top.visibility = View.VISIBLE
        // Vertical list with nested scrolling off, so it scrolls smoothly inside its parent. The
        // vehicle adapter is attached first because type starts as "1".
        recycleview_data?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycleview_data?.adapter = mAdapter1
        recycleview_data?.setHasFixedSize(true)
        recycleview_data?.isNestedScrollingEnabled = false
        // All four load-more listeners increment the same current counter. Only the attached
        // adapter fires, and a tab switch resets current to 1, so the count stays per tab in
        // practice.
        mAdapter1.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current ++
            initData()
        }, recycleview_data)
        mAdapter2.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current ++
            initData()
        }, recycleview_data)
        mAdapter3.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current ++
            initData()
        }, recycleview_data)
        mAdapter4.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            current ++
            initData()
        }, recycleview_data)
        // The position extra tells VehicleDetailActivity which tab the item came from (0–3). The
        // other-permit tab sends vehicleId instead of id.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter1.getItem(position) ?:return@setOnItemClickListener
            AnkoInternals.internalStartActivity(this, VehicleDetailActivity::class.java,
                arrayOf("id" to item.id,"position" to 0))
        }
        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter2.getItem(position) ?:return@setOnItemClickListener
            AnkoInternals.internalStartActivity(this, VehicleDetailActivity::class.java,
                arrayOf("id" to item.id,"position" to 1))
        }
        mAdapter3.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter3.getItem(position) ?:return@setOnItemClickListener
            AnkoInternals.internalStartActivity(this, VehicleDetailActivity::class.java,
                arrayOf("id" to item.id,"position" to 2))
        }
        mAdapter4.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter4.getItem(position) ?:return@setOnItemClickListener
            AnkoInternals.internalStartActivity(this, VehicleDetailActivity::class.java,
                arrayOf("id" to item.vehicleId,"position" to 3))
        }
        // Ownership filters keep the current tab. typechoose only scrolls to the top here, because
        // type is unchanged and the same adapter is reattached.
        rb1.setOnClickListener {
            vehicleSource = ""
            current = 1
            initData()
            typechoose()
        }
        rb2.setOnClickListener {
            vehicleSource = "自有"
            current = 1
            initData()
            typechoose()
        }
        rb3.setOnClickListener {
            vehicleSource = "股份"
            current = 1
            initData()
            typechoose()
        }
        rb4.setOnClickListener {
            vehicleSource = "合作"
            current = 1
            initData()
            typechoose()
        }
        // Tab switch: type is set before initData so the request asks for the new section, and
        // typechoose attaches that section's adapter. Because current is 1, the response replaces
        // that adapter's old rows.
        rb5.setOnClickListener {
            type = "1"
            current = 1
            initData()
            typechoose()
        }
        rb6.setOnClickListener {
            type = "2"
            current = 1
            initData()
            typechoose()
        }
        rb7.setOnClickListener {
            type = "3"
            current = 1
            initData()
            typechoose()
        }
        rb8.setOnClickListener {
            type = "4"
            current = 1
            initData()
            typechoose()
        }
        // Each badge sits on its label, raised by the dp_3 dimension through the negative vertical
        // offset, with 10-unit text and no shadow.
        badgeViewRb6 = QBadgeView(this)
        badgeViewRb6.bindTarget(tv_rb6).setBadgeTextSize(10f,true).setGravityOffset(0F, -this.resources.getDimension(R.dimen.dp_3), false).setShowShadow(false)
        badgeViewRb7 = QBadgeView(this)
        badgeViewRb7.bindTarget(tv_rb7).setBadgeTextSize(10f,true).setGravityOffset(0F, -this.resources.getDimension(R.dimen.dp_3), false).setShowShadow(false)
        badgeViewRb8 = QBadgeView(this)
        badgeViewRb8.bindTarget(tv_rb8).setBadgeTextSize(10f,true).setGravityOffset(0F, -this.resources.getDimension(R.dimen.dp_3), false).setShowShadow(false)
        // Pull-to-refresh reloads page 1. The spinner is stopped by either the list observer or
        // the errMsg observer.
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            current = 1
            initData()
        }
    }

    /**
     * Shows the progress dialog and sends two requests: one page of the selected tab with the
     * current filters, and the per-source counts used for the radio button labels. For example,
     * after searching and loading two more pages, current is 3 and name_str still holds the
     * original query.
     */
    private fun initData() {
        showProgressDialog()
        // Only a first-page request reads the search box. This keeps load-more pages consistent
        // with the query that produced page 1.
        if (current == 1) name_str = et_search.text.toString()
        mViewModel.checkProcessVehicleDetailTypeListNew(vehicleSource, type, size, current, name_str)
        mViewModel.checkCarNumList(applicationDeptId)
    }
    /**
     * Scrolls to the top, then attaches the adapter for type. A value outside "1"–"4" leaves the
     * current adapter in place.
     */
    private fun typechoose() {
        recycleview_data.scrollToPosition(0)
        if (type == "1") {
            recycleview_data?.adapter = mAdapter1
        } else if (type == "2") {
            recycleview_data?.adapter = mAdapter2
        } else if (type == "3") {
            recycleview_data?.adapter = mAdapter3
        } else if (type == "4") {
            recycleview_data?.adapter = mAdapter4
        }
    }

    /**
     * Rows for the vehicle tab: plate, department and model name, engine number, VIN, status, and
     * up to four certificate warning tags.
     */
    class MyAdapter1 : BaseQuickAdapter<CarDetail, BaseViewHolder>(R.layout.item_car_list_new) {
        override fun convert(helper: BaseViewHolder?, item: CarDetail?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_car_number, item.vehicleNo)
                    .setText(R.id.tv_fm_type, item.deptName + " " + item.vehicleNumName)
                    .setText(R.id.tv_engine_num, item.engineNo)
                    .setText(R.id.tv_vin_num, item.vin)
                    .setText(R.id.tv_status, item.statusName)
                // The four tag views in the row, filled in order from certificateStatusStr.
                val list = mutableListOf<TextView>()
                list.add(helper.getView(R.id.status_tv1))
                list.add(helper.getView(R.id.status_tv2))
                list.add(helper.getView(R.id.status_tv3))
                list.add(helper.getView(R.id.status_tv4))
                val tvStatus = helper.getView<TextView>(R.id.tv_status)
                tvStatus.text = item.statusName
                // Only an exact match with this status label is shown in blue. Every other status,
                // including null, is shown in red.
                if (item.statusName == "空闲") {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                } else {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                }
                // Rows are recycled, so all tags are hidden first. Otherwise a row would keep the
                // tags of the vehicle that was bound to it before.
                list.forEach {
                    it.visibility = View.GONE
                }
                // When Utils.isNullAndT is true for certificateStatusStr, all four tags stay
                // hidden.
                if(Utils.isNullAndT(item.certificateStatusStr)){

                }else{
                    // The string is split on commas and fills at most four tags. For example,
                    // "a,b,c,d,e" shows a, b, c and d and drops e, while "a" shows a single tag.
                    val list1 = item.certificateStatusStr.split(",")
                    list1.forEachIndexed { index, s ->
                        if (index < list.size) {
                            list[index].text = list1[index]
                            list[index].visibility = View.VISIBLE
                            list[index].setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                            list[index].setTextColor(ContextCompat.getColor(mContext, R.color.red))
                        }
                    }
                }

            }
        }

    }

    /**
     * Driver-permit rows. An expired status gets the red background and any other status the
     * yellow one. The status view is shown only when Utils.isNull is false for validDateEnd.
     */
    class MyAdapter2 : BaseQuickAdapter<MDriverDetail, BaseViewHolder>(R.layout.item_driver_list_new) {
        override fun convert(helper: BaseViewHolder?, item: MDriverDetail?) {
            if (helper != null && item != null) {
                if (item.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_red_img)
                } else {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_yellow_img)
                }
                helper.setText(R.id.tv_car_number, item.vehicleNo)
                    .setText(R.id.tv_fm_type, item.deptName + " " + item.vehicleNumName)
                    .setText(R.id.tv_yxq, item.validDateEnd)
                    .setVisible(R.id.status, !Utils.isNull(item.validDateEnd))
                    .setText(R.id.status, item.statusType)
            }
        }
    }

    /**
     * Service-permit rows. They use the same layout and colouring as MyAdapter2, but never change
     * the status view's visibility.
     */
    class MyAdapter3 : BaseQuickAdapter<MServerPemissDetail, BaseViewHolder>(R.layout.item_driver_list_new) {
        override fun convert(helper: BaseViewHolder?, item: MServerPemissDetail?) {
            if (helper != null && item != null) {
                if (item.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_red_img)
                } else {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_yellow_img)
                }
                helper.setText(R.id.tv_car_number, item.vehicleNo)
                    .setText(R.id.tv_fm_type, item.deptName + " " + item.vehicleNumName)
                    .setText(R.id.tv_yxq, item.validDateEnd)
                    .setText(R.id.status, item.statusType)
            }
        }
    }

    /**
     * Other-permit rows. They add the permit type name, and the department and model names are
     * joined without a space.
     */
    class MyAdapter4 : BaseQuickAdapter<MMotherPermit, BaseViewHolder>(R.layout.item_otherpermiss_list_new) {
        override fun convert(helper: BaseViewHolder?, item: MMotherPermit?) {
            if (helper != null && item != null) {
                if (item.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_red_img)
                } else {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_yellow_img)
                }
                helper.setText(R.id.tv_car_number, item.vehicleNo)
                    .setText(R.id.tv_fm_type, item.deptName + item.vehicleNumName)
                    .setText(R.id.tv_yxq, item.validDateEnd)
                    .setText(R.id.status, item.statusType)
                    .setText(R.id.tv_zjmc, item.permitTypeName)
            }
        }
    }

    /**
     * Request code 21 handles a front-page photo and 22 a back-page photo. Each is compressed,
     * then uploaded through uploadFile or uploadFile2, and the upload result arrives in
     * uploadAction or uploadAction2. Any result that is not RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                21 -> {
                    this.requestCode = requestCode
                    // The picker result must carry a PictureBean under this key. Both non-null
                    // assertions rely on that.
                    val pictureBean = data!!.getParcelableExtra<PictureBean>("picture_result")!!
                    LogUtils.d("pictureBean", pictureBean.toString())
                    UtilsKotlin.getPictureCompress(this, pictureBean, object : UtilsKotlin.GetCompressListener {
                        override fun onReault(listData: List<LocalMedia>?) {
                            // The progress dialog is shown only after compression finishes, just
                            // before the upload starts.
                            showProgressDialog()
                            mViewModel.uploadFile(listData!!)
                        }
                    })
                }
                22 -> {
                    this.requestCode = requestCode
                    val pictureBean = data!!.getParcelableExtra<PictureBean>("picture_result")!!
                    LogUtils.d("pictureBean", pictureBean.toString())
                    UtilsKotlin.getPictureCompress(this, pictureBean, object : UtilsKotlin.GetCompressListener {
                        override fun onReault(listData: List<LocalMedia>?) {
                            showProgressDialog()
                            mViewModel.uploadFile2(listData!!)
                        }
                    })
                }
            }
        }
    }

    override fun providerVMClass(): Class<VehicleViewModel>? =
        VehicleViewModel::class.java

    /**
     * Every observer is bound to this activity's lifecycle, so results that arrive while it is
     * stopped are delivered when it becomes active again.
     */
    override fun startObserve() {
        with(mViewModel) {
            // The counts response labels each ownership filter with its total. For example, own =
            // 3 appends "(3)" to rb2's label.
            mCarNumList.observe(this@VehicleListActivity) {
                dismissProgressDialog()
                findViewById<RadioButton>(R.id.rb1).text = "全部(" + it.all + ")"
                findViewById<RadioButton>(R.id.rb2).text = "自有(" + it.own + ")"
                findViewById<RadioButton>(R.id.rb3).text = "股份(" + it.shares + ")"
                findViewById<RadioButton>(R.id.rb4).text = "合作(" + it.cooperation + ")"
            }
            // For each uploaded file, the URL is remembered and recognition is requested with side
            // "1". With several files, zzy_url ends up holding the last one.
            uploadAction.observe(this@VehicleListActivity) {
                for (i in it.indices) {
                    zzy_url = it[i].url
                    mViewModel.OcrImgz(it[i].url, "1")
                    showToastMessage("正在识别...")
                }
            }
            // Same as the front page, but for the back page with side "2", keeping the URL in
            // fzy_url.
            uploadAction2.observe(this@VehicleListActivity) {
                for (i in it.indices) {
                    fzy_url = it[i].url
                    mViewModel.OcrImgf(it[i].url, "2")
                    showToastMessage("正在识别...")
                }
            }
            // The front page sets vehicleOcrData only when it is empty, so back-page fields
            // already merged into it are kept. The
            // back-page observer also writes through vehicleOcrData!!, so the front page must be
            // recognized before the back page.
            mOcrz.observe(this@VehicleListActivity) {
                if (vehicleOcrData == null) vehicleOcrData = it
                // A non-empty address counts as a successful front-page read. On failure the
                // progress dialog is dismissed here, because no model lookup follows.
                if (!Utils.isNull(it.address)) {
                    showToastMessage("识别成功")
                    mAddDriverDialog.setImgUrl(zzy_url, null)
                    vehicleOcrData!!.frontUrl = zzy_url
                    // Each null or empty field is stored as an empty string, so the JSON handed to
                    // AddVehicleActivity carries "" rather than null for these fields.
                    vehicleOcrData!!.vehicleNo = if (it.vehicleNo.isNullOrEmpty()) "" else it.vehicleNo
                    vehicleOcrData!!.vin = if (it.vin.isNullOrEmpty()) "" else it.vin
                    vehicleOcrData!!.engineNo = if (it.engineNo.isNullOrEmpty()) "" else it.engineNo
                    vehicleOcrData!!.useCharacter = if (it.useCharacter.isNullOrEmpty()) "" else it.useCharacter
                    vehicleOcrData!!.address = if (it.address.isNullOrEmpty()) "" else it.address
                    vehicleOcrData!!.registerDate = if (it.registerDate.isNullOrEmpty()) "" else it.registerDate
                    vehicleOcrData!!.issuedDate = if (it.issuedDate.isNullOrEmpty()) "" else it.issuedDate
                    vehicleOcrData!!.owner = if (it.owner.isNullOrEmpty()) "" else it.owner
                    vehicleOcrData!!.vehicleType = if (it.vehicleType.isNullOrEmpty()) "" else it.vehicleType
                    vehicleOcrData!!.vahicleTwoClassify = if (it.vahicleTwoClassify.isNullOrEmpty()) "" else it.vahicleTwoClassify
                    // The recognized model code is looked up through checkModle. Its result comes
                    // back in mInsert5, and the progress dialog stays up until then.
                    val map = HashMap<String, String>()
                    map.put("typeBrandXCode", it.model)
                    mViewModel.checkModle(map)
                } else {
                    dismissProgressDialog()
                    showToastMessage("识别失败，请调整角度或手动填写~")
                }
                // The dialog's own spinner is stopped whether recognition succeeded or not.
                mAddDriverDialog.dismissCustomProgressDialog()
            }
            mOcrf.observe(this@VehicleListActivity) {
                dismissProgressDialog()
                // Back-page results are discarded with a prompt when no front page has been
                // recognized, because there is no object to merge them into.
                if (vehicleOcrData == null) {
                    showToastMessage("请先上传行驶证主页")
                } else if (!Utils.isNull(it.fileNumber)) {
                    vehicleOcrData!!.backUrl = fzy_url
                    showToastMessage("识别成功")
                    mAddDriverDialog.setImgUrl(null, fzy_url)
                    vehicleOcrData!!.fileNumber = if (it.fileNumber.isNullOrEmpty()) "" else it.fileNumber
                    vehicleOcrData!!.authorizedCapacity = if (it.authorizedCapacity.isNullOrEmpty()) "" else it.authorizedCapacity
                    // Missing dimensions default to "0" rather than "", unlike the other fields.
                    // For example, a missing length is stored as "0".
                    vehicleOcrData!!.vehicleSizeLong = if (it.vehicleSizeLong.isNullOrEmpty()) "0" else it.vehicleSizeLong
                    vehicleOcrData!!.vehicleSizeWide = if (it.vehicleSizeWide.isNullOrEmpty()) "0" else it.vehicleSizeWide
                    vehicleOcrData!!.vehicleSizeHigh = if (it.vehicleSizeHigh.isNullOrEmpty()) "0" else it.vehicleSizeHigh
                    vehicleOcrData!!.totalQuasiTractionMass = if (it.totalQuasiTractionMass.isNullOrEmpty()) "" else it.totalQuasiTractionMass
                    vehicleOcrData!!.validDateEnd = if (it.validDateEnd.isNullOrEmpty()) "" else it.validDateEnd
                    // Some recognition fields are stored under different names: totalMass becomes
                    // totalWeight and approvedLoadCapacity becomes ratedPlyload.
                    vehicleOcrData!!.totalWeight = if (it.totalMass.isNullOrEmpty()) "" else it.totalMass
                    vehicleOcrData!!.curbWeight = if (it.curbWeight.isNullOrEmpty()) "" else it.curbWeight
                    vehicleOcrData!!.ratedPlyload = if (it.approvedLoadCapacity.isNullOrEmpty()) "" else it.approvedLoadCapacity
                    vehicleOcrData!!.remarks = if (it.remarks.isNullOrEmpty()) "" else it.remarks
                } else {
                    showToastMessage("识别失败，请调整角度或手动填写~")
                }
                mAddDriverDialog.dismissCustomProgressDialog()
            }
            // Completes the front-page chain with model details. checkModle is called from the
            // mOcrz observer right after vehicleOcrData is assigned, so it is set when this result
            // arrives.
            mInsert5.observe(this@VehicleListActivity) {
                dismissProgressDialog()
                vehicleOcrData!!.productionCategory = if (it.productionCategory.isNullOrEmpty()) "" else it.productionCategory
                vehicleOcrData!!.brandName = if (it.brandName.isNullOrEmpty()) "" else it.brandName
                vehicleOcrData!!.brandId = if (it.brandId.isNullOrEmpty()) "" else it.brandId
                vehicleOcrData!!.vehicleCode = if (it.vehicleCode.isNullOrEmpty()) "" else it.vehicleCode
                vehicleOcrData!!.powerk = if (it.powerk.isNullOrEmpty()) "" else it.powerk
                vehicleOcrData!!.emissionStandard = if (it.emissionStandard.isNullOrEmpty()) "" else it.emissionStandard
                vehicleOcrData!!.oilConsumption = if (it.oilConsumption.isNullOrEmpty()) "" else it.oilConsumption
                vehicleOcrData!!.tireSpecification = if (it.tireSpecification.isNullOrEmpty()) "" else it.tireSpecification
                vehicleOcrData!!.tireCount = if (it.tireCount.isNullOrEmpty()) "" else it.tireCount
                // The type dimensions default to "0", like the back-page dimensions.
                vehicleOcrData!!.typeSize = if (it.typeSize.isNullOrEmpty()) "0" else it.typeSize
                vehicleOcrData!!.typeSizeWidth = if (it.typeSizeWidth.isNullOrEmpty()) "0" else it.typeSizeWidth
                vehicleOcrData!!.typeSizeHeight = if (it.typeSizeHeight.isNullOrEmpty()) "0" else it.typeSizeHeight
                vehicleOcrData!!.dynamicName = if (it.dynamicName.isNullOrEmpty()) "" else it.dynamicName
                vehicleOcrData!!.dynamicId = if (it.dynamicId.isNullOrEmpty()) "" else it.dynamicId
                vehicleOcrData!!.vahicleOneClassify = if (it.vahicleOneClassify.isNullOrEmpty()) "" else it.vahicleOneClassify
                mAddDriverDialog.dismissCustomProgressDialog()
            }
            // One response carries every section, and only the one matching type at arrival time
            // is used. A response for page 1 replaces that adapter's rows, and any later page
            // appends to them.
            mVehicleDetailTypeDataList1.observe(this@VehicleListActivity) {
                dismissProgressDialog()
                if (type == "1") {
                    if (current == 1 && type == "1") {
                        mAdapter1.setNewData(it.vehicle.records)
                        // setNewData replaces the whole list, and notifyDataSetChanged then
                        // refreshes every row.
                        mAdapter1.notifyDataSetChanged()
                        Log.e("weqwe", it.vehicle.records.size.toString())
                    } else {
                        mAdapter1.addData(it.vehicle.records)
                    }
                    when {
                        // A short page means there is nothing left. With 10 records load-more
                        // stays enabled, while with 3 records the rows are appended and
                        // loadMoreEnd stops further requests.
                        it.vehicle.records.size < 10 -> {
                            mAdapter1.loadMoreEnd(false)
                        }
                        else -> {
                            mAdapter1.loadMoreComplete()
                        }
                    }
                } else if (type == "2") {
                    if (current == 1 && type == "2") {
                        mAdapter2.setNewData(it.driverPermit.records)
                        mAdapter2.notifyDataSetChanged()
                        Log.e("weqwe", it.driverPermit.records.size.toString())
                    } else {
                        mAdapter2.addData(it.driverPermit.records)
                    }
                    when {
                        it.driverPermit.records.size < 10 -> {
                            mAdapter2.loadMoreEnd(false)
                        }
                        else -> {
                            mAdapter2.loadMoreComplete()
                        }
                    }
                } else if (type == "3") {
                    if (current == 1 && type == "3") {
                        mAdapter3.setNewData(it.servicePermit.records)
                        mAdapter3.notifyDataSetChanged()
                        Log.e("weqwe", it.servicePermit.records.size.toString())
                    } else {
                        mAdapter3.addData(it.servicePermit.records)
                    }
                    when {
                        it.servicePermit.records.size < 10 -> {
                            mAdapter3.loadMoreEnd(false)
                        }
                        else -> {
                            mAdapter3.loadMoreComplete()
                        }
                    }
                } else if (type == "4") {
                    if (current == 1 && type == "4") {
                        mAdapter4.setNewData(it.otherPermit.records)
                        mAdapter4.notifyDataSetChanged()
                        Log.e("weqwe", it.otherPermit.records.size.toString())
                    } else {
                        mAdapter4.addData(it.otherPermit.records)
                    }
                    when {
                        it.otherPermit.records.size < 10 -> {
                            mAdapter4.loadMoreEnd(false)
                        }
                        else -> {
                            mAdapter4.loadMoreComplete()
                        }
                    }
                }
                // The badges are updated from every list response, whichever tab is selected. They
                // are left unchanged when the map is missing.
                if (it.abnormalCountMap != null) {
                    badgeViewRb6.setBadgeNumber(it.abnormalCountMap.permit)
                    badgeViewRb7.setBadgeNumber(it.abnormalCountMap.operation)
                    badgeViewRb8.setBadgeNumber(it.abnormalCountMap.other)
                }
                // Stops the pull-to-refresh spinner after any list response.
                swipe_refresh_layout.isRefreshing = false
            }
            // Any error clears the progress dialog, the dialog's spinner and the refresh spinner
            // so that none stays stuck. A toast is shown only when the message is non-null.
            errMsg.observe(this@VehicleListActivity) {
                dismissProgressDialog()
                if (mAddDriverDialog != null) {
                    mAddDriverDialog.dismissCustomProgressDialog()
                }
                if (it != null) {
                    showToastMessage(it)
                }
                swipe_refresh_layout.isRefreshing = false
            }
        }
    }
}
