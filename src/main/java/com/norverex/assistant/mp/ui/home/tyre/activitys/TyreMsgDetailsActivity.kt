/*
 * Shows one tyre repair request together with its approval flow, and lets the user approve or
 * reject it. initData asks TyreViewModel to load the record. The mapInitValues2 observer then
 * fills the header fields and the repair-line list (MyAdapter), and rebuilds the flow-step list
 * (InspectProcessAdapter) from the flow entries. The approve and reject buttons go through
 * controlWithProgress, which submits through the view model. The approver id it sends comes from
 * the name picker and is stored by onActivityResult.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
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
import com.norverex.assistant.mp.data.datas.TireRepairDetail
import com.norverex.assistant.mp.data.datas.TyreDetailData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

/**
 * 轮胎 申请
 * */
class TyreMsgDetailsActivity : XBaseActivity<TyreViewModel>() {


    /**
     * Row adapter for the flow steps; initView gives it list as its data, and setInspectDetailsLiu
     * refills list and calls notifyDataSetChanged on this adapter.
     */
    var mInspectProcessAdapter = InspectProcessAdapter(ArrayList())
    val list = mutableListOf<SmartRefreshBean2>()

    /**
     * When Utils.isNull reports this extra as set, initView hides the approval bar liu_bottom.
     */
    private val isMy: String by bindExtra("isMy")

    /**
     * Set to true by the mapInitValues2 observer when an open flow step matches a node name, at
     * the same moment it hides the approver row.
     */
    var isLast = false

    /**
     * Filled by onActivityResult from the name picker; controlWithProgress sends user_id as part
     * of taskUser, and user_name is only displayed.
     */
    var user_id = ""
    var user_name = ""

