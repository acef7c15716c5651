/*
 * Shows the details of one vehicle inspection, fetched by the businessId extra and laid out as a
 * header plus a table of checked items. initData shows a progress dialog and calls checkProess on
 * the view model. The observers in startObserve close that dialog when a detail or an error
 * message arrives, and a detail goes to setInspectDetails. That method fills the header views and
 * rebuilds list2, which InspectFormAdapter shares as its data. Each row merges a first-inspection
 * item with the re-inspection item of the same name. The adapter colours each row by its status
 * and, for fault rows, shows a grid of images that can be previewed.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra

class InspectMsgDetailActivity2 : XBaseActivity<InspectViewModel>() {
    /* 可选传参 */
    /**不为空时隐藏底部布局*/
    private val isMy: String by bindExtra("isMy")
    /**
     * Sent as the only argument of checkProess in initData, so it selects which inspection is
     * shown.
     */
    private val businessId: String by bindExtra("businessId")

    /**
     * Set only in setInspectDetails, so reading it before the first detail arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInspectDetails: InspectCategoryDetail //记录本次查的车辆详情

    var isLast: Boolean = false
    /**
     * Overwritten with the creator of each detail the observer receives.
     */
    var createUser: String = ""
    /**
     * The activity refills this list and the adapter displays it, so every edit must be followed
     * by a notify call on mInspectFormAdapter.
     */
    var list2: MutableList<SmartRefreshBean> = mutableListOf() //表格
    var mInspectFormAdapter: InspectFormAdapter =
        InspectFormAdapter(R.layout.item_inspect_form_details_2, list2)

    /**
     * Both observers close the dialog opened in initData, so it goes away on either success or
     * failure. A null error message is ignored.
     */
    override fun startObserve() {
        mViewModel.run {
            mInspectCategoryDetail.observe(this@InspectMsgDetailActivity2) {
                createUser = it.createUser
                dismissProgressDialog()
                // The re-inspection object and the isRe flag both come from the same detail object
                // that is being shown.
                setInspectDetails(it, it.reVehicleInspect, it.isRe)
            }
            errMsg.observe(this@InspectMsgDetailActivity2) {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_msg_details4)
        setTitle("车检")

        initView()
        initData()
    }


    /**
     * 初始化视图
     */
    private fun initView() {
        // The bottom layout stays visible unless isMy has a value.
        if (!Utils.isNull(isMy)) {
            findViewById<View>(R.id.liu_bottom).visibility = View.GONE
        }

        findViewById<RecyclerView>(R.id.rl_breaks_list_form).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).adapter = mInspectFormAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).setNestedScrollingEnabled(false)  //禁用嵌套滑动
        // The constructor passes only the layout id to BaseQuickAdapter, so this call is the only
        // way list2 reaches the base adapter.
        mInspectFormAdapter.setNewData(list2)

        mInspectFormAdapter.setOnItemClickListener { _, _, position ->

        }
    }

    /**请求车检详情*/
    private fun initData() {
        showProgressDialog()
        // The result comes back through the observers set up in startObserve, not through a return
        // value.
        mViewModel.checkProess(businessId)
    }

    /**
     * //显示车检详情信息
     * @param it 车检详情对象
     * @param reVehicleInspect 复检详情对象
     * @param isRe 是否是复检: 1复检
     */
    fun setInspectDetails(it: InspectCategoryDetail, reVehicleInspect: InspectCategoryDetail?, isRe: String) {
        mInspectDetails = it
        // An installType of 0 shows tv_pcdh. Any other value hides it.
        if (it.installType == 0) {
            findViewById<TextView>(R.id.tv_pcdh).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_pcdh).visibility = View.GONE
        }
        findViewById<TextView>(R.id.textview_chepaihao).text = it.vehicleNo
        findViewById<TextView>(R.id.textview_gongshibianhao).text = it.vehicleNumName
        findViewById<TextView>(R.id.textview_jiancharen).text = it.applyName
        findViewById<TextView>(R.id.textview_zhatubu).text = it.deptName
        findViewById<TextView>(R.id.textview_jiancha_date).text = it.inspectDate
        findViewById<TextView>(R.id.textview_liushuihao).text = it.depatchVehicleNo

        // Clearing first means a second result replaces the rows instead of adding to them.
        list2.clear()

        // If the item list is null or empty, the table is left empty. It is still refreshed below.
        if (it.inspectList != null && !it.inspectList.isEmpty()) {
            var itemData2: SmartRefreshBean
            for (item in it.inspectList) {
                // Status 1 shows as normal and any other value as fault. The raw status also
                // becomes the row's item type, with a missing status taken as 0.
                itemData2 = SmartRefreshBean(item.name,
                    if (item.status ?: 0 == 1) "正常"
                    else "故障",
                    item.faultDescribe,
                    item.url,
                    item.status ?: 0)  //将第一步  和第二歩数据合并


                // Only the exact string "1" merges re-inspection data. If several re-inspection
                // items share the name, each one overwrites the last, so the final match wins. If
                // no item matches, zhuantaiTwo stays null and itemType2 stays 0.
                if (isRe == "1") { //显示复检数据
                    if (reVehicleInspect != null && !reVehicleInspect.inspectList.isEmpty()) {
                        for (item2 in reVehicleInspect.inspectList) {
                            if (item.name == item2.name) {
                                itemData2.let {
                                    it.zhuantaiTwo = if (item2.status ?: 0 == 1) "正常"
                                    else "故障"
                                    it.msg = item2.faultDescribe ?: ""
                                    it.url2 = item2.url ?: ""
                                    it.itemType2 = item2.status ?: 0
                                }
                            }
                        }
                    }
                } else { //没查复检时
                    // Without a re-inspection, every row reads "待复检" and its second-step type is
                    // set to 1.
                    itemData2.let {
                        it.zhuantaiTwo = "待复检"
                        it.itemType2 = 1 //就正常
                    }
                }

                // The name check runs after merging, so an unnamed item is dropped together with
                // any re-inspection data matched to it.
                if (itemData2.name != null) {
                    list2.add(itemData2)  //避免列表增加无数据项
                }
            }
        }

        // Runs even when the list was left empty, so stale rows from an earlier result are cleared
        // from the screen.
        mInspectFormAdapter.notifyDataSetChanged()
    }



    /**车检表格适配器*/
    class InspectFormAdapter(layoutResId: Int, listSmartRefreshBean: List<SmartRefreshBean>) :
        BaseQuickAdapter<SmartRefreshBean, BaseViewHolder>(layoutResId) {

        /**
         * Holds the list passed to the constructor. The rows actually bound come from the data
         * given through setNewData.
         */
        var listSmartRefreshBean: List<SmartRefreshBean> = listSmartRefreshBean

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean?) {
            // If the holder or the item is null, nothing is bound.
            helper?.let { helper ->
                item?.let { item ->
                    helper.setText(R.id.nameText, item.name)
                        .setText(R.id.zhuantaiText, item.zhuantaiOne)

                    // Type 1 is green with the panel hidden; any other type is red with the fault
                    // reason and images shown.
                    when (item.getItemType()) {
                        1 -> { //正常
                            helper.setTextColor(
                                R.id.zhuantaiText,
                                ContextCompat.getColor(mContext, R.color.green)
                            ).setGone(R.id.liu_for_beixuan, false)
                        }
                        else -> {// 故障原因描述栏
                            // The cast requires the adapter's context to be an Activity. That
                            // context is used for the grid and for image preview.
                            val activity = mContext as Activity
                            helper.setGone(R.id.liu_for_beixuan, true)
                                .setTextColor(
                                    R.id.zhuantaiText,
                                    ContextCompat.getColor(mContext, R.color.red)
                                )
                                .setText(R.id.xiangqingText, "故障原因：" + item.xiangqing1)

                            //图片recycleView
                            val rvImg = helper.getView<RecyclerView>(R.id.rvImg)
                            // Images are laid out four to a row.
                            val layoutManager = GridLayoutManager(activity, 4)
                            // A new image adapter is created on every bind, so the click listener
                            // below always captures the item currently bound.
                            var imgAdapter = ImgAdapter()
                            rvImg.layoutManager = layoutManager
                            //分割线
                            val spacingInPixels =
                                activity.resources.getDimensionPixelSize(R.dimen.spacing)
                            // Views are recycled, so without this check each rebind would add
                            // another decoration and the spacing would keep growing.
                            if (rvImg.itemDecorationCount == 0)
                                rvImg.addItemDecoration(SpacesItemDecoration(spacingInPixels))
                            rvImg.adapter = imgAdapter
                            //图片点击预览
                            imgAdapter.setOnItemClickListener { adapter, view, position ->
                                if (!item.listLocalMedia.isEmpty())
                                    // The grid position is used as an index into listLocalMedia.
                                    // This works because that list is built below in the same
                                    // order as the grid data.
                                    UtilsKotlin.previewImg(this.mContext as Activity, position, item.listLocalMedia)
                            }

                            // url1 is split on commas with no trimming. For example, "a.jpg,b.jpg"
                            // gives two images and two LocalMedia entries, and "a.jpg," gives
                            // "a.jpg" plus an empty string.
                            if (!Utils.isNull(item.url1)) {
                                if (item.url1!!.contains(",")) {
                                    val split = item.url1!!.split(",")
                                    imgAdapter.setNewData(split)
                                    // The list is cleared before it is refilled, so rebinding the
                                    // same row does not duplicate preview entries.
                                    item.listLocalMedia.clear() // 用于查看大图
                                    for (i in split) {
                                        val localMedia = LocalMedia()
                                        localMedia.path = i
                                        localMedia.compressPath = i
                                        localMedia.cutPath = i
                                        item.listLocalMedia.add(localMedia)
                                    }
                                } else {
                                    // A url1 without a comma becomes a one-image grid and a single
                                    // preview entry.
                                    val arrayOf = arrayOf<String>(item.url1!!)
                                    imgAdapter.setNewData(arrayOf.toList())
                                    item.listLocalMedia.clear() // 用于查看大图
                                    for (i in arrayOf) {
                                        val localMedia = LocalMedia()
                                        localMedia.path = i
                                        localMedia.compressPath = i
                                        localMedia.cutPath = i
                                        item.listLocalMedia.add(localMedia)
                                    }
                                }
                            }
                        }


                    }
                    Unit
                }
            }
        }

        class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_img) {
            /**
             * Each string is loaded by Glide, used directly as the image source, into the img
             * view.
             */
            override fun convert(helper: BaseViewHolder, item: String) {
                LogUtils.d("------item-----$item")
                val img = helper.getView<ImageView>(R.id.img)
                Glide.with(mContext).load(item).into(img)
            }
        }
    }

    /**
     * 车检对象
     */
    inner class SmartRefreshBean : MultiItemEntity {
        //第一步车检项对象
        var id: Int = 0
        /**
         * A row whose name is still null after merging is never added to the table.
         */
        var name: String? = null
        var zhuantaiOne: String? = null
        var xiangqing1: String? = null
        var url1: String? = null
        /**
         * This is the first-step status. getItemType returns it, and the adapter switches on it,
         * treating 1 as normal and any other value as fault.
         */
        private var itemType: Int = 0

        //第二步车检项对象
        var zhuantaiTwo: String? = null
        var msg: String = ""
        var url2: String = ""
        /**
         * Set to the re-inspection status, or to 1 when there is no re-inspection.
         */
        var itemType2: Int = 0

        // 图片预览用到的列表
        var listLocalMedia: MutableList<LocalMedia> = mutableListOf()
        var listLocalMedia2: MutableList<LocalMedia> = mutableListOf()


        /**
         * Leaves itemType at 0, so such a row would be drawn as a fault row.
         */
        constructor()

        /**
         * Used by setInspectDetails for the first-step data. The second-step fields are filled in
         * afterwards.
         */
        constructor(name: String?, zhuantaiOne: String?, xiangqing1: String?, url1: String?, itemType: Int) {
            this.name = name
            this.zhuantaiOne = zhuantaiOne
            this.xiangqing1 = xiangqing1
            this.url1 = url1
            this.itemType = itemType
        }

        /**
         * Fills both steps in one call.
         */
        constructor(name: String?, zhuantaiOne: String?, xiangqing1: String?, msg: String, zhuantaiTwo: String?, url1: String?, url2: String, itemType: Int, itemType2: Int) {
            this.name = name
            this.zhuantaiOne = zhuantaiOne
            this.xiangqing1 = xiangqing1
            this.msg = msg
            this.zhuantaiTwo = zhuantaiTwo
            this.url1 = url1
            this.url2 = url2
            this.itemType = itemType
            this.itemType2 = itemType2
        }


        /**
         * Changing the type changes whether the adapter draws the row as normal or as a fault.
         */
        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        override fun getItemType(): Int {
            return itemType
        }

    }

    companion object {
        @JvmField
        var parentPosition: Int = 0
    }

    /**
     * Returns InspectViewModel as the view model class this activity asks its base class for.
     */
    override fun providerVMClass(): Class<InspectViewModel>? = InspectViewModel::class.java
}
