/*
 * Lists drivers in three views (driver records, driving licenses and qualification certificates)
 * and lets the user add a driver from photos of the license. `type` picks the view and adapter,
 * `driverType` and the search text filter it, and each reload goes through `initData`. `initData`
 * asks `VehicleViewModel` for one page and for the tab counts, and the observers in `startObserve`
 * put each response into the adapter for the current `type`. For adding a driver, pictures
 * returned under request codes 21 and 22 are compressed and uploaded, and the upload observers
 * send each url to OCR. The two OCR results are merged in `mThisDriverOcrData`, `fileNumber` and
 * `backUrl`, which `onSubmit` passes on as JSON and then clears.
 */
package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DriverOcrData
import com.norverex.assistant.mp.data.datas.Record223
import com.norverex.assistant.mp.data.datas.Record2234
import com.norverex.assistant.mp.data.datas.Record25
import com.norverex.assistant.mp.data.datas.Record332
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.pictureselector.PictureBean
import com.norverex.assistant.mp.util.view.dialog.AddDriverDialog
import kotlinx.android.synthetic.main.activity_driver_list.*
import org.jetbrains.anko.startActivity
import q.rorbin.badgeview.QBadgeView

class DriverListActivity : XBaseActivity<VehicleViewModel>() {
    /**
     * Built in `initView` and replaced by a new instance after every submit, so the next add
     * starts with an empty dialog.
     */
    lateinit var mAddDriverDialog: AddDriverDialog
    /**
     * Keeps the last picture request code handled (21 or 22), set before the compress and upload
     * step starts.
     */
    var requestCode: Int = 0
    /**
     * Front-side OCR result, later completed with `fileNumber` and `backUrl`. It is null until the
     * front result arrives and again after a submit, and `onSubmit` requires it to be non-null.
     */
    var mThisDriverOcrData: DriverOcrData? = null
    /**
     * Driver filter sent with each list request: "" from rb1, "0" from rb2, "1" from rb3.
     */
    private var driverType = ""
    /**
     * Selects the list: "1" drivers, "2" licenses, "3" qualification certificates. It decides both
     * the adapter shown and which part of a response is used.
     */
    private var type = "1"
    /**
     * Search text fixed when page 1 is requested, so later pages keep the same filter.
     */
    private var name_str = ""

