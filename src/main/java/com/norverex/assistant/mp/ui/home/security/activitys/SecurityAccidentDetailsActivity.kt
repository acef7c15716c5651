/*
 * Shows the details of one accident-handling record. onCreate inflates the layout, wires three
 * three-column image grids and then asks SecurityViewModel for the record named by the businessId
 * extra while a progress dialog is shown. When the view model's mapInitValues61 emits, the dialog
 * is dismissed and setAccitdentApproval writes the record's fields into text views and fills the
 * grids; when errMsg emits, the dialog is dismissed and a toast is shown instead. Each grid
 * adapter is paired with a LocalMedia list built from the same comma-separated URLs in the same
 * order, so a tapped position opens that image in UtilsKotlin.previewImg.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SecurityAccidentDetaiBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.map.SeelocationActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra

/**
 * 事故处理详情
 */
class SecurityAccidentDetailsActivity : XBaseActivity<SecurityViewModel>() {
    /**
     * Built in initView before configRecycleView reads its listLocalMedia; because it is lateinit,
     * reading it before that assignment throws.
     */
    lateinit var mSmartRefreshBean: SmartRefreshBean
    /**
     * Key of the record to show; read through the bindExtra delegate and sent to
     * checkProcessAccidentDetail in initData.
     */
    private val businessId: String by bindExtra("businessId")
    val MAX_IMAGE_SELECT = 0
    val MIN_IMAGE_SELECT = 0
    lateinit var mGridImageAdapter: GridImageAdapter
    var intExtra: Int? = null
    var pictureType = "image/jpeg"
    /**
     * Preview list for mGridImageAdapter1, rebuilt together with that adapter's data so index i in
     * both refers to the same URL, which the click handler relies on. listLocalMedia2 and
     * listLocalMedia3 play the same role for the second and third grids.
     */
    var listLocalMedia = mutableListOf<LocalMedia>()
    var listLocalMedia2 = mutableListOf<LocalMedia>()
    var listLocalMedia3 = mutableListOf<LocalMedia>()

    /**
     * Both observers dismiss the progress dialog opened in initData, so whichever of a result or
     * an error arrives closes it.
     */
    override fun startObserve() {
        mViewModel.mapInitValues61.observe(this) { result ->
            dismissProgressDialog()
            // The record inside the result is rendered in one pass by setAccitdentApproval.
            result.resultRen.let { resultDetail ->
                setAccitdentApproval(resultDetail)
            }
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            // A null message only closes the dialog; no toast is shown.
            it?.let {
                showToastMessage(it)
            }
        }
    }
    /**
     * One adapter per image grid: initView attaches them to RecyclerView_teams,
     * RecyclerView_zeren11 and RecyclerView_dingshun in that order, and setAccitdentApproval fills
     * them from accidentsPhotoUrl1, photoAbility and vehicleBadPhoto.
     */
    var mGridImageAdapter1 = ImgAdapter()
    var mGridImageAdapter2 = ImgAdapter()
    var mGridImageAdapter3 = ImgAdapter()

