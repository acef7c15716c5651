/*
 * Lists drivers grouped by department, filters them by driver kind and search text, switches each
 * group between driver file, license and qualification views, and starts adding a driver by
 * photographing both pages of a driving license. Taps, pull-to-refresh and onResume set the page
 * to 1 and call initData, which asks VehicleViewModel for the grouped list and the per-kind
 * counts. Observers in startObserve write those results into the tab labels, the outer adapter and
 * two badges, then clear the spinner and the refresh indicator. Picked photos come back through
 * onActivityResult, are compressed and uploaded, and the upload observers send each URL to
 * recognition. The two recognition results are merged into mThisDriverOcrData in whichever order
 * they arrive, and onSubmit passes it as JSON to AddDriverActivity and then resets that state.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.AdminDriverBean
import com.norverex.assistant.mp.data.datas.Driver1
import com.norverex.assistant.mp.data.datas.DriverLicense1
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.QualificationCertificate1
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.datas.UploadFileData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.pictureselector.PictureBean
import com.norverex.assistant.mp.util.view.dialog.AddDriverDialog

import org.jetbrains.anko.startActivity

import com.chad.library.adapter.base.BaseViewHolder

import q.rorbin.badgeview.QBadgeView

class DriverAdminListActivity : XBaseActivity<VehicleViewModel>() {

    /**
     * Recognition result for the license main page, which later also carries the secondary page's
     * fileNumber and backUrl; onSubmit dereferences it with !!, so it must be set before submit.
     */
    var mThisDriverOcrData: DriverOcrData? = null //识别后实体类
    lateinit var mAddDriverDialog: AddDriverDialog
    /**
     * Secondary-page state: backUrl is set as soon as that page's upload URL arrives and
     * fileNumber when its recognition returns. Keeping them here lets a main-page result that
     * arrives later still pick them up; both are nulled after submit.
     */
    var backUrl: String? = null
    var fileNumber: String? = null
    /**
     * Driver kind filter sent with the list query: empty for all (rb1), "0" for regular drivers
     * (rb2), "1" for relief drivers (rb3).
     */
    private var driverType = ""
    lateinit var badgeViewRb5: QBadgeView
    lateinit var badgeViewRb6: QBadgeView
    /**
     * The adapter gets its own copy of this value at construction, so the type tabs must update
     * both this field and mAdapterAdmin.type.
     */
    private var type = "1";//1为司机档案, 2为驾驶证 , 3为资格证
    var mToDoRecord: MutableList<Record25> = ArrayList()
    var mAdapterAdmin: MyAdapterAdmin = MyAdapterAdmin(type)
    /**
     * Records the picture request code (21 or 22) last handled in onActivityResult.
     */
    var requestCode = 0
    override fun startObserve() {
        with(mViewModel) {
            // Count result fills the three filter tabs, e.g. all=12, regular=9, top=3 gives
            // 全部(12), 正班司机(9), 顶班司机(3).
            mDriverNumList.observe(this@DriverAdminListActivity) {
                dismissProgressDialog()
                this@DriverAdminListActivity.findViewById<RadioButton>(R.id.rb1).text =
                    "全部(${it.all})"
                this@DriverAdminListActivity.findViewById<RadioButton>(R.id.rb2).text =
                    "正班司机(${it.regular})"
                this@DriverAdminListActivity.findViewById<RadioButton>(R.id.rb3).text =
                    "顶班司机(${it.top})"
            }
            //驾驶证上传
            uploadAction.observe(this@DriverAdminListActivity) {
                // Each uploaded main-page URL is sent to checkDriverLicenseOcr; several files mean
                // several recognition requests and toasts.
                it.forEach { datas: UploadFileData ->
                    checkDriverLicenseOcr(datas.url)
                    showToastMessage("正在识别...")
                }
            }
            // Main-page result: shows the front image in the dialog and keeps the result. If the
            // secondary page is already recognized (fileNumber set), its number and backUrl are
            // copied in now; backUrl is always stored before fileNumber, so it is non-null here.
            mDriverOcrData.observe(this@DriverAdminListActivity) {
                dismissProgressDialog()
                mAddDriverDialog.dismissCustomProgressDialog()
                showToastMessage("识别成功")
                mAddDriverDialog.setImgUrl(it.frontUrl, null)
                mThisDriverOcrData = it
                if (fileNumber != null) {
                    mThisDriverOcrData!!.fileNumber = fileNumber!!
                    mThisDriverOcrData!!.backUrl = backUrl!!
                }
            }
            // The secondary URL is stored in backUrl before recognition starts, so both result
            // observers can read it.
            uploadAction2.observe(this@DriverAdminListActivity) {
                it.forEach { data2: UploadFileData ->
                    backUrl = data2.url
                    checkDriverLicenseOcr2(data2.url)
                    showToastMessage("正在识别...")
                }
            }
            // Secondary recognition yields the file number through toString. Order example: main
            // page first, so mThisDriverOcrData exists and gets the number and backUrl here;
            // secondary first, so they are only kept in fileNumber and backUrl and the main-page
            // observer copies them later.
            mDriverOcrData2.observe(this@DriverAdminListActivity) {
                dismissProgressDialog()
                mAddDriverDialog.dismissCustomProgressDialog()
                showToastMessage("识别成功")
                mAddDriverDialog.setImgUrl(null, backUrl)
                if (mThisDriverOcrData != null) {
                    mThisDriverOcrData!!.fileNumber = it.toString()
                    mThisDriverOcrData!!.backUrl = backUrl!!
                }
                fileNumber = it.toString()
            }


            // Replaces the adapter's whole data set with the result list, updates the license and
            // qualification badges when abnormalMap is present, and ends the pull-to-refresh and
            // the spinner.
            mDriverListDataAdmin.observe(this@DriverAdminListActivity) {
                mAdapterAdmin.setNewData(it.list)
                if (it.abnormalMap != null) {
                    val abnormalMap = it.abnormalMap
                    badgeViewRb5.setBadgeNumber(abnormalMap.licenseCount)
                    badgeViewRb6.setBadgeNumber(abnormalMap.qualificationCount)
                }
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                    false
                dismissProgressDialog()
            }
            // Any view-model error closes both the page spinner and the dialog's spinner and stops
            // the refresh, so no indicator stays up after a failed upload, recognition or list
            // call.
            errMsg.observe(this@DriverAdminListActivity) {
                dismissProgressDialog()
                mAddDriverDialog?.dismissCustomProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                    false

            }
        }
    }

    override fun onError(e: Throwable): String {
        return super.onError(e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_list)
        initView()
    }

    /**
     * Page number for the list query; each filter, search, refresh and resume sets it back to 1
     * before loading.
     */
    var tododPage = 1
    /**
     * Reloading on each resume refreshes the list and counts after returning from
     * AddDriverActivity or DriverDetailActivity.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        setTitle("司机管理")
        // Built eagerly so the observers that call dismissCustomProgressDialog and setImgUrl on it
        // never reach an uninitialized lateinit.
        mAddDriverDialog = AddDriverDialog(
            this@DriverAdminListActivity,
            "上传驾驶证", "自动识别司机信息", "上传驾驶证主页", "上传驾驶证副页", "＋上传驾驶证主页", "＋上传驾驶证副页"
        )
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "添加司机"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            if (mAddDriverDialog == null) {
                mAddDriverDialog = AddDriverDialog(
                    this@DriverAdminListActivity,
                    "上传驾驶证",
                    "自动识别司机信息",
                    "上传驾驶证主页",
                    "上传驾驶证副页",
                    "＋上传驾驶证主页",
                    "＋上传驾驶证副页"
                )
            }
            // The callback is assigned again on every tap, replacing the earlier one, before the
            // dialog is shown.
            mAddDriverDialog.mDialogMsgCallBack =
                object : AddDriverDialog.DialogMsgCallBack {
                    // Needs the main page recognized first, since mThisDriverOcrData is used with
                    // !!. After AddDriverActivity is launched with the JSON, all OCR state is
                    // cleared and a new dialog replaces the used one, so the next tap starts with
                    // empty image slots.
                    override fun onSubmit(frontUrl: String, backUrl: String?) {
                        val dataId = mThisDriverOcrData!!.toJson()
                        startActivity<AddDriverActivity>(
                            "ocrData" to dataId,
                            "isNew" to "yes",
                            "position" to 0
                        )


                        mAddDriverDialog.dismiss()
                        mThisDriverOcrData = null
                        fileNumber = null
                        this@DriverAdminListActivity.backUrl = null
                        mAddDriverDialog = AddDriverDialog(
                            this@DriverAdminListActivity,
                            "上传驾驶证",
                            "自动识别司机信息",
                            "上传驾驶证主页",
                            "上传驾驶证副页",
                            "＋上传驾驶证主页",
                            "＋上传驾驶证副页"
                        )
                    }

                    // Manual entry opens AddDriverActivity without recognition data and leaves any
                    // partial OCR state untouched.
                    override fun onHand() {
                        startActivity<AddDriverActivity>("isNew" to "yes", "position" to 0)
                    }
                }
            
            mAddDriverDialog.show(supportFragmentManager, "111")
        }
        // Pull-to-refresh and search both reload from page 1 with the current search text and
        // driver kind.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            tododPage = 1
            initData()
        }
        findViewById<Button>(R.id.btn_search).setOnClickListener {
            tododPage = 1
            initData()
        }
        findViewById<View>(R.id.layout_driver_top).visibility = View.VISIBLE
        findViewById<View>(R.id.layout_driverinfo_top).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycleview_data).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleview_data).adapter = mAdapterAdmin
        // The kind tabs change driverType and reload from the server; the type tabs below only
        // re-render data already loaded.
        findViewById<RadioButton>(R.id.rb1).setOnClickListener {
            driverType = ""
            tododPage = 1
            initData()
        }
        findViewById<RadioButton>(R.id.rb2).setOnClickListener {
            driverType = "0"
            tododPage = 1
            initData()
        }
        findViewById<RadioButton>(R.id.rb3).setOnClickListener {
            driverType = "1"
            tododPage = 1
            initData()

        }
        //司机档案
        findViewById<RadioButton>(R.id.rb4).setOnClickListener {
            // No reload: the adapter's copy of type changes and every row is rebound, which
            // rebuilds each group's inner list and collapses it.
            type = "1"
            tododPage = 1
            mAdapterAdmin.type = "1"
            mAdapterAdmin.notifyDataSetChanged()
        }
        //驾驶证
        findViewById<RadioButton>(R.id.rb5).setOnClickListener {
            type = "2"
            tododPage = 1
            mAdapterAdmin.type = "2"
            mAdapterAdmin.notifyDataSetChanged()
        }
        //资格证
        findViewById<RadioButton>(R.id.rb6).setOnClickListener {
            type = "3"
            tododPage = 1
            mAdapterAdmin.type = "3"
            mAdapterAdmin.notifyDataSetChanged()
        }

        // 资格证
        badgeViewRb6 = QBadgeView(this)
        // Badge on the qualification tab label; it shows abnormalMap.qualificationCount from the
        // list result.
        badgeViewRb6.bindTarget(findViewById<TextView>(R.id.tv_rb6))
            .setBadgeTextSize(10F, true)
            .setGravityOffset(0F, 0f, false)
            .setShowShadow(false)
        // 驾驶证
        badgeViewRb5 = QBadgeView(this)
        // Badge on the license tab label; it shows abnormalMap.licenseCount.
        badgeViewRb5.bindTarget(findViewById<TextView>(R.id.tv_rb5))
            .setBadgeTextSize(10F, true)
            .setGravityOffset(0F, 0f, false)
            .setShowShadow(false)
    }


    /**
     * Sends two separate requests: the filtered list (search text, page, driverType and an empty
     * last argument) and the per-kind counts for applicationDeptId. Each observer dismisses the
     * spinner, so it closes when the first result arrives.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessDriverList1Admin(
            findViewById<EditText>(R.id.et_search).text.toString(),
            tododPage,
            driverType,
            ""
        )
        mViewModel.checkDriverNumList(applicationDeptId)
    }

    /**
     * Acts only on RESULT_OK: 21 uploads through uploadFile (main page) and 22 through uploadFile2
     * (secondary page). Both expect a PictureBean under "picture_result" and compress it first;
     * the spinner appears only once compression calls back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                21 -> {
                    this.requestCode = requestCode
                    val pictureBean = data!!.getParcelableExtra<Parcelable>("picture_result")!!
                        as PictureBean
                    LogUtils.d("pictureBean", pictureBean.toString())

                    UtilsKotlin.getPictureCompress(this@DriverAdminListActivity, pictureBean,
                        object : UtilsKotlin.GetCompressListener {
                            override fun onReault(listData: List<LocalMedia>?) {
                                showProgressDialog()
                                mViewModel.uploadFile(listData!!)
                            }
                        })
                }
                22 -> {
                    this.requestCode = requestCode
                    val pictureBean = data!!.getParcelableExtra<Parcelable>("picture_result")!!
                        as PictureBean
                    LogUtils.d("pictureBean", pictureBean.toString())

                    UtilsKotlin.getPictureCompress(this@DriverAdminListActivity, pictureBean,
                        object : UtilsKotlin.GetCompressListener {
                            override fun onReault(listData: List<LocalMedia>?) {
                                showProgressDialog()
                                mViewModel.uploadFile2(listData!!)
                            }
                        })
                }
            }
        }
    }

    override fun providerVMClass(): Class<VehicleViewModel> {
        return VehicleViewModel::class.java
    }


    /**
     * Outer list adapter: one row per department group, each with a collapsible inner list whose
     * content follows type.
     */
    class MyAdapterAdmin(var type: String) :
        BaseAbstractAdapter<AdminDriverBean, BaseViewHolder>(
            R.layout.item_admin_driver
        ) {
        /**
         * Header shows deptName with the driver count, e.g. a group with 4 drivers ends in "(4)",
         * followed by zsQty and dbQty. A new inner adapter is made on each bind; the "position"
         * extra 0, 1 or 2 matches the driver file, license or qualification view that was tapped.
         */
        override fun convert(helper: BaseViewHolder?, item1: AdminDriverBean?) {
            if (helper != null) {
                if (item1 != null) {
                    val recyclerView: RecyclerView =
                        helper.getView(R.id.rv)
                    val tv1: TextView =
                        helper.getView(R.id.tv1)
                    val tv2: TextView =
                        helper.getView(R.id.tv2)
                    val tv3: TextView =
                        helper.getView(R.id.tv3)
                    val linear: LinearLayout =
                        helper.getView(com.luck.picture.lib.R.id.linear)
                    val iv: ImageView =
                        helper.getView(R.id.iv1)
                    tv1.text = item1.deptName + "(" + item1.driver.size + ")"
                    tv2.text = item1.zsQty.toString()
                    tv3.text = item1.dbQty.toString()
                    if (type == "1") {
                        val adapter1 = MyAdapter1()
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        recyclerView.adapter = adapter1
                        adapter1.setNewData(item1.driver)
                        adapter1.setOnItemClickListener { _, _, position ->
                            val item = adapter1.getItem(position) ?: return@setOnItemClickListener
                            val intent = Intent(mContext, DriverDetailActivity::class.java)
                            intent.putExtra("id", item.id)
                            intent.putExtra("position", 0)
                            mContext.startActivity(intent)
                        }
                        Log.e("erfrffd", item1.driver.size.toString())
                    } else if (type == "2") {
                        val adapter2 = MyAdapter2()
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        recyclerView.adapter = adapter2
                        adapter2.setNewData(item1.driverLicense)
                        adapter2.setOnItemClickListener { _, _, position ->
                            val item = adapter2.getItem(position) ?: return@setOnItemClickListener
                            val intent = Intent(mContext, DriverDetailActivity::class.java)
                            intent.putExtra("id", item.id)
                            intent.putExtra("position", 1)
                            mContext.startActivity(intent)
                        }
                    } else if (type == "3") {
                        val adapter3 = MyAdapter3()
                        recyclerView.layoutManager =
                            LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                        recyclerView.adapter = adapter3
                        adapter3.setNewData(item1.qualificationCertificate)
                        adapter3.setOnItemClickListener { _, _, position ->
                            val item = adapter3.getItem(position) ?: return@setOnItemClickListener
                            val intent = Intent(mContext, DriverDetailActivity::class.java)
                            intent.putExtra("id", item.id)
                            intent.putExtra("position", 2)
                            mContext.startActivity(intent)
                        }
                    }
                    // Open state lives in this bind's closure, so each rebind, including
                    // notifyDataSetChanged after a tab switch, starts the group collapsed with the
                    // down arrow; tapping the header toggles the list and the arrow.
                    var isOpen = false
                    recyclerView.visibility = View.GONE
                    iv.setImageResource(R.mipmap.down_jt_img)
                    linear.setOnClickListener {
                        if (isOpen) {
                            isOpen = false
                            recyclerView.visibility = View.GONE
                            iv.setImageResource(R.mipmap.down_jt_img)
                        } else {
                            iv.setImageResource(R.mipmap.up_jt_img)
                            isOpen = true
                            recyclerView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }


    /**
     * Driver file row: name, phone, address and avatar, with the same placeholder image shown
     * while loading, for a missing URL and on error, plus two status badges.
     */
    class MyAdapter1 :
        BaseAbstractAdapter<Driver1, BaseViewHolder>(
            R.layout.item_driver_list_sjda
        ) {

        @SuppressLint("SetTextI18n", "ResourceAsColor")
        override fun convert(helper: BaseViewHolder?, item1: Driver1?) {
            if (helper != null) {
                if (item1 != null) {
                    val status = helper.getView<TextView>(
                        R.id.status_tv1
                    )
                    val status2 = helper.getView<TextView>(
                        R.id.status_tv2
                    )

                    helper.setText(R.id.tv_name, item1.driverName)
                        .setText(R.id.tv_phone_num, item1.phone)
                        .setText(R.id.tv_address, item1.address)
                    val avator: ImageView = helper.getView(R.id.iv_avator)
                    val requestOptions: RequestOptions =
                        RequestOptions().placeholder(R.mipmap.icon_driver_null).fallback(
                            R.mipmap.icon_driver_null
                        ).error(R.mipmap.icon_driver_null)
                    Glide.with(mContext).load(item1.headPortrait).apply(requestOptions)
                        .into(avator)
                    // Statuses are compared by whether each contains 正常 (normal). Both normal: a
                    // single blue 正常 badge, the second hidden. Otherwise both badges show their
                    // own text, each blue if normal and red if not; e.g. license 正常 and
                    // qualification 已过期 gives blue then red.
                    if (item1.licenseStatus.contains("正常") && item1.qualificationCertificateStatus.contains(
                            "正常"
                        )
                    ) {
                        status.text = "正常"
                        status.visibility = View.VISIBLE
                        status2.visibility = View.GONE
                        status.setBackgroundResource(R.drawable.shape_circle_5_bg_blue_line)
                        status.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                    } else if (item1.licenseStatus.contains("正常") && !item1.qualificationCertificateStatus.contains(
                            "正常"
                        )
                    ) {
                        status.text = item1.licenseStatus
                        status2.text = item1.qualificationCertificateStatus
                        status.visibility = View.VISIBLE
                        status2.visibility = View.VISIBLE
                        status.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                        status2.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                        status.setBackgroundResource(R.drawable.shape_circle_5_bg_blue_line)
                        status2.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                    } else if (!item1.licenseStatus.contains("正常") && item1.qualificationCertificateStatus.contains(
                            "正常"
                        )
                    ) {
                        status.text = item1.licenseStatus
                        status2.text = item1.qualificationCertificateStatus
                        status.visibility = View.VISIBLE
                        status2.visibility = View.VISIBLE
                        status.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                        status2.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                        status.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                        status2.setBackgroundResource(R.drawable.shape_circle_5_bg_blue_line)
                    } else {
                        status.text = item1.licenseStatus
                        status2.text = item1.qualificationCertificateStatus
                        status.visibility = View.VISIBLE
                        status2.visibility = View.VISIBLE
                        status.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                        status2.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                        status.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                        status2.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                    }
                }
            }
        }

    }


    /**
     * License row; it shares item_driver_list_jsz with MyAdapter3, so the number label is set on
     * each bind to 驾驶证号.
     */
    class MyAdapter2 :
        BaseAbstractAdapter<DriverLicense1, BaseViewHolder>(
            R.layout.item_driver_list_jsz
        ) {

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item1: DriverLicense1?) {
            if (helper != null) {
                if (item1 != null) {
                    helper.setText(R.id.tv_sfz, "驾驶证号")
                    // Age gets the 年 (years) suffix, e.g. driverAge 3 shows 3年.
                    helper.setText(R.id.tv_sfzh, item1.driverLicenseNumber)
                        .setText(R.id.tv_jxzl, item1.quasiDrivingType)
                        .setText(R.id.tv_name, item1.driverName)
                        .setText(R.id.tv_age, "${item1.driverAge}年")
                        .setText(R.id.tv_yxqjsrq, item1.validDateEnd)
                    helper.setText(R.id.status, item1.statusType)
                    // Only the exact status 已过期 (expired) gets the red background; every other
                    // status gets yellow.
                    if (item1.statusType.equals("已过期")) {
                        helper.setBackgroundRes(R.id.status, R.mipmap.driver_red_img)
                    } else {
                        helper.setBackgroundRes(R.id.status, R.mipmap.driver_yellow_img)
                    }
                }
            }
        }


    }

    /**
     * Qualification row in the same layout as MyAdapter2, labelled 资格证号 and filled with the
     * certificate number and certificate age instead of the license fields.
     */
    class MyAdapter3 :
        BaseAbstractAdapter<QualificationCertificate1, BaseViewHolder>(
            R.layout.item_driver_list_jsz
        ) {

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder?, item1: QualificationCertificate1?) {
            if (helper != null) {
                if (item1 != null) {
                    helper.setText(R.id.tv_sfz, "资格证号")
                    helper.setText(R.id.tv_sfzh, item1.qualificationCertificateNumber)
                        .setText(R.id.tv_jxzl, item1.quasiDrivingType)
                        .setText(R.id.tv_name, item1.driverName)
                        .setText(
                            R.id.tv_age, "${item1.qualificationCertificateAge}年")
                        .setText(R.id.tv_yxqjsrq, item1.validDateEnd)
                    helper.setText(R.id.status, item1.statusType)
                    // Same rule as the license list: exactly 已过期 is red, any other status yellow.
                    if (item1.statusType.equals("已过期")) {
                        helper.setBackgroundRes(R.id.status, R.mipmap.driver_red_img)
                    } else {
                        helper.setBackgroundRes(R.id.status, R.mipmap.driver_yellow_img)
                    }
                }
            }
        }


    }


}
