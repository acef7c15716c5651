/*
 * Collects a tyre repair or replacement request, one row per tyre position passed in as JSON, and
 * checks it before submission. Header fields start from stored preferences and from picker
 * screens. The nested MyAdapter edits each row's TyreInsertData in place inside the shared mDatas
 * list and keeps a running total in tv_money. Pickers started from a row answer through
 * onActivityResult, which finds that row again through the static parentPosition the row set when
 * it opened the picker. For drivers, TyreViewModel supplies the header values and the repair-item
 * dictionary, and its LiveData also delivers uploaded image URLs, errors and the submit result.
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
import android.widget.RadioButton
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
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CommonConfig
import com.norverex.assistant.mp.data.datas.Dictionary
import com.norverex.assistant.mp.data.datas.MyFragVehicleBean
import com.norverex.assistant.mp.data.datas.Record18
import com.norverex.assistant.mp.data.datas.SelectCarDataBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.WebViewActivity
import com.norverex.assistant.mp.ui.common.WebActivity
import com.norverex.assistant.mp.ui.home.security.activitys.SelectNameListActivity2
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.ui.home.tyre.frgments.TyreDayFragmentByDriver
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.UserPreference
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.activity_tyre_insert.*

class TyreInsertActivity : XBaseActivity<TyreViewModel>() {


    // Row index of the row whose tyre picker or image selector was opened last. It is static
    // because the adapter has no reference to the activity, yet both must share it. Each new click
    // overwrites it, so only one pending pick can be matched to its row at a time.
    companion object {
        @JvmField
        var parentPosition: Int = 0
    }

    // JSON of TyreDayFragmentByDriver.ListDataSubmit; setView parses it into the starting rows.
    private val data by bindExtra<String>("data")
    // Passed to getAllMapValuesAndFlowParams and kept by setHeaders as the plate view's tag, which
    // submintData then submits as the vehicle id.
    private val vehicleId by bindExtra<String>("vehicleId")
    override fun providerVMClass() = TyreViewModel::class.java

    // Each observer dismisses the progress dialog that was shown by the call it answers, so a
    // response of any kind never leaves the dialog open.
    override fun startObserve() {
        mViewModel.categoryGet3.observe(this, Observer {
            showToastMessage("提交成功")
            dismissProgressDialog()
            finish()
        })

        // Fills the header and hands the repair-item dictionary to the adapter, which has had the
        // list and the total view since initView.
        mViewModel.mapInitValues.observe(this, Observer { container ->
            dismissProgressDialog()
            setHeaders(container.mSecurityChepaiBean)
            mAdapter.setData(mDatas, tv_zong, container.resultXiangmu)

        })

        // Each URL in the list is written to the same row, so only the last one remains. The
        // selector allows only one image, so that is the image just picked. setNewData redraws the
        // row so that convert loads the image with Glide.
        mViewModel.uploadAction.observe(this, Observer { imgList ->
            dismissProgressDialog()
            showToastMessage("已上传")
            for (i in imgList.indices) {
                mDatas.get(parentPosition).paperUrl = imgList[i].url;
            }
            mAdapter.setNewData(mDatas)
        })

        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { message -> showToastMessage(message) }
        })

    }

    // submintData reads the tag, not the text, as the vehicle id. That is why the tag comes from
    // the vehicleId extra and not from the bean.
    private fun setHeaders(it: MyFragVehicleBean) {
        textview_chepaihao.text = it.vehicleNo
        textview_chepaihao.tag = vehicleId
        textview_gongshibianhao.text = it.groupName + it.vehicleNumName
    }

    var deptId: String = "";


    // Assigned in initView, which must run before setView attaches the adapter to the list and
    // adds rows to it.
    lateinit var mAdapter: MyAdapter
    // The one list the adapter shows, totals over and edits. Rows are changed in place, so each
    // setNewData(mDatas) hands the same list back and only triggers a redraw.
    val mDatas: MutableList<TyreInsertData> = ArrayList()


    // The layout must be set before initView touches the synthetic views. initView must also run
    // before getInitParams, so that mAdapter exists when the mapInitValues observer calls setData
    // on it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tyre_insert)
        setTitle("轮胎申请");
        initView()
        getInitParams()
    }

    /**
     *  获取页面初始化参数
     */
    private fun getInitParams() {
        // Only a driver loads header values and repair items. For other user types the adapter
        // keeps the list, the total view and the empty dictionary that initView gave it.
        when (applicationUserType) {
            UserType.DRIVER -> {
                showProgressDialog()
                mViewModel.getAllMapValuesAndFlowParams(vehicleId)
            }
            else -> {
            }
        }
    }

    // Passing the adapter's own resultXM keeps setData's rule that its list is the shown one,
    // while tv_zong becomes the view that every price watcher writes the total to.
    private fun initView() {
        mAdapter = MyAdapter().also { it.setData(mDatas, tv_zong, it.resultXM) }
        setView(); // 页面信息
    }

    // The applicant and team fields start as the logged-in user's name and department. Their tags
    // hold the ids that submintData reads; the text is for display only.
    private fun setView() {
        //申请人
        textview_jiancharen.text =
            UserPreference.getSettingString(this, "UserName")
        textview_jiancharen.tag = UserPreference.getSettingString(this, "UserId")

        //班组
        textview_zhatubu.text =
            UserPreference.getSettingString(this, "dept_name")
        textview_zhatubu.tag = UserPreference.getSettingString(this, "dept_id")

        //日期
        textview_jiancha_date.text = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")

        //车牌号
        textview_chepaihao.setOnClickListener {
            // The car list is a web page. Its choice comes back as JSON under
            // SELECT_CAR_REQUESTCODE and overwrites the plate tag that setHeaders may have set.
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", LuYunServiceApi.BASE_URLH5 + "/pages/index/carList" + "?from=android");
            startActivityForResult(intent, WebViewActivity.SELECT_CAR_REQUESTCODE)
        }

        //申请人
        textview_jiancharen.setOnClickListener {
            // The applicant picker answers with SELECT_REQUESTCODE2, which carries the user and
            // their department.
            ActivityUtils.startSelectNameActivityCodeTwo(this)
        }

        rl_breaks_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        rl_breaks_list.adapter = mAdapter
        rl_breaks_list.setHasFixedSize(true)
        rl_breaks_list.isNestedScrollingEnabled = false
        mAdapter.setOnItemClickListener { _, _, _ -> }

        //审批人
        textview_shenpiren.setOnClickListener {
            // The approver picker answers with SELECT_REQUESTCODE. The approver tag stays null
            // until then, so submintData refuses to submit until an approver is chosen.
            ActivityUtils.startSelectNameActivityCodeOne(this)
        }

        //申请按钮
        textview_inspect_by_driver1_submit.setOnClickListener {
            submintData()
        }

        // Each submitted entry becomes one row. Its modeId is kept, its id becomes tireArchivesId
        // and its name becomes tireCoordinate, while every other field takes its default, so each
        // row starts as type 1 with applyType "1".
        val listDSubmit = CommonConfig.fromJson(
            data,
            TyreDayFragmentByDriver.ListDataSubmit::class.java
        ).mListDataSubmit;


        for (data in listDSubmit){
            var modeId =data.modeId
            var tireArchivesId  = data.id
            var tireCoordinate  = data.name
            val tyreInsertData = TyreInsertData( modeId = modeId, tireArchivesId = tireArchivesId, tireCoordinate = tireCoordinate )
            mDatas.add( tyreInsertData )
            // Called once per added row with the same list. After the last pass the adapter shows
            // every row.
            mAdapter.setNewData(mDatas)
        }
    }


    // Only RESULT_OK answers are handled, so a cancelled picker leaves every field as it was. Each
    // branch assumes the answer carries an Intent.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                //审批人
                SelectNameListActivity2.SELECT_REQUESTCODE -> {
                    textview_shenpiren.tag = data!!.getStringExtra("string_user_id")
                    textview_shenpiren.text = data.getStringExtra("string_name")
                }
                //车牌号
                WebViewActivity.SELECT_CAR_REQUESTCODE -> {
                    // The car page returns its choice as a JSON string. The vehicle id goes into
                    // the plate tag and the group id into the team-number tag, while the text
                    // shows plate, group and number name.
                    val stringExtra = data!!.getStringExtra(WebViewActivity.STRINGDATA);
                    val bean = Gson().fromJson<SelectCarDataBean>(
                        stringExtra,
                        SelectCarDataBean::class.java
                    )
                    textview_chepaihao.text = bean.vehicleNo
                    textview_chepaihao.tag = bean.id
                    textview_gongshibianhao.text = bean.groupName + bean.vehicleNumName;
                    textview_gongshibianhao.tag = bean.groupId;
                }
                //申请人
                SelectNameListActivity2.SELECT_REQUESTCODE2 -> {
                    // Choosing an applicant also replaces the department, so the deptId that
                    // submintData sends follows the chosen applicant rather than the logged-in
                    // user.
                    textview_jiancharen.tag = data!!.getStringExtra("string_user_id")
                    textview_jiancharen.text = data.getStringExtra("string_name")
                    textview_zhatubu.text = data.getStringExtra("dept_name")
                    textview_zhatubu.tag = data.getStringExtra("dept_id")
                }
                TyreSelectActivity.SELECT_TYRE_REQUESTCODE -> {
                    val stringExtra = data!!.getStringExtra("data");
                    val tyreInfo: Record18 = CommonConfig.fromJson(
                        stringExtra,
                        Record18::class.java
                    )
                    mDatas[parentPosition].tireNo2 = tyreInfo.sort
                    mDatas[parentPosition].partsId = tyreInfo.partsId
                    mDatas[parentPosition].stockId = tyreInfo.id
                    mDatas[parentPosition].supplierId = tyreInfo.supplierId
                    mDatas[parentPosition].tirePrice2 = tyreInfo.retailPrice.toDouble()
                    mDatas[parentPosition].tireXh2 = tyreInfo.partsModel
                    mDatas[parentPosition].supplier2 = tyreInfo.supplierName
                    mAdapter.setNewData(mDatas)
                }
                // 899 is the request code passed to forResult in openImageSelector.
                // minSelectNum(1) is what the log relies on when it reads selectList[0]. The
                // upload answer comes back through uploadAction.
                899 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    for (media in selectList) {
                    }
                    Log.d(" ----- ", "selectList" + selectList[0].getCompressPath())
                    Log.d(" ----- ", "parentPosition" + parentPosition)

                    showProgressDialog();
                    mViewModel.uploadFile(selectList);
                }
            }
        }
    }


    // Checks run in a fixed order: plate tag, applicant tag, approver tag, then each row in list
    // order. The first failure shows its toast and returns, so only one message appears per tap.
    fun submintData() {
        val textview_chepaihao1 = checkBlankTag(textview_chepaihao, "车牌号不能为空")
        textview_chepaihao1 ?: return
        val textview_jiancharen1 = checkBlankTag(textview_jiancharen, "申请人不能为空")
        textview_jiancharen1 ?: return
        val textview_shenpiren1 = checkBlankTag(textview_shenpiren, "审批人不能为空")
        textview_shenpiren1 ?: return

        for (k in mDatas.indices) {
            var data = mDatas.get(k)
            val tireCoordinate = data.tireCoordinate

            // 轮胎维修
            if (data.type == 1 ||data.type == 2 ) {
                checkNull(data.tireProject, "请选择" + tireCoordinate + "维修项目") ?: return
                if (data.tirePrice3 == 0.0) {
                    showToastMessage("请输入" + tireCoordinate + "维修金额")
                    return;
                }
                // Each branch copies its own group of fields into the common tirePrice, tireNo,
                // tireXh and supplier. The common fields are the ones carried to the request in
                // tireRepairDetails.
                data.tirePrice = data.tirePrice3;
                continue
            }
            else if ( data.type == 3 ) {
                checkNull(data.tireNo1, "请输入" + tireCoordinate + "轮胎编号") ?: return
                if (data.tirePrice1 == 0.0) {
                    showToastMessage("请输入" + tireCoordinate + "金额")
                    return;
                }
                data.tirePrice = data.tirePrice1;
                data.tireNo = data.tireNo1;
                data.tireXh = data.tireXh1;
                data.supplier = data.supplier1;
                continue
            }
            else {
                checkNull(data.tireNo2, "请选择" + tireCoordinate + "轮胎") ?: return
                data.tirePrice = data.tirePrice2;
                data.tireNo = data.tireNo2;
                data.tireXh = data.tireXh2;
                data.supplier = data.supplier2;
                continue
            }

        }
        // The plate is sent twice: its text as vehicleNo, and its tag, read above, as the vehicle
        // id.
        val vehicleNo = textview_chepaihao.text.toString();

        val deptId = textview_zhatubu.tag.toString();
        // The arguments are positional. In FuelSubmintBean's field order the approver becomes
        // taskUser, the plate tag becomes vehicleId, and the applicant becomes driverId.
        val submmitData = FuelSubmintBean(
            textview_shenpiren1,
            textview_chepaihao1,
            deptId,
            vehicleNo,
            textview_jiancharen1,
            mDatas
        )
    }


    // Text made only of whitespace counts as blank. Any other text is returned as it stands,
    // without trimming.
    fun checkBlank(textview: TextView, message: String): String? {
        val toString: String = textview.text.toString()
        return if (toString.isBlank()) {
            showToastMessage(message)
            null
        } else {
            toString

        }
    }

    // Only a null tag counts as missing, so an empty-string tag passes. The result is the tag's
    // toString.
    fun checkBlankTag(textview: TextView, message: String): String? {
        var textTag = textview.tag
        return if (textTag == null) {
            showToastMessage(message)
            null
        } else {
            textTag.toString();
        }
    }

    // Only the empty string fails and shows the toast. Text made only of spaces passes.
    fun checkNull(str: String, message: String): String? {
        return if ((str == "") || (str.length == 0)) {
            showToastMessage(message)
            null
        } else {
            str;
        }
    }


    // Shows one row per TyreInsertData. Each row's widgets write straight into the bound item, and
    // their listeners capture that item and its holder at bind time.
    class MyAdapter : BaseQuickAdapter<TyreInsertData, BaseViewHolder>(R.layout.item_tyre_insert) {
        var mDatas: List<TyreInsertData> = ArrayList();
        /**
         * Repair-item dictionary offered by each row's tv_xm dropdown. Its entries give dictValue
         * as the label and dictKey as the stored project.
         */
        var resultXM: List<Dictionary> = ArrayList();
        /**
         * Total view written by the price watchers. setData must set it before any price is
         * edited.
         */
        lateinit var tv_money: TextView
        /**
         * mDatas here is used only to compute the total, so it must be the same list the adapter
         * shows. initView sets it and tv_money before any row is shown.
         */
        fun setData(
            mDatas: List<TyreInsertData>,
            tv_money: TextView,
            resultXM: List<Dictionary>
        ) {
            this.mDatas = mDatas;
            this.tv_money = tv_money;
            this.resultXM = resultXM;
            notifyDataSetChanged()
        }


        /**
         * Each bind reattaches every listener and watcher to the current item, so a recycled view
         * always edits the row it now shows.
         */
        override fun convert(helper: BaseViewHolder?, item: TyreInsertData?) {
            if (helper == null || item == null) return
            // A recycled row view first drops the watchers of the row it showed before.
            listOf(R.id.tv_jine, R.id.et_reason, R.id.et_ltbh, R.id.et_ltxh, R.id.et_gys, R.id.et_danjia)
                .map { helper.getView<EditText>(it) }
                .forEach { v -> (v.tag as? TextWatcher)?.let { v.removeTextChangedListener(it) } }

            var rbnbsq = helper.getView<RadioButton>(R.id.rb_nbsq)
            var rbwbsq = helper.getView<RadioButton>(R.id.rb_wbsq)

            var rbltlr = helper.getView<RadioButton>(R.id.rb_ltlr)
            var rbltly = helper.getView<RadioButton>(R.id.rb_ltly)

            var tv_xm =helper.getView<TextView>(R.id.tv_xm)
            var iv_paper = helper.getView<ImageView>(R.id.iv_paper)
            // Glide is called only when the row has an uploaded URL.
            if( item.paperUrl.length >0 && item.paperUrl != ""){
                Glide.with(mContext).load(item.paperUrl).into(iv_paper);
            }
            // parentPosition can be set after the selector is opened, because the activity result
            // can only arrive after this click handler has returned.
            iv_paper.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    openImageSelector(mContext as Activity);
                    parentPosition = helper.layoutPosition;
                }
            })

            // The dropdown uses whatever resultXM holds at bind time. Rows bound before
            // mapInitValues arrives get the dictionary on the redraw that setData's
            // notifyDataSetChanged causes.
            configDropDownPW(tv_xm,resultXM,item)

            helper.apply {
                // The texts are filled in before the watchers below are attached, so writing the
                // item's own values back into the fields does not run those watchers.
                setText(R.id.tv_ltbh_old, item.tireCoordinate)
                    .setText(R.id.tv_xm, item.xiangmu)
                    .setText(R.id.tv_jine, item.tirePrice3.toString())

                    .setText(R.id.et_ltbh, item.tireNo1)
                    .setText(R.id.et_ltxh, item.tireXh1)
                    .setText(R.id.et_gys, item.supplier1)
                    .setText(R.id.et_danjia, item.tirePrice1.toString())
                    .setText(R.id.tv_ltbh, item.tireNo2)
                    .setText(R.id.tv_ltxh, item.tireXh2)
                    .setText(R.id.tv_gys, item.supplier2)
                    .setText(R.id.tv_danjia,  item.tirePrice2.toString())
                    .setText(R.id.et_reason, item.reason)
                    .setOnClickListener(R.id.rb_ltwx, object : View.OnClickListener {
                        // Repair hides the replacement section. Its type follows the inner radio:
                        // with the internal button checked the row becomes type 1, otherwise type
                        // 2.
                        override fun onClick(p0: View?) {
                            helper.setGone(R.id.ll_ltgh, false).setGone(R.id.ll_ltwx, true)
                            if (rbnbsq.isChecked) {
                                item.type = 1;
                            } else {
                                item.type = 2;
                            }
                            if (item.applyType != "1") {
                                item.applyType = "1";
                                clearData(item)
                            }
                        }
                    })
                    .setOnClickListener(R.id.rb_ltgh, object : View.OnClickListener {
                        // Replacement becomes type 3 when manual entry is checked and type 4
                        // otherwise. Only a real change of applyType calls clearData.
                        override fun onClick(p0: View?) {
                            helper.setGone(R.id.ll_ltwx, false).setGone(R.id.ll_ltgh, true)
                            if (rbltlr.isChecked) {
                                item.type = 3;
                            } else {
                                item.type = 4;
                            }
                            if (item.applyType != "2") {
                                item.applyType = "2";
                                clearData(item)
                            }
                        }
                    })
                    .setOnClickListener(R.id.rb_nbsq, object : View.OnClickListener {
                        // Each inner radio sets type and flowType only when the type actually
                        // changes, so a second tap on the same button does nothing. Internal gives
                        // type 1 with flowType "2", and outsourced gives type 2 with flowType "1".
                        override fun onClick(p0: View?) {
                            if (item.type != 1) {
                                clearData(item)
                                item.type = 1;
                                item.flowType = "2"
                            }
                        }
                    })
                    .setOnClickListener(R.id.rb_wbsq, object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            if (item.type != 2) {
                                clearData(item)
                                item.type = 2; // 外包申请
                                item.flowType = "1"
                            }
                        }
                    })
                    .setOnClickListener(R.id.rb_ltlr, object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Manual entry gives type 3 with flowType "1" and shows the hand-entry
                            // fields in place of the stock-pick block.
                            if (item.type != 3) {
                                clearData(item)
                                item.type = 3;
                                item.flowType = "1"
                                helper.setGone(R.id.ll_gh_ltly, false).setGone(R.id.ll_gh_ltlr, true)
                            }
                        }
                    })
                    .setOnClickListener(R.id.rb_ltly, object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Stock pick gives type 4 with flowType "2" and shows the block filled
                            // by TyreSelectActivity.
                            if (item.type != 4) {
                                clearData(item)
                                item.type = 4;
                                item.flowType = "2"
                                helper.setGone(R.id.ll_gh_ltlr, false).setGone(R.id.ll_gh_ltly, true)
                            }
                        }
                    })
                    .setOnClickListener(R.id.tv_tianjia, object : View.OnClickListener {
                        override fun onClick(p0: View?) {

                            // The row index is recorded first, so the SELECT_TYRE_REQUESTCODE
                            // branch writes the chosen tyre into this row.
                            parentPosition = helper.getLayoutPosition()
                            (mContext as Activity).startActivityForResult(
                                Intent(mContext, TyreSelectActivity::class.java),
                                TyreSelectActivity.SELECT_TYRE_REQUESTCODE
                            )
                        }
                    })
            }

            // Repair amount for types 1 and 2. Its watcher recomputes the total over every row in
            // mDatas, not just this one.
            var etNum: EditText = helper.getView<EditText>(R.id.tv_jine);

            etNum.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Empty text, or text such as a lone "." that is no number, counts as 0.0. The total adds,
                // per row, tirePrice1 for type 3, tirePrice2 for type 4 and tirePrice3 otherwise.
                // For example, 120 (type 1) + 300 (type 3) + 450 (type 4) = 870.0, shown through
                // Utils.doubleFun2 followed by "元".
                override fun afterTextChanged(p0: Editable?) {
                    if (etNum.getText() != null && etNum.getText().toString().length != 0) {
                        item.tirePrice3 = etNum.getText().toString().toDoubleOrNull() ?: 0.0
                    } else {
                        item.tirePrice3 = 0.0
                    }
                    var total = 0.0;
                    for ( data in mDatas){
                        total += if (data.type ==3){
                            data.tirePrice1
                        }else if (data.type ==4){
                            data.tirePrice2
                        }else{
                            data.tirePrice3;
                        }
                    }
                    var total2 = Utils.doubleFun2(total)
                    tv_money.setText(total2.toString() + "元");
                }
            })



            // This watcher and the three that follow copy the text into the item on every change,
            // so the item always holds what is on screen and no save step is needed before submit.
            val etReason = helper.getView<EditText>(R.id.et_reason)
            etReason.watch(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    item.reason = etReason.text.toString()
                }
            })

            val etLtbh = helper.getView<EditText>(R.id.et_ltbh)
            etLtbh.watch(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    item.tireNo1 = etLtbh.text.toString()
                }
            })

            val etLtxh = helper.getView<EditText>(R.id.et_ltxh)
            etLtxh.watch(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    item.tireXh1 = etLtxh.text.toString()
                }
            })

            val etGys = helper.getView<EditText>(R.id.et_gys)
            etGys.watch(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {
                    item.supplier1 = etGys.text.toString()
                }
            })

            var etDjNum = helper.getView<EditText>(R.id.et_danjia)
            // Unit price for type 3. It is read in onTextChanged instead of afterTextChanged, but
            // uses the same total rule: with a type 3 row at 200 and a type 1 row at 80, tv_money
            // shows the doubleFun2 form of 280.0 followed by the unit.
            etDjNum.watch(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    if (etDjNum.getText() != null && etDjNum.getText().toString().length != 0) {
                        item.tirePrice1 = etDjNum.getText().toString().toDoubleOrNull() ?: 0.0
                    } else {
                        item.tirePrice1 = 0.0
                    }

                    var total = 0.0;
                    for ( data in mDatas){
                        total += if (data.type ==3){
                            data.tirePrice1
                        }else if (data.type ==4){
                            data.tirePrice2
                        }else{
                            data.tirePrice3;
                        }
                    }
                    var total2 = Utils.doubleFun2(total)
                    tv_money.setText(total2.toString() + "元");
                }

                override fun afterTextChanged(p0: Editable?) {

                }

            })

        }

        fun clearData(item: TyreInsertData) {
        }

        /**
         * Resets the common submit fields and the stock ids to empty strings and 0.0. The numbered
         * field groups are left as they are.
         */
        fun clearData2(item: TyreInsertData) {
            item.tirePrice = 0.0;
            item.supplier = "";
            item.tireNo = "";
            item.tireXh = "";
            item.tireFigure = "";
            item.partsId = "";
            item.stockId = "";
            item.supplierId = "";
        }

        /**
         * Opens a gallery with a camera option for exactly one compressed image. The result goes
         * to the given activity under code 899. Callers pass mContext cast to Activity, so the
         * adapter's context has to be the activity itself.
         */
        private fun openImageSelector( activity: Activity) {
            // 进入相册
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(false)
                .isGif(false)
                .previewEggs(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(899)
        }

        /**
         * Holds the popup shown last, so the item click can dismiss it. One field serves every
         * row, since only one dropdown is open at a time.
         */
        private lateinit var mCustomPopWindow: CustomPopWindow
        /**
         * 配置下拉菜单弹窗
         */
        private fun configDropDownPW(
            textview: TextView,
            dropDown: List<Dictionary>,
            items: TyreInsertData
        ) {
            textview.setOnClickListener {
                showPopupWindow(dropDown, textview, items)
            }
        }

        /**
         * A new popup and list are built on every tap. Choosing an entry stores dictKey as
         * tireProject and as the view's tag and dictValue as xiangmu, so a later rebind writes the
         * same label back into tv_xm.
         */
        private fun showPopupWindow(
            dataList: List<Dictionary>,
            textView: TextView,
            items: TyreInsertData
        ) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.pop_menu, null)
            val xAdapter = cofingAdapter(view, dataList)
            xAdapter.setOnItemChildClickListener { adapter, view, position ->
                val get = xAdapter.getItem(position)
                textView.text = get?.dictValue
                textView.tag = get?.dictKey;
                items.tireProject = get?.dictKey!!
                items.xiangmu = get?.dictValue!!
                mCustomPopWindow.dissmiss()
            }

            this.mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(view)
                .create()
                .showAsDropDown(textView, 0, 5)
        }

        /**
         * Fills the popup's list with the dictionary entries in their given order and returns the
         * adapter, so the caller can attach the selection listener.
         */
        private fun cofingAdapter(view: View, arrayList: List<Dictionary>): XAdapter {
            val mRecyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            val xAdapter = XAdapter()
            mRecyclerView.adapter = xAdapter
            xAdapter.setNewData(arrayList)
            return xAdapter
        }


        /**
         * addOnClickListener registers tv_text as a child view, which is what makes the
         * setOnItemChildClickListener in showPopupWindow fire.
         */
        class XAdapter:BaseQuickAdapter<Dictionary,BaseViewHolder>(R.layout.item_simple_list){
            override fun convert(helper: BaseViewHolder, item: Dictionary) {
                helper.setText(R.id.tv_text, item.dictValue).addOnClickListener(R.id.tv_text)
            }
        }
    }


    // A row's type selects which field group is live: 1 and 2 use tireProject and tirePrice3, 3
    // uses the "1" fields typed by hand, and 4 uses the "2" fields from a stock pick. submintData
    // copies the live group into the common fields.
    data class TyreInsertData(
        var type: Int = 1, // 1、2 轮胎维修  3、4 轮胎更换
        var tireCoordinate: String = "", // 轮胎位置
        var xiangmu: String = "",
        var tireProject: String = "", // 维修项目
        var paperUrl: String = "",
        var reason: String = "", // 申请原因
        var modeId: String = "", //模板id
        var tireArchivesId: String = "", // 轮胎位置 id
        var number: String = "1",     // 申请数量
        // 通用字段
        var tireNo: String = "", // 轮胎编号
        var tireXh: String = "",
        var tireFigure: String = "",
        var supplier: String = "",
        var tirePrice: Double = 0.0,    // 轮胎金额
        // 轮胎申请页面的 参数
        var applyType: String = "1",        // 1 轮胎维修 2轮胎更换
        var flowType: String = "1",         // 流程类型
        // 类型 3 的轮胎信息
        var tireNo1: String = "", // 轮胎编号
        var tireXh1: String = "", // 轮胎型号
        var tireFigure1: String = "",
        var supplier1: String = "", // 供应商
        var tirePrice1: Double = 0.0, // 单价
        // 类型 4 的轮胎信息
        var tireNo2: String = "", // 轮胎编号
        var tireXh2: String = "", // 轮胎型号
        var tireFigure2: String = "",
        var supplier2: String = "", // 供应商
        var tirePrice2: Double = 0.0, // 单价
        // 类型 1、2
        var tirePrice3: Double = 0.0, // 维修金额
        // 更换的轮胎信息
        var partsId: String = "",
        var stockId: String = "",
        var supplierId: String = ""
    )


    // Request body for one application. Its field order is what the positional call in submintData
    // relies on.
    data class FuelSubmintBean(
        var taskUser: String,
        var vehicleId: String,
        var deptId: String,
        var vehicleNo: String,
        var driverId: String,
        var tireRepairDetails: List<TyreInsertData>
    ) : CommonConfig()

}
