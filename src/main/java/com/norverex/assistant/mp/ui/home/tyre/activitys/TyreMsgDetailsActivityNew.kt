/*
 * Loads one tyre repair request with its approval workflow, shows both, and lets the user submit
 * or return the current step. onCreate sets up two RecyclerViews and asks TyreViewModel to load
 * the record by processInstanceId and businessId. The mapInitValues2 observer then fills the
 * header fields, the repair items (MyAdapter) and the step timeline (InspectProcessAdapter, backed
 * by the shared list). That observer may also hide the approver row, ll_spr, which
 * controlWithProgress checks before submitting. The approver picked in another screen comes back
 * through onActivityResult into user_id, and a successful submit closes the screen.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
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
import kotlinx.android.synthetic.main.activity_tyre_detail_new.*

class TyreMsgDetailsActivityNew : XBaseActivity<TyreViewModel>() {
    // Set to true when an open flow step matches a node in nodeList; nothing in this class resets
    // it to false.
    var isLast = false
    // Copied from the loaded record and sent as createUser in every submit map, so it is still
    // empty if the user submits before the load finishes.
    var createUser = ""
    var inspectType = 1
    override fun startObserve() {
        // createUser is stored first so that any later submit carries it; the dialog from initData
        // is closed before the views are filled.
        mViewModel.mapInitValues2.observe(this, Observer {
            createUser = it.categoryGet4.createUser

            dismissProgressDialog()
            setInspectDetails(it.categoryGet4)
            setInspectDetailsLiu(it.categoryLiuchengData.flowList)
            // An open step is a flow entry with an empty endTime. Example: flowList [A ended, B
            // open] with "B" among the nodeList names hides ll_spr, so submitting no longer asks
            // for an approver.
            for (i in 0 until it.categoryLiuchengData.flowList.size) {
                val entiy = it.categoryLiuchengData.flowList.get(i)
                if (TextUtils.isEmpty(entiy.endTime)) {
                    for (data in it.categoryLiuchengData.nodeList) {
                        if (data.name.equals(entiy.historyActivityName)) {
                            isLast = true
                            ll_spr.visibility = View.GONE
                        }
                    }

                }
            }
        })
        // Both load and submit failures end up here. The dialog is closed either way, and a null
        // message shows no toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })
        // Runs after a submit succeeds. finish() only schedules the close, so the log line after
        // it still executes.
        mViewModel.controlProgressAction.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
            log("values=$it-----" + it + "\n")
        })
    }

    private fun setInspectDetails(data: TyreDetailData) {
        textview_chepaihao.text = data.vehicleNo
        textview_gongshibianhao.text = data.groupName + data.vehicleName
        textview_jiancharen.text = data.createUserName
        textview_zhatubu.text = data.groupName
        // The server time goes through Utils.timeDateOne, is read as a long and is formatted as
        // yyyy-MM-dd. If Utils.isNull reports it missing, the label keeps its layout text.
        if (!Utils.isNull(data.createTime)) {
            textview_jiancha_date.text = Utils.getTimeString(Utils.timeDateOne(data.createTime).toLong(), "yyyy-MM-dd")
        }

        textview_liushuihao.text = "轮胎维修" + data.orderNo
        tv_yuanyin.text = data.hitchNote
        // The fault image loads only for a non-empty URL; otherwise iv_img keeps its current
        // content.
        if (data.hitchImg.length > 0 && data.hitchImg != "") {
            Glide.with(this).load(data.hitchImg).into(iv_img)
        }
        // Replaces every repair-item row with the record's tireRepairDetails.
        mMyAdapter.setNewData(data.tireRepairDetails)
        // totalAmount is joined as text, with no number parsing.
        tv_zong.text = data.totalAmount + "元"
    }

    fun setInspectDetailsLiu(data: List<Flow13>) {
        LogUtils.d("-----------" + data)
        LogUtils.d("-----------" + data)
        // list is the same object the timeline adapter holds, so clearing it makes a repeated load
        // replace the rows instead of appending to them.
        list.clear()
        for (i in data.indices) {
            val entity = data.get(i)
            var state = "办理中"
            var zhuangtai = "--"
            var yongshi = "--"
            var comment = ""
            var itemType = 2
            // An open step becomes item type 2, with "--" for duration and end time and an empty
            // comment. A finished step becomes type 1 and carries historyActivityDurationTime,
            // endTime and comment.
            if (TextUtils.isEmpty(entity.endTime)) {
                state = "办理中"
                zhuangtai = "--"
                itemType = 2
                yongshi = "--"
                comment = ""
            } else {
                state = "已完结"
                zhuangtai = entity.historyActivityDurationTime
                itemType = 1
                yongshi = entity.endTime
                comment = entity.comment
            }
            val title = entity.historyActivityName

            // Arguments are positional. The state text fills zhuangtai, the local zhuangtai (the
            // duration) fills yongshi, createTime fills start, the local yongshi (the end time)
            // fills stop, and the comment fills caozuo.
            val bean = SmartRefreshBean2(
                entity.taskId,
                title,
                entity.assigneeName,
                state,
                zhuangtai,
                entity.createTime,
                yongshi,
                comment,
                "",
                itemType
            )
            list.add(bean)
            // The adapter reads list directly, so each add is followed by a refresh.
            mInspectProcessAdapter.notifyDataSetChanged()

        }
    }

    // Created empty; initView hands it the shared list with setNewData.
    var mInspectProcessAdapter = InspectProcessAdapter(arrayListOf())
    // When present (Utils.isNull is false), the bottom action bar is hidden.
    private val isMy: String by bindExtra("isMy")
    // processInstanceId is used both for loading and for submitting; businessId is used only for
    // loading and taskId only for submitting.
    private val processInstanceId: String by bindExtra("processInstanceId")

    private val taskId: String by bindExtra("taskId")
    private val businessId: String by bindExtra("businessId")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView because the synthetic view properties look up
        // views in it.
        setContentView(R.layout.activity_tyre_detail_new)
        setTitle("轮胎申请详情")
        initView()
        // initView runs first so both adapters are attached before the load result can arrive.
        initData()
    }

    private fun initView() {
        if (!Utils.isNull(isMy)) {
            liu_bottom.visibility = View.GONE
        }
        rl_breaks_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rl_breaks_list.adapter = mInspectProcessAdapter
        rl_breaks_list.setHasFixedSize(true)
        rl_breaks_list.isNestedScrollingEnabled = false
        // Binds the adapter to the shared list, so later clear and add calls in
        // setInspectDetailsLiu are what it displays.
        mInspectProcessAdapter.setNewData(list)

        rl_breaks_list_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rl_breaks_list_data.adapter = mMyAdapter
        rl_breaks_list_data.setHasFixedSize(true)
        rl_breaks_list_data.isNestedScrollingEnabled = false
        // Return passes false and skips the approver check; submit passes true.
        tv_return.setOnClickListener {
            controlWithProgress(false)
        }
        tv_submit.setOnClickListener {
            controlWithProgress(true)
        }
        // The chosen person is read in onActivityResult when the request code equals
        // SelectNameListActivity2.SELECT_REQUESTCODE.
        textview_shenpiren.setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }
    }

    // Returns the text, or shows the message and returns null so that callers can abort with ?:
    // return.
    fun TextView.checkBlank(message: String) = if (text.toString().isNullOrBlank()) {
        showToastMessage(message);null
    } else text.toString()

    private fun initData() {
        // The dialog shown here is closed by either the mapInitValues2 observer or the errMsg
        // observer.
        showProgressDialog()
        mViewModel.checkProess(processInstanceId, businessId)

    }

    // Filled only from onActivityResult; sent as "taskUser_" plus this id.
    var user_id = ""
    var user_name = ""
    // The map always has flowName and createUser. Example: a submit with ll_spr visible and
    // user_id "42" adds taskUser "taskUser_42". A return, or a submit with ll_spr hidden, sends no
    // taskUser. The comment is sent even when blank.
    fun controlWithProgress(isAccess: Boolean) {
        val map = HashMap<String, Any>()
        var comment: String = textview_shenpiyijian.text.toString()
        map["flowName"] = "轮胎"
        map["createUser"] = createUser
        if (isAccess) {
            if (ll_spr.visibility != View.GONE) {
                // Checks the displayed approver name, not user_id; a blank name stops the submit
                // before the dialog is shown.
                textview_shenpiren.checkBlank("审批人不能为空") ?: return
                map["taskUser"] = "taskUser_" + this.user_id
            }
        }
        showProgressDialog()
        mViewModel.controlWithProgressSubmit(isAccess, map, taskId, processInstanceId, comment)


    }

    // Backs the timeline adapter and is rebuilt by setInspectDetailsLiu.
    val list = mutableListOf<SmartRefreshBean2>()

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
        // Chooses the layout registered by addItemType in InspectProcessAdapter.
        override fun getItemType(): Int = itemType
        var listLocalMedia = mutableListOf<LocalMedia>()
    }

    class InspectProcessAdapter(data: MutableList<SmartRefreshBean2>) :
        BaseMultiItemQuickAdapter<SmartRefreshBean2, BaseViewHolder>(data) {

        /**
         * Three layouts are registered, but setInspectDetailsLiu only creates types 1 and 2.
         */
        init {
            addItemType(1, R.layout.item_inspect_msg_details1)
            addItemType(2, R.layout.item_inspect_msg_details2)
            addItemType(3, R.layout.item_inspect_msg_details3)
        }

        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean2?) {
            if (helper == null || item == null) return
            // Step numbers come from the row position plus one. The name line joins name,
            // zhuangtai (the state) and yongshi (the duration).
            helper.setText(R.id.text_view_step, "${helper.layoutPosition + 1}")
                .setText(R.id.text_view_title, item.title)
                .setText(
                    R.id.text_view_name,
                    "主办人：${item.name}" + "   " + item.zhuangtai + "   " + "用时" +
                            item.yongshi
                )

            // Type 1 shows prefixed start and end times and the comment. Type 2 shows raw times
            // and registers child clicks that the library forwards to the adapter's child-click
            // listener. Any other type shows only the shared fields.
            when (helper.itemViewType) {

                1 -> helper.setText(R.id.text_view_start, "开始于：" + item.start)
                    .setText(R.id.text_view_stop, "结束于：" + item.stop)
                    .setText(R.id.text_view_comment, item.caozuo)
                2 -> helper.setText(R.id.text_view_start, "${item.start}")
                    .setText(R.id.text_view_stop, "${item.stop}")
                    .addOnClickListener(R.id.text_view_return)
                    .addOnClickListener(R.id.text_view_deliver)
            }
        }
    }

    // Shows one row per TireRepairDetail, with a collapsible extra section.
    class MyAdapter : BaseQuickAdapter<TireRepairDetail, BaseViewHolder>(R.layout.item_tyre_detail_new) {

        override fun convert(helper: BaseViewHolder?, item: TireRepairDetail?) {
            if (helper == null || item == null) return
            val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
            val iv_down = helper.getView<ImageView>(R.id.iv_down)

            helper.setText(R.id.tv_ltbh_old, item.tireCoordinate)
                .setText(R.id.tv_xiangmu, item.tireProject)
                .setText(R.id.tv_wxfy, item.repairPrice+"元")
                .setText(R.id.tv_jspz, item.reason)
            // Replacement-tyre fields are filled only for the "换胎" project; setGone with true
            // shows ll_genghuan and with false hides it.
            if (item.tireProject.equals("换胎")) {
                helper.setText(R.id.tv_ghlx, item.exchangeType)
                    .setText(R.id.tv_ltpp, item.tireBrand)
                    .setText(R.id.tv_gys, item.supplier)
                    .setText(R.id.tv_ltxh, item.tireXh)
                    .setText(R.id.tv_gxbh, item.tireNo)
                    .setText(R.id.tv_ltdj, item.tirePrice+"元")
                helper.setGone(R.id.ll_genghuan, true)
            } else {
                helper.setGone(R.id.ll_genghuan, false)
            }
            // The listener is attached on every bind. It toggles ll_xiala and spins the arrow 180
            // degrees about its centre over 200 ms, and fillAfter keeps the final angle.
            iv_down.setOnClickListener {
                if (ll_xiala.visibility == View.GONE) {
                    ll_xiala.visibility = View.VISIBLE
                    //将图标旋转180度
                    val rotateAnimation =
                        RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                    rotateAnimation.duration = 200
                    rotateAnimation.repeatCount = 0
                    rotateAnimation.fillAfter = true
                    iv_down.startAnimation(rotateAnimation)
                } else {
                    ll_xiala.visibility = View.GONE
                    //将图标旋转180度
                    val rotateAnimation =
                        RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                    rotateAnimation.duration = 200
                    rotateAnimation.repeatCount = 0
                    rotateAnimation.fillAfter = true
                    iv_down.startAnimation(rotateAnimation)
                }
            }
            // Only flowType "1" gets the first label; every other value, null included, gets the
            // second.
            if (item.flowType=="1")
                helper.setText(R.id.tv_flowType,"费用录入")
            else
                helper.setText(R.id.tv_flowType,"轮胎领用")

            // The photo loads only for a non-empty paperUrl, using the adapter's context.
            if (item.paperUrl.length > 0 && item.paperUrl != "") {
                val iv_zhaopian = helper.getView<ImageView>(R.id.iv_zhaopian)
                Glide.with(mContext).load(item.paperUrl).into(iv_zhaopian)
            }

        }

    }

    // Property initialisers run when the activity is constructed, so this exists before onCreate
    // even though it is declared below its first use.
    var mMyAdapter = MyAdapter()
    // Supplies the ViewModel class behind mViewModel.
    override fun providerVMClass(): Class<TyreViewModel> = TyreViewModel::class.java
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply carrying the name picker's request code is read. The name shown
        // in textview_shenpiren is what checkBlank tests on submit.
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectNameListActivity2.SELECT_REQUESTCODE) {
                user_id = data!!.getStringExtra("string_user_id")!!
                user_name = data.getStringExtra("string_name")!!
                textview_shenpiren.text = user_name
            }
        }
    }
}
