/*
 * Shows one vehicle inspection record with its approval flow and lets the user act on it. onCreate
 * wires two lists and asks the view model for the record by businessId. The mapInitValues2
 * observer then fills the header fields and checked items through setInspectDetails, and the flow
 * steps through setInspectDetailsLiu. The checked items live in list2 and the flow steps in list;
 * both list objects are given to their adapters in initView, and after that the code only clears,
 * refills and notifies them. The bottom buttons send a recheck status or submit the flow through
 * the view model, and a successful controlProgressAction closes the screen.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Flow13
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 车辆检查 详情
 */
class InspectMsgDetailActivity1 : XBaseActivity<InspectViewModel>() {
    /**
     * Set at the start of setInspectDetails; both tv_return click handlers read its id, so reading
     * it before the first result arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var mInspectDetails: InspectCategoryDetail

    /**
     * Renders the approval flow steps. setInspectDetailsLiu gives view type 1 to finished steps
     * and type 2 to the open step; type 3 has a layout but only receives the shared step number,
     * title and message lines.
     */
    class InspectProcessAdapter(data: List<SmartRefreshBean2>) : BaseMultiItemQuickAdapter<SmartRefreshBean2, BaseViewHolder>(data) {
        init {
            addItemType(1, R.layout.item_inspect_msg_details1)
            addItemType(2, R.layout.item_inspect_msg_details2)
            addItemType(3, R.layout.item_inspect_msg_details3)
        }

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean2?) {
            if (helper != null && item != null) {
                // The step number comes from the row position, so the third row shows "3". The
                // message line shows name, zhuangtai and yongshi; setInspectDetailsLiu stores the
                // step duration in yongshi, or "--" for an open step.
                helper.setText(R.id.text_view_step, "${helper.layoutPosition + 1}")
                    .setText(R.id.text_view_title, item.title)
                    .setText(R.id.text_view_message, "主办人：${item.name}   ${item.zhuangtai}   用时${item.yongshi}")
                when (helper.itemViewType) {
                    1 -> {
                        // Finished step: start holds the flow's createTime, stop holds its endTime
                        // and caozuo holds the flow's comment.
                        helper.setText(R.id.text_view_start,"开始于：${item.start}")
                            .setText(R.id.text_view_stop,"结束于：${item.stop}")
                            .setText(R.id.text_view_comment, item.caozuo)
                    }
                    2 -> {
                        // Open step: stop is "--" here. The two buttons are registered as child
                        // clicks, which the adapter reports through its item child click listener
                        // and not through the item click listener.
                        helper.setText(R.id.text_view_start, "${item.start}")
                            .setText(R.id.text_view_stop, "${item.stop}")
                            .addOnClickListener(R.id.text_view_return)
                            .addOnClickListener(R.id.text_view_deliver)
                    }
                }
            }
        }
    }

    /**
     * Backs mInspectFormAdapter. The same object goes to its constructor and to setNewData in
     * initView, so setInspectDetails clears and refills it in place.
     */
    var list2 = mutableListOf<SmartRefreshBean>()

    /**
     * Renders each checked item in two passes: the first inspection (name, zhuantaiOne, url1,
     * itemType) and the recheck (zhuantaiTwo, msg, url2, itemType2). Each pass can show a fault
     * cause and an image grid.
     */
    class InspectFormAdapter(
        layoutResId: Int,
        var listSmartRefreshBean: MutableList<SmartRefreshBean>
    ) : BaseQuickAdapter<SmartRefreshBean, BaseViewHolder>(layoutResId) {
        // Loads each URL string into one grid cell with Glide, using the adapter's mContext.
        class ImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_img) {
            override fun convert(helper: BaseViewHolder, item: String) {
                LogUtils.d("------item-----" + item)
                val iv: ImageView = helper.getView(R.id.iv_photo)
                Glide.with(mContext).load(item).into(iv)
            }
        }

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean?) {
            if (helper != null && item != null) {
                // These three texts are set for every item type. Type-specific colour and
                // visibility follow below.
                helper.setText(R.id.textview_item_name, item.name)
                    .setText(R.id.textview_item_stats, item.zhuantaiOne)
                    .setText(R.id.textview_item_stats2, item.zhuantaiTwo)
                // With BaseViewHolder.setGone the boolean means "visible", so type 1 hides
                // recyclerview_list and type 2 shows it. A status other than 1 or 2 runs neither
                // branch, so a recycled row keeps the colour and visibility it was last given.
                when (item.getItemType()) {
                    1 -> {
                        helper.setTextColor(
                            R.id.textview_item_stats,
                            ContextCompat.getColor(mContext, R.color.green)
                        )
                            .setGone(R.id.recyclerview_list, false)
                    }
                    2 -> {
                        // This cast works only while the list is hosted in an Activity context, as
                        // it is on this screen. Image preview needs the Activity.
                        val activity = mContext as Activity
                        helper
                            .setGone(R.id.recyclerview_list, true)
                            .setTextColor(R.id.textview_item_stats, ContextCompat.getColor(mContext, R.color.red))
                            .setText(R.id.textview_item_msg, "故障原因：${item.xiangqing1}")

                        // A new GridLayoutManager with 4 columns and a new ImgAdapter are made on
                        // every bind. A row with 6 images therefore shows two rows of cells.
                        val recyclerViewProcess: RecyclerView =
                            helper.getView(R.id.rv_upload_images)
                        val gridLayoutManager = GridLayoutManager(activity, 4)
                        val adapter = ImgAdapter()
                        recyclerViewProcess.layoutManager = gridLayoutManager
                        val spacingInPixels: Int =
                            activity!!.resources.getDimensionPixelSize(R.dimen.spacing)
                        // Recycled rows keep their decorations, so spacing is added only once.
                        // Without this check, every rebind would add another gap.
                        if (recyclerViewProcess.itemDecorationCount == 0) recyclerViewProcess.addItemDecoration(SpacesItemDecoration(spacingInPixels))
                        recyclerViewProcess.adapter = adapter
                        adapter.run {
                            // The lambda reads item when the tap happens, and listLocalMedia is
                            // filled below from the same split. Grid position n therefore previews
                            // the n-th media entry.
                            this.setOnItemClickListener { adapter, view, position ->
                                if (item.listLocalMedia!!.isNotEmpty()) {
                                    UtilsKotlin.previewImg(activity, position, item!!.listLocalMedia)
                                }
                            }
                            // url1 holds comma-separated URLs, for example "a.jpg,b.jpg", which
                            // gives two cells and two LocalMedia entries. A trailing comma such as
                            // "a.jpg," adds an empty-string cell. A value without a comma gives
                            // exactly one cell.
                            if (!Utils.isNull(item.url1)) {
                                if (item.url1!!.contains(",")) {
                                    val split = item.url1!!.split(",")
                                    this.setNewData(split.toList())
                                    // Cleared before refilling, so binding the same item again
                                    // does not double the preview list.
                                    item.listLocalMedia.clear()
                                    split.forEach { str ->
                                        var media = LocalMedia()
                                        // The preview reads the network URL as path, compressed
                                        // path and cut path alike, because no local file exists.
                                        media.path = str!!
                                        media.compressPath = str
                                        media.cutPath = str
                                        item.listLocalMedia.add(media)
                                    }
                                } else {
                                    val split = arrayOf(item.url1!!)
                                    this.setNewData(split.toList())
                                    item.listLocalMedia.clear()
                                    split.forEach { str ->
                                        var media = LocalMedia()
                                        media.path = str!!
                                        media.compressPath = str
                                        media.cutPath = str
                                        item.listLocalMedia.add(media)
                                    }
                                }
                            }
                        }
                    }
                }

                // Recheck pass. setInspectDetails sets itemType2 to 1 for "待复检" or a normal
                // recheck, and to the recheck status otherwise. Type 1 hides the second-pass panel
                // and type 2 shows it.
                when (item.itemType2) {
                    1 -> {
                        helper.setGone(R.id.linearLayout_item_stats2, false)
                        // "待复检" is the placeholder setInspectDetails uses while re is not "1", so
                        // it is drawn grey rather than green.
                        if (item.zhuantaiTwo == "待复检") {
                            helper.setTextColor(
                                R.id.textview_item_stats2,
                                ContextCompat.getColor(mContext, R.color.textColorGray)
                            )
                        } else {
                            helper.setTextColor(
                                R.id.textview_item_stats2,
                                ContextCompat.getColor(mContext, R.color.green)
                            )
                        }
                    }
                    2 -> {
                        // Same image-grid setup as the first pass, but it reads msg, url2 and
                        // listLocalMedia2 and uses rv_upload_images2.
                        val activity = mContext as Activity
                        helper
                            .setGone(R.id.linearLayout_item_stats2, true)
                            .setTextColor(
                                R.id.textview_item_stats2,
                                ContextCompat.getColor(mContext, R.color.red)
                            )
                            .setText(R.id.textview_item_msg2, "故障原因：${item.msg}")

                        val recyclerViewProcess: RecyclerView =
                            helper.getView(R.id.rv_upload_images2)
                        val gridLayoutManager = GridLayoutManager(activity, 4)
                        val adapter = ImgAdapter()
                        recyclerViewProcess.layoutManager = gridLayoutManager
                        val spacingInPixels: Int =
                            activity!!.resources.getDimensionPixelSize(R.dimen.spacing)
                        if (recyclerViewProcess.itemDecorationCount == 0) recyclerViewProcess.addItemDecoration(SpacesItemDecoration(spacingInPixels))
                        recyclerViewProcess.adapter = adapter
                        adapter.run {
                            this.setOnItemClickListener { adapter, view, position ->
                                if (item.listLocalMedia2!!.isNotEmpty()) {
                                    UtilsKotlin.previewImg(activity, position, item!!.listLocalMedia2)
                                }
                            }
                            if (!Utils.isNull(item.url2)) {
                                // url2 defaults to "" and is never null, so no !! is needed here,
                                // unlike url1.
                                if (item.url2.contains(",")) {
                                    val split = item.url2.split(",")
                                    this.setNewData(split.toList())
                                    // Cleared before refilling for the same reason as
                                    // listLocalMedia above.
                                    item.listLocalMedia2.clear()
                                    split.forEach { str ->
                                        var media = LocalMedia()
                                        media.path = str!!
                                        media.compressPath = str
                                        media.cutPath = str
                                        item.listLocalMedia2.add(media)
                                    }
                                } else {
                                    val split = arrayOf(item.url2)
                                    this.setNewData(split.toList())
                                    item.listLocalMedia2.clear()
                                    split.forEach { str ->
                                        var media = LocalMedia()
                                        media.path = str!!
                                        media.compressPath = str
                                        media.cutPath = str
                                        item.listLocalMedia2.add(media)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One flow step row. itemType chooses the layout registered in InspectProcessAdapter; qita is
     * always passed as "" from setInspectDetailsLiu.
     */
    class SmartRefreshBean2(
        var id: String?,
        var title: String?,
        var name: String?,
        var zhuangtai: String?,
        var yongshi: String?,
        var start: String?,
        var stop: String?,
        var caozuo: String?,
        var qita: String?,
        private var itemType: Int
    ) : MultiItemEntity {
        override fun getItemType(): Int = itemType
        var listLocalMedia: MutableList<LocalMedia> = ArrayList()
        var listListLocalMedia: MutableList<MutableList<LocalMedia?>> = ArrayList()
    }

    /**
     * Inner class, so instances need this activity, which is why they are built inside
     * setInspectDetails. Through MultiItemEntity, getItemType exposes the first-pass type that
     * InspectFormAdapter switches on.
     */
    inner class SmartRefreshBean : MultiItemEntity {
        var id: Int = 0
        var name: String? = null
        //默认状态
        var zhuantaiOne: String? = null
        var xiangqing1: String? = null
        /**
         * msg and url2 are non-null Strings that start empty, so the recheck pass never sees null
         * here.
         */
        var msg: String = ""
        var url1: String? = null
        var url2: String = ""
        var zhuantaiTwo: String? = null
        private var itemType: Int = 0
        override fun getItemType(): Int = itemType
        var itemType2: Int = 0
        var listLocalMedia: MutableList<LocalMedia> = mutableListOf<LocalMedia>()
        var listLocalMedia2: MutableList<LocalMedia> = mutableListOf<LocalMedia>()

        /**
         * Used by setInspectDetails for the first pass. The recheck fields keep their defaults
         * until the caller sets them.
         */
        constructor(
            title: String?,
            zhuantai: String?,
            xiangqing: String?,
            url1: String?,
            itemType: Int
        ) {
            this.id = id
            this.name = title
            this.zhuantaiOne = zhuantai
            this.xiangqing1 = xiangqing
            this.url1 = url1
            this.itemType = itemType
            this.listLocalMedia = listLocalMedia
        }

        constructor()

        /**
         * Sets both passes at once.
         */
        constructor(
            title: String?,
            zhuantai: String?,
            xiangqing: String?,
            msg: String,
            zhuantaiTwo: String?,
            url1: String?,
            url2: String,
            itemType: Int,
            itemType2: Int
        ) {
            this.name = title
            this.zhuantaiOne = zhuantai
            this.xiangqing1 = xiangqing
            this.msg = msg
            this.zhuantaiTwo = zhuantaiTwo
            this.url1 = url1
            this.url2 = url2
            this.itemType = itemType
            this.itemType2 = itemType2
        }
    }


    /**
     * Four LiveData streams. The first two fill the screen, errMsg reports failures, and
     * controlProgressAction ends the screen after a successful action. Each one dismisses the
     * progress dialog opened before the matching request.
     */
    override fun startObserve() {
        mViewModel.run {
            //总  审核/审批 流程详情
            mapInitValues2.observe(this@InspectMsgDetailActivity1, Observer { result ->
                createUser = result.categoryGet4.createUser
                dismissProgressDialog()
                // The record itself is the first pass, its reVehicleInspect is the recheck pass,
                // and isRe decides which of them the second column shows.
                setInspectDetails(
                    result.categoryGet4,
                    result.categoryGet4.reVehicleInspect,
                    result.categoryGet4.isRe
                )
                setInspectDetailsLiu(result.categoryLiuchengData.flowList)
                // For each open step (empty endTime) whose name matches a node in nodeList, ll_spr
                // is hidden. With ll_spr gone, controlWithProgress no longer asks for a next
                // approver.
                for (i in result.categoryLiuchengData.flowList.indices) {
                    val flow = result.categoryLiuchengData.flowList[i]
                    if (TextUtils.isEmpty(flow.endTime)) {
                        for (o in result.categoryLiuchengData.nodeList) {
                            if (o.name == flow.historyActivityName) {
                                this@InspectMsgDetailActivity1.findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE
                            }
                        }
                    }
                }
            })
            // This result updates only the header and checked items. The flow list stays as it
            // was.
            mInspectCategoryDetail.observe(this@InspectMsgDetailActivity1, Observer {
                createUser = it.createUser
                dismissProgressDialog()
                setInspectDetails(it, it.reVehicleInspect, it.isRe)
            })
            errMsg.observe(this@InspectMsgDetailActivity1, Observer {
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }
            })
            // Any successful control action shows a toast and closes the screen, so the caller
            // sees fresh data on return.
            controlProgressAction.observe(this@InspectMsgDetailActivity1, Observer { values ->
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
                log("values=${values}-----${values}\n")
            })
        }
    }

    /**
     * Created with the activity. The process adapter gets list in initView; the form adapter
     * receives list2 here and again through setNewData.
     */
    var mInspectProcessAdapter: InspectProcessAdapter = InspectProcessAdapter(arrayListOf())
    var mInspectFormAdapter: InspectFormAdapter = InspectFormAdapter(R.layout.item_inspect_form_details_1, list2)

    /**
     * Rebuilds list from flowList in order, one row per flow entry.
     */
    fun setInspectDetailsLiu(flowList: List<Flow13>) {
        LogUtils.d("-----------" + flowList)

        LogUtils.d("-----------" + flowList)
        list.clear()
        mInspectProcessAdapter.notifyDataSetChanged()
        flowList.indices.forEach {
            val flow = flowList.get(it)
            var title: String? = null
            var loading: String? = null
            var zhuangtai: String? = null
            var startTime: String? = null
            var endTime: String? = null
            // An empty endTime marks the step as still open: status "办理中", type 2 and "--" for
            // both times. Otherwise the step is "已完结", type 1, with its duration, end time and
            // comment.
            when (TextUtils.isEmpty(flow.endTime)) {
                true -> {
                    zhuangtai = "办理中"
                    startTime = "--"
                    endTime = "--"
                    loading = ""
                    // title only ever holds "1" or "2" here, so the toInt below always parses.
                    title = "2"

                }
                else -> {
                    zhuangtai = "已完结"
                    startTime = flow.historyActivityDurationTime
                    endTime = flow.endTime
                    loading = flow.comment
                    title = "1"
                }
            }
            // Field mapping: taskId becomes id, historyActivityName becomes title, assigneeName
            // becomes name, startTime becomes yongshi, createTime becomes start and endTime
            // becomes stop. For example, a finished step with duration "2h" shows "用时2h".
            var bean = SmartRefreshBean2(
                flow.taskId,
                flow.historyActivityName,
                flow.assigneeName, zhuangtai,
                startTime,
                flow.createTime, endTime, loading, "", title.toInt()
            )
            list.add(bean)
            // This notifies once per flow. The clear above also notifies, so an empty flowList
            // leaves no old rows on screen.
            mInspectProcessAdapter.run {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Filled by both detail observers before any submit.
     */
    var createUser: String = ""
    /**
     * Backs mInspectProcessAdapter. The same object is passed through setNewData in initView.
     */
    val list: MutableList<SmartRefreshBean2> = mutableListOf()
    /**
     * 审核/审批流程
     */
    fun setInspectDetails(details: InspectCategoryDetail, details1: InspectCategoryDetail?, re: String) {
        // Stored first so the click handlers below and in initView can read the record id.
        mInspectDetails = details
        findViewById<TextView>(R.id.textview_chepaihao).text = details.vehicleNo
        findViewById<TextView>(R.id.textview_gongshibianhao).text = details.vehicleNumName
        findViewById<TextView>(R.id.textview_jiancharen).text = details.applyName
        findViewById<TextView>(R.id.textview_zhatubu).text = details.deptName
        findViewById<TextView>(R.id.textview_jiancha_date).text = details.inspectDate
        // installType 0 shows the dispatch number row. Any other value hides both the label and
        // the value.
        if (details.installType == 0) {//内置
            findViewById<TextView>(R.id.tv_pcdh).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textview_liushuihao).text = details.depatchVehicleNo
            findViewById<TextView>(R.id.textview_liushuihao).visibility = View.VISIBLE
        } else {//外部
            findViewById<TextView>(R.id.tv_pcdh).visibility = View.GONE
            findViewById<TextView>(R.id.textview_liushuihao).visibility = View.GONE
        }
        // re "1" means a recheck exists. Only then are the auditor and update time shown, and the
        // second column is taken from details1.
        if (re == "1") {
            findViewById<TextView>(R.id.textview_fujianren).text = details.auditName
            findViewById<TextView>(R.id.textview_fujianshijian).text = details.updateTime
        }
        // Status "4" relabels the two buttons and replaces their initView listeners, because a
        // view holds only one click listener. "关闭" sends status "2" for this record. "重新提交" opens
        // InspectReInsertActivity with the record id.
        if (details.status.equals("4")) {
            findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE
            findViewById<TextView>(R.id.tv_return).text = "关闭"
            findViewById<TextView>(R.id.tv_submit).text = "重新提交"
            findViewById<TextView>(R.id.tv_return).setOnClickListener {
                var map = HashMap<String, Any>()
                map["reId"] = mInspectDetails.id
                map["status"] = "2"
                showProgressDialog()
                mViewModel.checkProcessFujian(map!!)
            }
            findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                AnkoInternals.internalStartActivity(
                    this, InspectReInsertActivity::class.java, arrayOf("id" to details.id))
            }
        }
        // Cleared on every call, so a second result does not add duplicate rows.
        list2.clear()
        if (details.inspectList != null) {
            if (details.inspectList.isNotEmpty()) {
                for (data in details.inspectList) {
                    // status 1 gives "正常" with itemType 1. Any other status gives "故障", and the
                    // raw status becomes itemType. Only 2 draws the red cause text and image grid.
                    // A missing status is taken as 0.
                    var bean = SmartRefreshBean(data!!.name, if (data!!.status == 1) "正常" else "故障", data!!.faultDescribe,
                        data!!.url, data!!.status ?: 0)
                    // Items are matched by name against the recheck list. If two recheck entries
                    // share a name, the last one wins. A missing recheck status gives itemType2 0,
                    // which leaves the second-pass panel as it was.
                    if (re == "1") {
                        if (details1 != null) {
                            if (details1.inspectList.isNotEmpty()) {
                                for (data1 in details1.inspectList) {
                                    if (data.name == data1.name) {
                                        bean.zhuantaiTwo = if (data1.status == 1) "正常" else "故障"
                                        bean.msg = data1.faultDescribe ?: ""
                                        bean.url2 = data1.url ?: ""
                                        bean.itemType2 = data1.status ?: 0
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a recheck, every item shows the grey pending text, and type 1
                        // hides its fault panel.
                        bean.zhuantaiTwo = "待复检"
                        bean.itemType2 = 1
                    }
                    // Items without a name are dropped, so the row count can be lower than the
                    // size of inspectList.
                    if (bean.name!=null)
                    list2.add(bean)
                }
            }
        }
        mInspectFormAdapter.notifyDataSetChanged()
    }

    /**
     * The layout must be set before initView looks up views, and initView must attach the adapters
     * before initData starts the request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspect_msg_details3)
        setTitle("车检")
        initView()
        initData()
    }

    /**
     * Read from the launching Intent by key.
     */
    private val isMy: String by bindExtra("isMy")
    private val businessId: String by bindExtra("businessId")
    /**
     * Wires both lists and the default button actions. The tv_return and tv_submit listeners may
     * be replaced later by setInspectDetails for status "4".
     */
    private fun initView() {
        //我的事项过来时 没有任何按钮显示
        if (!Utils.isNull(isMy)) {
            findViewById<View>(R.id.liu_bottom).visibility = View.GONE
        }
        // Both lists scroll with the page rather than by themselves, so nested scrolling is off.
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mInspectProcessAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        mInspectProcessAdapter.setNewData(list)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).adapter = mInspectFormAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list_form).isNestedScrollingEnabled = false
        mInspectFormAdapter.setNewData(list2)
        mInspectFormAdapter.run {
            this.setOnItemClickListener { adapter, view, position ->
            }
        }
        // Default "return" action: sends status "2" for the loaded record. Pressed before data
        // arrives, it fails on mInspectDetails.
        findViewById<TextView>(R.id.tv_return).setOnClickListener {
            var map = HashMap<String, Any>()
            map["reId"] = mInspectDetails.id
            map["status"] = "2"
            showProgressDialog()
            mViewModel.checkProcessFujian(map!!)
        }
        // Approve path. controlWithProgress(true) checks for an approver only while ll_spr is
        // visible.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            //流程提交
            controlWithProgress(true)
        }

        // Opens the person picker; the chosen id and name come back through onActivityResult.
        findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }
    }

    /**
     * 检查内容是否为空
     */
    fun checkBlank(editTextView: TextView, hint: String): String? {
        // Whitespace-only input counts as blank, so "  " shows the hint toast and returns null.
        // Otherwise the text is returned unchanged.
        var result: String? = editTextView.text.toString()
        if (result!!.isBlank()) {
            showToastMessage(hint)
            result = null
        }
        return result
    }

    private fun initData() {
        // The dialog is dismissed by whichever observer answers first: mapInitValues2,
        // mInspectCategoryDetail or errMsg.
        showProgressDialog()
        mViewModel.checkProess(businessId)
    }

    /**
     * access true is approval: it needs a chosen approver while ll_spr is visible. access false
     * needs a non-blank opinion. Either failed check returns early without a request.
     */
    fun controlWithProgress(access: Boolean) {
        var map = HashMap<String, Any>()
        // The opinion text is read here, before any check, and this value is the one sent. The
        // later content inside the access false branch is used only for the blank check.
        var content = findViewById<EditText>(R.id.textview_shenpiyijian).text.toString()
        map["flowName"] = "车检"
        map["createUser"] = createUser
        if (access) {
            //审批流程、（下一环节）人
            if (findViewById<LinearLayout>(R.id.ll_spr).visibility==View.GONE){
                //不需要
            }else{
                var next: String? = checkBlank(
                    findViewById<TextView>(R.id.textview_shenpiren),
                    "审批人不能为空")
                if (next != null) {
                    // The field's text is checked, but the value sent is built from user_id. For
                    // user_id "12" it becomes "taskUser_12".
                    map["taskUser"] = "taskUser_${user_id}"
                } else {
                    return
                }
            }
        }
        if (!access) {
            //审批意见
            var content = checkBlank(findViewById<EditText>(R.id.textview_shenpiyijian), "审批意见不能为空")
            if (content == null) {
                return
            }
        }
        // Dismissed by controlProgressAction on success or by errMsg on failure.
        showProgressDialog()
        mViewModel.controlWithProgressSubmit(access, map, "", "", content)
    }

    /**
     * Set only by onActivityResult from the picker, and empty until then.
     */
    var user_id = ""
    var user_name = ""
    /**
     * Only RESULT_OK from the picker's request code is handled. Both extras are required, and a
     * missing one throws on !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SelectNameListActivity2.SELECT_REQUESTCODE -> {
                    user_id = data!!.getStringExtra("string_user_id")!!
                    user_name = data!!.getStringExtra("string_name")!!
                    findViewById<TextView>(R.id.textview_shenpiren).text = user_name
                }
            }
        }
    }

    companion object {
        @JvmField
        var parentPosition = 0
    }

    /**
     * Gives XBaseActivity the ViewModel class, which matches the type parameter InspectViewModel.
     */
    override fun providerVMClass(): Class<InspectViewModel> =
        InspectViewModel::class.java
}
