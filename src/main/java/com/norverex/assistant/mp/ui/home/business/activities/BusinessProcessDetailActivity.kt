/*
 * Shows one business process instance and lets the user fill in its current step, then submit or
 * return it. The detail loads through the view model using the category and instanceId extras. Its
 * history acts fill an outer list, and each row hosts a nested form list built from the same
 * ProcessEditorData object, so edits land in that shared model. A form row that opens a picker
 * first writes the companion positions and passes its own row position as the request code, and
 * onActivityResult uses both to find the form to update. Submission validates required values,
 * reshapes a JSON-rebuilt copy around currentAct and sends it; success closes the screen.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.DepatchVehicleDtl4
import com.norverex.assistant.mp.data.datas.HistoryAct
import com.norverex.assistant.mp.data.datas.KcpdDetailsBean
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.datas.SerializableUtils
import com.norverex.assistant.mp.data.datas.User4
import com.norverex.assistant.mp.data.datas.UserList4
import com.norverex.assistant.mp.ext.getSimpleDateFormat
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.cache.CacheDataUtils
import java.util.Date

/**
 * Activity whose shared state is mProcessEditorData plus the three companion positions. The nested
 * adapters change the model directly while the user edits, picker results arrive through
 * onActivityResult and uploads through the uploadActions observer. Each of those paths ends by
 * handing historyActs back to mAdapter, so every row rebinds from the model.
 */
