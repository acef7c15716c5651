/*
 * Loads a form template, lets the user fill it in and saves it in one call. onCreate asks
 * BusinessViewModel for the template of the category, and the mContainer5 observer hands its
 * modelFormList to MyAdapter. MyAdapter binds each row by its item type and gives every list block
 * a nested MyAdapter one level deeper. A picture row records itself as resultItem, and its place
 * in the companion fields, before the selector opens; the uploadActions observer later appends the
 * uploaded files to that row. Date rows keep start before end and recompute realSalary, and the
 * insurance-type select rebuilds the insurance blocks. submintData checks, flattens and saves the
 * form, and the mInsert observer closes the screen.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.LastFuelData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.ext.simpleDateFormatDay
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import android.util.Log
import com.google.gson.Gson
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.FullCust
import com.norverex.assistant.mp.data.datas.GetFuelData
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import okhttp3.Call
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.cache.CacheDataUtils

/**
 * 业务录入页面 for the businesses that have no approval flow (the "NoProcess" entries, such as
 * 薪酬录入, category 21): the form comes from the bundled template of the "category" extra
 * (BusinessViewModel.queryProcessInitNoProcess), is filled in here, and is saved directly through
 * the save call of that category.
 */
class BusinessProcessInitActivityNoProcess : XBaseActivity<BusinessViewModel>() {

    /**
     * Positions of the row whose picture upload is pending: the top-level row, the row inside it
     * and the row one level deeper.
     */
    companion object {
        @JvmField
        var parentParentPosition = 0
        /**
         * Row inside the top-level block; written only for pictures at depth 1 and 2, so after a
         * depth 0 picture it keeps its old value.
         */
        @JvmField
        var parentPosition = 0
        /**
         * Row inside the second-level block; written only for pictures at depth 2.
         */
        @JvmField
        var childPosition = 0
    }

    /** A day was picked. */
    interface DateCallBack {
        /**
         * Called by the date picker after it has written the picked day into the row; date is that
         * same text.
         */
        fun onClick(date: String)
    }

    /** The last fuel record of a vehicle arrived. */
    interface GetLastFuelListener {
        /**
         * Receives the fuel record from GetNetOkFuelCallback.
         */
        fun OnReault(mData: LastFuelData)
    }

    /**
     * Screen title, set in onCreate; null when the extra is missing.
     */
    val titleName by bindExtra<String>("title")
    /**
     * Chooses both the template to load and, in submintData, the save call; onCreate sends a null
     * category as an empty string.
     */
    val category by bindExtra<String>("category")
    /**
     * Passed to queryProcessInitNoProcess along with the category.
     */
    val id by bindExtra<String>("id")

    /**
     * Set only by the mContainer5 observer; reading it before the template arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mProcessInitData: ProcessInitData
    /**
     * Replaced by the loaded template's list. submintData and the row views (through setData) read
     * this field, so it has to be the list the adapter shows.
     */
    var modelFormList: MutableList<ModelForm> = mutableListOf()
    /**
     * Top-level adapter: depth 0 with no enclosing rows. It starts on the empty list and receives
     * the template through setNewData.
     */
    var mAdapter: MyAdapter = MyAdapter(modelFormList, 0, 0, 0)

    /**
     * The picture row whose selector is open; the upload observer appends the uploaded files to
     * it.
     */
    private var resultItem: ModelForm? = null
    /**
     * The rows of the adapter that holds resultItem, recorded together with it.
     */
    private var resultListItem: List<ModelForm>? = null

    /**
     * Called by GridAddPicClickListener just before the image selector opens.
     */
    fun setResultItem(resultItem: ModelForm?) {
        this.resultItem = resultItem
    }

