/*
 * Loads an existing vehicle inspection record by id, lets the user mark each check item normal or
 * faulty with a description and pictures, and sends the edited form back through InspectViewModel.
 * onCreate wires up the list and then asks the view model for the record. The
 * mInspectCategoryDetail observer fills the header and rebuilds list2, which InspectFormAdapter
 * shows and edits in place. Picking pictures records the row in parentPosition and uploads them,
 * and the uploadAction observer appends the returned urls to that row's urlString. submintData
 * checks list2, maps each known item name to its own state, description and url keys, adds the
 * header fields and the chosen approver, and the controlProgressAction observer closes the screen.
 */
package com.norverex.assistant.mp.ui.home.inspect.activitys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.InspectCategoryDetail
import com.norverex.assistant.mp.mate.BaseActivity
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.FullyGridLayoutManager
import com.norverex.assistant.mp.ui.adapter.GridImageAdapter
import com.norverex.assistant.mp.ui.adapter.SpacesItemDecoration
import com.norverex.assistant.mp.ui.home.inspect.InspectViewModel
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.fragment_inspect_by_driver1.*

class InspectReInsertActivity : XBaseActivity<InspectViewModel>() {
    var isLast = false
    // Set only by setInspectDetails. submintData reads its header fields, so a submit before the
    // record has loaded would throw on this uninitialised lateinit.
    private lateinit var mInspectDetails: InspectCategoryDetail
    var createUser: String = ""
    // Backing list for the form, shared by the activity and the adapter. setInspectDetails refills
    // it, the adapter's text watchers and status toggles change its beans in place, and
    // submintData reads them.
    var list2: MutableList<SmartRefreshBean> = ArrayList()
    // The list given here only lands in listSmartRefreshBean. The adapter shows list2 once
    // initView passes it to setNewData.
    var mInspectFormAdapter = InspectFormAdapter(R.layout.item_inspect_form_details_edit, list2)
    // Taken from the launching intent's "id" extra and sent to checkProess in initData.
    private val id: String by this.bindExtra("id")
    // Filled from the name picker's result in onActivityResult. The id is also kept as the
    // approver label's tag, which submintData sends as processAudit.
    var user_id: String = ""
    var user_name: String = ""

    companion object {
        // Position of the list item whose pictures are currently being picked and uploaded
        @JvmField
        var parentPosition = 0
    }