class BusinessProcessDetailActivity :
    XBaseActivity<BusinessViewModel>() {

    /**
     * Assigned only when the detail arrives through mContainer7. onActivityResult, submintData and
     * the upload observer all read it, so any of them running before the first detail response
     * throws UninitializedPropertyAccessException. onActivityResult reads it in its log line, even
     * before it checks resultCode.
     */
    lateinit var mProcessEditorData: ProcessEditorData
    /**
     * Last user decoded from a picker's string_data JSON, set by the next-assignee row or by an
     * spr form. Once set it is never reset here, and while it is non-null submintData makes it the
     * only entry of currentAct.users.
     */
    var mUser4: User4? = null
    /**
     * Starts empty; its rows appear once mContainer7 delivers the detail and the adapter receives
     * historyActs.
     */
    var mAdapter: MyAdapterMain = MyAdapterMain(mutableListOf())

    companion object {
        // Index into historyActs of the act whose row last launched a picker. Because it is
        // static, it outlives this activity instance and holds the value of the most recent write.
        @JvmField
        var parentParentPosition: Int = 0 //历史数据

        // Index within that act's data list. A top-level form row (isChild 1) stores its own row
        // position, which then equals the request code. A row inside a group stores the group's
        // position instead, and the request code then indexes that group's children.
        @JvmField
        var parentPosition: Int = 0  //数据

        // Read only by the upload observer, to choose a child under a dataCodeInt 20 group; this
        // file never assigns it.
        @JvmField
        var childrenPosition: Int = 0  //选择框
    }

    /**
     * Shown as the screen title by initView.
     */
    val titleName by bindExtra<String>("title")
    /**
     * category and instanceId together identify the process whose detail initData requests.
     */
    val category by bindExtra<String>("category")
    val instanceId by bindExtra<String>("instanceId")

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    /**
     * Every handler dismisses the progress dialog first, because initData and submintData show it
     * before their requests.
     */
    override fun startObserve() {

        // Fires once dataCompleteInsert succeeds; whatever value it carries, the screen shows a
        // toast and closes.
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            this.finish()
        }

        // mAdapter gets the data before its mProcessEditorData field is set. This works because
        // RecyclerView binds rows on a later layout pass, and by then the field is set. The
        // activity and the adapter then hold the same object, so the nested adapters' edits are
        // what submintData reads.
        mViewModel.mContainer7.observe(this) {
            dismissProgressDialog()
            mProcessEditorData = it.mProcessEditorData
            mAdapter.setNewData(mProcessEditorData.historyActs)
            mAdapter.mProcessEditorData = mProcessEditorData
        }

        // Turns each uploaded URL into a LocalMedia and files it under the form chosen by the
        // companion positions. For a dataCodeInt 20 group it goes to the child at
        // childrenPosition; otherwise it goes to the form at parentPosition. Media are appended,
        // so earlier images stay.
        mViewModel.uploadActions.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            it.forEachIndexed { index, upload ->
                val localMedia = LocalMedia()
                localMedia.path = upload.url
                localMedia.compressPath = upload.url
                localMedia.cutPath = upload.url
                if (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].dataCodeInt == 20) {
                    mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[childrenPosition].listLocalMedia.add(
                        localMedia
                    )
                } else {
                    mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].listLocalMedia.add(
                        localMedia
                    )
                }
            }
            // Rebinding the whole act list rebuilds every nested form adapter, which is how the
            // new images reach the grid.
            mAdapter.setNewData(mProcessEditorData.historyActs)
        }
        // A null message still clears the dialog but shows no toast.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (null != it) {
                showToastMessage(it)
            }
        }

    }

    /**
     * initView attaches mAdapter and the buttons before initData fires the request, so the
     * response finds a list to fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_data_process)
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Prepares the list and the two action buttons; the linearLayout_inspect_by_driver1_submit
     * container is hidden on this screen.
     */
    private fun initView() {
        setTitle(titleName)
        findViewById<LinearLayout>(R.id.linearLayout_inspect_by_driver1_submit).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_insert).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_insert).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_insert).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_insert).isNestedScrollingEnabled = false
        // Submit passes true, so an assignee is required and currentAct.flag becomes ok. Return
        // passes false, so the assignee check is skipped and the flag is empty, but required forms
        // are still checked.
        findViewById<Button>(R.id.tv_submit).setOnClickListener {
            submintData(true)
        }
        findViewById<Button>(R.id.tv_return).setOnClickListener {
            submintData(false)
        }


    }

    /**
     * The dialog shown here is dismissed by the mContainer7 or errMsg observer.
     */
    private fun initData() {
        showProgressDialog()
        mViewModel.queryProcessDetail(category, instanceId)
    }


    /**
     * Picker results come back here. Only RESULT_OK is handled, and an empty historyActs list ends
     * the call without a refresh. The companion positions written just before the picker launched
     * select the act and form, and the request code selects the row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("-------------*---------${mProcessEditorData}")
        if (resultCode == RESULT_OK) {
            if (mProcessEditorData.historyActs.isEmpty()) {
                return
            }
            // Routing rule. If the request code equals the stored act position and that act has
            // dataCodeInt 3, the result is the next-assignee pick. Otherwise the form at
            // parentPosition decides. For dataCodeInt 20, 23 or 25 the request code indexes that form's
            // child list; for anything else it indexes the act's own form list.
            if (parentParentPosition == requestCode && mProcessEditorData.historyActs[parentParentPosition].dataCodeInt == 3) { //选择下一个任务对象
                // The picker must return a string_data extra holding User4 JSON; a missing intent
                // or a missing extra throws here.
                val json = data!!.getStringExtra("string_data")!!
                mUser4 = CommonConfig.fromJson(json, User4::class.java)
                // mValue is both what the type 3 row displays and what submit checks when flag is
                // true.
                mProcessEditorData.historyActs[parentParentPosition].mValue = mUser4!!.userName
            } else if (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].dataCodeInt == 20 ||
                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].dataCodeInt == 23 ||
                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].dataCodeInt == 25
            ) {
                // Only the child whose index equals the request code is touched. If no child has
                // that index nothing changes, but the list is still rebound.
                mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data.forEachIndexed { index, modelForm ->
                    if (index != requestCode) {
                        return@forEachIndexed
                    }
                    // dataCode decides which extras the picker is expected to have returned.
                    when (mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[index].dataCode) {
                        "user" -> {//选择用户
                            // Text carries the id sent to the server and value carries the label
                            // shown on screen. Both go to the child form.
                            mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[index].text =
                                data!!.getStringExtra("string_user_id")  //后台用
                            mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[index].value =
                                data.getStringExtra("string_name") //显示用
                        }
                        "intAndVehicle" -> {//选择车辆
                            // The label is the vehicle number, two tab characters, then the name:
                            // number A1 and name B give A1, two tabs, B. An absent extra appears
                            // as the text null, because Kotlin's nullable string plus produces it.
                            mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[index].value =
                                data!!.getStringExtra("vehicle_num") +
                                        "\t\t" +
                                        data.getStringExtra("string_name")
                            mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[index].text =
                                data.getStringExtra("string_vehicle_id")
                        }
                        "map" -> { //显示address & 写入经纬度
                            // The latitude and longitude extras must be present and numeric,
                            // otherwise the double parsing throws. text receives the
                            // key_location_latitude string and value receives the address.
                            val address = data!!.getStringExtra("key_location_address_string")
                            val lat = data.getStringExtra("key_location_latitude")
                            val lat1 = data.getStringExtra("latitude")!!.toDouble()
                            val long1 = data.getStringExtra("longitude")!!.toDouble()
                            mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[index].text =
                                lat
                            mProcessEditorData.historyActs[parentParentPosition].data[parentPosition].data[index].value =
                                address
                        }
                    }
                }
            } else {
                // Top-level form in the act: the request code is that form's own index in
                // act.data, which matches parentPosition.
                mProcessEditorData.historyActs[parentParentPosition].data.forEachIndexed { index, modelForm ->
                    if (index != requestCode) {
                        return@forEachIndexed
                    }
                    when (mProcessEditorData.historyActs[parentParentPosition].data[index].dataCode) {
                        "user" -> {//选择用户
                            mProcessEditorData.historyActs[parentParentPosition].data[index].text =
                                data!!.getStringExtra("string_user_id")  //后台用
                            mProcessEditorData.historyActs[parentParentPosition].data[index].value =
                                data.getStringExtra("string_name") //显示用
                        }
                        "intAndVehicle" -> {//选择车辆
                            // Same vehicle label rule as in the child case: number, two tabs, then
                            // name.
                            mProcessEditorData.historyActs[parentParentPosition].data[index].value =
                                data!!.getStringExtra("vehicle_num") + "\t\t" + data.getStringExtra("string_name")
                            mProcessEditorData.historyActs[parentParentPosition].data[index].text =
                                data.getStringExtra("string_vehicle_id")
                        }
                        "map" -> { //显示address & 写入经纬度
                            // Unlike the child case, no numeric latitude or longitude extra is
                            // parsed here; only the address and key_location_latitude extras are
                            // read.
                            val address = data!!.getStringExtra("key_location_address_string")
                            val lat = data.getStringExtra("key_location_latitude")
                            mProcessEditorData.historyActs[parentParentPosition].data[index].text =
                                lat
                            mProcessEditorData.historyActs[parentParentPosition].data[index].value =
                                address
                        }
                        "spr" -> {
                            // Same User4 JSON as the assignee picker. Storing it in mUser4 also
                            // makes this user the single entry of currentAct.users on submit.
                            val json = data!!.getStringExtra("string_data")!!
                            mUser4 = CommonConfig.fromJson(json, User4::class.java)
                            mProcessEditorData.historyActs[parentParentPosition].data[index].text =
                                mUser4!!.userId
                            mProcessEditorData.historyActs[parentParentPosition].data[index].value =
                                mUser4!!.userName
                        }
                    }
                }
            }
            // Rebinding from historyActs lets each nested adapter pick up the text and value just
            // written.
            mAdapter.setNewData(mProcessEditorData.historyActs)
        }
    }

    /**
     * Walks every act and form in order and stops at the first failure with a toast, so nothing is
     * sent until all checks pass. Only one level of child forms is validated. After the checks it
     * writes the flag, rebuilds the model from its own JSON and sends only currentAct.
     */
    fun submintData(flag: Boolean) {
        val map = HashMap<String?, String?>()
        for (act in mProcessEditorData.historyActs) {
            // Only when flag is true does an act with dataCodeInt 3 need a chosen assignee in
            // mValue; a null or empty value fails.
            if (flag && act.dataCodeInt == 3 && (act.mValue == null || TextUtils.isEmpty(act.mValue) || act.mValue == "")) {
                showToastMessage("转交人不能为空")
                return
            }
            for (form in act.data) {
                // A required form fails when value is null or empty. text is not checked, so
                // pickers must fill value as well.
                if (form.required && (form.value == null || TextUtils.isEmpty(form.value) || form.value == "")) {
                    showToastMessage(form.name + "不能为空")
                    return
                }
                // Children of group forms get the same required check, one level deep.
                if (form.data != null && form.data.isNotEmpty()) {
                    for (form1 in form.data) {
                        if (form1.required && (form1.value == null || TextUtils.isEmpty(form1.value) || form1.value == "")) {
                            showToastMessage(form1.name + "不能为空")
                            return
                        }
                    }
                }
                map[form.code + "_name"] = form.value
                when (form.dataCode) {
                    "String", "double", "int", "date", "read", "StringAndCust" -> continue
                    "img" -> {
                        //拼接图片路径，逗号分隔
                        if (form.listLocalMedia.isNotEmpty()) {
                            // text is cleared only when there are images, so an img form with an
                            // empty list keeps whatever text it already had.
                            form.text = ""
                        }
                        // Joins the paths with commas and no trailing comma: paths p1, p2 and p3
                        // give p1,p2,p3. Because form.text is changed in place, the joined string
                        // travels in the JSON copy made below.
                        for (i in 0 until form.listLocalMedia.size) {
                            form.text = form.text + form.listLocalMedia[i].path
                            if (i != form.listLocalMedia.size - 1) {
                                form.text = form.text + ","
                            }
                        }
                        map[form.code + "_id"] = form.text
                        continue
                    }
                    "map", "user" -> {
                        map[form.code] = form.text
                        continue
                    }
                }
                map[form.code + "_id"] = form.text
            }
        }
        // ok for submit, empty for return.
        mProcessEditorData.currentAct.flag = if (flag) "ok" else ""
        // The payload is built from an object parsed back from the model's own JSON. Clearing
        // users, variables and historyActs on it below therefore leaves the on-screen model as it
        // was.
        val json = mProcessEditorData.toJson()
        val data = CommonConfig.fromJson(json, ProcessEditorData::class.java)
        // A picked user replaces the whole users list; with no pick, the list from the server is
        // kept.
        if (mUser4 != null) {
            data.currentAct.users.clear()
            data.currentAct.users.add(mUser4!!)
        }
        // variables becomes the forms of every dataCodeInt 2 act, copied through
        // SerializableUtils. comment is overwritten by each such act, so the last one wins.
        // Example: two such acts with 3 and 2 forms give 5 variables and the second act's comment.
        data.currentAct.variables.clear()
        for (act in data.historyActs) {
            if (act.dataCodeInt == 2) {
                val list = SerializableUtils.copy(act.data)
                data.currentAct.variables.addAll(list)
                data.currentAct.comment = act.comment
            }
        }
        // historyActs is emptied on the copy, so only currentAct goes to dataCompleteInsert. The
        // dialog shown next is closed by the mInsert or errMsg observer.
        data.historyActs.clear()
        showProgressDialog()
        mViewModel.dataCompleteInsert(data.currentAct)
    }


    /**
     * Outer list with one row per HistoryAct, and the row's item type picks the layout. Types 0, 1
     * and 2 show act details plus a collapsible nested form list; type 3 is the next-assignee
     * selector.
     */
    class MyAdapterMain(dataMain: MutableList<HistoryAct>) :
        BaseMultiItemQuickAdapter<HistoryAct, BaseViewHolder>(dataMain) {

        /**
         * Set by the activity after the detail loads and passed into every nested MyAdapter; the
         * type 3 row reads currentAct.users from it.
         */
        lateinit var mProcessEditorData: ProcessEditorData

        init {
            addItemType(
                0,
                R.layout.item_editor_data_prosess1
            )
            addItemType(
                3,
                R.layout.item_editor_data_prosess2
            )
            addItemType(
                1,
                R.layout.item_editor_data_prosess3
            )
            addItemType(
                2,
                R.layout.item_editor_data_prosess4
            )

        }

        /**
         * mContext must be a FragmentActivity, because pickers are launched through it.
         */
        override fun convert(helper: BaseViewHolder?, item: HistoryAct?) {
            if (helper == null || item == null) {
                return
            }
            var mActivity: FragmentActivity = mContext as FragmentActivity
            when (helper.itemViewType) {
                // Act of type 0: the same collapse toggle and nested form list as types 1 and 2.
                // It shows the assignee, start and end time, a one-based step number and the act
                // name.
                0 -> {
                    var lin = helper.getView<LinearLayout>(R.id.ll_xiala)
                    var iv_down = helper.getView<ImageView>(R.id.iv_down)
                    // The expanded state lives only in the view's visibility and is not reset on
                    // bind, so a recycled row keeps the state it had. The arrow rotation follows
                    // each toggle.
                    iv_down.setOnClickListener {
                        if (lin.visibility == View.GONE) {
                            lin.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            lin.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }
                    // layoutPosition serves as the act's index in historyActs, which holds because
                    // the adapter's data is historyActs itself.
                    configRecycleView(helper, item, helper.layoutPosition)
                    helper.setText(R.id.tv_name, item.assigneeName)
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(R.id.tv_index, "${helper.layoutPosition + 1}")
                        .setText(R.id.tv_nav, item.name)

                }

                // Next-assignee selector. Its request code and parentParentPosition are both this
                // row's position, which is exactly the pair onActivityResult compares to recognise
                // the result. The candidate list is currentAct.users wrapped in UserList4 JSON.
                3 -> {
                    helper.setText(R.id.tv_select, item.mValue)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (!fastClick()) return@setOnClickListener
                        var userList4 = UserList4(mProcessEditorData.currentAct.users)
                        parentParentPosition = helper.layoutPosition //历史数据的位置 当前任务的节点
                        ActivityUtils.startSelectName5Activity(
                            mActivity,
                            userList4.toJson(),
                            helper.layoutPosition
                        )
                    }
                }
                // Finished act. The title adds a duration: end minus start from Utils.timeDateOne,
                // divided by 1000 and formatted by Utils.dealTime2. It also shows the result text,
                // where agree and disagree map to their labels and any other status maps to an
                // empty string.
                1 -> {

                    var lin = helper.getView<LinearLayout>(R.id.ll_xiala)
                    var iv_down = helper.getView<ImageView>(R.id.iv_down)
                    iv_down.setOnClickListener {
                        if (lin.visibility == View.GONE) {
                            lin.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            lin.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }
                    configRecycleView(helper, item, helper.layoutPosition)
                    helper.setText(
                        R.id.tv_name,
                        "${item.assigneeName}\t 已完结" + " \t 用时" + Utils.dealTime2(
                            (Utils.timeDateOne(item.endTime) - Utils.timeDateOne(item.createTime)) / 1000
                        )
                    )
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(
                            R.id.tv_jieguo, if (item.status == "agree") {
                                "同意"
                            } else if (item.status == "disagree") {
                                "不同意"
                            } else {
                                ""
                            }
                        )
                        .setText(R.id.tv_yijian, item.comment)
                        .setText(R.id.tv_index, "${helper.layoutPosition + 1}")
                        .setText(R.id.tv_nav, item.name)
                }
                // Act in progress, whose comment box writes straight into item.comment.
                2 -> {
                    var lin = helper.getView<LinearLayout>(R.id.ll_xiala)
                    var iv_down = helper.getView<ImageView>(R.id.iv_down)
                    iv_down.setOnClickListener {
                        if (lin.visibility == View.GONE) {
                            lin.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            lin.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }
                    configRecycleView(helper, item, helper.layoutPosition)
                    helper.setText(R.id.tv_name, "${item.assigneeName}\t 办理中")
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(R.id.tv_index, "${helper.layoutPosition + 1}")
                        .setText(R.id.tv_nav, item.name)
                    // The watcher left by this view's previous bind is removed before setText.
                    // Otherwise, filling in this act's comment would fire that watcher and write
                    // the text into the act bound earlier. The new watcher is stored in the tag
                    // under R.id.et_spyj so the next bind can find it.
                    var et_spyj = helper.getView<EditText>(R.id.et_spyj)
                    (et_spyj.getTag(R.id.et_spyj) as? TextWatcher)?.let { et_spyj.removeTextChangedListener(it) }
                    et_spyj.setText(item.comment)
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Every change updates the model, so submit sees the text without a
                            // separate save step.
                            item.comment = et_spyj.text.toString()
                        }
                    }
                    et_spyj.addTextChangedListener(watcher)
                    et_spyj.setTag(R.id.et_spyj, watcher)
                }
            }

        }

        /**
         * Rotates the arrow from 0 to 180 degrees about its centre when the list opens; fillAfter
         * keeps it turned.
         */
        private fun starAnim(view: View) {
            val toDegree = 180f
            val rotateAnimation = RotateAnimation(
                0f, toDegree,
                Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f
            )
            rotateAnimation.setDuration(200) //设置动画持续时间
            rotateAnimation.repeatCount = 0 //设置重复次数
            rotateAnimation.fillAfter = true //动画执行完后是否停留在执行完的状态
            view.startAnimation(rotateAnimation)
        }

        /**
         * Reverse turn, from 180 back to 0, when the list closes; starting at 180 matches where
         * starAnim left the arrow.
         */
        private fun reStarAnim(view: View) {
            val toDegree = 0f
            val rotateAnimation = RotateAnimation(
                180f, toDegree,
                Animation.RELATIVE_TO_SELF,
                .5f, Animation.RELATIVE_TO_SELF, .5f
            )
            rotateAnimation.setDuration(200) //设置动画持续时间
            rotateAnimation.repeatCount = 0 //设置重复次数
            rotateAnimation.fillAfter = true //动画执行完后是否停留在执行完的状态
            view.startAnimation(rotateAnimation)
        }

        //动态添加recyclerView
        private fun configRecycleView(
            helper: BaseViewHolder,
            item: HistoryAct,
            mparentParentPosition: Int
        ) {

            // A new LinearLayoutManager and MyAdapter are created on every bind. isChild 1 marks
            // these forms as direct members of act.data, and the act index passed in becomes
            // mparentParentPosition for every picker launched from them. The shared model is
            // handed down so group rows can add or remove forms.
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_editor_peocess)
            val layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL, false
            )
            recyclerView.layoutManager = layoutManager
            var myAdapter = MyAdapter(item.data, 1, mparentParentPosition, 0)
            myAdapter.mProcessEditorData = mProcessEditorData
            recyclerView.adapter = myAdapter
        }

        //(为了防抖)
        var lastClick: Long = 0
        /**
         * Debounce shared by all rows of this adapter: a click passes only if more than 1000 ms
         * have passed since the last accepted one. Rejected clicks leave lastClick alone. Example:
         * a click accepted at 5000, then 5600 is rejected and 6001 passes.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis()
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Form list. isChild is 1 for forms directly in an act, 2 for children of a dataCodeInt 20
     * group, and one more than the parent's value inside types 23 and 25. Only the value 1 changes
     * behaviour: it makes pickers store the row's own position as parentPosition.
     * mparentParentPosition is the act index and mparentPosition is the enclosing group's row.
     */
    class MyAdapter(
        data: MutableList<ModelForm>,
        var isChild: Int,
        var mparentParentPosition: Int,
        var mparentPosition: Int
    ) :
        BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {

        lateinit var mProcessEditorData: ProcessEditorData

        /**
         * Maps each form item type to a layout; several picker types share the select layout and
         * differ only in what their click does.
         */
        init {
            addItemType(
                0,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                1,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                2,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                3,
                R.layout.item_insert_data_process_edite
            )
            addItemType(
                4,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                5,
                R.layout.item_insert_data_process_text_map
            )
            addItemType(
                6,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                7,
                R.layout.item_insert_data_process_edite_select_btn
            )
            addItemType(
                8,
                R.layout.item_insert_data_process_text
            )
            addItemType(
                9,
                R.layout.item_insert_data_process_recycler
            )
            addItemType(
                10,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                11,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                12,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                13,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                14,
                R.layout.item_insert_data_process_recycler
            )
            addItemType(
                15,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                16,
                R.layout.item_insert_data_process_select
            )
            addItemType(
                20,
                R.layout.item_insert_data_process_list_title
            )
            addItemType(
                23,
                R.layout.item_insert_data_process_list_msg
            )
            addItemType(
                24,
                R.layout.item_insure_jq_top
            )
            addItemType(
                25,
                R.layout.item_insert_data_process_list_insure
            )
            addItemType(
                26,
                R.layout.item_insert_data_process_title
            )
            addItemType(
                28,
                R.layout.item_insert_data_depath_vehicle_detail
            )
            addItemType(
                228,
                R.layout.item_insert_data_depath_vehicle_job_detail
            )
            addItemType(
                40,
                R.layout.item_insert_data_kcpd_details
            )
        }

        override fun convert(helper: BaseViewHolder?, item: ModelForm?) {
            if (helper == null || item == null) {
                return
            }
            helper.itemView.tag = helper.layoutPosition
            val mActivity: FragmentActivity = mContext as FragmentActivity

            // Types 20, 23, 24, 25, 28, 228 and 40 skip the common row header. All other types
            // show the form name and show tv_alert exactly when the form is required, the same
            // flag submit enforces.
            if (helper.itemViewType != 20 &&
                helper.itemViewType != 23 &&
                helper.itemViewType != 28 &&
                helper.itemViewType != 228 &&
                helper.itemViewType != 25 &&
                helper.itemViewType != 24 && helper.itemViewType != 40
            ) {
                helper.setText(R.id.tv_name, item.name)
                    .setVisible(
                        R.id.tv_alert,
                        item.required
                    )
            }

            when (helper.itemViewType) {
                //下拉列表选择
                0 -> {
                    // Dropdown: the dialog is keyed by code and dataCode, and its choice puts the
                    // id into text and the name into value.
                    var tvSelect: TextView = helper.getView(R.id.tv_select)
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (!fastClick()) return@setOnClickListener
                            CacheDataUtils.selectCzDialog(
                                item.code,
                                item.dataCode,
                                tvSelect,
                                mActivity,
                                object : CacheDataUtils.DialogMsgCallBack {
                                    override fun onItemClick(name: String, id: String) {
                                        item.text = "${id}"
                                        item.value = name
                                    }
                                })
                        }
                }
                //输入文本
                1 -> {
                    // Plain text input. The old watcher is taken off before setText for the same
                    // reason as on the comment box, and afterwards every change writes the text
                    // into item.value.
                    var etEdite: EditText = helper.getView(R.id.et_edite)
                    (etEdite.getTag(R.id.et_edite) as? TextWatcher)?.let { etEdite.removeTextChangedListener(it) }
                    helper.setText(R.id.et_edite, item.value)
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            item.value = etEdite.text.toString()
                        }
                    }
                    etEdite.addTextChangedListener(watcher)
                    etEdite.setTag(R.id.et_edite, watcher)
                }
                //输入int
                2 -> {
                    var etEdite: EditText = helper.getView(R.id.et_edite)
                    (etEdite.getTag(R.id.et_edite) as? TextWatcher)?.let { etEdite.removeTextChangedListener(it) }
                    helper.setText(R.id.et_edite, item.value)
                    // The number class alone lets the keyboard enter digits only, with no sign or
                    // decimal point.
                    etEdite.inputType = EditorInfo.TYPE_CLASS_NUMBER
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            item.value = etEdite.text.toString()
                        }
                    }
                    etEdite.addTextChangedListener(watcher)
                    etEdite.setTag(R.id.et_edite, watcher)
                }
                //输入double
                3 -> {
                    var etEdite: EditText = helper.getView(R.id.et_edite)
                    (etEdite.getTag(R.id.et_edite) as? TextWatcher)?.let { etEdite.removeTextChangedListener(it) }
                    helper.setText(R.id.et_edite, item.value)
                    // Adding the decimal flag allows one decimal point, so 12.5 can be typed, but
                    // there is still no minus sign.
                    etEdite.inputType =
                        InputType.TYPE_NUMBER_FLAG_DECIMAL or EditorInfo.TYPE_CLASS_NUMBER
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            item.value = etEdite.text.toString()
                        }
                    }
                    etEdite.addTextChangedListener(watcher)
                    etEdite.setTag(R.id.et_edite, watcher)
                }
                //选择时间
                4 -> {
                    // Time field: the picker's result becomes item.value, so the date is held as
                    // formatted text.
                    helper.setText(R.id.tv_select, item.value)
                    var tvSelectTime: TextView = helper.getView(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (!fastClick()) return@setOnClickListener
                        showTimePickDialog(mActivity, tvSelectTime, item)
                    }
                }
                //选择地图位置
                5 -> {
                    // Location row: stores the act and form positions, then opens
                    // SelectionlocationActivity with this row's position as the request code.
                    // Example: child row 2 of the group at row 5 in act 1 stores 1 and 5 and sends
                    // 2. If that group is type 20, 23 or 25, onActivityResult writes
                    // data[5].data[2].
                    helper.setText(R.id.tv_data, item.value)
                    helper.setOnClickListener(R.id.iv_location) {
                        if (!fastClick()) return@setOnClickListener
                        parentParentPosition = mparentParentPosition
                        parentPosition =
                            if (isChild == 1) helper.layoutPosition else mparentPosition
                        var intent: Intent = Intent(mActivity, SelectionlocationActivity::class.java)
                        mActivity.startActivityForResult(intent, helper.layoutPosition)
                    }
                }
                //读取
                8 -> {
                    // Read-only field. For settleOption and settleBy the label comes from text: 0
                    // picks the first label, and any other text, null included, picks the second.
                    helper.setText(R.id.tv_data, item.value)
                    if (item.code == "settleOption") {
                        if (item.text == "0") {
                            helper.setText(R.id.tv_data, "在合同客户处装车")
                        } else {
                            helper.setText(R.id.tv_data, "在合同客户处卸车")
                        }

                    }
                    if (item.code == "settleBy") {
                        if (item.text == "0") {
                            helper.setText(R.id.tv_data, "装货量")
                        } else {
                            helper.setText(R.id.tv_data, "卸货量")
                        }
                    }
                }
                6 -> {
                    // Opens the name picker; the positions are stored the same way as for the
                    // location row.
                    helper.setText(R.id.tv_select, item.value)
                    helper.setOnClickListener(R.id.tv_select) {
                        if (!fastClick()) return@setOnClickListener
                        parentParentPosition = mparentParentPosition
                        parentPosition =
                            if (isChild == 1) helper.layoutPosition else mparentPosition
                        ActivityUtils.startSelectNameActivity(mActivity, helper.layoutPosition)
                    }
                }
                //选择用户
                11 -> {
                    // Opens the repair selection screen with the same position handoff.
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (!fastClick()) return@setOnClickListener
                            parentParentPosition = mparentParentPosition
                            parentPosition =
                                if (isChild == 1) helper.layoutPosition else mparentPosition
                            ActivityUtils.startSelectRepairActivity(
                                mActivity,
                                helper.layoutPosition
                            )
                        }
                }
                //选车辆
                12 -> {
                    // Vehicle picker with the same position handoff; onActivityResult fills the
                    // form only if its dataCode matches one of its cases.
                    helper.setText(R.id.tv_select, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (!fastClick()) return@setOnClickListener
                            parentParentPosition = mparentParentPosition
                            parentPosition =
                                if (isChild == 1) helper.layoutPosition else mparentPosition
                            ActivityUtils.startSelectVehicleActivity3(
                                mActivity,
                                helper.layoutPosition
                            )
                        }
                }
                //下拉列表和编辑框
                7 -> {
                    // Edit box paired with a dropdown. The button opens the same dialog as type 0,
                    // with the EditText passed in, and the choice sets text and value.
                    var etEdite: EditText = helper.getView(R.id.et_edite)
                    helper.setText(R.id.et_edite, item.value)
                        .setOnClickListener(R.id.tv_select) {
                            if (!fastClick()) return@setOnClickListener
                            CacheDataUtils.selectCzDialog(
                                item.code,
                                item.dataCode,
                                etEdite,
                                mActivity,
                                object : CacheDataUtils.DialogMsgCallBack {
                                    override fun onItemClick(name: String, id: String) {
                                        item.text = "${id}"
                                        item.value = name
                                    }

                                })
                        }
                }
                //选择图片
                14 -> {
                    // The image grid is built only when text is non-empty, so a form with no
                    // stored text shows no grid even if listLocalMedia has entries.
                    if (!Utils.isNull(item.text) && item.text != "") {
                        configRecycleView(helper, item)
                    }
                }
                //常规单子
                20 -> {
                    // Group header whose button label also drives its behaviour. With the add
                    // label it inserts, just below this row, a new group carrying the delete
                    // label; with the delete label it removes this row. Example: add on row 2
                    // inserts at row 3 and pushes later rows down one, so positions stored earlier
                    // in the companion then point one row off.
                    helper.setText(R.id.tv_nav, item.indexName)
                        .setText(R.id.tv_add, item.value)
                        .setOnClickListener(R.id.tv_add) {
                            if (!fastClick()) return@setOnClickListener
                            if (item.value == "添加") {
                                // The new group's children start from item.newData and its media
                                // list starts empty. Its value holds the delete label, so the new
                                // group's button removes it.
                                val copy = SerializableUtils.copy(
                                    ModelForm(
                                        item.newData.toMutableList(),
                                        mutableListOf(),
                                        item.code,
                                        item.dataCode,
                                        item.indexName,
                                        item.indexValue,
                                        item.name, item.required, item.type,
                                        item.dataCodeInt,
                                        "删除", item.mValueId, item.text, mutableListOf()
                                    )
                                )
                                parentParentPosition = mparentParentPosition
                                // Inserts into the act's own data list. For a group at the top
                                // level of an act, this is the same list this adapter shows, so
                                // notifyDataSetChanged redraws the change.
                                mProcessEditorData.historyActs[mparentParentPosition].data.add(
                                    helper.layoutPosition + 1,
                                    copy
                                )
                                notifyDataSetChanged()
                            } else if (item.value == "删除") {
                                parentParentPosition = mparentParentPosition
                                mProcessEditorData.historyActs[mparentParentPosition].data.removeAt(
                                    helper.layoutPosition
                                )
                                notifyDataSetChanged()
                            }
                        }
                    // Children get isChild 2 and this row as mparentPosition, so a picker inside
                    // stores the group's row as parentPosition and its own row as the request
                    // code.
                    val myAdapter =
                        MyAdapter(item.data, 2, mparentParentPosition, helper.layoutPosition)
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_insert_process)
                    val layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = myAdapter
                }
                //常规单子
                23 -> {
                    helper.setText(R.id.tv_nav, item.indexName)
                    LogUtils.d("-------------*---------${data}")
                    // Like type 20 but without add or delete; isChild grows by one at each nesting
                    // level.
                    var myAdapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_insert_process)
                    val layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = myAdapter
                }
                //保险单字
                25 -> {
                    // Same nested form list as type 23, with no header text set.
                    var myAdapter = MyAdapter(item.data, isChild + 1, mparentParentPosition, helper.layoutPosition)
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_insert_process)
                    val layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = myAdapter
                }
                26 -> {
                    // Title-only row showing the form name.
                    helper.setText(R.id.tv_name, item.name)
                }
                24 -> {
                    // Limits come from CacheDataUtils.getJQData. Each remark whose name matches
                    // one of six fixed limit names fills its view with the price plus the yuan
                    // sign; unmatched remarks are ignored.
                    CacheDataUtils.getJQData {
                        it.remark.forEach {
                            if (it.name == "责任死亡伤残赔偿限额") {
                                helper.setText(R.id.tv_zsswscpcxe, "${it.price}元")
                            }
                            if (it.name == "无责任死亡伤残赔偿限额") {
                                helper.setText(R.id.tv_wzsswscpcxe, "${it.price}元")
                            }
                            if (it.name == "责任医疗费用赔偿限额") {
                                helper.setText(R.id.tv_zsylfypcxe, "${it.price}元")
                            }
                            if (it.name == "无责任医疗费用赔偿限额") {
                                helper.setText(R.id.tv_wzsylfypcxe, "${it.price}元")
                            }
                            if (it.name == "责任财产损失赔偿限额") {
                                helper.setText(R.id.tv_zsccsspcxe, "${it.price}元")
                            }
                            if (it.name == "无责任财产损失赔偿限额") {
                                helper.setText(R.id.tv_wzsccsspcxe, "${it.price}元")
                            }
                        }
                    }
                }
                //车辆明细
                28 -> {

                    // Vehicle detail: rows from mDataOther go into a separate dispatch adapter,
                    // and the three totals cover checked rows only. Example: checked rows with
                    // singleRoundNum 3 and 2, totalPlanNum 10.5 and 4, and receivableAmount 100
                    // and 50 show 5, 14.5 and 150.0.
                    var mEtTang = helper.getView<TextView>(R.id.et_tang)
                    var mEtLiang = helper.getView<TextView>(R.id.et_liang)
                    var mTvShouru = helper.getView<TextView>(R.id.tv_shouru)
                    var mDepatchAdapter = BusinessProcessEditorActivity.MyDepatchAdapter()
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_insert_process)
                    val layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = mDepatchAdapter
                    if (null != item.mDataOther && item.mDataOther!!.isNotEmpty()) {
                        mDepatchAdapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>?)
                        var shouru = 0.0
                        var tang = 0
                        var liang = 0.0
                        // A value that fails to convert ends the loop, and the sums reached so far
                        // are still shown. With no mDataOther, the total views are not written at
                        // all.
                        try {
                            mDepatchAdapter.data.forEach {
                                if (it.isCheck) {
                                    tang += it.singleRoundNum.toInt()
                                    liang += it.totalPlanNum.toDouble()
                                    shouru += it.receivableAmount.toDouble()
                                }
                            }
                        } catch (e: Exception) {
                        }
                        mEtTang.text = "${tang}"
                        mEtLiang.text = "${liang}"
                        mTvShouru.text = "${shouru}"
                    }
                }
                //车辆作业明细
                228 -> {

                    // Job detail follows the same pattern, summing jobNum, kilometer and
                    // receivableAmount of checked rows, all as doubles, so two checked jobs of 2
                    // each show 4.0.
                    var mEtTang = helper.getView<TextView>(R.id.et_pxsc)
                    var mEtLiang = helper.getView<TextView>(R.id.et_ysjl)
                    var mTvShouru = helper.getView<TextView>(R.id.tv_shouru)
                    var mDepatchAdapter = BusinessProcessEditorActivity.MyDepatchAdapterJob()
                    val recyclerView = helper.getView<RecyclerView>(R.id.rv_insert_process)
                    val layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL, false
                    )
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = mDepatchAdapter
                    if (null != item.mDataOther && item.mDataOther!!.isNotEmpty()) {
                        mDepatchAdapter.setNewData(item.mDataOther as MutableList<DepatchVehicleDtl4>)
                        var shouru = 0.0
                        var tang = 0.0
                        var liang = 0.0
                        try {
                            mDepatchAdapter.data.forEach {
                                if (it.isCheck) {
                                    tang = tang + it.jobNum.toDouble()
                                    liang += it.kilometer.toDouble()
                                    shouru += it.receivableAmount.toDouble()

                                }
                            }
                        } catch (e: Exception) {
                        }
                        mEtTang.text = "${tang}"
                        mEtLiang.text = "${liang}"
                        mTvShouru.text = "${shouru}"
                    }
                }

                40 -> {
                    // item.value must hold KcpdDetailsBean JSON; malformed text makes Gson throw.
                    // The header shows the counter, the department and the time.
                    var json: Gson = Gson()
                    var kcpdDetailsBean: KcpdDetailsBean =
                        json.fromJson(item.value, KcpdDetailsBean::class.java)
                    helper.setText(R.id.tv_pdr, "盘点人：${kcpdDetailsBean.createUserName}")
                    helper.setText(R.id.tv_pdbm, "盘点部门：${kcpdDetailsBean.deptName}")
                    helper.setText(R.id.tv_pdsj, "盘点时间：${kcpdDetailsBean.createTime}")

                    // beforeList fills one pair of views per category: engine, chassis,
                    // electrical, body, chemicals and tyres, each getting num and price. Other
                    // categories are ignored, and a repeated category overwrites the earlier one.
                    kcpdDetailsBean.beforeList.forEach {
                        if (it.classification == "发动机") {
                            helper.setText(R.id.tv_falsg, it.num)
                            helper.setText(R.id.tv_facs, it.price)
                        }
                        if (it.classification == "底盘") {
                            helper.setText(R.id.tv_dpsg, it.num)
                            helper.setText(R.id.tv_dpcs, it.price)
                        }
                        if (it.classification == "电器") {
                            helper.setText(R.id.tv_dqsg, it.num)
                            helper.setText(R.id.tv_dqcs, it.price)
                        }
                        if (it.classification == "车身") {
                            helper.setText(R.id.tv_csg, it.num)
                            helper.setText(R.id.tv_ccs, it.price)
                        }
                        if (it.classification == "化学品") {
                            helper.setText(R.id.tv_hxpsg, it.num)
                            helper.setText(R.id.tv_hxpcs, it.price)
                        }
                        if (it.classification == "轮胎") {
                            helper.setText(R.id.tv_ltsg, it.num)
                            helper.setText(R.id.tv_ltcs, it.price)
                        }
                    }
                    // afterList uses the same six categories with its own set of views.
                    kcpdDetailsBean.afterList.forEach {
                        if (it.classification == "发动机") {
                            helper.setText(R.id.tv_faehsg, it.num)
                            helper.setText(R.id.tv_facscs, it.price)
                        }
                        if (it.classification == "底盘") {
                            helper.setText(R.id.tv_dpehsg, it.num)
                            helper.setText(R.id.tv_dpcscs, it.price)
                        }
                        if (it.classification == "电器") {
                            helper.setText(R.id.tv_dqehsg, it.num)
                            helper.setText(R.id.tv_dqcscs, it.price)
                        }
                        if (it.classification == "车身") {
                            helper.setText(R.id.tv_cshsg, it.num)
                            helper.setText(R.id.tv_ccscs, it.price)
                        }
                        if (it.classification == "化学品") {
                            helper.setText(R.id.tv_hxphsg, it.num)
                            helper.setText(R.id.tv_hxpcscs, it.price)
                        }
                        if (it.classification == "轮胎") {
                            helper.setText(R.id.tv_ltehsg, it.num)
                            helper.setText(R.id.tv_ltcscs, it.price)
                        }
                    }
                    // The overall totals come straight from resultNum and resultPrice, and
                    // resultList then fills the per-category result views.
                    helper.setText(R.id.tv_zjresultNum, "${kcpdDetailsBean.resultNum}")
                    helper.setText(R.id.tv_zjZcs, "${kcpdDetailsBean.resultPrice}")
                    kcpdDetailsBean.resultList.forEach {
                        if (it.classification == "发动机") {
                            helper.setText(R.id.tv_falhsg, it.num)
                            helper.setText(R.id.tv_facshcs, it.price)
                        }
                        if (it.classification == "底盘") {
                            helper.setText(R.id.tv_dpshsg, it.num)
                            helper.setText(R.id.tv_dpcshcs, it.price)
                        }
                        if (it.classification == "电器") {
                            helper.setText(R.id.tv_dqshsg, it.num)
                            helper.setText(R.id.tv_dqcshcs, it.price)
                        }
                        if (it.classification == "车身") {
                            helper.setText(R.id.tv_cshhsg, it.num)
                            helper.setText(R.id.tv_ccshcs, it.price)
                        }
                        if (it.classification == "化学品") {
                            helper.setText(R.id.tv_hhxpsg, it.num)
                            helper.setText(R.id.tv_hxpshcs, it.price)
                        }
                        if (it.classification == "轮胎") {
                            helper.setText(R.id.tv_ltshsg, it.num)
                            helper.setText(R.id.tv_ltshcs, it.price)
                        }
                    }
                }
            }
        }

        /**
         * Read-only image grid with three columns, at most one slot and no delete button; tapping
         * an image previews the form's listLocalMedia.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm) {
            val activity = mContext as Activity
            var myAdapter: GridImageAdapter = GridImageAdapter(
                mContext,
                object : GridImageAdapter.onAddPicClickListener2 {
                    override fun onAddPicClick(position: Int) {
                    }
                },
                helper.adapterPosition
            )
            var layoutManager: FullyGridLayoutManager = FullyGridLayoutManager(
                mContext,
                3,
                GridLayoutManager.VERTICAL, false
            )
            val recyclerView = helper.getView<RecyclerView>(R.id.rv_insert_process)
            recyclerView.layoutManager = layoutManager
            // addItemDecoration stacks spacing on every call. The tag marks a RecyclerView that
            // already has its spacing, so later binds skip adding more.
            if (recyclerView.tag == null) {
                val spacingInPixels = activity.resources.getDimensionPixelSize(R.dimen.spacing)
                recyclerView.addItemDecoration(SpacesItemDecoration(spacingInPixels))
                recyclerView.tag = 1
            }
            // A null list becomes an empty one, so the adapter and the preview check below get a
            // list.
            if (null == item.listLocalMedia) {
                item.listLocalMedia = mutableListOf()
            }
            myAdapter.setList(item.listLocalMedia)
            myAdapter.setSelectMax(1)
            myAdapter.setHaveDelete(false)
            recyclerView.adapter = myAdapter
            // The preview opens at the tapped position, and only when there is media.
            myAdapter.setOnItemClickListener { position, v ->
                // 预览图片
                if (item.listLocalMedia.isNotEmpty()) {
                    UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
                }
            }

        }


        /**
         * Opens a date-and-time picker. The chosen instant is formatted with getSimpleDateFormat
         * and written to the text view, its tag and item.value; value is what submit checks for
         * required fields.
         */
        fun showTimePickDialog(activity: FragmentActivity, textview: TextView, item: ModelForm) {
            val builder = TimePickerDialog.Builder()
                .setType(Type.ALL)
                .setThemeColor(activity.resources.getColor(R.color.blue))
                .setTitleStringId("")
                .setCallBack { timePickerView, millseconds ->
                    val date = Date(millseconds)
                    var time: String = getSimpleDateFormat().format(date)
                    textview.text = "${time}"
                    textview.tag = time
                    item.value = time
                }
            val dialog = builder.build()
            dialog.show(activity as Activity, activity.supportFragmentManager, "timePickerDialog")
        }

        //(为了防抖)
        var lastClick: Long = 0
        /**
         * Each MyAdapter has its own debounce clock, and configRecycleView builds a fresh adapter
         * on each outer bind, so the 1000 ms window applies only within one adapter instance.
         */
        fun fastClick(): Boolean {
            if (System.currentTimeMillis() - lastClick > 1000) {
                lastClick = System.currentTimeMillis()
                return true
            } else {
                return false
            }
        }

    }
}
