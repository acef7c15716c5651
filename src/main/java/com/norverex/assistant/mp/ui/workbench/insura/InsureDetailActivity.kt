/*
 * Shows the insurance details of one vehicle as nested lists: the vehicle id from the launching
 * intent drives a view-model request, and the result arrives through the observed detail LiveData.
 * The observer merges the now, future and before policy groups into one list and fills in each
 * policy's display period before handing it to the outer adapter. Each outer row builds an inner
 * list of policies, and each policy row builds either a date list and coverage list, or fixed
 * compulsory-insurance limits parsed from its remark. The progress dialog is shown before every
 * request and dismissed by either the data or the error observer.
 */
package com.norverex.assistant.mp.ui.workbench.insura

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Before1
import com.norverex.assistant.mp.data.datas.DltDateList
import com.norverex.assistant.mp.data.datas.DltTypeList
import com.norverex.assistant.mp.data.datas.InsureDlt
import com.norverex.assistant.mp.data.datas.InsureJQRemarkData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import kotlinx.android.synthetic.main.layout_only_recycler.*

class InsureDetailActivity : XBaseActivity<BusinessViewModel>() {

    // Tells the base activity which view model to create, so mViewModel is a BusinessViewModel.
    override fun providerVMClass(): Class<BusinessViewModel>? = BusinessViewModel::class.java

    // Read from the launching intent's extras under the key "vehicleId" when first used, and sent
    // with every detail request.
    val vehicleId: String by bindExtra("vehicleId")

