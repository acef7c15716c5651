/*
 * Lets the user pick one tyre record and hands it back to the calling screen as JSON. Categories
 * come from the view model on create and on every resume and fill the left list; the first
 * category is preselected. Each category keeps its own fetched records in obj, its last page
 * number in pages and its end-of-data flag in haveLast. Those fields let a category's records be
 * shown again without another request, and paging appends to them. Right-hand records are fetched
 * 20 per page from the tire page endpoint, filtered by the category's value.
 */
package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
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
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.UtilsKotlin
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import kotlinx.android.synthetic.main.activity_select_tyre_collect.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

//选择入库轮胎
class SelectTyreCollectActivity : XBaseActivity<SecurityViewModel>() {
    var mAdapter1 = MyAdapter()
    val isCollect: String by bindExtra("isCollect")
    var mAdapter2 = MyAdapter2()

    companion object {
        // Intent extra key under which the chosen record's JSON is returned with RESULT_OK.
        const val STRING_TYRE_DATA: String = "string_data1"
        const val STRING_NAME: String = "string_name"
        const val STRING_DEPT_ID: String = "dept_id"
        const val STRING_DEPT_NAME: String = "dept_name"
        const val SELECT_REQUESTCODE = 0x63
        const val SELECT_REQUESTCODE2 = 0x62
    }