    fun setResultListItem(resultListItem: List<ModelForm>?) {
        this.resultListItem = resultListItem
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    override fun startObserve() {
        // The template arrives here, and the progress dialog shown by onCreate is closed.
        mViewModel.mContainer5.observe(this) {
            dismissProgressDialog()
            mProcessInitData = it.mProcessInitData
            // setNewData takes this list itself as the adapter's data, so from here on the field
            // and the adapter share one list.
            modelFormList = mProcessInitData.modelTask.modelFormList
            mAdapter.setNewData(modelFormList)
        }
        // Every save call of this screen reports success through mInsert.
        mViewModel.mInsert.observe(this) {
            // A successful save shows a toast and closes the screen.
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
        }
        // The uploaded pictures go to the row whose picker was opened (PicSelectResult).
        mViewModel.uploadActions.observe(this) { list ->
            dismissProgressDialog()
            showToastMessage("已上传")
            // Uploads that arrive when no picture row has been recorded are dropped after the
            // toast.
            val target = resultItem ?: return@observe
            for (file in list) {
                val media = LocalMedia()
                // All three paths get the URL, so GridImageAdapter.displayPath shows it (it checks
                // compressPath first) and fieldText saves it (it joins path).
                media.path = file.url
                media.compressPath = file.url
                media.cutPath = file.url
                // A new list is built for each file, so a grid still holding the old list sees the
                // files only after it is bound again. notifyDataSetChanged rebinds the top rows,
                // list rows create new nested adapters, and configRecycleView hands the new list
                // to a new grid. Example: 2 photos plus 3 uploads give a list of 5.
                target.listLocalMedia = (target.listLocalMedia + media).toMutableList()
            }
            mAdapter.notifyDataSetChanged()
        }
        // Any error closes the dialog and shows the message when there is one.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { msg -> showToastMessage(msg) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insert_data_process)
        title = titleName
        val rv = findViewById<RecyclerView>(R.id.rv_insert)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv.adapter = mAdapter
        rv.isNestedScrollingEnabled = false
        findViewById<Button>(R.id.tv_submit).setOnClickListener { submintData() }
        // Stays open until the mContainer5 or errMsg observer closes it.
        showProgressDialog()
        mViewModel.queryProcessInitNoProcess(category ?: "", id)
    }

    /**
     * Every required field (also inside list blocks) must have a value, a required picture row at
     * least one picture. The form is then flattened to code -> text (the pictures of a row as
     * comma-separated paths, each list block as one map in the list under the block's code) and
     * saved with the call of the category.
     */
    fun submintData() {
        // Nothing is loaded yet, or the template is empty, so nothing is checked or saved.
        if (modelFormList.isEmpty()) {
            showToastMessage("没有数据")
            return
        }
        for (form in modelFormList) {
            // Only a "list" block that has children is checked through those children. Every other
            // row, including a "tablelist" one, is checked by its own required flag and value.
            val rows = if (form.data.isNotEmpty() && form.type == "list") form.data else listOf(form)
            for (row in rows) {
                if (!row.required) continue
                // dataCodeInt 9 marks a picture row, as in fieldText. Such a row needs at least
                // one picture and every other row a non-empty value (the shown text). Only the
                // first empty field is reported.
                val empty = if (row.dataCodeInt == 9) row.listLocalMedia.isEmpty() else row.value.isNullOrEmpty()
                if (empty) {
                    showToastMessage(row.name + "不能为空")
                    return
                }
            }
        }
        // value is what a row shows and text is what gets saved; InsureTypeSelectCallback, for
        // example, puts names into value and ids into text.
        val map = HashMap<String, Any>()
        for (form in modelFormList) {
            // Each block becomes one map in a list under the block's code, and blocks sharing a
            // code add to the same list. Example: two blocks coded x, each with a child a, give x
            // -> [{a -> text1}, {a -> text2}].
            if (form.type == "list" || form.type == "tablelist") {
                val row = HashMap<String, Any>()
                for (child in form.data) {
                    row[child.code] = fieldText(child)
                }
                @Suppress("UNCHECKED_CAST")
                val rows = map.getOrPut(form.code) { ArrayList<HashMap<String, Any>>() } as ArrayList<HashMap<String, Any>>
                rows.add(row)
            } else {
                // A plain row saves its text, or its picture paths joined with commas.
                map[form.code] = fieldText(form)
            }
        }
        showProgressDialog()
        // A category without a save call here only closes the dialog, and nothing is sent.
        when (category) {
            "6" -> mViewModel.violationSave(map)
            "15" -> mViewModel.saveTireRepairFlow(map)
            "13" -> mViewModel.savePartsUseFlow(map)
            "4" -> mViewModel.saveFuelCharging(map)
            "10" -> mViewModel.saveRepairFlow(map)
            "20" -> mViewModel.saveSpending(map)
            "21" -> mViewModel.saveSalaryTW(map)
            "26" -> mViewModel.saveSpecialExpense(map)
            else -> dismissProgressDialog()
        }
    }

    /**
     * Example: pictures at paths p1 and p2 give "p1,p2", no pictures give "", and a non-picture
     * row with null text gives "".
     */
    private fun fieldText(form: ModelForm): String =
        if (form.dataCodeInt == 9) form.listLocalMedia.joinToString(",") { it.path } else form.text ?: ""

    /**
     * Binds the form rows by dataCodeInt. isChild is the nesting depth, mPosition the row of the
     * enclosing list and mParentPosition the row one level further up.
     */
    inner class MyAdapter(
        data: MutableList<ModelForm>,
        var isChild: Int,
        var mPosition: Int,
        var mParentPosition: Int
    ) : BaseMultiItemQuickAdapter<ModelForm, BaseViewHolder>(data) {
        /**
         * Fewest pictures a single pick asks for.
         */
        val MIN_IMAGE_SELECT = 1
        /**
         * Most pictures a row takes. The grid hides its add cell at this count, and a pick asks
         * for at most the remainder.
         */
        val MAX_IMAGE_SELECT = 6
        /**
         * Columns of both the picture grid and the selector.
         */
        val SPAN_COUNT = 4

        /**
         * Layout per item type: select rows; edit rows for 1 to 3; display-only text for 8 and 24;
         * a picture grid for 9; and list titles, each holding a nested list, for 20, 23, 25, 31,
         * 32 and 200.
         */
        init {
            for (type in listOf(0, 4, 5, 6, 7, 10, 11, 12, 13, 15, 16, 17, 18, 19, 21, 22, 26, 29, 33)) {
                addItemType(type, R.layout.item_insert_data_process_select)
            }
            addItemType(1, R.layout.item_insert_data_process_edite)
            addItemType(2, R.layout.item_insert_data_process_edite)
            addItemType(3, R.layout.item_insert_data_process_edite)
            addItemType(8, R.layout.item_insert_data_process_text)
            addItemType(24, R.layout.item_insert_data_process_text)
            addItemType(9, R.layout.item_insert_data_process_recycler)
            for (type in listOf(20, 23, 25, 31, 32, 200)) {
                addItemType(type, R.layout.item_insert_data_process_list_title)
            }
        }

        override fun convert(helper: BaseViewHolder, item: ModelForm) {
            // List-title rows show indexName and have no required mark. Every other row shows
            // name, with a mark when it is required.
            val listType = helper.itemViewType in listOf(20, 23, 25, 31, 32, 200)
            if (!listType) {
                helper.setText(R.id.tv_title, item.name)
                    .setVisible(R.id.tv_alert, item.required)
            }
            when {
                listType -> {
                    helper.setText(R.id.tv_title, item.indexName)
                    val rv = helper.getView<RecyclerView>(R.id.mRecycleView)
                    rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                    // One level deeper: this row's position becomes mPosition, and the current
                    // mPosition becomes mParentPosition. Example: top row 3 holds a block whose
                    // row 2 is again a block, giving depth 1 with (3, 0) and then depth 2 with (2,
                    // 3).
                    rv.adapter = MyAdapter(item.data, isChild + 1, helper.layoutPosition, mPosition)
                }
                helper.itemViewType in 1..3 -> {
                    helper.setText(R.id.ia_data, item.value)
                    val view = helper.getView<InsertDataEditText>(R.id.ia_data)
                    // The edit view gets the top-level rows, this adapter's rows and its own row.
                    view.setData(modelFormList, mData, item)
                    // Each type has its own view holders, so the number input types set for types
                    // 2 and 3 never reach a type 1 row.
                    when (helper.itemViewType) {
                        2 -> view.inputType = InputType.TYPE_CLASS_NUMBER
                        3 -> view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                }
                // Display-only rows just show their value.
                helper.itemViewType == 8 || helper.itemViewType == 24 -> helper.setText(R.id.tv_select, item.value)
                helper.itemViewType == 9 -> configRecycleView(helper, item)
                helper.itemViewType == 4 -> {
                    helper.setText(R.id.tv_select, item.value)
                    val view = helper.getView<TextView>(R.id.tv_select)
                    helper.setOnClickListener(R.id.tv_select) { onDateClick(view, item) }
                }
                else -> {
                    // Every other type is a select row. InsertDataSelectText gets the same lists
                    // plus a callback bound to this row and this adapter.
                    helper.setText(R.id.tv_select, item.value)
                    helper.getView<InsertDataSelectText>(R.id.tv_select)
                        .setData(modelFormList, mData, item, mContext as Activity, ItemSelectCallback(item, this))
                }
            }
        }

        /**
         * A start or end date is kept inside the other one; when both are set the salary
         * (dayWage x days) is worked out again by StartDateCallback / EndDateCallback.
         */
        private fun onDateClick(view: TextView, item: ModelForm) {
            // start and end are looked up only in this adapter's rows, so each block bounds its
            // own dates.
            val activity = mContext as FragmentActivity
            val start = data.firstOrNull { it.code == "startTime" }?.value ?: ""
            val end = data.firstOrNull { it.code == "endTime" }?.value ?: ""
            // Picking the end while a start is set bounds the picker from that start. Picking the
            // start while an end is set bounds it up to that end. Otherwise the full range is
            // offered and no salary is computed.
            when {
                item.code == "endTime" && start != "" ->
                    showTimePickDialogDayStartEnd(activity, view, item, start, "",
                        StartDateCallback(this, Ref.ObjectRef<String>().apply { element = start }))
                item.code == "startTime" && end != "" ->
                    showTimePickDialogDayStartEnd(activity, view, item, "", end,
                        EndDateCallback(this, Ref.ObjectRef<String>().apply { element = end }))
                else -> showTimePickDialogDayStartEnd(activity, view, item, "", "", null)
            }
        }

        private fun showTimePickDialogDayStartEnd(
            activity: FragmentActivity,
            textview: TextView,
            item: ModelForm,
            startTime: String,
            endTime: String,
            mDateCallBack: DateCallBack?
        ) {
            Utils.hideKeyboard(activity)
            // Bounds arrive as yyyy-MM-dd. By default the range runs from the first day of the
            // year 90 years back to the first day of the year 30 years ahead.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val startDate = Calendar.getInstance()
            startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 90, 0, 1)
            // A set start replaces the lower bound, so the end may fall on the start day itself.
            if (startTime != "") startDate.time = sdf.parse(startTime)
            val endDate = Calendar.getInstance()
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 30, 0, 1)
            if (endTime != "") endDate.time = sdf.parse(endTime)
            TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
                val s = simpleDateFormatDay.format(date)
                // The picked day goes into the view, its tag, and both value and text of the row
                // before the callback reads the rows.
                textview.text = s
                textview.tag = s
                item.value = s
                item.text = s
                mDateCallBack?.onClick(s)
            })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleText("")
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setTitleBgColor(activity.resources.getColor(R.color.blue))
                .build()
                .show()
        }

        /**
         * The grid edits item.listLocalMedia itself, so deleting a photo removes it from the row's
         * own list.
         */
        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm) {
            val activity = mContext as Activity
            // The add cell hands back this row's position as parentsPosition. The listener also
            // gets mPosition, plus mParentPosition at depth 2 or mPosition again otherwise.
            val adapter = GridImageAdapter(
                mContext,
                GridAddPicClickListener(
                    mPosition, if (isChild == 2) mParentPosition else mPosition, isChild,
                    this@BusinessProcessInitActivityNoProcess, item, this, activity, helper
                ),
                helper.layoutPosition
            )
            val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_business)
            recyclerView.layoutManager = FullyGridLayoutManager(mContext, SPAN_COUNT, RecyclerView.VERTICAL, false)
            adapter.setList(item.listLocalMedia)
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            recyclerView.adapter = adapter
            // Tapping a photo previews the row's pictures starting at that index.
            adapter.setOnItemClickListener { position, _ ->
                if (item.listLocalMedia.isNotEmpty()) UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }
    }

    /**
     * Used when the end is picked after a start; haveStart holds that start.
     */
    class StartDateCallback(private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter, private val haveStart: Ref.ObjectRef<String>) : BusinessProcessInitActivityNoProcess.DateCallBack {

        override fun onClick(date: String) {
            for (form in adapter.data) {
                if (form.code == "dayWage") {
                    if (form.text != null && form.text != "") {
                        if (form.text!!.isNotEmpty()) {
                            //算到两个日期中间的时间
                            val start = Utils.dateToStamp(date, "yyyy-MM-dd")
                            val end = Utils.dateToStamp(haveStart.element, "yyyy-MM-dd")
                            // Days are counted inclusively, and Math.round absorbs an hour lost or
                            // gained over a clock change. Example: an end two days after the start
                            // gives 2 + 1 = 3 days, and dayWage 100 gives 300.0.
                            val day = Math.round((start - end) / (1000.0 * 60 * 60 * 24)) + 1
                            val money = day * form.text!!.toDouble()
                            for (formMoney in adapter.data) {
                                if (formMoney.code == "realSalary") {
                                    // Every realSalary row gets the sum as value and text, and its
                                    // view is updated when it has one.
                                    formMoney.value = money.toString()
                                    formMoney.text = money.toString()
                                    if (null != formMoney.textView) {
                                        formMoney.textView!!.text = money.toString()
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
     * Used when the start is picked after an end; haveEnd holds that end.
     */
    class EndDateCallback(private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter, private val haveEnd: Ref.ObjectRef<String>) : BusinessProcessInitActivityNoProcess.DateCallBack {

        override fun onClick(date: String) {
            for (form in adapter.data) {
                if (form.code == "dayWage") {
                    if (form.text != null && form.text != "") {
                        if (form.text!!.isNotEmpty()) {
                            //算到两个日期中间的时间
                            val start = Utils.dateToStamp(date, "yyyy-MM-dd")
                            val end = Utils.dateToStamp(haveEnd.element, "yyyy-MM-dd")
                            // The same count from the other side: end minus the picked start, plus
                            // one day.
                            val day = Math.round((end - start) / (1000.0 * 60 * 60 * 24)) + 1
                            val money = day * form.text!!.toDouble()
                            for (formMoney in adapter.data) {
                                if (formMoney.code == "realSalary") {
                                    formMoney.value = money.toString()
                                    formMoney.text = money.toString()
                                    if (null != formMoney.textView) {
                                        formMoney.textView!!.text = money.toString()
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
     * Parses a fuel record answer and hands the record to the listener.
     */
    class GetNetOkFuelCallback(private val listListener: BusinessProcessInitActivityNoProcess.GetLastFuelListener) : CallBackUtil.CallBackString() {
        override fun onFailure(call: Call, e: Exception) {
            // A failed request is only logged, and the listener is not called.
            Log.e("----onFailure----", e.message.toString())
        }

        override fun onResponse(response: String) {
            Log.d("----onResponse----", response)
            try {
                val dictdata = Gson().fromJson(response, GetFuelData::class.java)
                // Only code 200 reaches the listener; a parse failure is caught below and dropped.
                if (dictdata.code == 200) {
                    // Attach the supplier's users once the cached customer list is available
                    CacheDataUtilsKotlin.getFuelCustomer(null) { list ->
                        list as List<DictData>
                        // Each cached fuel customer whose value equals the record's customerId has
                        // its userList set on the record, and the listener is called again with
                        // the record.
                        for (data in list) {
                            if (data.value == dictdata.data.customerId) {
                                val fullCust = data.obj as FullCust
                                dictdata.data.userList = fullCust.userList
                                listListener.OnReault(dictdata.data)
                            }
                        }
                    }
                    // Called at once with the record as parsed, whether or not a customer matches.
                    listListener.OnReault(dictdata.data)
                }
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Add-cell listener of a picture grid. parentPosition is the enclosing row;
     * parentParentPosition is the row above it at depth 2 and the enclosing row otherwise.
     */
    class GridAddPicClickListener(private val parentPosition: Int,
                                  private val parentParentPosition: Int,
                                  private val isChild: Int,
                                  private val process: BusinessProcessInitActivityNoProcess,
                                  private val item: ModelForm,
                                  private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter,
                                  private val activity: Activity,
                                  private val helper: BaseViewHolder): GridImageAdapter.onAddPicClickListener2 {
        override fun onAddPicClick(parentsPosition: Int) {
            LogUtils.d("--------" + parentsPosition + "--------" + parentPosition + "--------" + parentParentPosition)
            // Remember where the picked images belong before opening the selector
            if (isChild == 2) {
                BusinessProcessInitActivityNoProcess.parentParentPosition = parentParentPosition
                BusinessProcessInitActivityNoProcess.parentPosition = parentPosition
                BusinessProcessInitActivityNoProcess.childPosition = parentsPosition
            } else if (isChild == 1) {
                BusinessProcessInitActivityNoProcess.parentParentPosition = parentParentPosition
                BusinessProcessInitActivityNoProcess.parentPosition = parentsPosition
            } else {
                BusinessProcessInitActivityNoProcess.parentParentPosition = parentsPosition
            }
            // The upload observer appends to this row, and the list of its sibling rows is kept
            // along with it.
            process.setResultItem(item)
            process.setResultListItem(adapter.data)
            // Asks for 1 up to 6 minus the pictures already there. The add cell shows only below
            // 6, so the upper bound is at least 1. Example: 2 pictures allow 4 more.
            UtilsKotlin.openImageSelector(activity, adapter.MIN_IMAGE_SELECT, adapter.MAX_IMAGE_SELECT - item.listLocalMedia.size, helper.layoutPosition, adapter.SPAN_COUNT, PicSelectResult(process))
        }

    }

    /**
     * Select callback of the insurance-type row; it rebuilds the 交强险 and 商业险 blocks from the
     * chosen types.
     */
    class InsureTypeSelectCallback(private val item: ModelForm, private val adapter: BusinessProcessInitActivityNoProcess.MyAdapter) : CacheDataUtils.DialogMsgCallBackList {

        override fun onItemClick(names: String?, ids: String?, showItemsSelect: List<CacheDataUtils.MyElement>?) {
            // ids become the saved text and names the shown value.
            item.text = ids
            item.value = names
            if (item.code == "insureType") {
                // Blocks generated earlier are removed first, so picking again replaces them
                // instead of adding more.
                val formIterator = adapter.data.iterator()
                while (formIterator.hasNext()) {
                    val form = formIterator.next()
                    if (form.indexName == "交强险") {
                        formIterator.remove()
                    }
                    if (form.indexName == "商业险") {
                        formIterator.remove()
                    }
                }
                var isJQX: CacheDataUtils.MyElement? = null
                val showItemsSelectBusiness = ArrayList<CacheDataUtils.MyElement>()
                // showItemsSelect must not be null here or the !! throws. Id "1" selects the 交强险
                // block, and every other id becomes a part of the 商业险 block.
                for (i in showItemsSelect!!.indices) {
                    if (showItemsSelect[i].id == "1") {
                        isJQX = showItemsSelect[i]
                    } else
                        showItemsSelectBusiness.add(showItemsSelect[i])
                }
                if (isJQX != null) {
                    val models = ArrayList<ModelForm>()
                    // Seven rows: a type 24 heading, policy number, premium, start and end dates
                    // (type 4, bounded against each other inside the nested adapter), a company
                    // select and a picture row.
                    models.add(ModelForm(ArrayList(), ArrayList(), "insureTop", "insureJqTop", "", "1", "交强险顶部", false, "form", 24, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String", "", "1", "保单号", false, "form", 1, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "priceSum", "double", "", "1", "保险费", true, "form", 3, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "startTime", "date", "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "endTime", "date", "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "comanyId", "comany", "", "1", "承保公司", true, "form", 0, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "insureUrl", "img", "", "1", "凭证", false, "form", 9, "", "", ""))
                    // Type "list" makes submintData check and flatten these rows; the block is
                    // appended after the existing rows.
                    val form = ModelForm(models, ArrayList(), "mInsure", "mInsure", "交强险", "1", "", false, "list", 23, "", "", "")
                    adapter.data.add(form)
                }
                if (showItemsSelectBusiness.isNotEmpty()) {
                    val models = ArrayList<ModelForm>()
                    models.add(ModelForm(ArrayList(), ArrayList(), "insureNo", "String", "", "1", "保单号", false, "form", 1, "", "", ""))
                    // One sub-block for each chosen commercial type, carrying its name and id
                    // together with the insured amount and premium.
                    for (i in showItemsSelectBusiness.indices) {
                        val insureModels = ArrayList<ModelForm>()
                        insureModels.add(ModelForm(ArrayList(), ArrayList(), "insureTypeName", "insureTypeName", "", "1", showItemsSelectBusiness[i].name, false, "form", 26, showItemsSelectBusiness[i].name, "", showItemsSelectBusiness[i].id))
                        insureModels.add(ModelForm(ArrayList(), ArrayList(), "insureMoney", "double", "", "1", "保额", false, "form", 3, "", "", ""))
                        insureModels.add(ModelForm(ArrayList(), ArrayList(), "payMoney", "double", "", "1", "保险费", true, "form", 3, "", "", ""))
                        val formBusiness = ModelForm(insureModels, ArrayList(), "dltTypeList", "insureList", "", "1", "", false, "form", 25, "", "", "")
                        models.add(formBusiness)
                    }
                    models.add(ModelForm(ArrayList(), ArrayList(), "payPriceNum", "double", "", "1", "不计免赔", false, "form", 3, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "startTime", "date", "", "1", "保险开始时间", true, "form", 4, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "endTime", "date", "", "1", "保险结束时间", true, "form", 4, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "comanyId", "comany", "", "1", "承保公司", true, "form", 0, "", "", ""))
                    models.add(ModelForm(ArrayList(), ArrayList(), "insureUrl", "img", "", "1", "凭证", false, "form", 9, "", "", ""))
                    val form = ModelForm(models, ArrayList(), "commerce", "mInsure", "商业险", "1", "", false, "list", 23, "", "", "")
                    adapter.data.add(form)
                }
            }
            // Redraws every row, which also builds the nested adapters of the new blocks.
            adapter.notifyDataSetChanged()
        }
    }
}
