package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.HistoryAct
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessEditorData
import com.norverex.assistant.mp.data.datas.User4
import com.norverex.assistant.mp.data.datas.UserList4
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.Utils
import kotlin.jvm.internal.Ref

class BusinessProcessEditorActivity : XBaseActivity<BusinessViewModel>(){

    companion object {
        // Position of the step whose transfer user is being selected
        @JvmField
        var parentParentPosition = 0
    }
        override fun getLayoutID(): Int {
        return R.layout.activity_editor_data
    }

    
    private var mUser4: User4? = null
    var resultItem: ModelForm? = null
    
     var adapterComplete: MyAdapterMain? = null
     lateinit var mProcessEditorData: ProcessEditorData
     var mDatas: List<HistoryAct?>? = null
    private var selectActId = -1

    private var mProcessId = ""
    private var mCode = -1
    private var mTitle = ""


    private val MIN_IMAGE_SELECT =1
    private val MAX_IMAGE_SELECT =6
    private val REQUEST_SELECT_MEDIA = 1000
    private val SPAN_COUNT = 4
    var resultListItem:List<ModelForm>?=null

    /**
     * With flag false the current step is sent unchecked, with its flag cleared. With flag true
     * every form is validated first, and the first empty required field stops the submit with a
     * toast.
     */
    fun submintData(flag: Boolean) {
        if (!flag) {
            mProcessEditorData.currentAct!!.flag = ""
            showProgressDialog()
            mViewModel.dataCompleteInsert( mProcessEditorData.currentAct)
            return
        }
        // Validation walks every step, not just the current one, so a required field left empty in
        // any step blocks the submit.
        for (data: HistoryAct in mProcessEditorData.historyActs!!) {
            // A type-3 row is the transfer-user picker; its chosen user is held in mValue and must
            // be set before anything else is checked.
            if (flag && data?.dataCodeInt == 3) {
                val mValue: String? = data?.mValue
                if (Utils.isNull(mValue)) {
                    showToastMessage("转交人不能为空")
                    return
                }
            }
            // Image fields count as filled when listLocalMedia has at least one entry. Every other
            // field counts as filled when value is a non-empty string.
            for (form: ModelForm in data!!?.data!!) {
                if (form.required) {
                    val dataCode: String? = form.dataCode
                    if (dataCode == "img") {
                        if (form.listLocalMedia == null || form.listLocalMedia.isEmpty()) {
                            showToastMessage(form.getName() + "不能为空")
                            return
                        }
                    }
                }
                if (form.dataCode != "img") {
                    if (form.required && (form.value == null || TextUtils.isEmpty(form.value as CharSequence?) || form.value == "")) {
                        showToastMessage(form.getName() + "不能为空")
                        return
                    }
                }

                // Child choices of a form get the same required checks as the form itself.
                if (form.data != null && !form.data.isEmpty()) {
                    for (selectChoice: ModelForm in form.data) {
                        if (selectChoice.required) {
                            val dataCode1: String? = selectChoice.dataCode
                            if (dataCode1 == "img") {
                                if (selectChoice.listLocalMedia == null || selectChoice.listLocalMedia.isEmpty()) {
                                    showToastMessage(form.getName() + "不能为空")
                                    return
                                }
                            }
                        }

                        if (selectChoice.dataCode != "img") {
                            if (selectChoice.required && (selectChoice.value == null || TextUtils.isEmpty(selectChoice.value as CharSequence?) || selectChoice.value == "")) {
                                showToastMessage(selectChoice.getName() + "不能为空")
                                return
                            }
                        }
                        if (form.dataCode == "img") {
                            if (!Utils.isNull(form.listLocalMedia)) {
                                val llll = form.listLocalMedia.size
                                var i = 0
                                while (i < llll) {
                                    form.text += form.listLocalMedia.get(i).path
                                    if (i != form.listLocalMedia.size - 1) {
                                        form.text += ","
                                    }
                                    i++
                                }
                            }
                        }
                    }
                }
                when (form.dataCode) {
                    "user" -> {}
                    "img" -> if (!Utils.isNull(form.listLocalMedia)) {
                        val lll = form.listLocalMedia.size
                        var i = 0
                        while (i < lll) {
                            form.text += form.listLocalMedia.get(i).path
                            if (i != form.listLocalMedia.size - 1) {
                                form.text += ","
                            }
                            i++
                        }
                    }
                    "String" -> {}
                    "read" -> {}
                    "date" -> {}
                    "StringAndCust" -> {}
                    "double" -> {}
                    "int" -> {}
                    "map" -> {}
                }
            }
        }
        // The flag is written before serializing so the copy below carries it.
        mProcessEditorData.currentAct!!.flag = if (flag) "ok" else ""
        // Serializing and parsing back yields a separate object graph. Removing rows, clearing
        // lists and setting users below then change only what is sent, never the data bound to the
        // screen.
        val json: String = mProcessEditorData.toJson()
        val processEditorData: ProcessEditorData =
            CommonConfig.fromJson(json, ProcessEditorData::class.java) as ProcessEditorData
        // A selected user replaces the whole taskUser list of the copy rather than being added to
        // it.
        if (mUser4 != null) {
            processEditorData.currentAct!!.taskUser.clear()
            processEditorData.currentAct!!.taskUser.add(mUser4!!)
        }
        // variables is rebuilt from scratch on each submit, so repeated submits do not pile up
        // entries.
        processEditorData.currentAct!!.variables.clear()
        for (data: HistoryAct in processEditorData.historyActs) {
            // Only type-2 steps, the ones still being handled, supply variables and the comment.
            if (data.dataCodeInt === 2) {
                for (form: ModelForm in data.data) {
                    val selectChoice: MutableList<ModelForm>? = form.data
                    // In a tablelist, a row whose checked is null counts as unchecked. Only
                    // checked rows survive, so three rows with one ticked send one.
                    if (form.type == "tablelist" && selectChoice != null && !selectChoice.isEmpty()) {
                        val it = selectChoice.iterator()
                        while (it.hasNext()) {
                            val choice = it.next()
                            var isRemove: Boolean
                            isRemove = if (choice.checked == null) {
                                true
                            } else {
                                !choice.checked
                            }
                            if (isRemove) {
                                it.remove()
                            }
                        }
                    }
                }
                // A second round trip gives the current act its own copies of this step's forms,
                // not shared references.
                val json1: String = data.toJson()
                val historyAct = CommonConfig.fromJson(json1, HistoryAct::class.java) as HistoryAct
                processEditorData.currentAct!!.variables.addAll(historyAct.data!!)
                // If several type-2 steps exist, the comment of the last one wins.
                processEditorData.currentAct!!.comment = data.comment
            }
        }
        // historyActs is emptied on the copy only, after its data has been folded into currentAct.
        processEditorData.historyActs.clear()
        showProgressDialog()
        mViewModel.dataCompleteInsert( processEditorData.currentAct)
    }