    // initView runs before initData, so the list and adapter are in place before the record is
    // requested.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_inspect_by_driver1)
        setTitle("车检")
        initView()
        initData()
    }

    // Renders one check item per row: a status label that toggles between normal and fault, a
    // description field and a picture grid. It writes user changes straight back into the row's
    // SmartRefreshBean.
    inner class InspectFormAdapter(layoutResId: Int, detail: List<SmartRefreshBean>) :
        BaseQuickAdapter<SmartRefreshBean, BaseViewHolder>(layoutResId) {
        var intExtra: Int? = null
        /**
         * One listener is shared by every row's picture grid. The position it receives becomes
         * parentPosition, which onResult and the uploadAction observer use to find the row.
         */
        private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener2 =
            GridImageAdapter.onAddPicClickListener2 { position ->
                openImageSelector(mContext as Activity)
                parentPosition = position
            }
        var listSmartRefreshBean: List<SmartRefreshBean> = detail
        val MIN_IMAGE_SELECT = 1
        /**
         * configRecycleView recomputes this for each fault row it binds, so openImageSelector
         * passes whatever value the latest call left.
         */
        var MAX_IMAGE_SELECT = 6
        /**
         * Request code for the picture selector. SPAN_COUNT is passed to the selector and also
         * sets the grid's columns.
         */
        val CHOOSE_REQUEST = 899
        val SPAN_COUNT = 4

        /**
         * Called for every bind, including recycled views. It first detaches the previous row's
         * watcher, fills the texts, attaches a watcher for this item, and then applies the normal
         * or fault layout from the item type.
         */
        override fun convert(helper: BaseViewHolder?, item: SmartRefreshBean?) {
            if (helper == null || item == null)
                return
            // A recycled EditText still carries the watcher of the row it showed before. That
            // watcher points at the old item, so setText below would copy this row's description
            // into it. Removing the watcher first stops that.
            val oldView = helper.getView<EditText>(R.id.editText_item_msg)
            (oldView.getTag(R.id.editText_item_msg) as? TextWatcher)?.let { oldView.removeTextChangedListener(it) }
            helper.setText(R.id.textview_item_stats_type, item?.zhuangtai)
                .setText(R.id.textview_item_key, item?.name)
                .setText(R.id.editText_item_msg, item?.miaoshu)

            var view = helper.getView<EditText>(R.id.editText_item_msg)
            // Copies every edit into item.miaoshu, which submintData later reads as msg.
            val watcher = object :TextWatcher{
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    item.miaoshu = view.text.toString()
                }

                override fun afterTextChanged(p0: Editable?) {
                }

            }
            view.addTextChangedListener(watcher)
            // The watcher is kept in the view's tag so that the next bind of this view can find
            // and remove it.
            view.setTag(R.id.editText_item_msg, watcher)

            val tv = helper.getView<TextView>(R.id.textview_item_stats_type)
            // Toggles by the label's current text. Because setNormal and setFault also change the
            // item type, the choice survives rebinds.
            tv.setOnClickListener {
                if (tv.text == "正常") {
                    setFault(helper, item)
                } else {
                    setNormal(helper, item)
                }
            }
            // item type 1 = normal, 2 = fault
            when (item.getItemType()) {
                1 -> {
                    setNormal(helper, item)
                }
                2 -> {
                    setFault(helper, item)
                }
            }
        }

        /**
         * Stores type 1 and shows the green "正常" label with the description field hidden, using
         * BaseViewHolder.setGone, where true shows a view and false hides it.
         */
        fun setNormal(
            helper: BaseViewHolder,
            item: SmartRefreshBean
        ) {
            item.setItemType(1)
            helper
                .setText(R.id.textview_item_stats_type, "正常")
                .setGone(R.id.linearLayout_item_stats_type, false)
                .setGone(R.id.editText_item_msg, false)
                .setGone(R.id.textview_item_stats_type, true)
                .setBackgroundRes(
                    R.id.textview_item_stats_type,
                    R.drawable.shape_green_20_gradient
                )
        }

        /**
         * Stores type 2, rebuilds the picture grid, and shows the red "故障" label with the
         * description field visible.
         */
        fun setFault(
            helper: BaseViewHolder,
            item: SmartRefreshBean
        ) {
            item.setItemType(2)
            configRecycleView(helper, item)
            helper.setText(R.id.textview_item_stats_type, "故障")
                .setGone(R.id.linearLayout_item_stats_type, false)
                .setGone(R.id.editText_item_msg, true)
                .setGone(R.id.textview_item_stats_type, true)
                .setBackgroundRes(
                    R.id.textview_item_stats_type,
                    R.drawable.shape_red_20_gradient
                )
        }

        /**
         * Fills the row's picture grid from item.url. listLocalMedia is cleared and rebuilt on
         * every call, one LocalMedia per url, with the url used as path, compressed path and cut
         * path.
         */
        private fun configRecycleView(
            helper: BaseViewHolder,
            item: SmartRefreshBean
        ) {
            val activity = mContext as Activity
            if (item.url!!.contains(",")) {
                var s = item.url?.split(",")
                item.listLocalMedia.clear()
                s?.let {
                    for (item1 in it) {
                        val localMedia = LocalMedia()
                        localMedia.path = item1
                        localMedia.compressPath = item1
                        localMedia.cutPath = item1
                        item.listLocalMedia.add(localMedia)
                    }
                }
                // For example, url "a,b" gives two pictures and leaves 4 to pick.
                MAX_IMAGE_SELECT = 6 - s!!.size
            } else {
                var s = item.url
                item.listLocalMedia.clear()
                s?.let {
                    val localMedia = LocalMedia()
                    localMedia.path = s
                    localMedia.compressPath = s
                    localMedia.cutPath = s
                    item.listLocalMedia.add(localMedia)
                }
                // Without a comma the whole url counts as one picture, and the rest of the six may
                // be picked.
                MAX_IMAGE_SELECT = 6 - item.listLocalMedia.size
            }

            val myRecyler2 = helper.getView<RecyclerView>(R.id.item_inspect_form_detail_recyler)

            // A new grid adapter is made on each call. It gets the shared add-picture listener and
            // this row's adapter position.
            val gridImageAdapter =
                GridImageAdapter(mContext, onAddPicClickListener, helper.adapterPosition)
            myRecyler2.layoutManager = FullyGridLayoutManager(mContext, SPAN_COUNT, 1, false)

            val dimension =
                activity.resources.getDimensionPixelSize(R.dimen.spacing)
            // The RecyclerView is reused across binds, so the spacing decoration is added only
            // once. Adding it on every bind would stack the gaps.
            if (myRecyler2.itemDecorationCount == 0) {
                myRecyler2.addItemDecoration(
                    SpacesItemDecoration(dimension)
                )
            }
            gridImageAdapter.setList(item.listLocalMedia)
            // The grid itself always allows 6, while the selector limit is MAX_IMAGE_SELECT.
            gridImageAdapter.setSelectMax(6)
            myRecyler2.adapter = gridImageAdapter
            // Tapping a picture opens the preview at that position over the row's listLocalMedia.
            gridImageAdapter?.setOnItemClickListener { position, v ->
                if (item.listLocalMedia!!.isNotEmpty()) {
                    UtilsKotlin.previewImg(activity, position, item.listLocalMedia)
                }

            }
        }

        /**
         * 打开图片选择器
         */
        private fun openImageSelector(
            mActivity: Activity
        ) {
            // Asks for storage and camera access with request code 505. The selector opens only
            // from onSuccess.
            doAfterPermission(
                arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 505, object : BaseActivity.OnRequestPermissionCallBack {
                    override fun onSuccess(requestCode: Int, perms: List<String>) {
                        // Lets the user pick between MIN_IMAGE_SELECT and MAX_IMAGE_SELECT
                        // pictures. The picks come back through onResult.
                        UtilsKotlin.openImageSelector(
                            mActivity,
                            MIN_IMAGE_SELECT,
                            MAX_IMAGE_SELECT, CHOOSE_REQUEST, SPAN_COUNT,
                            object : UtilsKotlin.ForMyResult() {
                                override fun onResult(requestCode: Int, result: List<LocalMedia>?) {
                                    if (result != null && result.get(0) != null) {
                                        // The picked list replaces the row's listLocalMedia, and
                                        // the whole list is then rebound.
                                        list2.get(parentPosition).listLocalMedia = result as MutableList<LocalMedia>
                                        mInspectFormAdapter.setNewData(list2)
                                        mInspectFormAdapter?.notifyDataSetChanged()
                                        // The progress dialog stays up until the uploadAction or
                                        // errMsg observer dismisses it.
                                        showProgressDialog()
                                        mViewModel.uploadFile(result)
                                    }

                                }
                            })
                    }

                }
            )
        }
    }

    // Sets up the vertical form list, shows the driver submit panel instead of the captain's, and
    // wires the submit and approver buttons.
    private fun initView() {
        ll_spr.visibility = View.VISIBLE
        rl_breaks_list_form.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rl_breaks_list_form.adapter = mInspectFormAdapter
        rl_breaks_list_form.setHasFixedSize(true)
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of on
        // its own.
        rl_breaks_list_form.isNestedScrollingEnabled = false
        mInspectFormAdapter.setNewData(list2)
        mInspectFormAdapter?.setOnItemClickListener { adapter, view, position ->
        }
        ll_submit_captain.visibility = View.GONE
        ll_submit_driver.visibility = View.VISIBLE
        textview_inspect_by_driver1_submit.setOnClickListener {
            submintData()
        }
        textview_shenpiren.setOnClickListener {
            // The picker's answer arrives in onActivityResult under
            // SelectNameListActivity2.SELECT_REQUESTCODE.
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }
    }

    // Returns the label's text, or null after showing message when the text is blank, so callers
    // can write "?: return".
    fun TextView.checkBlank(message: String): String? {
        val text = this.text.toString()
        if (text.isBlank()) {
            showToastMessage(message)
            return null
        }
        return text
    }

    // The dialog is dismissed when the mInspectCategoryDetail or errMsg observer fires.
    private fun initData() {
        showProgressDialog()
        mViewModel.checkProess(id)
    }

    // Observers for the load, error, upload and submit results. Each one dismisses the progress
    // dialog shown before its request.
    override fun startObserve() {
        mViewModel.mInspectCategoryDetail.observe(this) {
            dismissProgressDialog()
            setInspectDetails(it)
        }
        // Any failed request ends here, shows the message and leaves the screen open.
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
        mViewModel.uploadAction.observe(this) {
            dismissProgressDialog()
            showToastMessage("已上传")
            // The urls go onto the row at parentPosition. Starting from urlString "x", uploads "a"
            // and "b" give "x,a,b".
            val size = it.size
            for (i in 0 until size) {
                // This appends to whatever urlString already holds, with commas between all the
                // urls. Uploads "a" and "b" on an empty string give "a,b".
                if (i == 0 && list2.get(parentPosition).urlString.isNotEmpty()) {
                    list2.get(parentPosition).urlString = list2.get(parentPosition).urlString + ","
                }
                list2.get(parentPosition).urlString = list2.get(parentPosition).urlString + it.get(i).url
                if (i != it.size - 1) {
                    list2.get(parentPosition).urlString = list2.get(parentPosition).urlString + ","
                }
            }
        }

        // Reached after a successful submit. It shows a toast and closes the screen.
        mViewModel.controlProgressAction.observe(this) {
            dismissProgressDialog()
            showToastMessage("操作成功")
            finish()
            log("values=" + it + "-----" + it + "\n")
        }
    }

    // Copies the loaded record into the header labels and rebuilds list2 from its inspectList.
    fun setInspectDetails(it: InspectCategoryDetail) {
        mInspectDetails = it
        textview_chepaihao.text = it.vehicleNo
        // Joins the department and vehicle names with no separator.
        textview_gongshibianhao.text = it.deptName + it.vehicleNumName
        textview_jiancharen.text = it.applyName
        textview_zhatubu.text = it.deptName
        textview_jiancha_date.text = it.inspectDate
        textview_liushuihao.text = "派车单" + it.depatchVehicleId
        // Cleared first so a second load replaces the rows instead of adding to them.
        list2.clear()
        for (data in it.inspectList) {
            // The first argument fills id. data.status fills itemType, so status 1 shows as normal
            // and 2 as fault, while any other value matches neither branch in convert. A missing
            // status is taken as 0.
            val bean = SmartRefreshBean(
                1,
                data.name,
                if (data.status == 1) "正常" else "故障",
                data.faultDescribe,
                data.url,
                data.status ?: 0,
                ArrayList()
            )
            // The stored pictures are sent again with the row, and this session's uploads are added to them.
            bean.urlString = data.url ?: ""
            // Items without a name get no row, so they are neither shown nor submitted.
            if (bean.name != null) {
                list2.add(bean)
            }
        }
        // list2 is the same list the adapter was given in initView, so a notify is enough to show
        // the new rows.
        mInspectFormAdapter.notifyDataSetChanged()
    }

    // Handles only the approver picker. Other codes and cancelled results are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SelectNameListActivity2.SELECT_REQUESTCODE -> {
                    user_id = data!!.getStringExtra("string_user_id")!!
                    user_name = data!!.getStringExtra("string_name")!!
                    textview_shenpiren.text = user_name
                    // The id goes into the tag because submintData reads processAudit from it.
                    textview_shenpiren.tag = user_id
                }
            }
        }
    }

    // Checks every row, builds the request map from the rows and the loaded record, and sends it
    // with checkProcessFujian.
    fun submintData() {
        // Stops at the first row still at type 0, or the first fault row with an empty
        // description, and names that item in the toast.
        for (i in 0 until list2.size) {
            if (list2[i].itemType2 == 0) {
                showToastMessage("请检查${list2[i].name}项目")
                return
            }
            if (list2[i].itemType2 == 2 && list2[i].msg == "") {
                showToastMessage("请输入${list2[i].name}故障原因")
                return
            }
        }
        // Each known item name has its own key prefix. State always gets the type as a string, and
        // every type other than 1 also adds the description and urlString. Names not listed here
        // add nothing.
        val map = HashMap<String, Any?>()
        for (i in 0 until list2.size) {
            when (list2[i].name) {
                "变速箱" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("transmissionCaseState", list2[i].itemType2.toString())
                        }
                        else -> {
                            // For example, a faulty "变速箱" with description "x" and urlString "a,b"
                            // gives transmissionCaseState "2", transmissionCaseDesc "x" and
                            // transmissionCaseUrl "a,b".
                            map.put("transmissionCaseState", list2[i].itemType2.toString())
                            map.put("transmissionCaseDesc", list2[i].msg)
                            map.put("transmissionCaseUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "转向系统" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("turnState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("turnState", list2[i].itemType2.toString())
                            map.put("turnDesc", list2[i].msg)
                            map.put("turnUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "灯光" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("lightState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("lightState", list2[i].itemType2.toString())
                            map.put("lightDesc", list2[i].msg)
                            map.put("lightUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "轮胎" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("tyreState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("tyreState", list2[i].itemType2.toString())
                            map.put("tyreDesc", list2[i].msg)
                            map.put("tyreUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "发动机" -> {
                    when (list2[i].itemType2) {
                        0 -> {
                            showToastMessage("请选择")
                            return
                        }
                        1 -> {
                            map.put("engineState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("engineState", list2[i].itemType2.toString())
                            map.put("engineDesc", list2[i].msg)
                            map.put("engineUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "制动系统" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("stopState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("stopState", list2[i].itemType2.toString())
                            map.put("stopDesc", list2[i].msg)
                            map.put("stopUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "精神状况" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("mentalState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("mentalState", list2[i].itemType2.toString())
                            map.put("mentalDesc", list2[i].msg)
                            map.put("mentalUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "底盘" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("chassisState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("chassisState", list2[i].itemType2.toString())
                            map.put("chassisDesc", list2[i].msg)
                            map.put("chassisUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "传动装置" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("driveState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("driveState", list2[i].itemType2.toString())
                            map.put("driveDesc", list2[i].msg)
                            map.put("driveUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "证件" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("papersState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("papersState", list2[i].itemType2.toString())
                            map.put("papersDesc", list2[i].msg)
                            map.put("papersUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "仪表灯" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("instrumentLampState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("instrumentLampState", list2[i].itemType2.toString())
                            map.put("instrumentLampDesc", list2[i].msg)
                            map.put("instrumentLampUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "密闭装置" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("obturatorState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("obturatorState", list2[i].itemType2.toString())
                            map.put("obturatorDesc", list2[i].msg)
                            map.put("obturatorUrl", list2[i].urlString.toString())
                        }
                    }
                }
                "车容车貌" -> {
                    when (list2[i].itemType2) {
                        0 -> return
                        1 -> {
                            map.put("appearanceState", list2[i].itemType2.toString())
                        }
                        else -> {
                            map.put("appearanceState", list2[i].itemType2.toString())
                            map.put("appearanceDesc", list2[i].msg)
                            map.put("appearanceUrl", list2[i].urlString.toString())
                        }
                    }
                }
            }
        }
        // The approver check runs only after all rows have passed, so row errors are reported
        // first.
        textview_shenpiren.checkBlank("审批人不能为空") ?: return
        map.put("createDept", mInspectDetails.createDept)
        map.put("id", mInspectDetails.id)
        map.put("applyUserId", mInspectDetails.applyUserId)
        map.put("inspectDate", mInspectDetails.inspectDate)
        map.put("inspectType", mInspectDetails.inspectType)
        // inspectStatus is always sent as "0", whatever the loaded record holds.
        map.put("inspectStatus", "0")
        map.put("deptId", mInspectDetails.deptId)
        map.put("vehicleId", mInspectDetails.vehicleId)
        map.put("processDefinitionId", mInspectDetails.processDefinitionId)
        // The tag holds the user id set in onActivityResult.
        map.put("processAudit", textview_shenpiren.tag.toString())
        map.put("depatchVehicleId", mInspectDetails.depatchVehicleId)
        map.put("vehicleNumName", mInspectDetails.vehicleNumName)
        showProgressDialog()
        // The dialog is dismissed by controlProgressAction on success or by errMsg on failure.
        mViewModel.checkProcessFujian(map)
    }


    // Tells XBaseActivity which view model class backs mViewModel here.
    override fun providerVMClass() = InspectViewModel::class.java
    // This is one check item. zhuangtai is the label text, miaoshu the fault text, url the stored
    // picture urls, and urlString the urls sent: the stored ones plus those uploaded in this session.
    inner class SmartRefreshBean(
        id: Int,
        name: String?,
        zhuangtai: String?,
        miaoshu: String?,
        url: String?,
        itemType: Int,
        listLocalMedia: MutableList<LocalMedia>
    ) : MultiItemEntity {
        /**
         * Read-only view of the private item type: 0, 1 or 2 in the checks of submintData.
         */
        val itemType2 get() = itemType
        var id: Int = 0
        var name: String? = ""
        var zhuangtai: String? = ""
        var zhengchang: String? = null
        var miaoshu: String? = ""
        /**
         * Never null, so the empty-description check in submintData also catches a null miaoshu.
         */
        val msg get() = miaoshu ?: ""
        var url: String? = ""
        var urlList: List<String> = arrayListOf()
        var url2: String = ""
        var urlString: String = ""
        override fun getItemType() = itemType
        fun setItemType(itemType: Int) {
            this.itemType = itemType
        }
        /**
         * This default of 1 is set before the init block runs. The init block below must stay
         * after the property declarations, or these initialisers would overwrite the constructor's
         * values.
         */
        private var itemType: Int = 1
        var listLocalMedia = listLocalMedia
        init {
            this.id = id
            this.name = name
            this.zhuangtai = zhuangtai
            this.miaoshu = miaoshu
            this.url = url
            this.itemType = itemType

        }
    }

}
