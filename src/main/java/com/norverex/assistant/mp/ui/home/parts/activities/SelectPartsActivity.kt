package com.norverex.assistant.mp.ui.home.parts.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record48Parts
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel

class SelectPartsActivity : XBaseActivity<PartsViewModel>() {

    /**
     * Backing list of the adapter; after a first-page load it is the response's records list
     * itself, and later pages are appended into it.
     */
    var mToDoRecord: MutableList<Record48Parts> = arrayListOf()
    var mAdapter2 = MyAdapter2()
    /**
     * Page to request next, starting at 1; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    var tododPage = 1
    override fun startObserve() {
        mViewModel.mPartsSelectData.observe(this) {
            dismissProgressDialog()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            // Page 1 replaces the data; later pages append to it.
            if (tododPage == 1) {
                this.mToDoRecord = it.records as MutableList<Record48Parts>
                mAdapter2.setNewData(mToDoRecord)
            } else {
                this.mToDoRecord.addAll(it.records)
                mAdapter2.notifyDataSetChanged()
            }
            // A page shorter than 20 records is taken as the last one, e.g. 12 records stops
            // further load-more calls.
            if (it.records.size < 20) {
                mAdapter2.loadMoreEnd()
            } else {
                mAdapter2.loadMoreComplete()
            }
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            // Undoes the page increment so the next load-more retries the same page; first-page
            // errors only clear the spinner and show the message.
            if (tododPage > 1) {
                tododPage--
                mAdapter2.loadMoreFail()
            }
            it?.let {
                showToastMessage(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_part)
        title = "选择配件"
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter2
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false
        mAdapter2.setOnLoadMoreListener({
            tododPage++
            initData()
        }, findViewById<RecyclerView>(R.id.rv_data))
        mAdapter2.setOnItemClickListener { _, _, position ->
            val itemData = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            val intent = Intent()
            // The chosen part is sent as JSON under the STRING_PART_DATA key.
            intent.putExtra(STRING_PART_DATA, itemData.toJson())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(resources.getColor(R.color.blue))
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            tododPage = 1
            initData()
        }
        findViewById<Button>(R.id.tv_search).setOnClickListener {
            tododPage = 1
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the search box and reloads page 1 on every resume, so earlier search text is not
        // kept.
        findViewById<EditText>(R.id.et_search).setText("")
        tododPage = 1
        initData()
    }

    private fun initData() {
        showProgressDialog()
        mViewModel.checkProcessPartsList(findViewById<EditText>(R.id.et_search).text.toString(), tododPage)
    }

    override fun providerVMClass() = PartsViewModel::class.java

    companion object {
        const val SELECT_REQUESTCODE = 139
        const val STRING_PART_DATA = "STRING_PART_DATA"
    }

    class MyAdapter2 : BaseAbstractAdapter<Record48Parts, BaseViewHolder>(R.layout.item_part_right) {
        override fun convert(helper: BaseViewHolder?, item: Record48Parts?) {
            // Rows bind name, code, classification, model, brand, unit and specs with Chinese
            // labels; a null holder or item draws nothing.
            if (helper == null || item == null) return
            helper.setText(R.id.tv_part_name, item.name.toString())
                .setText(R.id.tv_bm, "编码：${item.code}")
                .setText(R.id.tv_fl, "分类：${item.classificationStr}")
                .setText(R.id.tv_xh, "型号：${item.model}")
                .setText(R.id.tv_pp, "品牌：${item.brand}")
                .setText(R.id.tv_dw, "单位：${item.unit}")
                .setText(R.id.tv_gg, "规格：${item.specs}")
        }
    }
}
