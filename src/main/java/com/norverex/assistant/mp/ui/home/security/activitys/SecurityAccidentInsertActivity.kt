/*
 * Runs an accident report form: it loads dropdown choices and vehicle defaults from
 * SecurityViewModel, gathers time, place, approver, driver and vehicle from pickers and other
 * screens, and submits everything as one string map. TextView tags carry the keys and ids behind
 * the shown text, and submitInstert reads those tags rather than the text. Photos go into four
 * grids. Each selection is uploaded straight away, and the returned URLs are stored per grid in
 * mSmartRefreshBean, keyed by selectType. Every request first shows a progress dialog, and the
 * matching observer in startObserve dismisses it.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.SelectCarDataBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.WebViewActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.common.WebActivity
import com.norverex.assistant.mp.ui.home.map.SelectionlocationActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements OnDateSetListener so the time picker built in initView can pass this activity as its
 * callback, and the chosen time arrives in onDateSet.
 */
class SecurityAccidentInsertActivity : XBaseActivity<SecurityViewModel>(), OnDateSetListener {

    /**
     * Registers one observer per view model stream; each starts by dismissing the progress dialog
     * that the request behind it opened.
     */
    override fun startObserve() {

        // Container3 carries the vehicle defaults as a single resultChePai2 object.
        mViewModel.mapInitValues3.observe(this, Observer {
            dismissProgressDialog()

            configAllMapDropDownViews(it)

        })

        // Container32 carries the vehicle defaults as a resultChePai list, of which only the first
        // entry is used.
        mViewModel.mapInitValues32.observe(this, Observer {
            dismissProgressDialog()

            configAllMapDropDownViews2(it)

        })


        // A successful submission closes the form, so the user returns to the previous screen.
        mViewModel.submitSG.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("提交成功")
            finish()
        })


        // Adds each returned URL to the slot chosen by selectType and builds that slot's
        // comma-joined string: URLs u1 and u2 with selectType 2 give list2[2] = [u1, u2] and
        // list3[2] = "u1,u2".
        mViewModel.uploadAction.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in it.indices) {
                mSmartRefreshBean.list2[selectType].add(it[i].url)
                mSmartRefreshBean.list3[selectType] += it[i].url
                // The separator goes between items only, so the last URL has no trailing comma.
                if (i != it.size - 1) {
                    mSmartRefreshBean.list3[selectType] += ","
                }
            }

        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    /**
     * Fills the five dropdowns and presets the vehicle fields; the plate tag holds vehicleId and
     * the number tag holds deptId, which submitInstert sends as vehicleId and deptId.
     */
    private fun configAllMapDropDownViews(container: SecurityViewModel.Container3) {
        configDropDownPW(findViewById(R.id.textview_shiguleixing), container.resultSGLX)
        configDropDownPW(findViewById(R.id.textview_yuanyinleibie), container.resultSGLB)
        configDropDownPW(findViewById(R.id.textview_zeren), container.resultZRRD)
        configDropDownPW(findViewById(R.id.textview_chuli), container.resultCLZT)
        configDropDownPW(findViewById(R.id.textview_duifangleixing), container.resultDFLB)
        findViewById<TextView>(R.id.textview_chepai).text = container.resultChePai2.vehicleNo
        // The number field shows deptName and vehicleNum run together with no separator.
        findViewById<TextView>(R.id.textview_bianhao).text =
            container.resultChePai2.deptName + container.resultChePai2.vehicleNum
        findViewById<TextView>(R.id.textview_chepai).tag = container.resultChePai2.vehicleId
        findViewById<TextView>(R.id.textview_bianhao).tag = container.resultChePai2.deptId
    }

    /**
     * Does the same as configAllMapDropDownViews, but takes the vehicle from resultChePai[0], so
     * an empty list throws IndexOutOfBoundsException here.
     */
    private fun configAllMapDropDownViews2(container: SecurityViewModel.Container32) {
        configDropDownPW(findViewById(R.id.textview_shiguleixing), container.resultSGLX)
        configDropDownPW(findViewById(R.id.textview_yuanyinleibie), container.resultSGLB)
        configDropDownPW(findViewById(R.id.textview_zeren), container.resultZRRD)
        configDropDownPW(findViewById(R.id.textview_chuli), container.resultCLZT)
        configDropDownPW(findViewById(R.id.textview_duifangleixing), container.resultDFLB)
        findViewById<TextView>(R.id.textview_chepai).text =
            container.resultChePai[0].dictValue
        findViewById<TextView>(R.id.textview_bianhao).text = container.resultChePai[0].dictKey
        // Here the dictionary id becomes the plate tag and the code becomes the number tag, and
        // these are the values submitInstert sends.
        findViewById<TextView>(R.id.textview_chepai).tag = container.resultChePai[0].id
        findViewById<TextView>(R.id.textview_bianhao).tag = container.resultChePai[0].code
    }

    /**
     * Preselects the first entry, so each dropdown always has a value and passes the blank check
     * in submitInstert; an empty list throws at index 0.
     */
    private fun configDropDownPW(textview: TextView, workTypeList: List<Dictionary>) {
        textview.setOnClickListener { showPopupWindow(workTypeList, textview) }
        textview.text = workTypeList[0].dictValue
        // The tag holds the dictKey; submitInstert sends this key, not the shown dictValue.
        textview.tag = workTypeList[0].dictKey
    }

    /**
     * Builds a new popup on each click from the pop_menu layout; choosing a row copies its
     * dictValue to the text and its dictKey to the tag, then closes the popup.
     */
    private fun showPopupWindow(dataList: List<Dictionary>, view: TextView) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null)
        val adapter = cofingAdapter(contentView, dataList)
        adapter.setOnItemChildClickListener { _, _, i ->
            val item = adapter.getItem(i)
            view.text = item?.dictValue
            view.tag = item?.dictKey
            mCustomPopWindow.dissmiss()
        }
        // The field is overwritten on each call, so the dismiss in the item listener acts on the
        // most recently shown popup, placed 5 pixels below the anchor.
        mCustomPopWindow =
            CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(view, 0, 5)
    }

    /**
     * Each row shows dictValue. addOnClickListener registers tv_text as a child view, which is
     * what makes setOnItemChildClickListener fire in the show methods.
     */
    class XAdapter : BaseQuickAdapter<Dictionary, BaseViewHolder>(R.layout.item_simple_list) {
        override fun convert(helper: BaseViewHolder, item: Dictionary) {
            helper.setText(R.id.tv_text, item.dictValue)
                .addOnClickListener(R.id.tv_text)
        }
    }

    /**
     * Set only when a popup is shown; the item listeners dismiss it, so they can only run after it
     * has been assigned.
     */
    private lateinit var mCustomPopWindow: CustomPopWindow

    /**
     * Puts a vertical list into the inflated popup view and loads the given entries; the returned
     * adapter is used by the caller to attach the selection listener.
     */
    private fun cofingAdapter(contentView: View, arrayList: List<Dictionary>): XAdapter {
        val mRecyclerView = contentView.findViewById<RecyclerView>(R.id.RecyclerView_teams)
        mRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = XAdapter()
        mRecyclerView.adapter = adapter
        adapter.setNewData(arrayList)
        return adapter
    }

    /**
     * A variant that shows the key as text in a second TextView and keeps id and code in the
     * vehicleId and deptId fields rather than in tags.
     */
    private fun configDropDownPW1(textview1: TextView, textview2: TextView, workTypeList: List<Dictionary>) {
        textview1.setOnClickListener { showPopupWindow1(workTypeList, textview1, textview2) }
        textview1.text = workTypeList[0].dictValue
        textview2.text = workTypeList[0].dictKey
        vehicleId = workTypeList[0].id
        deptId = workTypeList[0].code
    }

    /**
     * view.width is the anchor's measured width, so the popup list matches the anchor only after
     * layout has run. The layoutParams object is the anchor's own, and it is changed in place.
     */
    private fun showPopupWindow1(dataList: List<Dictionary>, view: TextView, view2: TextView) {
        val textViewWidth = view.width
        val contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null)
        val layoutParams = view.layoutParams
        layoutParams.width = textViewWidth
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView.layoutParams = layoutParams
        val adapter = cofingAdapter(contentView, dataList)
        adapter.setOnItemChildClickListener { _, _, i ->
            val item = adapter.getItem(i)
            view.text = item?.dictValue
            view2.text = item?.dictKey
            vehicleId = item!!.id
            deptId = item!!.code
            mCustomPopWindow.dissmiss()
        }
        mCustomPopWindow =
            CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create()
                .showAsDropDown(view, 0, 5)
    }


    /**
     * The layout must be set before initView looks up views, and initView must create
     * mSmartRefreshBean and the grids before initData's results can reach the observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_accident_insert)
        title = "事故上报"
        initView()
        initData()
    }


    /**
     * Set by the CheckBox_public and CheckBox_private handlers to "1" or "2" and sent as
     * otherAttribute.
     */
    var duifangshuoshu = "2"

    var duifangleixing = "2"
    /**
     * Set by the CheckBox_no_people and CheckBox_have_people handlers and sent as ifInjuryDeath.
     */
    var youwushangwang = "1"
    var chulifangshi = "2"
    var baoxianzouxiang = "2"


    /**
     * Created in initView; it holds the selected media and the uploaded URLs for all four photo
     * grids.
     */
    lateinit var mSmartRefreshBean: SmartRefreshBean

    /**
     * Holds one media list per grid, plus per-slot URL storage indexed by selectType values 1 to
     * 4.
     */
    inner class SmartRefreshBean(
        var id: Int,
        var name: String?,
        var tuihui: String?,
        var zhuanjiao: String?,
        var title: String?,
        private var itemType: Int,
        var listLocalMedia: MutableList<LocalMedia> = ArrayList(),
        var listLocalMedia2: MutableList<LocalMedia> = ArrayList(),
        var listLocalMedia3: MutableList<LocalMedia> = ArrayList(),
        var listLocalMedia4: MutableList<LocalMedia> = ArrayList()
    ) :
        MultiItemEntity {
        /**
         * Holds the individual URLs for each slot, refilled by the upload observer.
         */
        var list2: MutableList<MutableList<String>> = ArrayList()
        /**
         * Holds each slot's URLs as one comma-joined string; submitInstert joins the non-empty
         * ones.
         */
        var list3: MutableList<String> = ArrayList()

        /**
         * Creates slots at indices 0 to 4 so each grid number 1 to 4 has its own slot. Each slot
         * starts with an empty URL list in list2 and an empty joined string in list3.
         */
        init {
            for (i in 0..4) {
                val list: MutableList<String> = ArrayList()
                list2.add(list)
                list3.add("")
            }
        }

        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }

        override fun getItemType(): Int = itemType
    }

    lateinit var mGridImageAdapter1: GridImageAdapter
    lateinit var mGridImageAdapter2: GridImageAdapter
    lateinit var mGridImageAdapter3: GridImageAdapter
    lateinit var mGridImageAdapter4: GridImageAdapter
    /**
     * Both limits and the span count are passed to the image selector; MAX_IMAGE_SELECT also caps
     * each grid.
     */
    val MIN_IMAGE_SELECT = 1
    val MAX_IMAGE_SELECT = 6
    /**
     * The request code handed to UtilsKotlin.openImageSelector together with the result callback.
     */
    val CHOOSE_REQUEST = 899
    val SPAN_COUNT = 3 // Column count.

    /**
     * The grid slot, 1 to 4, that the current selection and upload belong to. It is read again
     * when the selection result and the upload result arrive, so it must still hold the slot then.
     */
    var selectType = 1

    var intExtra: Int? = null


    /**
     * Wires every click handler, creates mSmartRefreshBean and the four photo grids, and presets
     * the driver and the current time.
     */
    private fun initView() {
        findViewById<TextView>(R.id.textview_name).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeTwo(this)
        }

        findViewById<TextView>(R.id.textview_time).setOnClickListener {
            // Builds a new dialog on each tap, with this activity as callback, so the result is
            // handled in onDateSet.
            dialogAll = TimePickerDialog.Builder()
                .setTitleStringId("")
                .setThemeColor(resources.getColor(R.color.blue))
                .setType(Type.ALL)
                .setCallBack(this)
                .build()
            dialogAll.show(this@SecurityAccidentInsertActivity.supportFragmentManager, "All")
        }

        // The activity reads only this bean's media lists and URL slots; the other constructor
        // values are not read here.
        mSmartRefreshBean =
            SmartRefreshBean(1, "传动装置", "正常", "", "第1个",0)

        // The driver defaults to the stored user; the tag holds the user id, which is sent as
        // dirverId unless a SELECT_REQUESTCODE2 result replaces it.
        findViewById<TextView>(R.id.textview_name).text = UserPreference.getSettingString(this, "UserName")
        findViewById<TextView>(R.id.textview_name).setTag(UserPreference.getSettingString(this, "UserId"))

        findViewById<ImageView>(R.id.imageView_location).setOnClickListener {
            // The chosen place comes back in onActivityResult under LOCATION_REQUESTCODE.
            startActivityForResult(
                Intent(
                    this,
                    SelectionlocationActivity::class.java
                ), SelectionlocationActivity.LOCATION_REQUESTCODE
            )
        }

        findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            // The chosen approver comes back under SelectNameListActivity2.SELECT_REQUESTCODE and
            // fills user_id.
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }
        findViewById<TextView>(R.id.textview_chepai).setOnClickListener {
            // The vehicle is picked in a web page; the result comes back as JSON under
            // SELECT_CAR_REQUESTCODE.
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra(
                "url",
                LuYunServiceApi.BASE_URLH5 + "/pages/index/carList?from=android"
            )
            startActivityForResult(intent, WebViewActivity.SELECT_CAR_REQUESTCODE)
        }


        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener {
            submitInstert()
        }

        findViewById<LinearLayout>(R.id.linearLayout_submit_small).setOnClickListener {

        }

        // Each group of checkboxes behaves like a radio group: a click unchecks the others in the
        // group and sets that group's code. Clicking an already checked box unchecks it but leaves
        // the code unchanged.
        findViewById<CheckBox>(R.id.CheckBox_public).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_private).setChecked(false)
            duifangshuoshu = "1"
        }
        findViewById<CheckBox>(R.id.CheckBox_private).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_public).setChecked(false)
            duifangshuoshu = "2"

        }
        findViewById<CheckBox>(R.id.CheckBox_jidong).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_feijidong).setChecked(false)
            findViewById<CheckBox>(R.id.CheckBox_xingren).setChecked(false)
            duifangleixing = "1"
        }
        findViewById<CheckBox>(R.id.CheckBox_feijidong).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_jidong).setChecked(false)
            findViewById<CheckBox>(R.id.CheckBox_xingren).setChecked(false)
            duifangleixing = "2"
        }
        findViewById<CheckBox>(R.id.CheckBox_xingren).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_jidong).setChecked(false)
            findViewById<CheckBox>(R.id.CheckBox_feijidong).setChecked(false)
            duifangleixing = "3"
        }
        findViewById<CheckBox>(R.id.CheckBox_no_people).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_have_people).setChecked(false)
            youwushangwang = "1"
        }
        findViewById<CheckBox>(R.id.CheckBox_have_people).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_no_people).setChecked(false)
            youwushangwang = "2"
        }

        findViewById<CheckBox>(R.id.CheckBox_gong).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_si).setChecked(false)
            chulifangshi = "1"
        }
        findViewById<CheckBox>(R.id.CheckBox_si).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_gong).setChecked(false)
            chulifangshi = "2"
        }
        findViewById<CheckBox>(R.id.CheckBox_4s).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_disan).setChecked(false)
            findViewById<CheckBox>(R.id.CheckBox_qita).setChecked(false)
            baoxianzouxiang = "1"
        }
        findViewById<CheckBox>(R.id.CheckBox_disan).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_4s).setChecked(false)
            findViewById<CheckBox>(R.id.CheckBox_qita).setChecked(false)
            baoxianzouxiang = "2"
        }
        findViewById<CheckBox>(R.id.CheckBox_qita).setOnClickListener {
            findViewById<CheckBox>(R.id.CheckBox_4s).setChecked(false)
            findViewById<CheckBox>(R.id.CheckBox_disan).setChecked(false)
            baoxianzouxiang = "3"
        }
        // Each grid gets its own add listener so that the listener can set selectType before the
        // selector opens.
        mGridImageAdapter1 =
            GridImageAdapter(
                this,
                onAddPicClickListener1
            )
        mGridImageAdapter2 =
            GridImageAdapter(
                this,
                onAddPicClickListener2
            )
        mGridImageAdapter3 =
            GridImageAdapter(
                this,
                onAddPicClickListener3
            )
        mGridImageAdapter4 =
            GridImageAdapter(
                this,
                onAddPicClickListener4
            )
        val mRecyclerView = findViewById<RecyclerView>(R.id.RecyclerView_teams)
        // Each grid is bound to the matching media list in mSmartRefreshBean; openImageSelector
        // later replaces that list and sets it again.
        configRecycleView(mRecyclerView, mGridImageAdapter1, mSmartRefreshBean.listLocalMedia)
        val recyclerView2 = findViewById<RecyclerView>(R.id.RecyclerView_teams2)
        configRecycleView(recyclerView2, mGridImageAdapter2, mSmartRefreshBean.listLocalMedia2)
        val recyclerView3 = findViewById<RecyclerView>(R.id.RecyclerView_teams3)
        configRecycleView(recyclerView3, mGridImageAdapter3, mSmartRefreshBean.listLocalMedia3)
        val recyclerView4 = findViewById<RecyclerView>(R.id.RecyclerView_teams4)
        configRecycleView(recyclerView4, mGridImageAdapter4, mSmartRefreshBean.listLocalMedia4)
        // Presets the time with the same pattern that onDateSet uses, so timeString always has one
        // format.
        timeString = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        findViewById<TextView>(R.id.textview_time).text = timeString


    }


    /**
     * Shows the dialog that the mapInitValues3 or mapInitValues32 observer dismisses. Which view
     * model call is made depends on whether applicationUserType equals UserType.DRIVER.
     */
    private fun initData() {
        showProgressDialog()
        if (UserType.DRIVER == applicationUserType) {
            val string = UserPreference.getSettingString(this, "UserId")
            mViewModel.checkProessAccidentInsert(string)
        } else {
            val string = UserPreference.getSettingString(this, "UserId")
            mViewModel.checkProessAccidentInsert2(string)
        }
    }

    //    选择图片
    fun configRecycleView(
        mRecyclerView: RecyclerView,
        mGridImageAdapter: GridImageAdapter,
        listLocalMedia: List<LocalMedia>
    ) {
        // Sets up a grid of SPAN_COUNT columns with spacing, binds the given media list, caps it
        // at MAX_IMAGE_SELECT, and opens a preview when a thumbnail is tapped.
        val activity = this
        mRecyclerView.layoutManager =
            FullyGridLayoutManager(
                activity,
                SPAN_COUNT,
                GridLayoutManager.VERTICAL,
                false
            )
        val spacingInPixels = activity.resources.getDimensionPixelSize(R.dimen.spacing)

        mRecyclerView.addItemDecoration(SpacesItemDecoration(spacingInPixels))
        mGridImageAdapter.setList(listLocalMedia)
        mGridImageAdapter.setSelectMax(MAX_IMAGE_SELECT)
        mRecyclerView.adapter = mGridImageAdapter
        // The preview reads the adapter's current list, and is skipped while it is empty.
        mGridImageAdapter.setOnItemClickListener { position, v ->
            val adapter = mGridImageAdapter.list
            if (adapter.isNotEmpty()) {
                UtilsKotlin.previewImg(activity, position, adapter)
            }
        }
    }

    /**
     * selectType is set before the selector opens, so the result callback stores the selection in
     * slot 1.
     */
    private val onAddPicClickListener1 = GridImageAdapter.onAddPicClickListener {
        selectType = 1; openImageSelector(this)
    }
    private val onAddPicClickListener2 = GridImageAdapter.onAddPicClickListener {
        selectType = 2; openImageSelector(this)
    }
    private val onAddPicClickListener3 = GridImageAdapter.onAddPicClickListener {
        openImageSelector(this); selectType = 3
    }
    private val onAddPicClickListener4 = GridImageAdapter.onAddPicClickListener {
        selectType = 4; openImageSelector(this)
    }


    /**
     * On a result, replaces the chosen grid's media with the new selection, resets that slot's
     * URLs and uploads the whole selection; the upload observer then refills the slot.
     */
    private fun openImageSelector(activity: Activity) {
        UtilsKotlin.openImageSelector(
            activity,
            MIN_IMAGE_SELECT,
            MAX_IMAGE_SELECT,
            CHOOSE_REQUEST,
            SPAN_COUNT,
            object : UtilsKotlin.ForMyResult() {
                override fun onResult(requestCode: Int, selectList: List<LocalMedia>?) {
                    selectList?.let {
                        // Only the first element is tested for null; a non-null empty list would
                        // throw at index 0.
                        if (it[0] != null) {
                            Log.d(" ----- ", "selectList" + it[0].compressPath)
                            if (selectType == 1) {
                                // The selection replaces the grid's list instead of being added to
                                // it, so the grid always shows the latest pick.
                                mSmartRefreshBean.listLocalMedia = it as MutableList<LocalMedia>
                                mGridImageAdapter1.setList(mSmartRefreshBean.listLocalMedia)
                            }
                            if (selectType == 2) {
                                mSmartRefreshBean.listLocalMedia2 = it as MutableList<LocalMedia>
                                mGridImageAdapter2.setList(mSmartRefreshBean.listLocalMedia2)
                            }
                            if (selectType == 3) {
                                mSmartRefreshBean.listLocalMedia3 = it as MutableList<LocalMedia>
                                mGridImageAdapter3.setList(mSmartRefreshBean.listLocalMedia3)
                            }
                            if (selectType == 4) {
                                mSmartRefreshBean.listLocalMedia4 = it as MutableList<LocalMedia>
                                mGridImageAdapter4.setList(mSmartRefreshBean.listLocalMedia4)
                            }
                            // The slot is cleared before uploading so that it ends up holding only
                            // the URLs from this upload.
                            mSmartRefreshBean.list2[selectType].clear()
                            mSmartRefreshBean.list3[selectType] = ""
                            showProgressDialog()
                            mViewModel.uploadFile(it)
                        }
                    }
                }
            })
    }


    /**
     * location, locationAddress, latitude and longitude are filled by the location result;
     * submitInstert sends all but location.
     */
    var location = ""
    var locationAddress = ""
    var latitude = ""  //维度
    var longitude = "" //经度
    /**
     * Set by the approver result and sent as processAudit.
     */
    var user_id = ""   //用户ID
    var user_name = ""   //用户名字

    lateinit var dialogAll: TimePickerDialog
    /**
     * Set by initView and onDateSet and sent as accidentsTime.
     */
    var timeString = ""

    /**
     * Written by configDropDownPW1 and showPopupWindow1; submitInstert takes the vehicle and dept
     * ids from TextView tags instead.
     */
    var vehicleId = ""
    var deptId = ""

    /**
     * Handles only RESULT_OK and dispatches on request code. Each branch uses !! on data and on
     * its extras, so a missing extra throws a NullPointerException.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == SelectionlocationActivity.LOCATION_REQUESTCODE) {
                locationAddress = data!!.getStringExtra("key_location_address_string")!!
                location = data!!.getStringExtra("key_location_latitude")!!
                latitude = data!!.getStringExtra("latitude")!!
                longitude = data!!.getStringExtra("longitude")!!
                findViewById<TextView>(R.id.textview_location).text = locationAddress
            } else if (requestCode == SelectNameListActivity2.SELECT_REQUESTCODE) {
                user_id = data!!.getStringExtra("string_user_id")!!
                user_name = data!!.getStringExtra("string_name")!!
                findViewById<TextView>(R.id.textview_shenpiren).text = user_name

            } else if (requestCode == WebViewActivity.SELECT_CAR_REQUESTCODE) {

                val stringExtra = data!!.getStringExtra(WebViewActivity.STRINGDATA)

                // The parsed car sets the plate tag to its id and the number tag to its groupId;
                // these are sent as vehicleId and deptId.
                val selectCarDataBean = Gson().fromJson(stringExtra, SelectCarDataBean::class.java)

                findViewById<TextView>(R.id.textview_chepai).text = selectCarDataBean.vehicleNo
                findViewById<TextView>(R.id.textview_chepai).tag = selectCarDataBean.id
                findViewById<TextView>(R.id.textview_bianhao).text = selectCarDataBean.groupName + selectCarDataBean.vehicleNumName
                findViewById<TextView>(R.id.textview_bianhao).tag = selectCarDataBean.groupId

            } else if (requestCode == SelectNameListActivity2.SELECT_REQUESTCODE2) {

                // Replaces the driver preset from initView; the tag becomes dirverId at
                // submission.
                findViewById<TextView>(R.id.textview_name).setTag(data!!.getStringExtra("string_user_id"))
                findViewById<TextView>(R.id.textview_name).text = data!!.getStringExtra("string_name")

            }
        }
    }

    /**
     * Formats the picked time with the default locale and time zone, matching the pattern used in
     * initView.
     */
    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        timeString = simpleDateFormat.format(Date(millseconds))
        findViewById<TextView>(R.id.textview_time).text = timeString
    }

    /**
     * Declared inside the activity so that it can call showToastMessage. Whitespace-only text
     * counts as blank and yields null, which lets callers stop with ?: return.
     */
    fun TextView.checkBlank(message: String): String? {
        //将TextView转换成String
        var content: String? = this.text.toString()
        if (content!!.isBlank()) {
            showToastMessage(message)
            content = null
        }
        return content
    }

    /**
     * Checks the fields in order and stops at the first blank one, so only one message is shown.
     * It then builds the request map from tags, fields and EditTexts and sends it.
     */
    fun submitInstert() {
        //检验每一项
        findViewById<TextView>(R.id.textview_shiguleixing).checkBlank("事故类型不能为空")
            ?: return
        findViewById<TextView>(R.id.textview_time).checkBlank("发生时间不能为空")
            ?: return
        findViewById<TextView>(R.id.textview_location).checkBlank("发生地点不能为空")
            ?: return
        findViewById<TextView>(R.id.textview_location).checkBlank("培训地点不能为空")
            ?: return
        findViewById<EditText>(R.id.EditText_duifangdianhua).checkBlank("对方电话不能为空")
            ?: return
        // The injury count is required only while CheckBox_no_people is unchecked.
        if (!findViewById<CheckBox>(R.id.CheckBox_no_people).isChecked()) {
            findViewById<EditText>(R.id.EditText_shaoushang).checkBlank("受伤人数不能为空")
                ?: return
        }
        findViewById<EditText>(R.id.EditText_jingguo).checkBlank("事故发生经过不能为空")
            ?: return
        findViewById<TextView>(R.id.textview_shenpiren).checkBlank("审批人不能为空")
            ?: return


        val hashMap = HashMap<String, String>()

        hashMap["dirverId"] = findViewById<TextView>(R.id.textview_name).tag.toString()
        hashMap["vehicleId"] = findViewById<TextView>(R.id.textview_chepai).tag.toString()
        hashMap["deptId"] =findViewById<TextView>(R.id.textview_bianhao).tag.toString()
        hashMap["accidentsGrade"] = findViewById<TextView>(R.id.textview_shiguleixing).tag.toString()
        hashMap["accidentsTime"] = timeString
        hashMap["accidentsPlace"] = locationAddress
        hashMap["latitude"] = latitude
        hashMap["longitude"] = longitude
        hashMap["otherAttribute"] = duifangshuoshu
        hashMap["otherType"] = findViewById<TextView>(R.id.textview_duifangleixing).tag.toString()
        hashMap["otherPlate"] = findViewById<EditText>(R.id.EditText_duifangchepai).text.toString()
        hashMap["otherDirver"] = findViewById<EditText>(R.id.EditText_duifangname).text.toString()
        hashMap["otherPhone"] = findViewById<EditText>(R.id.EditText_duifangdianhua).text.toString()
        hashMap["ifInjuryDeath"] = youwushangwang
        hashMap["injurySum"] = findViewById<EditText>(R.id.EditText_shaoushang).text.toString()
        hashMap["deathSum"] = findViewById<EditText>(R.id.EditText_siwang).text.toString()
        // The joined URL strings of all four slots in list3 are submitted as the one photo field.
        hashMap["accidentsPhotoUrl1"] = mSmartRefreshBean.list3.filter { it.isNotEmpty() }.joinToString(",")
        hashMap["accidentsDesFile"] = ""
        hashMap["accidentLiability"] = findViewById<TextView>(R.id.textview_zeren).tag.toString()
        hashMap["accidentsDes"] = findViewById<EditText>(R.id.EditText_jingguo).text.toString()//事故发生经过
        hashMap["remarks"] = findViewById<EditText>(R.id.EditText_beizhu).text.toString()//备注
        hashMap["processAudit"] = user_id //审批人
        // The dialog is dismissed by the submitSG observer, which also closes the activity, or by
        // the errMsg observer, which shows the error.
        showProgressDialog()
        mViewModel.checkProcessSGInsert(hashMap)

    }

    /**
     * Gives XBaseActivity the SecurityViewModel class used for mViewModel.
     */
    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java
}