    // Outer adapter whose rows are policy groups. It is created with the activity and kept, so
    // each response replaces its data rather than its instance.
    var mAdapter2 = MyAdapter1()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_only_recycler)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume rather than onCreate means the details are requested again each time
        // the screen returns to the foreground.
        initData()
    }

    private fun initView() {
        setTitle("保险详情")

        rv_only_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_only_recycler.adapter = mAdapter2
        rv_only_recycler.setHasFixedSize(true)
        rv_only_recycler.isNestedScrollingEnabled = false

        mAdapter2.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter2.getItem(position)
            if (item == null) {
            }
        }

    }

    private fun initData() {
        // The dialog stays up until one of the two observers in startObserve dismisses it.
        showProgressDialog()
        mViewModel.checkProcessInsuraDetail(vehicleId)
    }


    override fun startObserve() {
        with(mViewModel) {
            mInsuraDetailData.observe(this@InsureDetailActivity, {
                dismissProgressDialog()

                // Merged list in fixed order: every "now" group first, then "future", then
                // "before". The source objects are changed in place before they are added.
                val list = mutableListOf<Before1>()
                it.now.forEach {
                    // The current groups get an empty label, so their header text is blank, while
                    // the other two groups share one label.
                    it.name = ""
                    it.insureDlt.forEach {
                        // With no update dates, a single entry is added that shows the policy's
                        // own period, e.g. start "A" and end "B" give "A--B". Otherwise each
                        // existing entry's time is rebuilt from its active update begin and end.
                        if (it.dltDateList.isEmpty()) {
                            it.dltDateList.add(
                                DltDateList(
                                    "",
                                    "",
                                    it.startTime + "--" + it.endTime
                                )
                            )
                        } else {
                            it.dltDateList.forEach {
                                it.time = it.activeUpdateBegin + "--" + it.activeUpdateEnd
                            }
                        }
                    }
                    list.add(it)
                }
                it.future.forEach {
                    it.name = "其他保单"
                    it.insureDlt.forEach {
                        if (it.dltDateList.isEmpty()) {
                            it.dltDateList.add(
                                DltDateList(
                                    "",
                                    "",
                                    it.startTime + "--" + it.endTime
                                )
                            )
                        } else {
                            it.dltDateList.forEach {
                                it.time = it.activeUpdateBegin + "--" + it.activeUpdateEnd
                            }
                        }
                    }
                    list.add(it)
                }
                it.before.forEach {
                    it.name = "其他保单"
                    it.insureDlt.forEach {
                        if (it.dltDateList.isEmpty()) {
                            it.dltDateList.add(
                                DltDateList(
                                    "",
                                    "",
                                    it.startTime + "--" + it.endTime
                                )
                            )
                        } else {
                            it.dltDateList.forEach {
                                it.time = it.activeUpdateBegin + "--" + it.activeUpdateEnd
                            }
                        }
                    }
                    list.add(it)
                }
                mAdapter2.setNewData(list)
            })

            errMsg.observe(this@InsureDetailActivity, Observer {
                // Errors also close the dialog. A null message is ignored, so nothing is shown.
                dismissProgressDialog()
                if (it != null) {
                    showToastMessage(it)
                }

            })
        }

    }

    // Binds a policy group's vehicle fields and gives its rv_main a fresh inner adapter on every
    // bind, so the nested list always matches the bound item.
    class MyAdapter1 : BaseQuickAdapter<Before1, BaseViewHolder>(R.layout.item_insura_detail) {
        override fun convert(helper: BaseViewHolder?, item: Before1?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_bxlb, item.name)
                    .setText(R.id.tv_cphm, item.vehicleNo)
                    .setText(R.id.tv_cpzl, item.vehicleNum)
                    .setText(R.id.tv_fdjh, item.engineNo)
                    .setText(R.id.tv_djh, item.vin)
                    .setText(R.id.tv_bxfhj, item.insureTotal)

                val rvMain = helper!!.getView<RecyclerView>(R.id.rv_main)
                val myAdapter = MyAdapter2()
                myAdapter.setNewData(item.insureDlt)
                rvMain.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                rvMain.adapter = myAdapter
            }

        }
    }

    // Binds one policy. The type is chosen by dltTypeList: when it is empty, the row is shown as
    // the compulsory type with the limits block; when it has entries, the row is shown as the
    // commercial type with a coverage list.
    class MyAdapter2 : BaseQuickAdapter<InsureDlt, BaseViewHolder>(R.layout.item_item_insura_detail) {
        override fun convert(helper: BaseViewHolder?, item: InsureDlt?) {
            if (helper != null && item != null) {
                val rvRv = helper!!.getView<RecyclerView>(R.id.rv_rv)
                val myAdapter = MyAdapter3()
                myAdapter.setNewData(item.dltDateList)
                rvRv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                rvRv.adapter = myAdapter

                helper.setText(R.id.tv_bdh, item.insureNo)
                    .setText(R.id.tv_bxf, item.priceSum)
                    .setText(R.id.tv_cbgs, item.companyName)
                    .setText(R.id.tv_bjmp, item.payPriceNum)
                    .setText(R.id.tv_bjmp, item.payPriceNum)
                    .setText(R.id.tv_state, item.statusName)

                // Red is used only when statusName contains the literal shown; any other status,
                // including an empty one, is blue.
                helper.setTextColor(
                    R.id.tv_state,
                    if (item.statusName.contains("已过期")) ContextCompat.getColor(mContext, R.color.red) else ContextCompat.getColor(mContext, R.color.blue)
                )

                // The three setGone calls switch which header blocks are shown, so that only the
                // layout for the chosen type appears.
                if (item.dltTypeList.isEmpty()) {

                    helper.setText(R.id.tv_bxtype, "交强险")
                        .setGone(R.id.ll_syx_top, false)
                        .setGone(R.id.layout_jq_top, true)
                        .setGone(R.id.ll_bjmp, false)
                    //交强险信息
                    helper.setText(R.id.tv_zsswscpcxe, "")
                        .setText(R.id.tv_wzsswscpcxe, "")
                        .setText(R.id.tv_zsylfypcxe, "")
                        .setText(R.id.tv_wzsylfypcxe, "")
                        .setText(R.id.tv_zsccsspcxe, "")
                        .setText(R.id.tv_wzsccsspcxe, "")
                    // The six limit fields are blanked first because rows are recycled, and a
                    // limit from a previously bound policy would otherwise stay visible.
                    val msg = item.remark
                    if (!Utils.isNull(msg)) {
                        // The remark is wrapped as the value of a "remark" key. It must therefore
                        // be a JSON value matching InsureJQRemarkData's first component, such as
                        // an array of name/price objects. Malformed text makes Gson throw during
                        // binding.
                        val giftMsg = "{\"remark\":$msg}"
                        val li = Gson().fromJson(giftMsg, InsureJQRemarkData::class.java)
                        // Only the six matching item names are written. Any limit missing from the
                        // remark stays blank.
                        li.component1().forEach {
                            if (it.name.equals("责任死亡伤残赔偿限额")) {
                                helper.setText(R.id.tv_zsswscpcxe, it.price + "元")
                            }
                            if (it.name.equals("无责任死亡伤残赔偿限额")) {
                                helper.setText(R.id.tv_wzsswscpcxe, it.price + "元")
                            }
                            if (it.name.equals("责任医疗费用赔偿限额")) {
                                helper.setText(R.id.tv_zsylfypcxe, it.price + "元")
                            }
                            if (it.name.equals("无责任医疗费用赔偿限额")) {
                                helper.setText(R.id.tv_wzsylfypcxe, it.price + "元")
                            }
                            if (it.name.equals("责任财产损失赔偿限额")) {
                                helper.setText(R.id.tv_zsccsspcxe, it.price + "元")
                            }
                            if (it.name.equals("无责任财产损失赔偿限额")) {
                                helper.setText(R.id.tv_wzsccsspcxe, it.price + "元")
                            }
                        }
                    }
                } else {
                    //商业险

                    helper.setText(R.id.tv_bxtype, "商业险")
                        .setGone(R.id.ll_syx_top, true)
                        .setGone(R.id.layout_jq_top, false)
                        .setGone(R.id.ll_bjmp, true)

                    // In the commercial branch, rv_main inside this row is given a fresh
                    // MyAdapter4 showing the coverage items.
                    val rvMain = helper!!.getView<RecyclerView>(R.id.rv_main)
                    val myAdapter = MyAdapter4()
                    myAdapter.setNewData(item.dltTypeList)
                    rvMain.layoutManager =
                        LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                    rvMain.adapter = myAdapter
                }
                // The handler captures this bound item, so the click previews the documents of the
                // policy shown in the row.
                helper.setOnClickListener(R.id.tv_see) {
                    if (item.insureUrl != null && item.insureUrl.length > 0 && !item.insureUrl.equals(
                            ""
                        )
                    ) {

                        val selectList: MutableList<LocalMedia> = ArrayList()

                        if (!Utils.isNull(item.insureUrl) && !item.insureUrl.equals("")) {
                            // A comma-separated value becomes one preview entry per piece, e.g.
                            // "u1,u2" gives two entries. Each entry uses the same string for path,
                            // compressed path and cut path.
                            if (item.insureUrl!!.contains(",")) {
                                val ls = item.insureUrl!!.split(",")
                                for (l in ls) {
                                    val localMedia = LocalMedia()
                                    localMedia.path = l
                                    localMedia.compressPath = l
                                    localMedia.cutPath = l
                                    selectList.add(localMedia)
                                }
                            } else {
                                val localMedia = LocalMedia()
                                localMedia.path = item.insureUrl!!
                                localMedia.compressPath = item.insureUrl!!
                                localMedia.cutPath = item.insureUrl!!
                                selectList.add(localMedia)
                            }
                        }
                        // Preview starts at index 0. mContext is cast to Activity, so the adapter
                        // must be attached within an Activity context.
                        UtilsKotlin.previewImg(mContext as Activity,0, selectList)
                    } else {
                        // An empty or missing document value shows a short toast instead of
                        // opening the preview.
                        Toast.makeText(mContext, "暂无凭证", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }

    // Shows one period string per row, using the time text prepared by the data observer.
    class MyAdapter3 : BaseQuickAdapter<DltDateList, BaseViewHolder>(R.layout.item_item_item_insura_date) {
        override fun convert(helper: BaseViewHolder?, item: DltDateList?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv, item.time)
            }
        }

    }

    // Shows one commercial coverage item per row with its type name, insured amount and premium.
    class MyAdapter4 : BaseQuickAdapter<DltTypeList, BaseViewHolder>(R.layout.item_item_item_insura_detail) {
        override fun convert(helper: BaseViewHolder?, item: DltTypeList?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_cbxz, item.insureTypeNameDlt)
                    .setText(R.id.tv_bxje, item.insureMoney)
                    .setText(R.id.tv_bxf, item.payMoney)
            }
        }

    }

}