    /**
     * Each observer dismisses the progress dialog that initData or controlWithProgress showed
     * before calling the view model.
     */
    override fun startObserve() {
        mViewModel.mapInitValues2.observe(this@TyreMsgDetailsActivity, Observer {
            // Stored here because controlWithProgress sends it with every approve or reject, so it
            // is blank until the first load arrives.
            createUser = it.categoryGet4.createUser
            dismissProgressDialog()
            setInspectDetails(it.categoryGet4)
            setInspectDetailsLiu(it.categoryLiuchengData.flowList)
            // An entry with an empty endTime is still open; its historyActivityName is compared
            // with every nodeList name, and any match hides ll_spr, so approving then skips the
            // approver check. Example: an open step "A" with "A" in nodeList hides the row.
            val size = it.categoryLiuchengData.flowList.size
            for (i in 0 until size) {
                if (TextUtils.isEmpty(it.categoryLiuchengData.flowList[i].endTime)) {
                    for(r in it.categoryLiuchengData.nodeList){
                        if(r.name== it.categoryLiuchengData.flowList[i].historyActivityName){
                            isLast = true
                            findViewById<LinearLayout>(R.id.ll_spr).visibility = View.GONE
                        }
                    }
                }
            }

        })
        mViewModel.errMsg.observe(this@TyreMsgDetailsActivity, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
        // Fires after a submit succeeds; the screen shows a toast and closes.
        mViewModel.controlProgressAction.observe(this@TyreMsgDetailsActivity, Observer {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
            log("values=" + it + "-----" + it + "\n")

        })
    }

    /**
     * processInstanceId and businessId drive the initial load; taskId and processInstanceId are
     * sent with each approve or reject.
     */
    private val processInstanceId: String by bindExtra("processInstanceId")
    private val taskId: String by bindExtra("taskId")
    private val businessId: String by bindExtra("businessId")


    /**
     * The vehicle name field concatenates group and vehicle name without a separator, e.g. "G1"
     * and "V2" give "G1V2".
     */
    private fun setInspectDetails(
        categoryGet4: TyreDetailData,
    ) {
        findViewById<TextView>(R.id.textview_chepaihao).text = categoryGet4.vehicleNo
        findViewById<TextView>(R.id.textview_gongshibianhao).text =
            categoryGet4.groupName + categoryGet4.vehicleName
        findViewById<TextView>(R.id.textview_jiancharen).text = categoryGet4.createUserName
        findViewById<TextView>(R.id.textview_zhatubu).text = categoryGet4.groupName
        // The date is written only when Utils.isNull accepts createTime; otherwise the field keeps
        // its layout text.
        if (!Utils.isNull(categoryGet4.createTime)) {
            findViewById<TextView>(R.id.textview_jiancha_date)
                .text = Utils.getTimeString(
                Utils.timeDateOne(
                    categoryGet4.createTime
                ), "yyyy-MM-dd"
            )
        }
        findViewById<TextView>(R.id.textview_liushuihao).text = "轮胎维修" + categoryGet4.repairNo

        // Repair lines go to MyAdapter, and the total is shown with the currency suffix appended.
        mMyAdapter.setNewData(categoryGet4.tireRepairDetails)
        findViewById<TextView>(R.id.tv_zong).text = categoryGet4.totalPrice.toString() + "元"
    }

    var inspectType = 1
    /**
     * Turns each flow entry into one row. An entry with no endTime becomes layout type 2, with
     * "--" for the end and duration and a blank comment. A finished entry becomes type 1, carrying
     * its comment, endTime and duration.
     */
    fun setInspectDetailsLiu(
        categoryGet2: List<Flow13>,
    ) {
        LogUtils.d("-----------$categoryGet2")
        LogUtils.d("-----------$categoryGet2")
        // Cleared first so that a repeated emission replaces the rows instead of appending to
        // them.
        list.clear()
        for (item in categoryGet2) {
            val yongshi: String?
            val stop: String?
            var caozuo: String?
            val zhuangtai: String
            // Selects the layout registered in InspectProcessAdapter's init; only types 1 and 2
            // are produced here.
            val itemType: Int
            if (TextUtils.isEmpty(item.endTime)) {
                caozuo = ""
                stop = "--"
                yongshi = "--"
                zhuangtai = "办理中"
                itemType = 2
            } else {
                caozuo = item.comment
                stop = item.endTime
                yongshi = item.historyActivityDurationTime
                zhuangtai = "已完结"
                itemType = 1
            }
            list.add(
                SmartRefreshBean2(
                    item.taskId,
                    item.historyActivityName,
                    item.assigneeName, zhuangtai, yongshi, item.createTime, stop, caozuo, "", itemType
                )
            )
            mInspectProcessAdapter.notifyDataSetChanged()
        }
    }


    /**
     * setContentView must come before initView's findViewById calls, and initData runs last so the
     * adapters are attached before data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tyre_detail)
        setTitle("轮胎申请详情")


        initView()
        initData()
    }

    private fun initView() {
        if (!Utils.isNull(isMy)) {
            findViewById<View>(R.id.liu_bottom).visibility = View.GONE
        }
        // Both lists use a vertical linear layout, fixed size and disabled nested scrolling.
        findViewById<RecyclerView>(R.id.rl_breaks_list).let {
            it.layoutManager = LinearLayoutManager(this@TyreMsgDetailsActivity, RecyclerView.VERTICAL, false)
            it.adapter = mInspectProcessAdapter
        }
        findViewById<RecyclerView>(R.id.rl_breaks_list).let {
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
        mInspectProcessAdapter.setNewData(list)

        findViewById<RecyclerView>(R.id.rl_breaks_list_data).let {
            it.layoutManager = LinearLayoutManager(this@TyreMsgDetailsActivity, RecyclerView.VERTICAL, false)
            it.adapter = mMyAdapter
        }
        findViewById<RecyclerView>(R.id.rl_breaks_list_data).let {
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }

        // Return rejects (isAccess false) and submit approves; both send the same base params.
        findViewById<TextView>(R.id.tv_return).setOnClickListener {
            controlWithProgress(false)
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {

           controlWithProgress(true)
        }
        // Opens the name picker, whose result comes back through onActivityResult.
        findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }

    }





    /**
     * Returns the trimmed-check text, or null after showing the message when the text is blank;
     * callers use null to stop.
     */
    fun TextView.checkBlank(message: String): String? {
        var s: String? = this.text.toString()
        if (s.isNullOrBlank()) {
            s = null
            showToastMessage(message)
        }
        return s
    }


    /**
     * The dialog shown here is dismissed by whichever observer fires first, data or error.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProess(processInstanceId, businessId)
    }

    /**
     * Initialised at construction, so it already exists when onCreate's initView attaches it, even
     * though it is declared lower.
     */
    var mMyAdapter = MyAdapter()
    var createUser = ""
    /**
     * Builds the shared params flowName and createUser. Approval additionally requires a chosen
     * approver while ll_spr is visible, and then adds taskUser, e.g. user_id "42" gives
     * "taskUser_42". The opinion text is passed separately and may be empty.
     */
    fun controlWithProgress(isAccess: Boolean) {
        val params = hashMapOf<String, Any>()
        val shenpiyijian: String = findViewById<EditText>(R.id.textview_shenpiyijian).text.toString()
        params["flowName"] = "轮胎"
        params["createUser"] = createUser
        if(isAccess){//通过
            if(findViewById<LinearLayout>(R.id.ll_spr).visibility!=View.GONE){
                findViewById<TextView>(R.id.textview_shenpiren).apply {
                    // This return leaves controlWithProgress from inside apply, so no dialog is
                    // shown and nothing is submitted.
                    checkBlank("审批人不能为空") ?: return
                    params["taskUser"] = "taskUser_${user_id}"
                }
            }
        }
        showProgressDialog()
        mViewModel.controlWithProgressSubmit(isAccess, params, taskId, processInstanceId, shenpiyijian)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the picker's request code is handled; both extras are read
        // and the chosen name is shown.
        if (resultCode == RESULT_OK && requestCode == SelectNameListActivity2.SELECT_REQUESTCODE) {
            user_id = data!!.getStringExtra("string_user_id")!!
            user_name = data!!.getStringExtra("string_name")!!
            findViewById<TextView>(R.id.textview_shenpiren).text = user_name

        }
    }

    /**
     * Registers one layout per row type; convert then fills the fields that each layout holds.
     */
    class InspectProcessAdapter(data: List<SmartRefreshBean2>) :
        BaseMultiItemQuickAdapter<SmartRefreshBean2, BaseViewHolder>(data) {
        //记得要设置布局类型，否则布局显示不出来！！！！
        init {
            addItemType(1, R.layout.item_inspect_msg_details1)
            addItemType(2, R.layout.item_inspect_msg_details2)
            addItemType(3, R.layout.item_inspect_msg_details3)
        }

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean2?) {
            if (helper == null || item == null) return
            // The step number is the adapter position plus one, so the first row shows "1".
            helper.setText(R.id.text_view_step, (helper.layoutPosition + 1).toString())
                .setText(R.id.text_view_title, item.title)
                .setText(R.id.text_view_main_do, "主办人：" + item.name + "   " + item.zhuangtai + "   用时" + item.yongshi)
            // Type 1 prefixes the start and end times with labels and shows the comment. Type 2
            // shows the raw times ("--" for the end) and registers child clicks on its return and
            // deliver views. Type 3 fills only the shared fields.
            when (helper.itemViewType) {
                1 -> {
                    helper.setText(R.id.text_view_start, "开始于：" + item.start)
                        .setText(R.id.text_view_stop, "结束于：" + item.stop)
                        .setText(R.id.text_view_comment, item.caozuo)

                }
                2 -> {
                    helper.setText(R.id.text_view_start, item.start.toString())
                        .setText(R.id.text_view_stop, item.stop.toString())
                        .addOnClickListener(R.id.text_view_return)
                        .addOnClickListener(R.id.text_view_deliver)
                }
            }
        }
    }