    override fun startObserve() {
        mViewModel.run {
            // Relabels the three filter tabs with the counts from `checkDriverNumList`.
            mDriverNumList.observe(this@DriverListActivity) {
                dismissProgressDialog()
                rb1.text = "全部(${it.all})"
                rb2.text = "正班司机(${it.regular})"
                rb3.text = "顶班司机(${it.top})"
            }
            // Sends every uploaded file's url to the first OCR call and shows one toast for each
            // file.
            uploadAction.observe(this@DriverListActivity) { list ->
                for (index in list.indices) {
                    mViewModel.checkDriverLicenseOcr(list[index].url)
                    showToastMessage("正在识别...")
                }
            }
            // `backUrl` is overwritten for each url in turn, so with several files the last url is
            // kept; each url also goes to the second OCR call.
            uploadAction2.observe(this@DriverListActivity) { list ->
                for (index in list.indices) {
                    backUrl = list[index].url
                    mViewModel.checkDriverLicenseOcr2(list[index].url)
                    showToastMessage("正在识别...")
                }
            }
            // Whichever OCR side finishes second does the merge. If the back result came first,
            // `fileNumber` is already set and is copied in here. `backUrl` is set before the
            // second OCR call starts and `fileNumber` only after it returns, so `backUrl` is
            // non-null when `fileNumber` is.
            mDriverOcrData.observe(this@DriverListActivity) {
                dismissProgressDialog()
                mAddDriverDialog.dismissCustomProgressDialog()
                showToastMessage("识别成功")
                mAddDriverDialog.setImgUrl(it.frontUrl,null)
                mThisDriverOcrData = it
                if (fileNumber != null) {
                    mThisDriverOcrData!!.fileNumber = fileNumber!!
                    mThisDriverOcrData!!.backUrl = backUrl!!
                }
            }
            // The back result's string form becomes the file number. It is copied into the front
            // data if that already exists, and kept in `fileNumber` for a front result that
            // arrives later.
            mDriverOcrData2.observe(this@DriverListActivity) {
                dismissProgressDialog()
                mAddDriverDialog.dismissCustomProgressDialog()
                showToastMessage("识别成功")
                mAddDriverDialog.setImgUrl(null,backUrl)
                if (mThisDriverOcrData != null) {
                    mThisDriverOcrData!!.fileNumber = it.toString()
                    mThisDriverOcrData!!.backUrl = backUrl!!;
                }
                fileNumber = it.toString()
            }
            // The response is read by the current `type`, and only that type's records are used.
            // Page 1 replaces the list and later pages append to it. A page of fewer than 20
            // records ends loading; for example, 20 records allow another load-more while 13 stop
            // it.
            mDriverListData1.observe(this@DriverListActivity) {
                dismissProgressDialog()
                swipe_refresh_layout.isRefreshing = false
                if (type == "1") {
                    if (tododPage == 1 && type == "1") {
                        mAdapter1.setNewData(it.driver.records)
                    } else {
                        mAdapter1.addData(it.driver.records)
                    }
                    if (it.driver.records.size < 20) {
                        mAdapter1.loadMoreEnd(false)
                    } else {
                        mAdapter1.loadMoreComplete()
                    }
                } else if (type == "2") {
                    if (tododPage == 1 && type == "2") {
                        mAdapter2.setNewData(it.driverLicense.records)
                        Log.e("ddwwq", it.driverLicense.records.size.toString())
                    } else {
                        mAdapter2.addData(it.driverLicense.records)
                    }
                    if (it.driverLicense.records.size < 20) {
                        mAdapter2.loadMoreEnd(false)
                    } else {
                        mAdapter2.loadMoreComplete()
                    }
                } else if (type == "3") {
                    if (tododPage == 1 && type == "3") {
                        mAdapter3.setNewData(it.qualificationCertificate.records)
                    } else {
                        mAdapter3.addData(it.qualificationCertificate.records)
                    }
                    if (it.qualificationCertificate.records.size < 20) {
                        mAdapter3.loadMoreEnd(false)
                    } else {
                        mAdapter3.loadMoreComplete()
                    }
                }
                // Badge counts for the license and qualification tabs are updated only when the
                // response carries `abnormalMap`.
                if(it.abnormalMap != null){
                    badgeViewRb6.setBadgeNumber(it.abnormalMap.qualificationCount)
                    badgeViewRb5.setBadgeNumber(it.abnormalMap.licenseCount)
                }
            }

            // Failures clear the progress dialog, the dialog's own progress and the refresh
            // spinner, so a failed load or OCR does not leave the screen waiting.
            errMsg.observe(this@DriverListActivity) {
                dismissProgressDialog()
                mAddDriverDialog?.dismissCustomProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
                swipe_refresh_layout.isRefreshing = false
            }
        }
    }

    var record: String? = null
    var mToDoRecord: MutableList<Record25> = mutableListOf()