    /**
     * Grid cell adapter whose items are image URL strings; each cell logs its string and loads it
     * with Glide into recycle_iv_img.
     */
    class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_img){
        override fun convert(helper: BaseViewHolder, item: String) {
            LogUtils.d("------item-----"+item)
            Glide.with(mContext).load(item).into(helper.getView<ImageView>(R.id.recycle_iv_img))
        }

    }

    /**
     * Copies the fields of one record into the layout's views and rebuilds the three image grids.
     * Several fields go into two views each: accident grade, apply time and real name.
     */
    fun setAccitdentApproval(resultDetail: SecurityAccidentDetaiBean) {
        //审核结果1是通过2是不通过
        if (resultDetail.status == 2) {
            // Only a status of 2 picks img_unaccess; any other value, including 1, shows
            // img_access.
            findViewById<ImageView>(R.id.image_view_chulizhuangtai).setImageResource(R.mipmap.img_unaccess)
        } else {
            findViewById<ImageView>(R.id.image_view_chulizhuangtai).setImageResource(R.mipmap.img_access)
        }
        // The header avatar comes from the stored "Avatar" setting of the current user, not from
        // the record.
        Glide.with(this@SecurityAccidentDetailsActivity)
                .load(UserPreference.getSettingString(this@SecurityAccidentDetailsActivity, "Avatar")).into(findViewById<View>(R.id.imageView_security_accident_insert_heads) as ImageView)
        findViewById<TextView>(R.id.text_view_chulizhuangtai).setText(resultDetail.handlesStatusName)
        findViewById<TextView>(R.id.text_view_huowupeichang).setText(resultDetail.loss)
        findViewById<TextView>(R.id.text_view_jifanganzhi).setText(resultDetail.oneInstall)
        findViewById<TextView>(R.id.text_view_jifangweixiu).setText(resultDetail.oneRepair)
        findViewById<TextView>(R.id.text_view_peichangjine).setText(resultDetail.quantum)
        findViewById<TextView>(R.id.text_view_name).setText(resultDetail.realName)
        // Department name and vehicle number are joined with no separator, e.g. "A" and "12" give
        // "A12".
        findViewById<TextView>(R.id.text_view_chedui).setText(resultDetail.deptName + resultDetail.vehicleNum)
        findViewById<TextView>(R.id.text_view_shiguleixing).setText(resultDetail.accidentsGradeName)
        findViewById<TextView>(R.id.text_view_shiguleixing2).setText(resultDetail.accidentsGradeName)
        findViewById<TextView>(R.id.text_view_shigushijian).setText(resultDetail.applyTime)
        findViewById<TextView>(R.id.text_view_time).setText(resultDetail.applyTime)
        findViewById<TextView>(R.id.text_view_jiashiyuan).setText(resultDetail.realName)
        findViewById<TextView>(R.id.text_view_frequency).setText(resultDetail.vehicleNo)
        findViewById<TextView>(R.id.text_view_shigudidian).setText(resultDetail.accidentsPlace)
        findViewById<TextView>(R.id.text_view_duifangshuoshu).setText(resultDetail.otherAttributeName)
        findViewById<TextView>(R.id.text_view_duifangleixing).setText(resultDetail.otherTypeName)
        findViewById<TextView>(R.id.text_view_duifangname).setText(resultDetail.otherDirver)
        findViewById<TextView>(R.id.text_view_duifangphone).setText(resultDetail.otherPhone)

        findViewById<TextView>(R.id.text_view_beizhu).setText(resultDetail.remarks)
        findViewById<TextView>(R.id.text_view_chuliren).setText(resultDetail.accidentMan)
        // A value of "-1" is shown as an empty field; the same rule applies to insuranceReply and
        // financialLoss below.
        findViewById<TextView>(R.id.text_view_caiwujiekuan).setText(if (resultDetail.borrowSum == "-1") "" else resultDetail.borrowSum)
        findViewById<TextView>(R.id.text_view_banandanwei).setText(resultDetail.handlePlace)
        findViewById<TextView>(R.id.text_view_chulifangshi).setText(resultDetail.accidentsModeName)
        findViewById<TextView>(R.id.text_view_baoxianhuikuan).setText(if (resultDetail.insuranceReply == "-1") "" else resultDetail.insuranceReply)
        findViewById<TextView>(R.id.text_view_baoxianzouxiang).setText(resultDetail.insuranceDevelopName)
        findViewById<TextView>(R.id.text_view_jinjisun).setText(if (resultDetail.financialLoss == "-1") "" else resultDetail.financialLoss)
        findViewById<TextView>(R.id.text_view_shigujingguo).setText(resultDetail.accidentsDes)
        // Builds one sentence from two counts, e.g. injurySum 2 and deathSum 0 give "受伤2人,死亡0人".
        findViewById<TextView>(R.id.text_view_renyuanshangwang).setText("受伤" + resultDetail.injurySum + "人,死亡" + resultDetail.deathSum + "人")
        //加载图片
        val z = !Utils.isNull(resultDetail.accidentsPhotoUrl1);
        // When Utils.isNull returns true, the grid and listLocalMedia are left untouched, so a
        // later emission with no photos keeps the previous images.
        if (z) {
            val contains = resultDetail.accidentsPhotoUrl1!!.contains(",")
            if (contains) {
                // A comma-separated field becomes one grid cell per piece, e.g. "a.jpg,b.jpg"
                // gives two cells and two LocalMedia; a trailing comma as in "a.jpg," adds an
                // empty second piece.
                var split = resultDetail.accidentsPhotoUrl1!!.split(",");
                mGridImageAdapter1.setNewData(split)
                // Cleared before refilling so the media list matches the adapter's new data in
                // size and order.
                listLocalMedia.clear()
                split.forEach { item ->
                    val localMedia = LocalMedia()
                    localMedia.path = item;
                    localMedia.compressPath = item;
                    localMedia.cutPath = item;
                    listLocalMedia.add(localMedia)
                }

            }else{
                // A value without a comma is wrapped as a single-item list, giving one cell and
                // one LocalMedia.
                var split = arrayOf(resultDetail.accidentsPhotoUrl1!!)
                mGridImageAdapter1.setNewData(split.toList())
                listLocalMedia.clear()
                split.forEach { item ->
                    val localMedia = LocalMedia()
                    localMedia.path = item;
                    localMedia.compressPath = item;
                    localMedia.cutPath = item;
                    listLocalMedia.add(localMedia)
                }
            }
        }
        // Second grid, fed from photoAbility with the same split rules and paired with
        // listLocalMedia2.
        if (!Utils.isNull(resultDetail.photoAbility)) {
            val z = resultDetail.photoAbility!!.contains(",");
            if (z) {
                var split = resultDetail.photoAbility!!.split(",");
                mGridImageAdapter2.setNewData(split)
                listLocalMedia2.clear()
                split.forEach { item ->
                    val localMedia = LocalMedia()
                    localMedia.path = item;
                    localMedia.compressPath = item;
                    localMedia.cutPath = item;
                    listLocalMedia2.add(localMedia)
                }

            }else{
                var split = arrayOf(resultDetail.photoAbility!!)
                mGridImageAdapter2.setNewData(split.toList())
                listLocalMedia2.clear()
                split.forEach { item ->
                    val localMedia = LocalMedia()
                    localMedia.path = item;
                    localMedia.compressPath = item;
                    localMedia.cutPath = item;
                    listLocalMedia2.add(localMedia)
                }
            }
        }
        // Third grid, fed from vehicleBadPhoto with the same split rules and paired with
        // listLocalMedia3.
        if (!Utils.isNull(resultDetail.vehicleBadPhoto)) {
            val z = resultDetail.vehicleBadPhoto!!.contains(",");
            if (z) {
                var split = resultDetail.vehicleBadPhoto!!.split(",");
                mGridImageAdapter3.setNewData(split)
                listLocalMedia3.clear()
                split.forEach { item ->
                    val localMedia = LocalMedia()
                    localMedia.path = item;
                    localMedia.compressPath = item;
                    localMedia.cutPath = item;
                    listLocalMedia3.add(localMedia)
                }
            }else{
                var split = arrayOf(resultDetail.vehicleBadPhoto!!)
                mGridImageAdapter3.setNewData(split.toList())
                listLocalMedia3.clear()
                split.forEach { item ->
                    val localMedia = LocalMedia()
                    localMedia.path = item;
                    localMedia.compressPath = item;
                    localMedia.cutPath = item;
                    listLocalMedia3.add(localMedia)
                }
            }
        }
    }

    /**
     * The layout must be set before initView looks up views, and initView must attach the adapters
     * before initData starts the request whose result fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_accident_details)
        setTitle("事故详情")
        initView()
        initData()
    }

    private fun initView() {
        // A placeholder bean with an empty media list; it gives configRecycleView a list to hand
        // to GridImageAdapter and to its click preview.
        mSmartRefreshBean = SmartRefreshBean(1, "传动装置", "正常", "", "第1个", 0, ArrayList())
        configRecycleView()
        // Opens SeelocationActivity with request code 0.
        findViewById<ImageView>(R.id.imageView_location).setOnClickListener(View.OnClickListener {
            startActivityForResult(
                    Intent(this@SecurityAccidentDetailsActivity, SeelocationActivity::class.java),
                    0)
        })
        findViewById<LinearLayout>(R.id.linearLayout_submit_small).setOnClickListener { }
        // Runs after configRecycleView, so this layout manager and mGridImageAdapter1 are what
        // RecyclerView_teams ends up with, while the spacing decoration added there stays.
        var gridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.RecyclerView_teams).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.RecyclerView_teams).adapter = mGridImageAdapter1
        var gridLayoutManager2 = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.RecyclerView_zeren11).layoutManager = gridLayoutManager2
        findViewById<RecyclerView>(R.id.RecyclerView_zeren11).adapter = mGridImageAdapter2
        var gridLayoutManager3 = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.RecyclerView_dingshun).layoutManager = gridLayoutManager3
        findViewById<RecyclerView>(R.id.RecyclerView_dingshun).adapter = mGridImageAdapter3
        // The isNotEmpty check means taps do nothing until setAccitdentApproval has filled the
        // media list; position is passed straight through as the start index of the preview.
        mGridImageAdapter1.setOnItemClickListener { adapter, view, position ->
            if (listLocalMedia.isNotEmpty()) {
                UtilsKotlin.previewImg(this@SecurityAccidentDetailsActivity,position,listLocalMedia)
            }
        }
        mGridImageAdapter2.setOnItemClickListener { adapter, view, position ->
            if (listLocalMedia2.isNotEmpty()) {
                UtilsKotlin.previewImg(this@SecurityAccidentDetailsActivity,position,listLocalMedia2)
            }
        }
        mGridImageAdapter3.setOnItemClickListener { adapter, view, position ->
            if (listLocalMedia3.isNotEmpty()) {
                UtilsKotlin.previewImg(this@SecurityAccidentDetailsActivity,position,listLocalMedia3)
            }
        }
    }

    /**
     * Shows the progress dialog that the observers in startObserve dismiss.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessAccidentDetail(businessId)
    }


    val CHOOSE_REQUEST = 899
    val SPAN_COUNT = 3
    /**
     * Sets up RecyclerView_teams with a vertical FullyGridLayoutManager of SPAN_COUNT columns,
     * spacing from R.dimen.spacing, and a GridImageAdapter over mSmartRefreshBean.listLocalMedia
     * with 6 passed to setSelectMax.
     */
    private fun configRecycleView() {
        val context: Context = this@SecurityAccidentDetailsActivity
        mGridImageAdapter = GridImageAdapter(context, onAddPicClickListener, 0)
        val manager: RecyclerView.LayoutManager = FullyGridLayoutManager(context, SPAN_COUNT, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.RecyclerView_teams).layoutManager = manager
        val paddingDp = resources.getDimensionPixelSize(R.dimen.spacing)
        val spacingDecoration = SpacesItemDecoration(paddingDp)
        findViewById<RecyclerView>(R.id.RecyclerView_teams).addItemDecoration(spacingDecoration)
        mGridImageAdapter.setList(mSmartRefreshBean.listLocalMedia)
        mGridImageAdapter.setSelectMax(6)
        findViewById<RecyclerView>(R.id.RecyclerView_teams).adapter = mGridImageAdapter
        // Preview is skipped while the bean's list is empty, as it is after initView.
        mGridImageAdapter.setOnItemClickListener { position, v ->
            if (mSmartRefreshBean.listLocalMedia.isNotEmpty()) {
                UtilsKotlin.previewImg(this@SecurityAccidentDetailsActivity,position,mSmartRefreshBean.listLocalMedia)
            }
        }
    }


    private val onAddPicClickListener = GridImageAdapter.onAddPicClickListener2 {
    }

    override fun providerVMClass(): Class<SecurityViewModel>? {
        return SecurityViewModel::class.java
    }

    /**
     * Inner class, so each instance holds a reference to this activity. getItemType returns the
     * type given to a constructor or later to setItemType.
     */
    inner class SmartRefreshBean : MultiItemEntity {
        var id: Int
        var name: String?
        var tuihui: String?
        var zhuanjiao: String?
        var title: String?
        private var itemType: Int
        constructor(id: Int, name: String?, tuihui: String?, zhuanjiao: String?, title: String?, itemType: Int) {
            this.id = id
            this.name = name
            this.tuihui = tuihui
            this.zhuanjiao = zhuanjiao
            this.title = title
            this.itemType = itemType
        }

        var listLocalMedia = mutableListOf<LocalMedia>()
        /**
         * Stores the passed list itself as listLocalMedia, so changes made through either
         * reference are seen by both; the six-argument constructor keeps a new empty list.
         */
        constructor(id: Int, name: String?, tuihui: String?, zhuanjiao: String?, title: String?, itemType: Int, listLocalMedia: MutableList<LocalMedia>) {
            this.id = id
            this.name = name
            this.tuihui = tuihui
            this.zhuanjiao = zhuanjiao
            this.title = title
            this.itemType = itemType
            this.listLocalMedia = listLocalMedia
        }

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        override fun getItemType(): Int {
            return itemType
        }
    }
}
