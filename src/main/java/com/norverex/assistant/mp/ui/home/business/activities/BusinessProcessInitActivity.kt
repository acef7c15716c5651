package com.norverex.assistant.mp.ui.home.business.activities

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.LastFuelData
import com.norverex.assistant.mp.data.datas.ModelForm
import com.norverex.assistant.mp.data.datas.ProcessInitData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.InsertDataEditText
import com.norverex.assistant.mp.util.view.InsertDataSelectText
import com.norverex.assistant.mp.util.Utils
import kotlin.jvm.internal.Ref

/**
 * 业务流程发起页面: loads the start form of the flow named by the "category" extra (with the
 * optional record "id"), shows its fields by type, uploads the attached pictures and submits the
 * filled form to start the flow.
 */
class BusinessProcessInitActivity : XBaseActivity<BusinessViewModel>() {

    /**
     * Positions of the row whose picker or picture upload is pending: the top-level row, the row
     * inside it and the row one level deeper. The upload result uses them to find its row.
     */
    companion object {
        @JvmField
        var parentParentPosition = 0
        @JvmField
        var parentPosition = 0
        @JvmField
        var childPosition = 0
    }

    /** A title of a horizontal tab list was clicked. */
    interface OnTitleCallBack {
        fun onItemClick(position: Int)
    }

    /** A day was picked. */
    interface DateCallBack {
        fun onClick(date: String)
    }

    /** The last fuel record of a vehicle arrived. */
    interface GetLastFuelListener {
        fun OnReault(mData: LastFuelData)
    }

    /** A driver's day wage arrived. */
    interface GetNetOkListener {
        fun OnReault(data: String)
    }

    val titleName by bindExtra<String>("title")
    val category by bindExtra<String>("category")
    val id by bindExtra<String>("id")

    lateinit var mProcessInitData: ProcessInitData
    var modelFormList: MutableList<ModelForm> = mutableListOf()
    var mAdapter: MyAdapter = MyAdapter(modelFormList, 0, 0, 0)

    private var resultItem: ModelForm? = null
    private var resultListItem: List<ModelForm>? = null

    fun setResultItem(resultItem: ModelForm?) {
        this.resultItem = resultItem
    }