    /**
     * Driver-row adapter. Glide uses the same default icon as placeholder, fallback and error, so
     * a missing or failing `headPortrait` still shows an image.
     */
    class MyAdapter1 :
        BaseAbstractAdapter<Record223, BaseViewHolder>(R.layout.item_driver_list_sjda) {
        override fun convert(helper: BaseViewHolder?, item: Record223?) {
            if (helper != null && item != null) {
                val status1 = helper.getView(R.id.status_tv1) as TextView
                val status2 = helper.getView(R.id.status_tv2) as TextView
                helper.setText(R.id.tv_driver_name, item.driverName)
                    .setText(R.id.tv_phone_num, item.phone)
                    .setText(R.id.tv_address, item.address)
                val imgHeadUrl = helper.getView(R.id.img_head) as ImageView
                var options = RequestOptions()
                    .placeholder(R.mipmap.icon_driver_null).fallback(R.mipmap.icon_driver_null)
                    .error(R.mipmap.icon_driver_null)
                Glide.with(mContext)
                    .load(item.headPortrait)
                    .apply(options)
                    .into(imgHeadUrl)
                // The checks use `contains` on the normal-status text. If both statuses contain
                // it, one blue chip is shown. Otherwise both chips are shown, each red unless its
                // own status contains it. For example, a normal license and an expired certificate
                // give a blue status1 and a red status2. Every branch sets the visibility of both
                // chips because rows are reused.
                if (item.licenseStatus.contains("正常") && item.qualificationCertificateStatus.contains("正常")) {
                    status1.text = "正常"
                    status1.visibility = View.VISIBLE
                    status2.visibility = View.GONE
                    status1.setBackgroundResource(R.drawable.shape_circle_5_bg_blue_line)
                    status1.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                } else if (item.licenseStatus.contains("正常") && !item.qualificationCertificateStatus.contains(
                        "正常"
                    )
                ) {
                    status1.text = item.licenseStatus
                    status2.text = item.qualificationCertificateStatus
                    status1.visibility = View.VISIBLE
                    status2.visibility = View.VISIBLE
                    status1.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                    status2.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                    status1.setBackgroundResource(R.drawable.shape_circle_5_bg_blue_line)
                    status2.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                } else if (!item.licenseStatus.contains("正常") && item.qualificationCertificateStatus.contains(
                        "正常"
                    )
                ) {
                    status1.text = item.licenseStatus
                    status2.text = item.qualificationCertificateStatus
                    status1.visibility = View.VISIBLE
                    status2.visibility = View.VISIBLE
                    status1.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                    status2.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
                    status1.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                    status2.setBackgroundResource(R.drawable.shape_circle_5_bg_blue_line)
                } else {
                    status1.text = item.licenseStatus
                    status2.text = item.qualificationCertificateStatus
                    status1.visibility = View.VISIBLE
                    status2.visibility = View.VISIBLE
                    status1.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                    status2.setTextColor(ContextCompat.getColor(mContext, R.color.red))
                    status1.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                    status2.setBackgroundResource(R.drawable.shape_circle_5_bg_red_line)
                }

            }
        }
    }

