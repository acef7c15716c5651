/*
 * Collects a tyre application for one vehicle. It turns the row list passed in the "data" extra
 * into editable tyre rows, loads the vehicle header through TyreViewModel, and submits everything
 * as a FuelSubmintBean via checkProess1. Rows, picker results and uploads meet through the shared
 * mDatas list and the static parentPosition: each click sets parentPosition before starting the
 * image picker or TyreSelectActivity, so that onActivityResult and the uploadAction observer know
 * which row, or the header image (100), to write into. Person, vehicle and department ids live in
 * the tags of their TextViews and are read back only at submit.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.Record18
import com.norverex.assistant.mp.data.datas.SelectCarDataBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.WebViewActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreDayFragmentByDriver
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra

/**
 * Screen that hosts the form. Every server call goes through mViewModel, and its LiveData results
 * are handled in startObserve.
 */
class TyreInsertActivityNew : XBaseActivity<TyreViewModel>() {
    override fun providerVMClass(): Class<TyreViewModel> =
        TyreViewModel::class.java

    /**
     * Each observer closes the progress dialog that was opened before the matching request. A
     * categoryGet3 value is treated as a successful submit: it shows a toast and closes the
     * screen.
     */
    override fun startObserve() {
        mViewModel.categoryGet3.observe(this, Observer {
            showToastMessage("提交成功")
            dismissProgressDialog()
            finish()

        })

        mViewModel.mapInitValues.observe(this, Observer {
            dismissProgressDialog()
            setHeaders(it.mSecurityChepaiBean)
        })
        mViewModel.uploadAction.observe(this, Observer {
            dismissProgressDialog()
            showToastMessage("已上传")
            // parentPosition 100 marks the header image, set by the iv_img click in initView. Any
            // other value is a row index, set by a row's image click.
            if (TyreInsertActivityNew.parentPosition == 100) {
                imgUrl = it[0].url
                Glide.with(this).load(imgUrl).into(findViewById<ImageView>(R.id.iv_img))

            } else {
                // Every returned URL is written to the same row, so with several results the last
                // one wins. The picker allows only one image.
                for (a in 0 until it.size) {
                    mDatas[TyreInsertActivityNew.parentPosition].paperUrl = it[a].url
                }
                // setNewData rebinds all rows, so convert draws the new paperUrl.
                mAdapter.setNewData(mDatas)
            }
        })
        // err
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }


    /**
     * Assigned in initView before anything else uses it.
     */
    lateinit var mAdapter: MyAdapter

    /**
     * Shows the plate and the group plus vehicle number name from the loaded bean. The plate tag,
     * which submit sends as vehicleId, comes from the vehicleId extra, not from the bean.
     */
    private fun setHeaders(it: MyFragVehicleBean) {
        findViewById<TextView>(R.id.textview_chepaihao).text = it.vehicleNo
        findViewById<TextView>(R.id.textview_chepaihao).tag = vehicleId
        findViewById<TextView>(R.id.textview_gongshibianhao).text = it.groupName + it.vehicleNumName
    }

    /**
     * JSON of TyreDayFragmentByDriver.ListDataSubmit. It is parsed once in initView to build the
     * rows.
     */
    private val data by bindExtra<String>("data")
    private val vehicleId by bindExtra<String>("vehicleId")
    /**
     * URL of the uploaded header image, sent as hitchImg. It stays empty if no header image was
     * uploaded.
     */
    var imgUrl = ""
    var deptId = ""
    /**
     * initView runs first, so the rows and the default applicant are in place before the header
     * request goes out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tyre_insert_new)
        setTitle("轮胎申请")
        initView()
        getInitParams()
    }


    /**
     * Static, so both the activity and the nested MyAdapter, which holds no reference to the
     * activity, can set and read it. As a static it keeps its value across instances of this
     * screen.
     */
    companion object {
        @JvmField
        var parentPosition: Int = 0
    }

    /**
     * 获取参数
     */
    private fun getInitParams() {
        // The dialog is closed by the mapInitValues or errMsg observer.
        showProgressDialog()
        mViewModel.getAllMapValuesAndFlowParams(vehicleId)
    }

