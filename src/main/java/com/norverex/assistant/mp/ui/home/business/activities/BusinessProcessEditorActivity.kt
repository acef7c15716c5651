package com.norverex.assistant.mp.ui.home.business.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.githang.statusbar.StatusBarCompat
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.datas.HistoryAct
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.User4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.bindExtra
import org.greenrobot.eventbus.EventBus

class BusinessProcessEditorActivity :
    XBaseActivity<BusinessViewModel>() {
    /**
     * These indexes are shared statically. The upload result uses them to find its target,
     * historyActs[parentParentPosition].data[parentPosition], so they must point there before
     * uploadActions delivers.
     */
    companion object {
        @JvmField
        var parentPosition = 0

        @JvmField
        var parentParentPosition = 0

        @JvmField
        var childrenPosition = 0
    }
    var mUser4: User4? = null
    val titleName:String by bindExtra("title")
    val category: String by bindExtra("category")
    val instanceId:String by bindExtra("instanceId")
    /**
     * The adapter starts empty; the mContainer7 observer fills it.
     */
    var mAdapter: MyAdapterMain = MyAdapterMain(ArrayList())

    override fun startObserve() {
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            // A successful insert posts a notice tagged StaticState.bussiness before closing the
            // screen.
            showToastMessage("操作成功")
            EventBus.getDefault().post(MyNoticeData(StaticState.bussiness))
            finish()
        }

        mViewModel.mContainer7.observe(this) {
            dismissProgressDialog()
            mProcessEditorData = it.mProcessEditorData
            // This collects the keys of fields already shown in earlier acts: code for "form"
            // fields, indexName for everything else. Current-act variables with a matching key are
            // then dropped so they are not shown twice.
            val set = LinkedHashSet<String?>()

            //获取字段
            for (historyAct in mProcessEditorData.historyActs) {
                for (form in historyAct.data) {
                    if ("form" == form.type) {
                        set.add(form.code)
                    } else {
                        set.add(form.indexName)
                    }
                }
            }
            var vehicleId:String ?= null
            // An explicit iterator is used because removing inside a for-each loop would throw
            // ConcurrentModificationException.
            val iterator = mProcessEditorData.currentAct.variables.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if ("form" == event.type && set.contains(event.code)) {
                    iterator.remove()
                }
                if ("list" == event.type && set.contains(event.indexName)) {
                    iterator.remove()
                }
                if ("tablelist" == event.type && set.contains(event.indexName)) {
                    iterator.remove()
                }
                // In flow_5 the price field is never editable here.
                if (category == "flow_5" && event.code == "price") {
                    iterator.remove()
                }
                if (category == "flow_17") {
                    // For flow_17, the first field of the first history act decides the layout.
                    // When its attribute is "3", the listed fields are hidden and loadAddress is
                    // relabelled.
                    val attribute = if (mProcessEditorData.historyActs.isNotEmpty()) mProcessEditorData.historyActs[0].data[0]?.attribute else null
                    if (attribute != null && attribute == "3") {
                        when (event.code) {
                            //去掉
                            "vehicleNum", "payAmount", "payNum", "icomeCustomerName", "totalNum", "icomeNum", "unloadAddress", "otherExplanation",
                            "payCustName", "paySingleAmount","incomeSingleAmount","transportContentName", "icomeAmount" -> iterator.remove()
                            "loadAddress" -> event.name = "任务地点"
                        }
                    }
                }
            }

            //配件费用  车辆id
            for (historyAct in mProcessEditorData.historyActs) {
                // The loop does not stop at the first match, so if several acts carry vehicleId,
                // the last one wins.
                for (variable in historyAct.data) {
                    if (variable.code == "vehicleId") {
                        vehicleId = variable.text
                    }
                }
            }

            for (variable in mProcessEditorData.currentAct.variables) {
                if (variable.code == "fuelName") {
                    variable.businessData = vehicleId
                }
                // The generic code is set first. "list" fields are then forced to 20 and
                // "tablelist" fields to 31, and an optional list later becomes 30.
                variable.dataCodeInt = BusinessViewModel.getFormdataCodeInt(variable.dataCode)
                if (variable.type != null) {
                    when (variable.type) {
                        "list" -> {
                            variable.value = "添加"
                            variable.dataCodeInt = 20
                            if (variable.data.isNotEmpty()) {
                                if (variable.indexName == "配件报销" || variable.indexName == "维修配件" || variable.indexName == "配件信息") {
                                    if (variable.data != null && variable.data.isNotEmpty()) {
                                        for (variable1 in variable.data) {
                                            variable1.businessData = vehicleId
                                        }
                                    }
                                    if (variable.newData != null && variable.newData.isNotEmpty()) {
                                        for (variable1 in variable.newData) {
                                            variable1.businessData = vehicleId
                                        }
                                    }
                                }
                                // Each list row keeps its own copy of its fields so that row can
                                // be reset on its own.
                                for (variable1 in variable.data) {
                                    variable1.dataCodeInt =
                                        BusinessViewModel.getFormdataCodeInt(variable1.dataCode)
                                    // clone数据源data给newData方便重置
                                    variable1.newData = SerializableUtils.copy(variable1.data) as MutableList<ModelForm>
                                }
                            }
                        }
                        "tablelist" -> {
                            variable.value = "添加"
                            variable.dataCodeInt = 31
                            if (variable.data.isNotEmpty()) {
                                var position1 = 0
                                while (position1 < variable.data.size) {
                                    // Only the first tablelist row starts checked, so exactly one
                                    // row is selected at first. Every row gets code 32.
                                    if (position1 == 0) {
                                        variable.data[position1].checked = true
                                    }
                                    variable.data[position1].dataCodeInt = 32
                                    if (variable.data[position1].data.isNotEmpty()) {
                                        for (variable1 in variable.data[position1].data) {
                                            variable1.dataCodeInt =
                                                BusinessViewModel.getFormdataCodeInt(variable1.dataCode)
                                            if (variable.indexName == "配件报销" || variable.indexName == "维修配件" || variable.indexName == "维修流程") {
                                                variable1.businessData = vehicleId
                                            }
                                        }
                                    }
                                    position1++
                                }
                            }
                        }
                    }
                }
                // The snapshot must be taken before the optional-list branch clears data;
                // otherwise newData would come out empty.
                if (variable.data.isNotEmpty()) {
                    // clone数据源data给newData方便重置
                    variable.newData = SerializableUtils.copy(variable.data) as MutableList<ModelForm>
                    if (variable.type == "list" && !variable.required) {
                        variable.dataCodeInt = 30
                        // 可选的列表去掉table数据源
                        variable.data = ArrayList()
                    }
                }
            }
            //保存审批意见
            mProcessEditorData.historyActs.add(
                HistoryAct(
                    mProcessEditorData.currentAct.variables,
                    "",
                    mProcessEditorData.currentAct.assigneeName,
                    "",
                    mProcessEditorData.currentAct.startTime,
                    "",
                    1,
                    mProcessEditorData.currentAct.name,
                    "",
                    "",
                    "",
                    2, ""
                )
            )
            //最后加上审批数据源
            if (mProcessEditorData.currentAct.taskUser.isNotEmpty()) {
                // When approvers exist, the list ends with: history acts, the editable current
                // act, then one approver entry. The trailing 2 and 3 arguments of the appended
                // entries match the nodeType branches in convert.
                for (taskUser in mProcessEditorData.currentAct.taskUser) {
                    // Approver records arrive with id and realName. Copying them makes the same
                    // values readable through userId and userName.
                    taskUser.userId = taskUser.id
                    taskUser.userName = taskUser.realName
                }
                mProcessEditorData.historyActs.add(
                    HistoryAct(
                        ArrayList(),
                        "spr",
                        "spr",
                        "",
                        "",
                        "",
                        1,
                        "",
                        "", "", "", 3, ""
                    )
                )
            } else {
                // With no next handler, this step ends the flow, so the submit button reads 同意.
                findViewById<Button>(R.id.tv_submit).text = "同意"
            }

            mAdapter.setNewData(mProcessEditorData.historyActs)
            // convert reads this lateinit field for nodeType 3. Both assignments run in the same
            // callback, so it is set before the new list is bound.
            mAdapter.mProcessEditorData = mProcessEditorData
        }
        mViewModel.uploadActions.observe(this) { list ->
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in list.indices) {
                val media = LocalMedia()
                media.path = list[i].url
                media.compressPath = list[i].url
                media.cutPath = list[i].url
                // 20 is the code given to "list" fields below. Media then goes to the row at
                // childrenPosition. Any other code, including 30 for an optional list, attaches
                // media to the field itself.
                if (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition]
                        .dataCodeInt == 20
                ) {
                    mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[childrenPosition].listLocalMedia.add(
                        media
                    )
                } else {
                    mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].listLocalMedia.add(
                        media
                    )
                }
            }
            // The whole list is reset so the rows that received new media bind again.
            mAdapter.setNewData(mProcessEditorData.historyActs)
        }

        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { error ->
                showToastMessage(error)
            }
        }
    }

    /**
     * This is set only by the mContainer7 observer. uploadActions reads it, so an upload result
     * arriving earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var mProcessEditorData: ProcessEditorData
    var resultListItem: List<ModelForm>? = null

    var resultItem: ModelForm? = null

    var resultListItemPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutFitsSystemWidows()
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.blue), true)
        setContentView(R.layout.activity_editor_data_process)

        initView()
        initData()
    }

    private fun initView() {
        setTitle(titleName)
        findViewById<RecyclerView>(R.id.rv_insert).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_insert).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_insert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_insert).isNestedScrollingEnabled = false

        // Both buttons go through submintData, which is passed true for submit and false for
        // return.
        findViewById<Button>(R.id.tv_submit).setOnClickListener { submintData(true) }
        findViewById<Button>(R.id.tv_return).setOnClickListener {
            submintData(false)
        }
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.queryProcessEditor(category, instanceId)
    }

    inner class MyAdapterMain(data: MutableList<HistoryAct>?) :
        BaseMultiItemQuickAdapter<HistoryAct, BaseViewHolder>(
            data
        ) {

        lateinit var mProcessEditorData: ProcessEditorData

        @SuppressLint("SetTextI18n")
        override fun convert(baseViewHolder: BaseViewHolder, item: HistoryAct) {
            when (item.nodeType) {
                1 -> {
                    baseViewHolder.getView<TextView>(R.id.tv_title).text = item.taskName
                    // Both times are needed and hold epoch milliseconds as strings. Each is shown
                    // as yyyy-MM-dd, and the two are joined by 至.
                    if (item.startTime != null && item.endTime != null) {
                        baseViewHolder.getView<TextView>(R.id.tv_time).text =
                            TimeUtils.milliseconds2String(
                                item.startTime!!.toLong(),
                                "yyyy-MM-dd"
                            ) + "至" + TimeUtils.milliseconds2String(
                                item.endTime!!
                                    .toLong(), "yyyy-MM-dd"
                            )
                    }
                }
                2 -> {
                    baseViewHolder.getView<TextView>(R.id.tv_title)
                        .text = "提交人：" + item.assigneeName
                }
                3 -> {
                    // This mirrors the choice made when the list was built: a handler title
                    // appears when approvers exist, and "流程已办结" otherwise.
                    if (mProcessEditorData.currentAct.taskUser.isNotEmpty()) {
                        baseViewHolder.getView<TextView>(R.id.tv_title)
                            .text = "下一环节办理人："
                    } else {
                        baseViewHolder.getView<TextView>(R.id.tv_title)
                            .text = "流程已办结"
                    }
                }
            }
            val rv_act = baseViewHolder.getView<RecyclerView>(R.id.rv)
            rv_act.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            val act_ChildrenAdapter =
                Act_ChildrenAdapter(item.nodeType, ArrayList(item.data))
            rv_act.adapter = act_ChildrenAdapter
            act_ChildrenAdapter.isUseEmpty = false
            act_ChildrenAdapter.bindToRecyclerView(rv_act)
            // This records which historyActs entry the child rows belong to.
            act_ChildrenAdapter.mParentPosition = baseViewHolder.layoutPosition
        }

        init {
            addItemType(IMSettingsItemType.PROCESS_ITEM_TITLE, R.layout.iteme_process_title)
            addItemType(IMSettingsItemType.PROCESS_ITEM_UN_APPROVE, R.layout.iteme_process_un_last)
            addItemType(IMSettingsItemType.PROCESS_ITEM_APPROVE_UN_LASET, R.layout.iteme_process_un_last)
            addItemType(IMSettingsItemType.PROCESS_ITEM_APPROVE_IS_LASET, R.layout.iteme_process_un_last)
        }
    }

}