    /**
     * License-row adapter. It shares `item_driver_list_jsz` with `MyAdapter3`, so the number label
     * is set on each bind.
     */
    class MyAdapter2 :
        BaseAbstractAdapter<Record2234, BaseViewHolder>(R.layout.item_driver_list_jsz) {
        override fun convert(helper: BaseViewHolder?, item: Record2234?) {
            if (helper != null && item != null) {
                helper.setText(R.id.driverWorkNumLabel, "驾驶证号")
                helper.setText(R.id.driverWorkNumValue, item.driverLicenseNumber)
                    .setText(R.id.normalTypeValue, item.quasiDrivingType)
                    .setText(R.id.driverNameValue, item.driverName)
                    .setText(R.id.driverAgeValue, "${item.driverAge}年")
                    .setText(R.id.tv_yxqjsrq, item.validDateEnd)
                helper.setText(R.id.status, item.statusType)
                // Only an exact match on the expired text gets the red background; any other value
                // gets yellow.
                if (item.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_red_img)
                } else {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_yellow_img)
                }
            }
        }
    }

    /**
     * Qualification-certificate rows use the same layout, with the certificate number and
     * certificate age in place of the license fields.
     */
    class MyAdapter3 :
        BaseAbstractAdapter<Record332, BaseViewHolder>(R.layout.item_driver_list_jsz) {
        override fun convert(helper: BaseViewHolder?, item: Record332?) {
            if (helper != null && item != null) {
                helper.setText(R.id.driverWorkNumLabel, "资格证号")
                helper.setText(R.id.driverWorkNumValue, item.qualificationCertificateNumber)
                    .setText(R.id.normalTypeValue, item.quasiDrivingType)
                    .setText(R.id.driverNameValue, item.driverName)
                    .setText(R.id.driverAgeValue, "${item.qualificationCertificateAge}年")
                    .setText(R.id.tv_yxqjsrq, item.validDateEnd)
                helper.setText(R.id.status, item.statusType)
                if (item.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_red_img)
                } else {
                    helper.setBackgroundRes(R.id.status, R.mipmap.driver_yellow_img)
                }
            }
        }
    }

    //1司机列表，2驾驶证列表，3资格证列表
    var mAdapter1: MyAdapter1 = MyAdapter1()
    /**
     * The three adapters live as long as the activity, and `typechoose` only swaps which one the
     * RecyclerView shows.
     */
    var mAdapter2: MyAdapter2 = MyAdapter2()
    var mAdapter3: MyAdapter3 = MyAdapter3()
    /**
     * 1-based page shared by all three lists. Every full reload resets it to 1 and each load-more
     * adds 1.
     */
    var tododPage = 1
    /**
     * Bound to `tv_rb6` and `tv_rb5` in `initView` and updated by the list observer.
     */
    lateinit var badgeViewRb6: QBadgeView
    lateinit var badgeViewRb5: QBadgeView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_list)
        initView()

    }

    private fun initView() {
        setTitle("司机管理")
        // The title strings are passed in here, so the dialog text comes from this screen.
        mAddDriverDialog = AddDriverDialog(
            this, "上传驾驶证", "自动识别司机信息", "上传驾驶证主页", "上传驾驶证副页",
            "＋上传驾驶证主页", "＋上传驾驶证副页"
        )
        lay_title.actionItem.text = "添加司机"
        lay_title.actionItem.setOnClickListener {
            if (mAddDriverDialog == null)
                mAddDriverDialog = AddDriverDialog(
                    this, "上传驾驶证", "自动识别司机信息", "上传驾驶证主页", "上传驾驶证副页",
                    "＋上传驾驶证主页", "＋上传驾驶证副页"
                )
            // The callback is assigned on every click, so it also reaches the dialog rebuilt after
            // a submit.
            mAddDriverDialog.mDialogMsgCallBack = object :AddDriverDialog.DialogMsgCallBack{
                override fun onSubmit(frontUrl: String,backUrl: String?) {
                    // Serializes the merged OCR data for `AddDriverActivity`, then rebuilds the
                    // dialog and clears the OCR state so a later add cannot reuse old images or
                    // results.
                    val ocrData = mThisDriverOcrData!!.toJson()
                    startActivity<AddDriverActivity>("ocrData" to ocrData, "isNew" to "yes", "position" to 0)
                    mAddDriverDialog.dismiss()
                    mAddDriverDialog = AddDriverDialog(
                        this@DriverListActivity, "上传驾驶证", "自动识别司机信息", "上传驾驶证主页", "上传驾驶证副页",
                        "＋上传驾驶证主页", "＋上传驾驶证副页"
                    )
                    mThisDriverOcrData = null
                    fileNumber = null
                    this@DriverListActivity.backUrl = null
                }

                // Manual entry opens the add screen without OCR data and leaves the dialog and OCR
                // state as they are.
                override fun onHand() {
                    startActivity<AddDriverActivity>("isNew" to "yes", "position" to 0)
                }
            }
            mAddDriverDialog.show(supportFragmentManager, "111")
        }
        // Restarts at page 1; `initData` reads the current search text.
        btn_search.setOnClickListener {
            tododPage = 1
            initData()
        }
        layout_driver_top.visibility = View.VISIBLE
        layout_driverinfo_top.visibility = View.VISIBLE
        recycleview_data.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        recycleview_data.adapter = mAdapter1
        recycleview_data.setHasFixedSize(true)
        recycleview_data.isNestedScrollingEnabled = false
        // The detail screen receives `position` 0 from driver rows, 1 from license rows and 2 from
        // certificate rows.
        mAdapter1.setOnItemClickListener { adapter, view, i ->
            val item = mAdapter1.getItem(i) ?: return@setOnItemClickListener
            startActivity<DriverDetailActivity>("id" to item.id, "position" to 0)
        }
        // All three load-more listeners advance the shared page. The tab handlers reset it to 1
        // when the list changes.
        mAdapter1.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            tododPage++
            initData()
            Log.e("dqwqw", tododPage.toString() + "------------")
        }, recycleview_data)
        mAdapter2.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            tododPage++
            initData()
        }, recycleview_data)
        mAdapter3.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            tododPage++
            initData()
        }, recycleview_data)

        mAdapter2.setOnItemClickListener { adapter, view, i ->
            val item = mAdapter2.getItem(i) ?: return@setOnItemClickListener
            startActivity<DriverDetailActivity>("id" to item.id, "position" to 1)
        }
        mAdapter3.setOnItemClickListener { adapter, view, i ->
            val item = mAdapter3.getItem(i) ?: return@setOnItemClickListener
            startActivity<DriverDetailActivity>("id" to item.id, "position" to 2)
        }
        // Pull to refresh reloads from page 1 with the current filters and search text.
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1;
            initData()
        }

        // rb1 to rb3 change only `driverType`, and rb4 to rb6 change only `type`. Each one reloads
        // page 1 and then shows the adapter for the current `type`.
        rb1.setOnClickListener {
            driverType = ""
            tododPage = 1
            initData()
            typechoose()
        }
        rb2.setOnClickListener {
            driverType = "0"
            tododPage = 1
            initData()
            typechoose()
        }
        rb3.setOnClickListener {
            driverType = "1"
            tododPage = 1
            initData()
            typechoose()
        }
        rb4.setOnClickListener {
            type = "1"
            tododPage = 1
            initData()
            typechoose()
        }
        rb5.setOnClickListener {
            type = "2"
            tododPage = 1
            initData()
            typechoose()
        }
        rb6.setOnClickListener {
            type = "3"
            tododPage = 1
            initData()
            typechoose()
        }
        // Small badges with no offset and no shadow. Their numbers come only from the list
        // observer.
        badgeViewRb6 = QBadgeView(this)
        badgeViewRb6.bindTarget(tv_rb6).setBadgeTextSize(10.0F,true).setGravityOffset(0.0F,0.0F,false).setShowShadow(false)
        badgeViewRb5 = QBadgeView(this)
        badgeViewRb5.bindTarget(tv_rb5).setBadgeTextSize(10.0F,true).setGravityOffset(0.0F,0.0F,false).setShowShadow(false)
    }

    /**
     * A `type` other than "1", "2" or "3" leaves the current adapter in place.
     */
    private fun typechoose() {
        if (type == "1") {
            recycleview_data.adapter = mAdapter1
        } else if (type == "2") {
            recycleview_data.adapter = mAdapter2
        } else if (type == "3") {
            recycleview_data.adapter = mAdapter3
        }
    }

    /*初始化数据*/
    private fun initData() {
        // Both the list and the count observers dismiss this progress dialog, and so does the
        // error observer.
        showProgressDialog()
        // A reload from page 1 takes the current search text, not only when the search button is
        // pressed; later pages keep the text their first page used.
        if (tododPage == 1) name_str = et_search.text.toString()
        Log.e("dqwqw", tododPage.toString())
        mViewModel.checkProcessDriverList1(
            name_str, tododPage, driverType, type
        )
        // The counts are requested by `applicationDeptId` alone, so the search text and filters do
        // not change them.
        mViewModel.checkDriverNumList(applicationDeptId)
    }

    /**
     * Reloading on every resume refreshes the list after returning from the add or detail screens.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picks are handled. Code 21 uploads through `uploadFile` and code 22
        // through `uploadFile2`, and the result intent must carry a `PictureBean` under
        // "picture_result".
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                21 -> {
                    this.requestCode = requestCode
                    val pictureBean = data!!.getParcelableExtra<PictureBean>("picture_result")!!
                    LogUtils.d("pictureBean", pictureBean.toString())
                    // The picture is compressed first, and the upload starts in the callback with
                    // a progress dialog.
                    UtilsKotlin.getPictureCompress(this, pictureBean, object :
                        UtilsKotlin.GetCompressListener {
                        override fun onReault(listData: List<LocalMedia>?) {
                            showProgressDialog()
                            mViewModel.uploadFile(listData!!)
                        }
                    })
                }
                22 -> {
                    this.requestCode = requestCode
                    val pictureBean = data!!.getParcelableExtra<PictureBean>("picture_result")!!
                    LogUtils.d("pictureBean", pictureBean.toString())
                    UtilsKotlin.getPictureCompress(this, pictureBean, object :
                        UtilsKotlin.GetCompressListener {
                        override fun onReault(listData: List<LocalMedia>?) {
                            showProgressDialog()
                            mViewModel.uploadFile2(listData!!)
                        }
                    })
                }
            }
        }
    }

    /**
     * Gives the base activity `VehicleViewModel` as the type of `mViewModel`.
     */
    override fun providerVMClass(): Class<VehicleViewModel>? = VehicleViewModel::class.java

    override fun onError(e: Throwable): String {
        return super.onError(e)
    }
    /**
     * Url of the image from the second upload path. It is set by `uploadAction2`, used by both OCR
     * observers and cleared after a submit.
     */
    var backUrl:String?=null
    /**
     * Second OCR result as text. Null means it has not arrived yet, and the front OCR observer
     * merges only when it is set.
     */
    var fileNumber:String?=null
}