    override fun startObserve() {
        mViewModel.mListDictData.observe(this, Observer {
            dismissProgressDialog()
            setData(it.orEmpty())
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) showToastMessage(it)
        })
    }

    /**
     * Binds the list before marking the first entry selected, and relies on the adapter holding
     * this same list so the flag shows when rows bind. haveLast uses the paging rule from
     * getNetOk: for example, 15 cached records is below 20, so it is true and no further page is
     * expected.
     */
    private fun setData(mGroupBean: List<DictData>) {
        mAdapter1.setNewData(mGroupBean)
        // An empty category list leaves the right list as it was and returns before index 0 is
        // read.
        if (mGroupBean.isEmpty()) return
        for (i in mGroupBean.indices) {
            if (i == 0) mGroupBean[i].isSelected = true
        }
        // Only a first category that already carries records fills the right list here; otherwise
        // the right list waits for a tap.
        if (mGroupBean[0].obj != null) {
            mGroupBean[0].haveLast = (mGroupBean[0].obj as List<TyreCollectDataRecords>).size < 20
            mAdapter2.setNewData(mGroupBean[0].obj as List<TyreCollectDataRecords>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_tyre_collect)
        setTitle("选择入库轮胎")
        lay_title.actionItem.text = "新增"
        lay_title.actionItem.setOnClickListener {
            startActivity<TyreInsertNewActivity>()
        }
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
        // Makes the tapped category the only selected one, then shows its cached records or
        // fetches page 1.
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter1.getItem(position)
            if (item != null) {
                mAdapter1.data.forEach {
                    it.isSelected = false
                }
                item.isSelected = true
                mAdapter1.notifyDataSetChanged()
                if (item.obj == null) {//如果没有下类别数据，就加载更新后的数据
                    // Clears the right list so the previous category's records are not shown while
                    // the request runs.
                    mAdapter2.setNewData(arrayListOf<TyreCollectDataRecords>())
                    getNetOk(item.value, 1, object : GetNetOkListener {
                        override fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean) {
                            item.obj = listData
                            item.pages = 1
                            item.haveLast = haveLast
                            mAdapter2.setNewData(item.obj as List<TyreCollectDataRecords>)
                            // A page with fewer than 20 records ends load-more; otherwise the
                            // adapter is told the load finished and can ask again.
                            if (item.haveLast!!)
                                mAdapter2.loadMoreEnd(false)
                            else
                                mAdapter2.loadMoreComplete()
                        }
                    })
                } else {//已有下类别数据,直接显示
                    mAdapter2.setNewData(item.obj as List<TyreCollectDataRecords>)
                    if (item.haveLast!!)
                        mAdapter2.loadMoreEnd(false)
                    else
                        mAdapter2.loadMoreComplete()
                }
            }
        }
        // Fetches the next page for whichever category is currently selected.
        mAdapter2.setOnLoadMoreListener({
            // Needs one category with isSelected true; with none, reading this lateinit value
            // throws.
            lateinit var mAdapter1Item: DictData
            mAdapter1.data.forEach {
                if (it.isSelected == true)
                    mAdapter1Item = it
            }
            getNetOk(mAdapter1Item.value, mAdapter1Item.pages!! + 1, object : GetNetOkListener {
                override fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean) {
                    // Appends to the category's cached list in place, so the cache and pages grow
                    // together: after page 2, pages is 2 and the next request asks for page 3.
                    val list = mAdapter1Item.obj as MutableList<TyreCollectDataRecords>
                    list.addAll(listData!!)
                    mAdapter1Item.pages = mAdapter1Item.pages!! + 1
                    mAdapter1Item.haveLast = haveLast
                    // The user may have tapped another category while the request ran; the records
                    // are still cached, but the right list is replaced only if this category is
                    // still selected.
                    if (mAdapter1Item.isSelected == true) {
                        mAdapter2.setNewData(list)
                        if (mAdapter1Item.haveLast!!)
                            mAdapter2.loadMoreEnd(false)
                        else
                            mAdapter2.loadMoreComplete()
                    }
                }
            })
        }, rv_right)
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the categories whenever the screen returns, including right after onCreate's own
        // request on first start.
        initData()
    }

    fun initData() {
        showProgressDialog()
        mViewModel.getTyreListMain(1)
    }

    /**
     * Requests page "page" of size 20 for category "exchange" and reports the records with a flag
     * that is true when fewer than 20 came back. The listener is called only when the response
     * code is 200. A network failure or a parse exception marks the load-more as failed. Any other
     * code dismisses the dialog and leaves the lists unchanged.
     */
    fun getNetOk(exchange: String, page: Int, listListener: GetNetOkListener) {
        showProgressDialog()
        var url: String = LuYunServiceApi.BASE_URL + "/blade-stock/tire/page"
        val mParam = HashMap<String, Any>()
        mParam["size"] = "20"
        mParam["exchange"] = exchange
        mParam["current"] = page.toString()
        OkhttpUtil.okHttpGet(url, mParam, UtilsKotlin.getHeaderMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call, e: Exception) {
                Log.e("----onFailure----", e.message.toString())
                dismissProgressDialog()
                mAdapter2.loadMoreFail()
            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                dismissProgressDialog()
                try {
                    // Destructuring is positional, so data and code are the first two component
                    // properties of TyreCollectDataBean.
                    val (data, code) = Gson().fromJson(response, TyreCollectDataBean::class.java)
                    if (code == 200) {
                        // Exactly 20 records counts as possibly more; a following empty page then
                        // gives true.
                        val haveE = data.records.size < 20
                        listListener.OnReault(data.records, haveE)
                    }
                } catch (e: Exception) {
                    e.message
                    mAdapter2.loadMoreFail()
                }
            }

        })
    }

    override fun providerVMClass(): Class<SecurityViewModel>? = SecurityViewModel::class.java

    /**
     * Draws each category name, highlighted in blue on white when selected and in the secondary
     * colour otherwise.
     */
    class MyAdapter : BaseQuickAdapter<DictData, BaseViewHolder>(R.layout.item_select_tyre_left) {

        override fun convert(helper: BaseViewHolder?, item: DictData?) {
            if (helper != null && item != null) {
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

    }

    /**
     * Inner class so each row can read the activity's isCollect extra.
     */
    inner class MyAdapter2 : BaseAbstractAdapter<TyreCollectDataRecords, BaseViewHolder>(R.layout.item_select_tyre_rieght) {
        override fun convert(helper: BaseViewHolder?, item: TyreCollectDataRecords?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_tpmc, item.brand + " " + item.model)
                    .setText(R.id.tv_bm, "编码:" + item.code)
                    .setText(R.id.tv_fl, "分类:" + item.exchangeStr)
                    .setText(R.id.tv_xh, "型号:" + item.model)
                    .setText(R.id.tv_pp, "品牌:" + item.brand)
                    .setText(R.id.tv_gg, "规格:" + item.specs)
                    .setText(R.id.tv_cx, "车型:" + item.vehicleType)
                    .setText(R.id.tv_ck, "仓库:" + item.whName)
                    .setText(R.id.tv_sl, "数量:" + item.num)
                    .setGone(R.id.ck_, this@SelectTyreCollectActivity.isCollect == "1")

                // Tapping a row ends selection: the record is marked checked, serialized into the
                // result intent and the hosting activity finishes with RESULT_OK.
                helper.setOnClickListener(R.id.ll_item) {
                    item.isCheck = true
                    val intent = Intent()
                    intent.putExtra(STRING_TYRE_DATA, item.toJson())
                    val activity: Activity = mContext as Activity
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }

    /**
     * Delivers one fetched page of records, with haveLast true when that page held fewer than 20
     * records.
     */
    interface GetNetOkListener {
        fun OnReault(listData: List<TyreCollectDataRecords>?, haveLast: Boolean)
    }
}
