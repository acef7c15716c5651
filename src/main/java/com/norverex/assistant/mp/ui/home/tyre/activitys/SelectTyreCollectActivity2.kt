/*
 * Shows a two-pane picker: the left list holds categories loaded through
 * SecurityViewModel.getTyreListMain(2), and the right list holds tyre records for the selected
 * category, fetched 20 per page from a stock endpoint. Each DictData caches its records in obj,
 * its last loaded page in pages and its end-of-data flag in haveLast, so returning to a category
 * reuses its list instead of refetching. Tapping a record sends it back as JSON with RESULT_OK and
 * finishes. onCreate wires adapters and listeners before initData starts the first load, whose
 * result reaches setData through startObserve.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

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

class SelectTyreCollectActivity2 : XBaseActivity<SecurityViewModel>() {

    var mAdapter1: MyAdapter = MyAdapter()
    var mAdapter2: MyAdapter2 = MyAdapter2()

    /**
     * Not read anywhere in this class; supId below is sent as the supId query parameter of every
     * page request.
     */
    val isCollect: String by bindExtra("isCollect")
    val supId: String by bindExtra("supId")

    companion object {
        // Extra key under which the chosen record's JSON is returned to the caller.
        const val STRING_TYRE_DATA = "string_data2"
        const val STRING_DEPT_ID = "dept_id"
        const val STRING_NAME = "string_name"
        const val STRING_DEPT_NAME = "dept_name"
        const val SELECT_REQUESTCODE = 99
        const val SELECT_REQUESTCODE2 = 98
    }


    override fun providerVMClass(): Class<SecurityViewModel> = SecurityViewModel::class.java

    /**
     * Both observers dismiss the progress dialog opened by initData; a null category list becomes
     * an empty one, and a null error shows no toast.
     */
    override fun startObserve() {
        with(mViewModel) {
            mListDictData.observe(this@SelectTyreCollectActivity2) {
                dismissProgressDialog()
                setData(it.orEmpty())
            }
            errMsg.observe(this@SelectTyreCollectActivity2) { errMsg ->
                dismissProgressDialog()
                if (errMsg != null) {
                    showToastMessage(errMsg)
                }
            }
        }
    }


    /**
     * Fills the left list, marks the first category as selected and, only if that category already
     * carries records in obj, shows them on the right.
     */
    private fun setData(mGroupBean: List<DictData>) {
        mAdapter1.setNewData(mGroupBean)
        for ((index, value) in mGroupBean.withIndex()) {
            if (index == 0) {
                //第一个默认为选中
                mGroupBean[index].isSelected = true
            }
        }
        // Guards the index 0 access below; an empty list leaves the right pane untouched.
        if (mGroupBean.isEmpty()) return
        if (mGroupBean[0]?.obj != null) {
            var dataList = mGroupBean[0]?.obj as List<TyreCollectDataRecords>
            // End-of-data is inferred from page size, e.g. 13 records gives haveLast true and 20
            // gives false.
            mGroupBean[0].haveLast = dataList.size < 20
            mAdapter2.setNewData(mGroupBean[0]?.obj as List<TyreCollectDataRecords>)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tyre_collect)
        setTitle("选择退库轮胎")
        rv_left.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_left.adapter = mAdapter1
        rv_left.setHasFixedSize(true)
        rv_left.isNestedScrollingEnabled = false

        rv_right.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_right.adapter = mAdapter2
        rv_right.setHasFixedSize(true)
        rv_right.isNestedScrollingEnabled = false

        mAdapter2.setOnItemClickListener { adapter, view, position ->

        }

        // Selection is exclusive: every flag is cleared before the tapped category is marked, then
        // the whole left list is redrawn.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            var item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            for (item in mAdapter1.data) {
                item.isSelected = false
            }
            item.isSelected = true
            mAdapter1.notifyDataSetChanged()

            // A null obj means this category was never fetched; the right pane is cleared first so
            // the previous category's records do not show while page 1 loads.
            if (item.obj == null) {
                mAdapter2.setNewData(ArrayList())
                getNetOk(item.value, 1, object : GetNetOkListener {
                    override fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean) {
                        item.obj = listData
                        // Page 1 is recorded so the next load-more requests page 2.
                        item.pages = 1
                        item.haveLast = haveLast
                        mAdapter2.setNewData(item.obj as List<TyreCollectDataRecords>)
                        // loadMoreEnd(false) stops further load-more calls, while loadMoreComplete
                        // lets scrolling trigger the next page.
                        if (item.haveLast!!) {
                            //没有更多的数据了
                            mAdapter2.loadMoreEnd(false)
                        } else {
                            //可以继续加载
                            mAdapter2.loadMoreComplete()
                        }
                    }
                })
            } else {
                // Already-fetched category: its cached list and load-more state are restored
                // without a request.
                mAdapter2.setNewData(item.obj as List<TyreCollectDataRecords>)
                if (item.haveLast!!) {
                    //没有更多的数据了
                    mAdapter2.loadMoreEnd(false)
                } else {
                    //可以继续加载
                    mAdapter2.loadMoreComplete()
                }
            }
        }

        mAdapter2.setOnLoadMoreListener({
            // Relies on some category being selected, which setData or a click guarantees; if
            // several were flagged, the last one wins.
            lateinit var mAdapter1Item: DictData
            for (item in mAdapter1.data) {
                if (item.isSelected == true) {
                    mAdapter1Item = item
                }
            }
            // Requests the page after the cached count, e.g. pages 2 asks for current 3, and pages
            // becomes 3 on success.
            getNetOk(mAdapter1Item.value, mAdapter1Item.pages!! + 1, object : GetNetOkListener {
                override fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean) {
                    // Appends to the list object cached in obj, so the category keeps every page
                    // it has loaded.
                    var list = mAdapter1Item.obj as MutableList<TyreCollectDataRecords>
                    list.addAll(listData!!)
                    mAdapter1Item.pages = mAdapter1Item.pages!! + 1
                    mAdapter1Item.haveLast = haveLast
                    // Another category chosen meanwhile keeps its own list.
                    if (mAdapter1Item.isSelected != true) return
                    mAdapter2.setNewData(list)
                    if (mAdapter1Item.haveLast!!) {
                        //没有更多的数据了
                        mAdapter2.loadMoreEnd(false)
                    } else {
                        //可以继续加载
                        mAdapter2.loadMoreComplete()
                    }
                }
            })
        }, rv_right)
        initData()
    }


    /**
     * Shows the progress dialog that startObserve's observers dismiss.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.getTyreListMain(2)
    }


    /**
     * Sends a GET with page size 20, supId, the category value as exchange and the page number as
     * current; listListener is called only when the parsed status is 200.
     */
    fun getNetOk(exchange: String, page: Int, listListener: GetNetOkListener) {
        val hashMap: HashMap<String, Any> = HashMap()
        showProgressDialog()
        val url = LuYunServiceApi.BASE_URL + "/blade-stock/stock/getProcurementTireInfo"
        hashMap["size"] = "20"
        hashMap["supId"] = supId
        hashMap["exchange"] = exchange
        hashMap["current"] = page.toString()
        OkhttpUtil.okHttpGet(url, hashMap, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
                onGetNetOkFailed()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                dismissProgressDialog()
                try {
                    // component1 and component2 are the bean's first two constructor properties,
                    // read here as data and status, so reordering TyreCollectDataBean's properties
                    // changes what these lines read.
                    val temp = Gson().fromJson(response, TyreCollectDataBean::class.java)
                    val data = temp.component1()
                    val status = temp.component2()
                    if (status == 200) {
                        // A full page of 20 counts as not last, so a total of exactly 20 leads to
                        // one more request that returns fewer.
                        val haveLast = data.records.size < 20
                        listListener.OnReault(data.records, haveLast)
                    } else {
                        onGetNetOkFailed()
                    }
                } catch (e: Exception) {
                    e.message
                    onGetNetOkFailed()
                }
            }
        })

    }

    /**
     * Marks load-more as failed so the user can retry by scrolling; after a failed first page, obj
     * stays null, so tapping the category again refetches it.
     */
    private fun onGetNetOkFailed() {
        mAdapter2.loadMoreFail()
        showToastMessage("加载失败")
    }

    /**
     * Renders one record per row, with code and vehicle type left blank when Utils.isNullAndT
     * reports them empty.
     */
    inner class MyAdapter2 : BaseAbstractAdapter<TyreCollectDataRecords, BaseViewHolder>(R.layout.item_select_tyre_rieght) {

        override fun convert(helper: BaseViewHolder?, item: TyreCollectDataRecords?) {

            if (helper == null || item == null) return

            helper.setText(R.id.tv_name, "${item.brand} ${item.vehicleType}")
                    .setText(R.id.tv_bm, "编码:${if (Utils.isNullAndT(item.code)) "" else item.code}")
                    .setText(R.id.tv_fl, "分类:${item.exchangeStr}")
                    .setText(R.id.tv_xh, "型号:${item.model}")
                    .setText(R.id.tv_pp, "品牌:${item.brand}")
                    .setText(R.id.tv_gg, "规格:${item.specs}")
                    .setText(R.id.tv_cx, "车型:${if (Utils.isNullAndT(item.vehicleType)) "" else item.vehicleType}")
                    .setText(R.id.tv_ck, "仓库:${item.whName}")
                    .setText(R.id.tv_shuliang, "数量:${item.num}")

            // Tapping a row flags the record, serializes it with toJson and returns it as this
            // activity's result before closing.
            helper.setOnClickListener(R.id.ll_item) {
                item.isCheck = true
                val intent = Intent()
                intent.putExtra(STRING_TYRE_DATA, item.toJson())
                (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                (mContext as Activity).finish()
            }

        }
    }


    /**
     * Highlights the selected category in blue text on white; the other rows use the secondary
     * text color on the other background, and the look is refreshed on notifyDataSetChanged.
     */
    class MyAdapter : BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_select_tyre_left) {
        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv_dept, item.name)
            if (item.isSelected == true) {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.blue))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper.setTextColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.text_color_black_second))
                helper.setBackgroundColor(R.id.tv_dept, ContextCompat.getColor(mContext, R.color.beijingtouming))

            }
        }
    }

    /**
     * Receives one page of records and whether it was the last page; getNetOk calls it only on
     * success.
     */
    interface GetNetOkListener {
        public fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean);
    }
}
