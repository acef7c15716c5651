/*
 * Shows one record fetched by MonitorViewModel for the "id" extra and lets the user clear it by
 * ticking one of three mutually exclusive checkboxes and submitting an optional remark. onCreate
 * builds the layout, then initView wires the checkboxes, the submit button and a read-only image
 * grid, and only then does initData show a progress dialog and start the fetch. startObserve fills
 * the views from resultBJXQBean and stores the record id in id_up, which the submit handler later
 * sends to checkProcessBJXQSubmit. A resultBJJC emission closes the screen, and any errMsg
 * emission dismisses the dialog.
 */
package com.norverex.assistant.mp.ui.home.monitor.activitys

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.MonitorBJXQBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.monitor.MonitorViewModel
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra

class MonitorRemoveWaringActivity : XBaseActivity<MonitorViewModel>() {
    /**
     * Only this extra drives the initial fetch in initData.
     */
    private val id by bindExtra<String>("id")
    private val vehicleId by bindExtra<String>("vehicleId")
    private val alarmType by bindExtra<String>("alarmType")
    /**
     * Stays empty until resultBJXQBean delivers; a submit before that sends an empty "id".
     */
    var id_up = ""

    var intExtra: Int?=null
    override fun startObserve() {

        // Dismisses the dialog opened by initData or by the submit handler before writing the
        // fields.
        mViewModel.resultBJXQBean.observe(this, Observer<MonitorBJXQBean> {
            dismissProgressDialog()
            findViewById<TextView>(R.id.textview_stats_accident).text = it.alarmTypeName+"内容"
            findViewById<TextView>(R.id.tv_bjcl).text = it.alarmRecord.deptName+" "+ it.alarmRecord.vehicleNum+" "+it.alarmRecord.vehicleNo
            findViewById<TextView>(R.id.tv_bjxm).text = it.alarmRecord.alarmTypeName
            findViewById<TextView>(R.id.tv_bjsj).text = it.alarmRecord.createTime

            // Only the first driver is shown; with an empty list, tv_fzr and tv_phone keep
            // whatever the layout holds.
            if (it.driver.size>0){
                findViewById<TextView>(R.id.tv_fzr).text = it.driver[0].name
                findViewById<TextView>(R.id.tv_phone).text = it.driver[0].phone
            }

            // count and alarmTypeName are interpolated, so a count of 3 puts "3次" into the label
            // that submit may send as processContent.
            findViewById<CheckBox>(R.id.cb_benyue).text = "本月已产生 ${it.count}次 ${it.alarmTypeName}情况请注意。"//本月已产生0次超速情况请注意。

            id_up = it.alarmRecord.id
            findViewById<TextView>(R.id.tv_redo).text = it.alarmRecord.processContent
            // redo == 1 shows the two selectable checkboxes, hides tv_redo and colours submit
            // blue; any other value reverses all three. cb_kaohe is never toggled here, and the
            // submit listener stays attached in both branches.
            if (it.alarmRecord.redo == 1){
                findViewById<CheckBox>(R.id.cb_guifan).visibility = View.VISIBLE
                findViewById<CheckBox>(R.id.cb_benyue).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_redo).visibility = View.GONE
                findViewById<LinearLayout>(R.id.linearLayout_submit).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.blue)
                )
            }else{
                findViewById<CheckBox>(R.id.cb_guifan).visibility = View.GONE
                findViewById<CheckBox>(R.id.cb_benyue).visibility  = View.GONE
                findViewById<TextView>(R.id.tv_redo).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.linearLayout_submit).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.gray_btn_bg_color)
                )
            }

        })
        // The payload is ignored; any emission finishes the activity and then shows the toast.
        mViewModel.resultBJJC.observe(this, Observer<Any> {
            dismissProgressDialog()
            finish()
            showToastMessage("解除成功")

        })

        // A null message still dismisses the dialog but shows no toast.
        mViewModel.errMsg.observe(this, Observer<String?> {
            dismissProgressDialog()
            it?.apply {
                showToastMessage(this)
            }
        })

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitor_remove_warning)
        title = "解除警示"
        // initView must run before initData so the listeners and grid exist before a result can
        // arrive.
        initView()
        initData()
    }

    fun initView() {
        val actionItem = findViewById<ActionBar>(R.id.lay_title).actionItem
        actionItem.setOnClickListener {
        }

        // Must be assigned before configRecycleView, which reads listLocalMedia from this lateinit
        // field.
        mSmartRefreshBean =
            SmartRefreshBean(1, "传动装置", "正常", "", "第1个", 0, mutableListOf<LocalMedia>())

        configRecycleView()

        // Each of the three listeners clears the other two boxes, so at most one is checked.
        // Clicking the checked box toggles it off and leaves none checked.
        findViewById<CheckBox>(R.id.cb_guifan).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_benyue).isChecked = false
            findViewById<CheckBox>(R.id.cb_kaohe).isChecked = false
        }
        findViewById<CheckBox>(R.id.cb_benyue).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_guifan).isChecked = false
            findViewById<CheckBox>(R.id.cb_kaohe).isChecked = false
        }
        findViewById<CheckBox>(R.id.cb_kaohe).setOnClickListener {
            findViewById<CheckBox>(R.id.cb_benyue).isChecked = false
            findViewById<CheckBox>(R.id.cb_guifan).isChecked = false
        }

        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {

            // With no box checked, the click is ignored silently and no dialog is shown.
            if(
                !findViewById< CheckBox>(R.id.cb_guifan).isChecked&&
                !findViewById<CheckBox>(R.id.cb_benyue).isChecked&&
                !findViewById<CheckBox>(R.id.cb_kaohe).isChecked
            ){
                return@setOnClickListener
            }
            showProgressDialog()
            val map = HashMap<String,String>()
            map.put("id",id_up)
            // processContent comes from the checked box's label; when cb_kaohe is the chosen box,
            // the map carries only "id" and "remark".
            if(true == findViewById<CheckBox>(R.id.cb_guifan).isChecked){
                map.put("processContent",findViewById<CheckBox>(R.id.cb_guifan).text.toString())
            }else if(true == findViewById<CheckBox>(R.id.cb_benyue).isChecked){
                map.put("processContent",findViewById<CheckBox>(R.id.cb_benyue).text.toString())
            }
            // Sent even when empty, as an empty string.
            map.put("remark",findViewById<EditText>(R.id.et_remark).text.toString())
            mViewModel.checkProcessBJXQSubmit(map)
        }

    }

    fun initData(){
        showProgressDialog()
        mViewModel.checkProcessBJXQ_New(id)
    }

    override fun providerVMClass(): Class<MonitorViewModel>? = MonitorViewModel::class.java

    ////现场图片 start
    val CHOOSE_REQUEST = 899

    /**
     * Only listLocalMedia is read in this activity; itemType is returned unchanged through
     * getItemType.
     */
    inner class SmartRefreshBean(

        var id: Int, var name: String?, var tuihui: String?, var zhuanjiao: String?,
        var title: String?, private var itemType: Int, var listLocalMedia: MutableList<LocalMedia>
    ) : MultiItemEntity {
        override fun getItemType(): Int = itemType
    }

    lateinit var mSmartRefreshBean: SmartRefreshBean

    lateinit var mGridImageAdapter: GridImageAdapter
    /**
     * Number of grid columns passed to FullyGridLayoutManager.
     */
    val SPAN_COUNT = 3

    private fun configRecycleView() {
        mGridImageAdapter = GridImageAdapter(this, onAddPicClickListener, 0)

        val manager = FullyGridLayoutManager(this, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.RecyclerView_teams).layoutManager = manager
        val decoration = SpacesItemDecoration(
            resources.getDimensionPixelSize(R.dimen.spacing)
        )
        findViewById<RecyclerView>(R.id.RecyclerView_teams).addItemDecoration(decoration)
        // The adapter receives the bean's list, and the item click handler below reads the same
        // list by position.
        mGridImageAdapter.setList(mSmartRefreshBean.listLocalMedia)
        mGridImageAdapter.setSelectMax(0)

        findViewById<RecyclerView>(R.id.RecyclerView_teams).adapter = mGridImageAdapter

        // position indexes listLocalMedia; the preview is skipped when that list is empty.
        mGridImageAdapter.setOnItemClickListener { position, v ->
            val media: List<LocalMedia> = mSmartRefreshBean.listLocalMedia
            if (media.isNotEmpty()) {
                UtilsKotlin.previewImg(this, position, media)
            }

        }
    }

    /**
     * Writable only inside this class and left at 0 by the code here.
     */
    var MIN_IMAGE_SELECT = 0
        private set

    var MAX_IMAGE_SELECT = 0
        private set

    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener2 =
        GridImageAdapter.onAddPicClickListener2 {
        }
}