    fun setResultListItem(resultListItem: List<ModelForm>?) {
        this.resultListItem = resultListItem
    }

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    override fun startObserve() {
        mViewModel.mContainer5.observe(this) {
            dismissProgressDialog()
            mProcessInitData = it.mProcessInitData
            modelFormList = mProcessInitData.modelTask.modelFormList as MutableList<ModelForm>
            mAdapter.setNewData(modelFormList)
        }
        mViewModel.mInsert.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
        }
        mViewModel.uploadActions.observe(this) { list ->
            dismissProgressDialog()
            showToastMessage("已上传")
            for (file in list) {
                val media = LocalMedia()
                media.path = file.url
                media.compressPath = file.url
                media.cutPath = file.url
                // A picture row inside a list (type 20) gets the media on its own row; a top-level
                // picture row gets it directly.
                val top = modelFormList[parentParentPosition]
                val target = if (top.dataCodeInt == 20) {
                    val row = top.data[parentPosition]
                    if (row.data.isNotEmpty()) row.data[childPosition] else row
                } else top
                target.listLocalMedia.add(media)
            }
            mAdapter.notifyDataSetChanged()
        }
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
        showProgressDialog()
        mViewModel.queryProcessInit(category ?: "", id)
    }

    /**
     * Every required field (also inside list blocks) must have a value; the first empty one stops
     * the submit with a toast. The filled form is then sent to start the flow.
     */
    fun submintData() {
        if (!::mProcessInitData.isInitialized) return
        for (form in modelFormList) {
            val rows = if (form.dataCodeInt == 20) form.data else listOf(form)
            for (row in rows) {
                if (row.required && row.dataCodeInt != 9 && row.text.isNullOrEmpty() && row.value.isNullOrEmpty()) {
                    showToastMessage("请填写${row.name}")
                    return
                }
            }
        }
        showProgressDialog()
        mViewModel.dataInsert(mProcessInitData)
    }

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
        val MIN_IMAGE_SELECT = 1
        val MAX_IMAGE_SELECT = 6
        val SPAN_COUNT = 4

        init {
            for (type in listOf(0, 4, 6, 10, 11, 12, 13, 15, 16, 17, 18, 19, 21, 22, 33, 35, 39, 50, 51, 58)) {
                addItemType(type, R.layout.item_insert_data_process_select)
            }
            addItemType(1, R.layout.item_insert_data_process_edite)
            addItemType(2, R.layout.item_insert_data_process_edite)
            addItemType(3, R.layout.item_insert_data_process_edite)
            addItemType(8, R.layout.item_insert_data_process_text)
            addItemType(9, R.layout.item_insert_data_process_recycler)
            addItemType(20, R.layout.item_insert_data_process_list_title)
        }

        override fun convert(helper: BaseViewHolder, item: ModelForm) {
            if (helper.itemViewType != 20) {
                helper.setText(R.id.tv_title, item.name)
                    .setVisible(R.id.tv_alert, item.required)
            }
            when (helper.itemViewType) {
                1, 2, 3 -> {
                    helper.setText(R.id.ia_data, item.value)
                    val view = helper.getView<InsertDataEditText>(R.id.ia_data)
                    view.setData(modelFormList, mData, item)
                    when (helper.itemViewType) {
                        2 -> view.inputType = InputType.TYPE_CLASS_NUMBER
                        3 -> view.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    }
                }
                8 -> helper.setText(R.id.tv_select, item.value)
                9 -> configRecycleView(helper, item)
                20 -> {
                    helper.setText(R.id.tv_title, item.indexName)
                    val rv = helper.getView<RecyclerView>(R.id.mRecycleView)
                    rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                    rv.adapter = MyAdapter(item.data as MutableList<ModelForm>, isChild + 1, helper.layoutPosition, mPosition)
                }
                else -> {
                    helper.setText(R.id.tv_select, item.value)
                    helper.getView<InsertDataSelectText>(R.id.tv_select)
                        .setData(modelFormList, mData, item, mContext as Activity, SelectTextCallback(item, this))
                }
            }
        }

        private fun configRecycleView(helper: BaseViewHolder, item: ModelForm) {
            val activity = mContext as Activity
            val adapter = GridImageAdapter(
                mContext,
                GridImageAddPicClickListener(mPosition, if (isChild == 2) mParentPosition else mPosition, isChild, this@BusinessProcessInitActivity, item, this, activity),
                helper.layoutPosition
            )
            val recyclerView = helper.getView<RecyclerView>(R.id.recycle_view_business)
            recyclerView.layoutManager = FullyGridLayoutManager(mContext, SPAN_COUNT, RecyclerView.VERTICAL, false)
            adapter.list = item.listLocalMedia
            adapter.setSelectMax(MAX_IMAGE_SELECT)
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { position, _ ->
                if (item.listLocalMedia.isNotEmpty()) UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
            }
        }
    }

    class StartDateCallback(
        private val adapter: BusinessProcessInitActivity.MyAdapter,
        private val haveStart: Ref.ObjectRef<String>
    ): BusinessProcessInitActivity.DateCallBack {
        override fun onClick(date: String) {
            for (i in adapter.data) {
                if (i.code == "dayWage" && i.text != null && i.text != "" && i.text!!.isNotEmpty()) {
                    // The picked date is used as the end and haveStart as the start, parsed as
                    // "yyyy-MM-dd".
                    val dateEnd = Utils.dateToStamp(date, "yyyy-MM-dd")
                    val dateStartL = Utils.dateToStamp(haveStart.element, "yyyy-MM-dd")
                    // The count is inclusive and truncated: a 172800000 ms gap gives 2 + 1 = 3 days.
                    val day = (dateEnd - dateStartL)/1000/60/60/24 + 1
                    val sum : String?
                    sum = (day * i.text!!.toDouble()).toString()
                    for (k in adapter.data) {
                        if (k.code == "realSalary") {
                            k.value = sum
                            k.text = sum
                            k.textView?.text = sum
                        }
                    }
                }
            }
        }
    }

    class EndDateCallback(
        private val adapter: BusinessProcessInitActivity.MyAdapter,
        private val haveEnd: Ref.ObjectRef<String>
    ): BusinessProcessInitActivity.DateCallBack {
        override fun onClick(date: String) {
            for (i in adapter.data) {
                if (i.code == "dayWage" && i.text != null && i.text != "" && i.text!!.isNotEmpty()) {
                    // The picked date is the start and haveEnd holds the end chosen earlier. Both are
                    // parsed with the "yyyy-MM-dd" pattern.
                    val dateEndL = Utils.dateToStamp(haveEnd.element, "yyyy-MM-dd")
                    val dateStart = Utils.dateToStamp(date, "yyyy-MM-dd")
                    // The count is inclusive and truncated: a gap of 172800000 ms gives 2 days, plus 1
                    // makes 3.
                    val day = (dateEndL - dateStart)/1000/60/60/24 + 1
                    val sum : String?
                    sum = (day * i.text!!.toDouble()).toString()
                    for (k in adapter.data) {
                        if (k.code == "realSalary") {
                            k.value = sum
                            k.text = sum
                            k.textView?.text = sum
                        }
                    }
                }
            }
        }
    }
}