    /**
     * One flow-step row; itemType is fixed at construction and returned through getItemType for
     * layout selection.
     */
    inner class SmartRefreshBean2(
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
        var listLocalMedia: List<LocalMedia> = ArrayList()
    }


    /**
     * One card per repair line, with a collapsible detail section toggled by the arrow.
     */
    class MyAdapter : BaseQuickAdapter<TireRepairDetail, BaseViewHolder>(R.layout.item_tyre_detail) {
        override fun convert(helper: BaseViewHolder?, item: TireRepairDetail?) {
            if (helper == null || item == null) return
            val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
            val iv_down = helper.getView<ImageView>(R.id.iv_down)
            helper.setText(R.id.tv_ltbh_old, item.tireCoordinate)
                .setText(R.id.tv_jine, item.tirePrice + "元")
                .setText(R.id.tv_shenqingyuanyin, item.reason)
                .setText(R.id.tv_xiangmu, item.tireProjectName)
                .setText(R.id.tv_luntaibianhao, item.tireNo)
                .setText(R.id.tv_luntaixinghao, item.tireXh)
                .setText(R.id.tv_gongyingsang, item.supplier)

            // Opening shows ll_xiala and turns the arrow from 0 to 180 degrees around its centre
            // over 200 ms; closing reverses this. fillAfter keeps the final angle.
            iv_down.setOnClickListener { //展开/收缩
                if (ll_xiala.visibility == View.GONE) {
                    ll_xiala.visibility = View.VISIBLE
                    val rotateAnimation =
                        RotateAnimation(
                            0f,
                            180f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                    rotateAnimation.duration = 200
                    rotateAnimation.repeatCount = 0
                    rotateAnimation.fillAfter = true
                    iv_down.startAnimation(rotateAnimation)
                } else {
                    ll_xiala.visibility = View.GONE
                    val rotateAnimation =
                        RotateAnimation(
                            180f,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f
                        )
                    rotateAnimation.duration = 200
                    rotateAnimation.repeatCount = 0
                    rotateAnimation.fillAfter = true
                    iv_down.startAnimation(rotateAnimation)

                }
            }
            // applyType "1" is a repair: ll_weixiu is shown and ll_genghuan is hidden. Any other
            // value, including null, takes the replacement branch. In both branches flowType "1"
            // picks the first label and any other value picks the second.
            if (item.applyType=="1") {
                helper.setText(R.id.tv_sqsx, "轮胎维修")
                helper.setGone(R.id.ll_genghuan, false)
                    .setGone(R.id.ll_weixiu, true)
                if (item.flowType == "1") {
                    helper.setText(R.id.tv_sqlx, "内部申请")

                } else {
                    helper.setText(R.id.tv_sqlx, "外部申请")
                }
            } else {
                helper.setText(R.id.tv_sqsx, "轮胎更换")
                helper.setGone(R.id.ll_genghuan, true)
                    .setGone(R.id.ll_weixiu, false)
                if (item.flowType == "1") {
                    helper.setText(R.id.tv_sqlx, "轮胎录入")

                } else {
                    helper.setText(R.id.tv_sqlx, "轮胎领用")
                }

            }
            // The photo is loaded with Glide only when paperUrl is non-empty.
            if (item.paperUrl.isNotEmpty() && item.paperUrl != ""){
                val view_img = helper.getView<ImageView>(R.id.iv_zhaopian)
                Glide.with(mContext)
                    .load(item.paperUrl)
                    .into(view_img)
            }
        }

    }

    /**
     * Tells XBaseActivity which view model class to create for mViewModel.
     */
    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }
}