    override fun providerVMClass(): Class<BusinessViewModel>? {
        return BusinessViewModel::class.java
    }



    override fun dataObserver() {
        super.dataObserver()
        // A non-null result means the insert succeeded and closes the screen. A null result only
        // shows an error toast.
        mViewModel.mDataSucc.observe(this) {it ->
            if (it != null) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                finish()
            } else {
                showToastMessage("请求错误！")
            }
        }
    }

    inner class MyAdapterMain(data: MutableList<HistoryAct>) :
        BaseMultiItemQuickAdapter<HistoryAct, BaseViewHolder>(
            data!!
        ) {

        /**
         * Returns false for any click within 1000 ms of the last accepted one. Because lastClick
         * starts at 0, the first click always passes.
         */
        fun fastClick() : Boolean{
            if (System.currentTimeMillis() - lastClick <= 1000) {
                return false
            }
            lastClick = System.currentTimeMillis()
            return true
        }
        var lastClick: Long = 0
        lateinit var mProcessEditorData: ProcessEditorData
        init {
            // Step rows by viewType: 0 shows a plain step, 1 a finished step with result and
            // duration, 2 the step in progress with a comment editor, and 3 the transfer-user
            // picker.
            addItemType(0, R.layout.item_editor_data_prosess1)
            addItemType(3, R.layout.item_editor_data_prosess2)
            addItemType(1, R.layout.item_editor_data_prosess3)
            addItemType(2, R.layout.item_editor_data_prosess4)
        }

        override fun convert(helper: BaseViewHolder?, item: HistoryAct?) {
            if (helper == null || item == null) {
                return
            }
            // The cast fails with an exception unless the adapter's context is a FragmentActivity.
            val ref = Ref.ObjectRef<FragmentActivity>()
            ref.element=mContext as FragmentActivity
            when (helper.itemViewType) {
                0 -> {
                    val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
                    val iv_down = helper.getView<ImageView>(R.id.iv_down)
                    // Tapping the arrow toggles the detail panel and rotates the arrow to match
                    // its state.
                    iv_down.setOnClickListener { v: View? ->
                        if (ll_xiala.visibility == View.GONE) {
                            ll_xiala.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            ll_xiala.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }

                    // The nested form list gets a new layout manager and adapter on every bind.
                    // Its position argument is this step's row.
                    configRecycleView(helper, item, helper.layoutPosition)

                    helper.setText(R.id.tv_name, item.assigneeName)
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(R.id.tv_lcbs, (helper.layoutPosition+1).toString())
                        .setText(R.id.tv_name_task, item.name)
                }
                3 -> {
                    helper.setText(R.id.tv_select,item.mValue)
                    helper.setOnClickListener(R.id.tv_select, View.OnClickListener {
                        if (!fastClick()){
                            return@OnClickListener
                        }
                        // The picker receives the current step's task users as JSON, plus this
                        // row's position. The position is also kept in parentParentPosition so the
                        // result can be routed back.
                        val su = UserList4(mProcessEditorData.currentAct!!.taskUser)
                        parentParentPosition = helper.layoutPosition
                        // Clears any earlier pick so a stale selection is not applied to this
                        // request.
                        resultItem = null
                        resultListItem = null
                        ActivityUtils.startSelectName5Activity(
                            ref.element as Activity?,
                            su.toJson(), helper.layoutPosition
                        )
                    })
                }
                1 -> {

                    val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
                    val iv_down = helper.getView<ImageView>(R.id.iv_down)
                    iv_down.setOnClickListener { v: View? ->
                        if (ll_xiala.visibility == View.GONE) {
                            ll_xiala.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            ll_xiala.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }

                    configRecycleView(helper, item, helper.layoutPosition)
                    val time = Utils.timeDateOne(
                        item.endTime
                    )
                    val stime = Utils.timeDateOne(
                        item.createTime
                    )
                    // The difference is divided by 1000 before formatting. For example, a gap of
                    // 90000 becomes dealTime2(90).
                    val za = time - stime
                    helper.setText(R.id.tv_name, item.assigneeName + "\t " + "已完结 \t 用时" + Utils.dealTime2(za / 1000))
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(R.id.tv_jieguo, if (item.status == "agree") "同意" else if (item.status == "disagree") "不同意" else "")
                        .setText(R.id.tv_yijian, item.comment)
                        .setText(R.id.tv_lcbs, (helper.layoutPosition+1).toString())
                        .setText(R.id.tv_name_task, item.name)


                }
                2 -> {
                    val ll_xiala = helper.getView<LinearLayout>(R.id.ll_xiala)
                    val iv_down = helper.getView<ImageView>(R.id.iv_down)
                    iv_down.setOnClickListener { v: View? ->
                        if (ll_xiala.visibility == View.GONE) {
                            ll_xiala.visibility = View.VISIBLE
                            starAnim(iv_down)
                        } else {
                            ll_xiala.visibility = View.GONE
                            reStarAnim(iv_down)
                        }
                    }
                    configRecycleView(helper, item, helper.layoutPosition)

                    helper.setText(R.id.tv_name, item.assigneeName + "\t " + "办理中")
                        .setText(R.id.tv_start, item.createTime)
                        .setText(R.id.tv_end, item.endTime)
                        .setText(
                            R.id.tv_lcbs,
                            (helper.layoutPosition + 1).toString()
                        )
                        .setText(R.id.tv_name_task, item.name)

                    val et_spyj =
                        helper.getView<EditText>(R.id.et_spyj)
                    // Keeps the approval comment of this step in sync with the input
                    et_spyj.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            // Writes into the bound HistoryAct itself, so the text stays with the
                            // step and is not tied to the view.
                            item.comment = et_spyj.text.toString()
                        }
                    })
                }
            }
        }

        private fun starAnim(iv: View) {
            // Turns the view 180° about its centre over 200 ms. fillAfter keeps it flipped after
            // the animation ends.
            val rotateAnimation = RotateAnimation(
                0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 200
            rotateAnimation.repeatCount = 0
            rotateAnimation.fillAfter = true
            iv.startAnimation(rotateAnimation)
        }

        private fun reStarAnim(iv: View) {
            // Mirror of starAnim, turning the view from 180° back to 0° and holding it there.
            val rotateAnimation = RotateAnimation(
                180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 200
            rotateAnimation.repeatCount = 0
            rotateAnimation.fillAfter = true
            iv.startAnimation(rotateAnimation)
        }

        private fun configRecycleView(helper: BaseViewHolder, item: HistoryAct, position: Int) {
            val mRecycleView = helper.getView<RecyclerView>(R.id.mRecycleView)
            val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mRecycleView.layoutManager = manager
            // Nested forms are built as children (isChild 1) of this step's position, with parent
            // position 0.
            val adapter = MyAdapter(item.data,1,position,0)
            mRecycleView.adapter = adapter
        }
    }

    /**
     * Adapter for the forms inside one step. It maps each ModelForm viewType to a layout, and many
     * types share the same select or edit layout. A viewType with no entry here has no layout of
     * its own.
     */
    inner class MyAdapter(data: MutableList<ModelForm>,isChild: Int,mparentParentPosition: Int,mparentPosition: Int) : BaseMultiItemQuickAdapter<ModelForm,BaseViewHolder>(data!!) {
        var isChild:Int =1//0是父1是子
        var mCallBack: BusinessProcessInitActivity.OnTitleCallBack? = null
        var mparentParentPosition :Int =0
        var mparentPosition :Int =0
        private val MIN_IMAGE_SELECT = 1//图片最小添加数
        private val MAX_IMAGE_SELECT = 6//图片最大添加数
        private val SPAN_COUNT = 4//九宫格
        init {
            addItemType(0, R.layout.item_insert_data_process_select)
            addItemType(1, R.layout.item_insert_data_process_edite)
            addItemType(2, R.layout.item_insert_data_process_edite)
            addItemType(3, R.layout.item_insert_data_process_edite)
            addItemType(4, R.layout.item_insert_data_process_select)
            addItemType(5, R.layout.item_insert_data_process_text_map)
            addItemType(6, R.layout.item_insert_data_process_select)
            addItemType(7, R.layout.item_insert_data_process_edite_select_btn)
            addItemType(8, R.layout.item_insert_data_process_text)
            addItemType(9, R.layout.item_insert_data_process_recycler)
            addItemType(10, R.layout.item_insert_data_process_select)
            addItemType(11, R.layout.item_insert_data_process_select)
            addItemType(12, R.layout.item_insert_data_process_select)
            addItemType(13, R.layout.item_insert_data_process_select)
            addItemType(14, R.layout.item_insert_data_process_recycler)
            addItemType(15, R.layout.item_insert_data_process_select)
            addItemType(16, R.layout.item_insert_data_process_select)
            addItemType(17, R.layout.item_insert_data_process_select)
            addItemType(18, R.layout.item_insert_data_process_select)
            addItemType(19, R.layout.item_insert_data_process_select)
            addItemType(20, R.layout.item_insert_data_process_list_title)
            addItemType(21, R.layout.item_insert_data_process_select)
            addItemType(22, R.layout.item_insert_data_process_select)
            addItemType(23, R.layout.item_insert_data_process_list_msg)
            addItemType(24, R.layout.item_insure_jq_top)
            addItemType(25, R.layout.item_insert_data_process_list_insure)
            addItemType(26, R.layout.item_insert_data_process_title)
            addItemType(28, R.layout.item_insert_data_depath_vehicle_detail)
            addItemType(228, R.layout.item_insert_data_depath_vehicle_job_detail)
            addItemType(30, R.layout.item_insert_data_add_list)
            addItemType(31, R.layout.item_insert_data_process_list_title_multiple)
            addItemType(32, R.layout.item_insert_data_process_list_title_multiple_title)
            addItemType(33, R.layout.item_insert_data_process_select)
            addItemType(35, R.layout.item_insert_data_process_select)
            addItemType(50, R.layout.item_insert_data_process_select)
            addItemType(51, R.layout.item_insert_data_process_select)
            addItemType(39, R.layout.item_insert_data_process_select)
            addItemType(40, R.layout.item_insert_data_kcpd_details)
            addItemType(37, R.layout.item_insert_data_process_check_box_settlement)
            addItemType(38, R.layout.item_insert_data_process_check_box_settle_by)
            addItemType(57, R.layout.item_insert_data_process_check_box_tyre_from)
            addItemType(58,R.layout.item_insert_data_process_select)
            // The constructor arguments overwrite the property defaults only after the item types
            // are registered.
            this.isChild = isChild
            this.mparentPosition = mparentPosition
            this.mparentParentPosition = mparentParentPosition
        }
    }

}
