/*
 * Presents a two-pane picker for choosing a tyre to collect. The left list shows categories loaded
 * through the view model, and the right list shows stock records for the selected category,
 * fetched page by page over HTTP. Each DictData caches its own loaded records in obj, the last
 * page fetched in pages, and whether paging is finished in haveLast, so returning to a category
 * reuses its cached list instead of fetching again. getNetOk requests 20 records per page and
 * reports through a GetNetOkListener. Tapping a record returns it as JSON with RESULT_OK and
 * closes the screen.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.TyreCollectDataBean
import com.norverex.assistant.mp.data.datas.TyreCollectDataRecords
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import kotlinx.android.synthetic.main.activity_select_tyre_collect.*

import okhttp3.Call

class SelectTyreCollectActivity3 : XBaseActivity<SecurityViewModel>() {

    companion object {
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98

        const val STRING_TYRE_DATA = "string_data3" //选择的轮胎信息
        const val STRING_NAME = "string_name"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_DEPT_NAME = "dept_name"

    }

    val isCollect: String by bindExtra("isCollect")
    val supId: String by bindExtra("supId")

    /**
     * Holds the categories; the item whose isSelected flag is true decides which records fill
     * mAdapter2 and which category the load-more handler pages.
     */
    var mAdapter1 = MyAdapter()
    var mAdapter2 = MyAdapter2()
    /**
     * Both observers dismiss the progress dialog opened by initData; a null category list is
     * treated as empty.
     */
    override fun startObserve() {
        mViewModel.mListDictData.observe(this) {
            dismissProgressDialog()
            setData(it.orEmpty())
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { it1 -> showToastMessage(it1) }
        }
    }

    /**
     * Selects the first category and, only if that item already carries records in obj, shows them
     * at once. Otherwise the right list stays as it was until a category is tapped. The loop only
     * ever changes index 0.
     */
    private fun setData(mGroupBean: List<DictData>) {
        mAdapter1.setNewData(mGroupBean)

        mGroupBean.apply {
            for (index in 0 until size) {
                if (index == 0) {
                    mGroupBean[index].isSelected = true
                }
            }
            if (isNotEmpty() && mGroupBean[0].obj != null) {
                // 20 matches the page size in getNetOk; for example, 15 cached records give
                // haveLast true, so no further page is requested.
                mGroupBean[0].haveLast = (mGroupBean[0].obj as List<TyreCollectDataRecords?>?)!!.size < 20
                mAdapter2.setNewData(mGroupBean[0].obj as MutableList<TyreCollectDataRecords>?)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tyre_collect)
        setTitle("选择领用轮胎")

        rv_left.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false

        rv_right.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false

        mAdapter2.setOnItemClickListener { adapter, view, position ->

        }
        // Tapping a category clears every isSelected flag, selects the tapped item and redraws the
        // left list so the highlight moves.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            var mAdapter1Item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            mAdapter1.data.forEach {
                it.isSelected = false
            }
            mAdapter1Item.isSelected = true
            mAdapter1.notifyDataSetChanged()
            // On a first visit the right list is cleared and page 1 is fetched, then cached on the
            // item with pages set to 1. A failed fetch uses the empty default onFail, so obj stays
            // null and the next tap on that category retries.
            if (mAdapter1Item.obj == null) {
                mAdapter2.setNewData(mutableListOf())
                getNetOk(
                    mAdapter1Item.value,
                    1,
                    object : GetNetOkListener {
                        override fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean) {
                            mAdapter1Item.obj = listData
                            mAdapter1Item.pages = 1
                            mAdapter1Item.haveLast = haveLast
                            mAdapter2.setNewData(mAdapter1Item.obj as MutableList<TyreCollectDataRecords>?)
                            // loadMoreEnd stops paging for this list, while loadMoreComplete lets
                            // the next scroll to the bottom trigger another page.
                            if (mAdapter1Item.haveLast!!) {
                                mAdapter2.loadMoreEnd(false)
                            } else {
                                mAdapter2.loadMoreComplete()
                            }
                        }

                    })
            } else {
                // On a revisit the cached records are shown and the paging state is restored from
                // haveLast, without a network call.
                mAdapter2.setNewData(mAdapter1Item.obj as MutableList<TyreCollectDataRecords>?)
                if (mAdapter1Item.haveLast!!) {
                    mAdapter2.loadMoreEnd(false)
                } else {
                    mAdapter2.loadMoreComplete()
                }
            }
        }
        mAdapter2.setOnLoadMoreListener({
            // the last selected group is the one being paged
            lateinit var mAdapter1Item: DictData
            for (i in mAdapter1.data) {
                if (i.isSelected != null && i.isSelected!!) {
                    mAdapter1Item = i
                }
            }
            // Requests the page after the last one stored. With pages at 2 the request asks for
            // current 3, and pages becomes 3 only once the response arrives, so a failed request
            // leaves the count unchanged for a retry.
            getNetOk(mAdapter1Item.value, (mAdapter1Item.pages!! + 1),
                object : GetNetOkListener {
                    override fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean) {
                        // New records are appended to the list cached in obj, so revisiting the
                        // category later shows every page loaded so far.
                        var list = mAdapter1Item.obj as MutableList<TyreCollectDataRecords>
                        list.addAll(listData!!)
                        mAdapter1Item.pages = (mAdapter1Item.pages!! + 1)
                        mAdapter1Item.haveLast = haveLast
                        // Another group chosen meanwhile keeps its own list.
                        if (mAdapter1Item.isSelected != true) return
                        mAdapter2.setNewData(list)
                        if (mAdapter1Item.haveLast!!) {
                            mAdapter2.loadMoreEnd(false)
                        } else {
                            mAdapter2.loadMoreComplete()
                        }
                    }

                    // loadMoreFail puts the footer into its failed state so the user can trigger
                    // the same page again.
                    override fun onFail() {
                        mAdapter2.loadMoreFail()
                        showToastMessage("加载失败")
                    }

                })
        }, rv_right)
        initData()
    }

    /**
     * Starts the category load; the result comes back through mListDictData, which startObserve
     * handles.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.getTyreListMain(3)
    }

    /**
     * 回调
     */
    interface GetNetOkListener {
        /**
         * Receives one page of records and whether it is the last page. onFail has an empty
         * default, so a caller may ignore failures, as the category tap does.
         */
        fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean)

        fun onFail() {}
    }

    /**
     * Sends a GET request with size 20, exchange set to the category value, current set to the
     * page number, and the shared header map. The progress dialog it shows is dismissed on both
     * the failure and the response paths before the listener is called.
     */
    fun getNetOk(
        exchange: String,
        page: Int,
        listListener: GetNetOkListener
    ) {

        showProgressDialog()
        val urlAddress: String = LuYunServiceApi.BASE_URL + "/blade-stock/stock/getStockTireInfo"
        val params: MutableMap<String, Any> = HashMap()
        params["size"] = "20"
        params["exchange"] = exchange
        params["current"] = page.toString()

        //轮胎
        OkhttpUtil.okHttpGet(
            urlAddress,
            params,
            UtilsKotlin.getHeaderMap(),
            object :
                CallBackUtil.CallBackString() {
                override fun onFailure(call: Call, e: Exception) {
                    Log.e("----onFailure----", e.message.toString())
                    dismissProgressDialog()
                    listListener.onFail()
                }

                override fun onResponse(response: String) {
                    Log.d("----onResponse----", response)
                    dismissProgressDialog()
                    try {
                        // Destructuring takes the first two components of TyreCollectDataBean as
                        // data and code, so the order of its properties must match.
                        val (data, code) = Gson().fromJson(
                            response,
                            TyreCollectDataBean::class.java
                        )
                        // The listener gets records only for code 200. Failures, other codes and
                        // parse errors are reported through onFail.
                        if (code == 200) {
                            // A page shorter than 20 marks the end. A full page of exactly 20
                            // gives haveLast false even when nothing remains; the next request
                            // then returns 0 records and ends paging.
                            val haveLast = data.records.size < 20
                            listListener.OnReault(data.records, haveLast)
                        } else {
                            listListener.onFail()
                        }
                    } catch (e: java.lang.Exception) {
                        e.message
                        listListener.onFail()
                    }
                }
            })
    }

    //自定义content的ViewModel类
    override fun providerVMClass(): Class<SecurityViewModel> {
        return SecurityViewModel::class.java
    }

    /**
     * Draws each category name; the selected one is shown in blue on white, the others in the
     * secondary text color on the other background.
     */
    class MyAdapter : BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_select_tyre_left) {
        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_dept, item.name)
                if (item.isSelected != null && item.isSelected!!) {
                    helper.setTextColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.blue)
                    )
                    helper.setBackgroundColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.white)
                    )
                } else {
                    helper.setTextColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.text_color_black_second)
                    )
                    helper.setBackgroundColor(
                        R.id.tv_dept,
                        ContextCompat.getColor(mContext, R.color.beijingtouming)
                    )

                }
            }
        }

    }

    /**
     * Inner class, so its click handler can reach STRING_TYRE_DATA and the activity's result
     * constants. It binds the labelled stock fields of each record.
     */
    inner class MyAdapter2 :
        BaseAbstractAdapter<TyreCollectDataRecords, BaseViewHolder>(R.layout.item_select_tyre_rieght) {
        override fun convert(helper: BaseViewHolder?, item: TyreCollectDataRecords?) {
            if (helper != null && item != null) {


                // The code and vehicle type fall back to blank text when Utils.isNullAndT reports
                // them; the other fields are concatenated as they are.
                helper
                    .setText(R.id.fragment_tyre_collect_title, item.brand + " " + item.vehicleType)
                    .setText(R.id.tv_bm, "编码:" + if (Utils.isNullAndT(item.code)) "" else item.code)
                    .setText(R.id.tv_fl, "分类:" + item.exchangeStr)
                    .setText(R.id.tv_xh, "型号:" + item.model)
                    .setText(R.id.tv_pp, "品牌:" + item.brand)
                    .setText(R.id.tv_gg, "规格:" + item.specs)
                    .setText(
                        R.id.tv_cx,
                        "车型:" + if (Utils.isNullAndT(item.vehicleType)) "" else item.vehicleType
                    )
                    .setText(R.id.tv_ck, "仓库:" + item.whName)
                    .setText(R.id.tv_sl, "数量:" + item.num)
                // Choosing a row sets isCheck, stores the record's JSON under STRING_TYRE_DATA
                // with RESULT_OK and closes the picker. The cast assumes the adapter's context is
                // this activity.
                helper.setOnClickListener(R.id.ll_item, View.OnClickListener {
                    item.isCheck = true
                    val intent = Intent()
                    intent.putExtra(STRING_TYRE_DATA, item.toJson())
                    (mContext as Activity).setResult(RESULT_OK, intent)
                    (mContext as Activity).finish()

                })
            }
        }
    }
}