    /**
     * The single row list. The adapter's setData keeps the same reference for the total, and
     * setNewData hands it to the adapter for display, so edits made through watchers land here.
     */
    val mDatas = mutableListOf<TyreInsertData>()
    private fun initView() {
        mAdapter = MyAdapter();
        // setData must run before any row is bound, because the price watchers write to tv_money,
        // a lateinit field in the adapter.
        mAdapter.setData(mDatas, findViewById(R.id.tv_zong))
        // Applicant and department default to the logged-in user. The id goes into the tag, which
        // submit reads; the text is only for display.
        findViewById<TextView>(R.id.textview_jiancharen).text =
            UserPreference.getSettingString(this, "UserName")
        findViewById<TextView>(R.id.textview_jiancharen).tag =
            UserPreference.getSettingString(this, "UserId")
        findViewById<TextView>(R.id.textview_zhatubu).text =
            UserPreference.getSettingString(this, "dept_name")
        findViewById<TextView>(R.id.textview_zhatubu).tag =
            UserPreference.getSettingString(this, "dept_id")

        findViewById<TextView>(R.id.textview_jiancha_date).text =
            Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        findViewById<TextView>(R.id.textview_jiancharen).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeTwo(this)
        }
        // Marks the header image as the target before the picker's result comes back to
        // onActivityResult with code 899.
        findViewById<ImageView>(R.id.iv_img).setOnClickListener {
            mAdapter.openImageSelector(this)
            parentPosition = 100
        }
        findViewById<RecyclerView>(R.id.rl_breaks_list).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rl_breaks_list).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rl_breaks_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rl_breaks_list).isNestedScrollingEnabled = false
        //点击监听
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        findViewById<TextView>(R.id.textview_shenpiren).setOnClickListener {
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }
        findViewById<TextView>(R.id.textview_inspect_by_driver1_submit).setOnClickListener {
            submintData()
        }
        // Each submitted row becomes a TyreInsertData in self-entered mode (flowType defaults to
        // "1"). It keeps the row's mode id, its id as tireArchivesId, its name as tireCoordinate
        // and its number as oldTireNo.
        var temp: TyreDayFragmentByDriver.ListDataSubmit =
            CommonConfig.fromJson(data, TyreDayFragmentByDriver.ListDataSubmit::class.java)
        for (a in temp.mListDataSubmit) {
            mDatas.add(TyreInsertData(modeId = a.modeId, tireArchivesId = a.id, tireCoordinate = a.name, oldTireNo = a.num))
        }

        mAdapter.setNewData(mDatas)
    }

    //视角申请单流转人(车牌为查询返回结果)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled. Each branch fills views, or mDatas at
        // parentPosition, depending on the request code.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Forwarding person: the user id goes into the tag, which submit sends as
                // taskUser, and the name into the text.
                SelectNameListActivity2.SELECT_REQUESTCODE -> //流转人
                {
                    findViewById<TextView>(R.id.textview_shenpiren).tag =
                        data!!.getStringExtra("string_user_id")
                    findViewById<TextView>(R.id.textview_shenpiren).text =
                        data.getStringExtra("string_name")
                }
                // A car choice replaces the plate and the group, keeping their ids in the tags.
                // The plate tag is what submit sends as vehicleId.
                WebViewActivity.SELECT_CAR_REQUESTCODE -> {
                    var stringExtra = data!!.getStringExtra(WebViewActivity.STRINGDATA)
                    var selectCarDataBean =
                        Gson().fromJson<SelectCarDataBean>(stringExtra, SelectCarDataBean::class.java)
                    findViewById<TextView>(R.id.textview_chepaihao).text =
                        selectCarDataBean.vehicleNo
                    findViewById<TextView>(R.id.textview_chepaihao).tag = selectCarDataBean.id
                    findViewById<TextView>(R.id.textview_gongshibianhao).text =
                        selectCarDataBean.groupName + selectCarDataBean.vehicleNumName
                    findViewById<TextView>(R.id.textview_gongshibianhao).tag = selectCarDataBean.groupId

                }
                // An applicant choice also replaces the department, since both come from the same
                // result.
                SelectNameListActivity2.SELECT_REQUESTCODE2 -> {
                    findViewById<TextView>(R.id.textview_jiancharen).tag =
                        data!!.getStringExtra("string_user_id")
                    findViewById<TextView>(R.id.textview_jiancharen).text =
                        data.getStringExtra("string_name")
                    findViewById<TextView>(R.id.textview_zhatubu).text = data.getStringExtra("dept_name")
                    findViewById<TextView>(R.id.textview_zhatubu).tag = data.getStringExtra("dept_id")
                }
                // Stock tyre picked for the row at parentPosition, which that row's tv_tianjia
                // click set. Submit uses these *2 fields when flowType is not "1".
                TyreSelectActivity.SELECT_TYRE_REQUESTCODE -> {
                    var item: Record18 =
                        CommonConfig.fromJson(data!!.getStringExtra("data"), Record18::class.java)
                    mDatas[parentPosition].tireNo2 = item.sort
                    mDatas[parentPosition].partsId = item.partsId
                    mDatas[parentPosition].stockId = item.id
                    mDatas[parentPosition].supplierId = item.supplierId
                    mDatas[parentPosition].tirePrice2 = item.retailPrice.toDouble()
                    mDatas[parentPosition].tireXh2 = item.partsModel
                    mDatas[parentPosition].supplier2 = item.supplierName
                    mAdapter.setNewData(mDatas)
                }
                // 899 is the forResult code set in MyAdapter.openImageSelector. The picked media
                // are uploaded, and the answer reaches the uploadAction observer, which reads
                // parentPosition to place the URL.
                899 -> {
                    // 图片选择结果回调
                    val mediaList: MutableList<LocalMedia> = mutableListOf()
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (media in selectList) {
                    }
                    Log.d(" ----- ", "selectList" + selectList[0].compressPath)
                    Log.d(" ----- ", "parentPosition" + parentPosition)
                    showProgressDialog()
                    mViewModel.uploadFile(selectList)

                }

                else -> {
                }
            }
        }
    }

    // 判断各类走流程参数是否正确
    fun submintData() {
        // Stops at the first failed check. Each helper shows its own toast and returns null, and
        // the elvis return turns that into an early exit.
        val chepaihao = findViewById<TextView>(R.id.textview_chepaihao).checkBlankTag("车牌号不能为空") ?: return
        val hitchNote = findViewById<EditText>(R.id.et_yuanyin).checkBlank("故障描述不能为空") ?: return
        val repairId = findViewById<TextView>(R.id.textview_jiancharen).checkBlankTag("申请人不能为空") ?: return
        val driverId = findViewById<TextView>(R.id.textview_shenpiren).checkBlankTag("转交人不能为空") ?: return
        // Rows are rewritten on each attempt: the fields of the chosen mode are copied into the
        // plain fields that go to the server. A stock-mode row with no tyre chosen stops the
        // submit with a toast naming its position; a position named X gives 请选择X轮胎.
        for (a in mDatas) {
            var tireCoordinate = a.tireCoordinate
            if (a.flowType == "1") {
                a.tirePrice = a.tirePrice1
                a.tireBrand = a.tireBrand1
                a.supplier = a.supplier1
                a.tireNo = a.tireNo1
                a.tireXh = a.tireXh1

            } else {
                var checkNull =
                    a.tireNo2.checkNull("请选择${tireCoordinate}轮胎") ?: return
                a.tirePrice = a.tirePrice2
                a.tireNo = checkNull
                a.tireXh = a.tireXh2
                a.supplier = a.supplier2

            }
        }


        // Arguments are positional. taskUser is the forwarding person's id, vehicleId is the plate
        // tag, deptId is the department tag, vehicleNo is the plate text and driverId is the
        // applicant's id.
        val fuelSubmintBean = FuelSubmintBean(
            "", driverId, chepaihao, findViewById<TextView>(R.id.textview_zhatubu).tag.toString(),
            findViewById<TextView>(R.id.textview_chepaihao).text.toString(),
            repairId, hitchNote, imgUrl, mDatas
        )
        showProgressDialog()
        // The dialog is closed by the categoryGet3 or errMsg observer.
        mViewModel.checkProess1(fuelSubmintBean)
    }

    /**
     * Returns the text as typed, untrimmed. It returns null after a toast when the text is empty
     * or only whitespace.
     */
    fun TextView.checkBlank(message: String): String? {
        return text.toString().let {
            if (it.isBlank()) {
                showToastMessage(message);
                return@let null
            }
            it
        }
    }

    /**
     * Only a null tag fails; any other tag, even an empty string, passes as its toString(). The
     * return null inside let leaves checkBlankTag itself, because let is inline.
     */
    fun TextView.checkBlankTag(message: String): String? {
        return tag?.let { return@let it.toString() }
            ?: let {
                showToastMessage(message)
                return null
            }
    }

    /**
     * Returns the string unchanged when it is not empty; otherwise it shows the toast and returns
     * null.
     */
    fun String.checkNull(message: String): String? {
        if (this.isNotEmpty() && this != "") return this
        showToastMessage(message)
        return null
    }


    /**
     * Binds one tyre row per item and keeps each item in sync with its EditTexts through watchers.
     * After price edits it refreshes the grand total in tv_money.
     */
    class MyAdapter : BaseQuickAdapter<TyreInsertData, BaseViewHolder>(R.layout.item_tyre_insert_new) {

        /**
         * Total label from the activity, set by setData.
         */
        lateinit var tv_money: TextView
        fun setData(mDatas: MutableList<TyreInsertData>, tv_money: TextView) {
            this.mDatas = mDatas
            this.tv_money = tv_money
            notifyDataSetChanged()
        }

        /**
         * Same list the activity holds. It is used only to sum all rows for the total, separately
         * from the adapter's displayed data.
         */
        var mDatas: MutableList<TyreInsertData> = mutableListOf()
        /**
         * Fixed choices for the repair item popup; only dictValue is set on them.
         */
        var wxxm: MutableList<Dictionary> = mutableListOf(
            Dictionary(dictValue = "换胎"), Dictionary(dictValue = "火补"),
            Dictionary(dictValue = "补胎")
        )
        /**
         * Fixed choices for the replacement type popup.
         */
        var ghlx: MutableList<Dictionary> = mutableListOf(
            Dictionary(dictValue = "外胎"), Dictionary(dictValue = "口胎"),
            Dictionary(dictValue = "垫胎"), Dictionary(dictValue = "内胎")
        )

        override fun convert(
            helper: BaseViewHolder?,
            item: TyreInsertData?
        ) {
            if (helper == null || item == null) return
            val et_pp = helper.getView<EditText>(R.id.et_pp)
            val et_gys = helper.getView<EditText>(R.id.et_gys)
            val et_xhmc = helper.getView<EditText>(R.id.et_xhmc)
            val et_danjia = helper.getView<EditText>(R.id.et_danjia)
            val et_xbh = helper.getView<EditText>(R.id.et_xbh)
            val et_wxfy = helper.getView<EditText>(R.id.et_wxfy)
            val tv_ghlx = helper.getView<TextView>(R.id.tv_ghlx)
            val tv_wxxm = helper.getView<TextView>(R.id.tv_wxxm)
            val iv_img = helper.getView<ImageView>(R.id.iv_img)
            // Watchers left from the view's previous binding are removed before any setText below.
            // Otherwise filling a recycled row would fire the old watchers and write this row's
            // values into the item the view showed before. New watchers are attached only after
            // the texts are set, for the same reason.
            listOf(et_pp, et_gys, et_xhmc, et_danjia, et_xbh, et_wxfy, helper.getView<EditText>(R.id.et_yuanyin))
                .forEach { v -> (v.tag as? TextWatcher)?.let { v.removeTextChangedListener(it) } }
            // showPopupWindow writes the pick into the label, and the callback also stores it on
            // this item.
            tv_wxxm.setOnClickListener {
                showPopupWindow(wxxm, tv_wxxm, object : OnItemChildListener {
                    override fun OnReault(name: String, id: String?) {
                        item.tireProject = name
                    }
                })
            }
            tv_ghlx.setOnClickListener {
                showPopupWindow(ghlx, tv_ghlx, object : OnItemChildListener {
                    override fun OnReault(name: String, id: String?) {
                        item.exchangeType = name
                    }
                })
            }
            // Loads the row photo only when a URL is set.
            if (item.paperUrl.isNotEmpty() && item.paperUrl != "") {
                Glide.with(mContext).load(item.paperUrl).into(iv_img)
            }

            // Records the row before the picker opens, so the upload result lands on this row.
            iv_img.setOnClickListener {
                openImageSelector(mContext as Activity)
                parentPosition = helper.layoutPosition
            }
            // The values shown follow the row mode: "1" shows the self-entered *1 fields, and any
            // other value shows the stock-picked *2 fields.
            if (item.flowType == "1") {
                helper.setText(R.id.et_xbh, item.tireNo1)  //备用轮胎编号
                    .setText(R.id.et_pp, item.tireBrand1)   //品牌
                    .setText(R.id.et_xhmc, item.tireXh1)   //规格型号
                    .setText(R.id.et_gys, item.supplier1)   //供应商
                    .setText(R.id.et_danjia, item.tirePrice1.toString())
            } else {
                helper.setText(R.id.et_xbh, item.tireNo2)
                    .setText(R.id.et_pp, item.tireBrand2)
                    .setText(R.id.et_xhmc, item.tireXh2)
                    .setText(R.id.et_gys, item.supplier2)
                    .setText(R.id.et_danjia, item.tirePrice2.toString())
            }
            helper.setText(R.id.tv_ltbh_old, item.tireCoordinate)
                .setText(R.id.tv_wxxm, item.tireProject)
                .setText(R.id.et_wxfy, item.repairPrice.toString())
                .setText(R.id.tv_ghlx, item.exchangeType)
                .setText(R.id.et_yuanyin, item.reason)
                .setOnClickListener(R.id.rb_fylr, object : View.OnClickListener {
                    // Switches to self-entered mode: the tyre fields become editable and
                    // tv_tianjia is hidden (setGone with false). Clicking the mode that is already
                    // active does nothing.
                    override fun onClick(v: View?) {
                        if (item.flowType == "1") return
                        item.flowType = "1"
                        helper.setEnabled(R.id.et_pp, true).setEnabled(R.id.et_gys, true)
                            .setEnabled(R.id.et_xhmc, true).setEnabled(R.id.et_danjia, true)
                            .setEnabled(R.id.et_xbh, true).setGone(R.id.tv_tianjia, false)
                    }
                })
                .setOnClickListener(R.id.rb_nbly, object : View.OnClickListener {
                    // Switches to stock mode: the tyre fields turn white and read-only, so only
                    // TyreSelectActivity fills them, and tv_tianjia is shown so it can be opened.
                    override fun onClick(v: View?) {
                        if (item.flowType == "2") return
                        item.flowType = "2"
                        helper.setBackgroundColor(R.id.et_pp, mContext.resources.getColor(R.color.white))
                            .setBackgroundColor(R.id.et_gys, mContext.resources.getColor(R.color.white))
                            .setBackgroundColor(R.id.et_xhmc, mContext.resources.getColor(R.color.white))
                            .setBackgroundColor(R.id.et_danjia, mContext.resources.getColor(R.color.white))
                            .setBackgroundColor(R.id.et_xbh, mContext.resources.getColor(R.color.white)).setEnabled(R.id.et_pp, false)
                            .setEnabled(R.id.et_gys, false).setEnabled(R.id.et_xhmc, false)
                            .setEnabled(R.id.et_danjia, false).setEnabled(R.id.et_xbh, false)
                            .setGone(R.id.tv_tianjia, true)
                    }

                }).setOnClickListener(R.id.tv_tianjia, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Stores the row, so onActivityResult knows where to write the picked
                        // tyre.
                        parentPosition = helper.layoutPosition
                        val activity = mContext as Activity
                        activity.startActivityForResult(
                            Intent(activity, TyreSelectActivity::class.java),
                            TyreSelectActivity.SELECT_TYRE_REQUESTCODE
                        )
                    }
                })
            val et_yuanyin = helper.getView<EditText>(R.id.et_yuanyin)
            // Watchers write into item on every change, so the list is current at submit without
            // reading the views again.
            et_yuanyin.watch(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item.reason = et_yuanyin.text.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // The tyre number, brand, model and supplier watchers fill only the *1 fields, which
            // can be edited only in self-entered mode.
            et_xbh.watch(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item.tireNo1 = et_xbh.text.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            et_pp.watch(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item.tireBrand1 = et_pp.text.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            et_xhmc.watch(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item.tireXh1 = et_xhmc.text.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            et_gys.watch(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    item.supplier1 = et_gys.text.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            et_wxfy.watch(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sets this row's repair fee, then recomputes the total over every row; each
                    // row adds its mode's unit price plus its repair fee. Example: a "1" row with
                    // tirePrice1 300 and repairPrice 20, plus a "2" row with tirePrice2 450 and
                    // repairPrice 0, gives 770, which is passed through Utils.doubleFun2 with 元
                    // appended. Text that is not a number, such as ".", counts as 0.
                    var tirePrice = 0.0
                    if (et_wxfy.text != null && et_wxfy.text.toString().length != 0) {
                        item.repairPrice = et_wxfy.text.toString().toDoubleOrNull() ?: 0.00
                    } else {
                        item.repairPrice = 0.00
                    }
                    for (a in mDatas) {
                        if (a.flowType == "1") {
                            tirePrice += a.tirePrice1 + a.repairPrice
                        } else {
                            tirePrice += a.tirePrice2 + a.repairPrice
                        }
                    }
                    tv_money.text = Utils.doubleFun2(tirePrice).toString() + "元"
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            et_danjia.watch(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Same total as the repair fee watcher, but it first sets tirePrice1. The *2
                    // price comes only from TyreSelectActivity.
                    var tirePrice = 0.0
                    if (et_danjia.text != null && et_danjia.text.toString().length != 0) {
                        item.tirePrice1 = et_danjia.text.toString().toDoubleOrNull() ?: 0.00
                    } else {
                        item.tirePrice1 = 0.00
                    }

                    for (a in mDatas) {
                        if (a.flowType == "1") {
                            tirePrice += a.tirePrice1 + a.repairPrice
                        } else {
                            tirePrice += a.tirePrice2 + a.repairPrice
                        }
                    }
                    tv_money.text = Utils.doubleFun2(tirePrice).toString() + "元"
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        }

        /**
         * Opens the gallery, with a camera button, for exactly one compressed image. The result
         * goes to the given activity's onActivityResult with code 899, so every caller also sets
         * parentPosition to say where the uploaded URL belongs.
         */
        fun openImageSelector(activity: Activity) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage()) // 图片
                .theme(R.style.picture_white_style) // 主题样式
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(false)// 是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true) //同步true或异步false压缩
                .forResult(899)//结果回调onActivityResult code

        }

        /**
         * The popup last shown. The item click handler dismisses it; this works because the field
         * is assigned right after the handler is registered, before any click can happen.
         */
        private lateinit var mCustomPopWindow: CustomPopWindow

        /**
         * 弹出框选择器
         * @param dataList 数据列表
         * @param anchor 需要显示的TextView
         */
        fun showPopupWindow(dataList: MutableList<Dictionary>, anchor: TextView, onItemChildListener: OnItemChildListener) {
            val contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_menu, null)
            //创建并显示popWindow
            var listener = cofingAdapter(contentView, dataList)

            // A pick writes dictValue into the anchor's text and dictKey into its tag, passes both
            // to the callback, then closes the popup.
            listener.setOnItemChildClickListener { adapter, view, position ->

                val item = listener.getItem(position)
                anchor.text = item?.dictValue
                anchor.tag = item?.dictKey
                onItemChildListener.OnReault(item?.dictValue!!, item?.dictKey)
                mCustomPopWindow.dissmiss()

            }
            // The list appears just below the anchor, offset 5 pixels down.
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView)
                .create()
                .showAsDropDown(anchor, 0, 5)

        }

        /**
         * 配置RecyclerView
         * @param contentView
         * @param arrayList
         */
        private fun cofingAdapter(
            contentView: View,
            arrayList: MutableList<Dictionary>
        ): XAdapter {

            // Fills the popup's recyclerView with a new XAdapter holding the given list, and
            // returns that adapter so the caller can attach the click listener.
            val recyclerView = contentView.findViewById<View>(R.id.recyclerView) as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            var adapter = XAdapter()
            recyclerView.adapter = adapter
            adapter.setNewData(arrayList)


            return adapter
        }

        class XAdapter : BaseQuickAdapter<Dictionary, BaseViewHolder>(R.layout.item_simple_list) {
            override fun convert(helper: BaseViewHolder, item: Dictionary) {
                // addOnClickListener registers tv_text as a child view. That registration is what
                // makes setOnItemChildClickListener in showPopupWindow fire.
                helper.setText(R.id.tv_text, item.dictValue).addOnClickListener(R.id.tv_text)

            }
        }

        /**
         * Callback for a popup pick: the chosen text and its key, which may be null.
         */
        interface OnItemChildListener {


            fun OnReault(name: String, id: String?)

        }

    }

    /**
     * Body passed to checkProess1. For a new application the id, process instance id and task id
     * stay empty, and variables stays null here.
     */
    data class FuelSubmintBean(
        var id: String,  //表id
        var taskUser: String,//下一流程人的id
        var vehicleId: String,//车辆id
        var deptId: String,//部门ID
        var vehicleNo: String,//车牌号
        var driverId: String,//驾驶员
        var hitchNote: String,//故障描述
        var hitchImg: String, //图片地址
        var tireRepairDetails: MutableList<TyreInsertData>,//维修信息

        var processInstanceId: String = "", //流程实例id
        var taskId: String = "", //任务id
        var variables: Variables? = null,
        var flag: String = "ok",
        ) : CommonConfig()


    /**
     * One tyre row. The plain tyre fields are the ones sent to the server; the *1 fields hold
     * self-entered values and the *2 fields hold a stock pick. submintData copies one of these
     * sets into the plain fields according to flowType, which starts as "1".
     */
    data class TyreInsertData(

        var type: Int = 1,
        var id: String = "",
        var tireCoordinate: String = "",
        var exchangeType: String = "", //更换类型

        var xiangmu: String = "",
        var tireProject: String = "", //维修项目
        var paperUrl: String = "", //图片地址
        var reason: String = "",
        var remark: String = "",
        var oldTireNo: String = "",//老轮胎的编号
        var modeId: String = "",
        var tireArchivesId: String = "",
        var number: String = "1",
        var tireFigure: String = "",
        var applyType: String = "",
        var flowType: String = "1",
        var tireBrand: String = "", //品牌
        var supplier: String = "", //供应商
        var tireXh: String = "", //规格型号
        var tirePrice: Double = 0.00, //单价


        var repairPrice: Double = 0.00, //费用
        var tireNo: String = "", //轮胎编号


        var tireBrand1: String = "", //品牌
        var supplier1: String = "", //供应商
        var tireXh1: String = "", //规格型号
        var tirePrice1: Double = 0.00, //单价

        var tireNo1: String = "", //轮胎编号

        var tireBrand2: String = "", //品牌
        var supplier2: String = "", //供应商
        var tireXh2: String = "", //规格型号
        var tirePrice2: Double = 0.00, //单价
        var tireNo2: String = "", //轮胎编号

        var partsId: String = "",
        var partsName: String = "",  // 物料名称
        var stockId: String = "",
        var supplierId: String = "" ,

        var exchangeTypeOld: String = "",
        var tireProjectOld: String = "",
        var paperUrlOld: String = "",
        var reasonOld: String = "",
        var applyTypeOld: String = "",
        var flowTypeOld: String = "",
        var tireBrandOld: String = "", //品牌
        var supplierOld: String = "", //供应商
        var tireXhOld: String = "", //规格型号
        var tirePriceOld: Double = 0.00, //单价


        var repairPriceOld: Double = 0.00, //费用
        var tireNoOld: String = "", //轮胎编号
    )

    /**
     * Process variables with the flow name 轮胎 as default; nothing in this screen sets them.
     */
    data class Variables(
        var flowName: String = "轮胎",
        var createUser: String = "",
        var taskUser: String = ""


    )


}

/** Adds the watcher and keeps it in the view's tag, so a row bound again can remove it first. */
internal fun EditText.watch(watcher: TextWatcher) {
    // Only one watcher can be kept per view this way: a later call replaces the stored one, and
    // the view's tag is overwritten for any other use.
    tag = watcher
    addTextChangedListener(watcher)
}
