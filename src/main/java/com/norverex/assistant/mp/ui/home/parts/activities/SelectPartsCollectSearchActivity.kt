/*
 * Lets the user search a parts tree passed in as JSON, pick stock items and send the picks back to
 * the caller as JSON. onCreate calls setData, which parses both extras, flattens the tree into
 * listStockDataMain, marks items already picked and fills the result list through searchData. Each
 * edit of the search field shows matching names in a suggestion list (searchText); tapping a
 * suggestion or the search button filters the result list instead (searchData). Item taps change
 * the shared selectedList through addSelected and deleteSelected, and the submit button returns
 * that list under DATA.
 */
package com.norverex.assistant.mp.ui.home.parts.activities

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.PartStockData
import com.norverex.assistant.mp.data.datas.PartsTreeData
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.parts.PartsViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.view.dialog.PartSupStockAlreadyDialog
import kotlinx.android.synthetic.main.activity_search_part_collect.*

class SelectPartsCollectSearchActivity : XBaseActivity<PartsViewModel>() {

    // JSON of a PartsTreeData; only its child list is read, as the tree roots.
    val mainDataStr by bindExtra<String?>("mainDataStr")
    // JSON of a PartsTreeData; only its stockList is read, as the items already picked.
    val selectedListStr by bindExtra<String?>("selectedListStr")
    var listDataMain: MutableList<PartsTreeData>  = ArrayList() //树状
    var selectedList: MutableList<PartStockData>  = ArrayList() //已选择
    var listStockDataMain : MutableList<PartStockData> = ArrayList() //总数据列表
    var listStockDataSearch : MutableList<PartStockData> = ArrayList() //搜索的数据列表
    var textSearchList : MutableList<String> = ArrayList() //搜索的文字列表
    var mAdapter = MyAdapter()
    var mAdapterSearch = MyAdapterSearch()

    /*关闭进度条并提示错误*/
    override fun startObserve() {
        // The progress dialog is dismissed on every error update, but a toast appears only for a
        // non-null message.
        mViewModel.apply {
            errMsg.observe(this@SelectPartsCollectSearchActivity, Observer {
                dismissProgressDialog()
                it?.let { showToastMessage(it) }
            })
        }
    }

    private fun setData() {

        mainDataStr?.let {
            listDataMain = Gson().fromJson(it, PartsTreeData::class.java).child
        }

        selectedListStr?.let {
            val dataMain = Gson().fromJson(it, PartsTreeData::class.java)
            selectedList = dataMain.stockList!!

            // Counter and badge are refreshed only when selectedListStr was passed; otherwise they
            // keep their layout text.
            tv_bottom_num.setText("已选"+selectedList.size+"种")
            if (selectedList.isNullOrEmpty()) {
                tv_bottom_badge.visibility = View.GONE
            } else {
                tv_bottom_badge.visibility = View.VISIBLE
            }
            tv_bottom_badge.text = selectedList.size.toString()
        }

        // The set makes the checked lookup a hash test, and every tree entry sharing a picked
        // stockId is marked, not just the first one.
        val  stockIds:MutableSet<String> = LinkedHashSet()
        for(data in selectedList){
            stockIds.add(data.stockId!!)
        }

        //遍历树状图，已选的stockId标记为选中，同时将所有配件加入总数据列表
        for(data1 in listDataMain){
            for(data2 in data1.child){
                if (!data2.stockList.isNullOrEmpty()){
                    for(data3 in data2.stockList!!){
                        if(stockIds.contains(data3.stockId)) data3.isChecked = true
                        listStockDataMain.add(data3)
                    }
                }
                for(data3 in data2.child){
                    if(!data3.stockList.isNullOrEmpty()){
                        for(data4 in data3.stockList!!){
                            if(stockIds.contains(data4.stockId)) data4.isChecked = true
                            listStockDataMain.add(data4)
                        }
                    }
                    for(data4 in data3.child){
                        if(!data4.stockList.isNullOrEmpty()){
                            for(data5 in data4.stockList!!){
                                if(stockIds.contains(data5.stockId)) data5.isChecked = true
                                listStockDataMain.add(data5)
                            }
                        }
                    }
                }
            }
        }

        // The search field is still empty here, and any name contains the empty string, so the
        // result list starts with every gathered item.
        searchData()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_part_collect)
        title = "搜索领用配件"
        // setData runs after setContentView because it writes to the bottom counter views, and
        // before the adapters are attached, which already hold the first results by then.
        setData()
        rv_dada_main.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_dada_main.adapter = mAdapter
        rv_dada_main.setHasFixedSize(true)
        rv_dada_main.isNestedScrollingEnabled = false
        rv_dada_search.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_dada_search.adapter = mAdapterSearch
        rv_dada_search.setHasFixedSize(true)
        rv_dada_search.isNestedScrollingEnabled = false

        tv_submit2.setOnClickListener {
            if(selectedList.isNullOrEmpty()){
                showToastMessage("请选择配件")
                return@setOnClickListener
            }

            val intent = Intent()
            // The result uses the same shape as the selectedListStr input: a PartsTreeData whose
            // stockList holds the picks, serialized with toJson.
            val selectedListTree = PartsTreeData(stockList = selectedList)
            intent.putExtra(DATA, selectedListTree.toJson())
            setResult(Activity.RESULT_OK, intent)
            finish()

        }

        ll_collect.visibility = View.VISIBLE
        ll_yxz.setOnClickListener {
            if(selectedList.isNullOrEmpty()){
                showToastMessage("请选择配件")
                return@setOnClickListener
            }
            val title = "已选"+selectedList.size+"种"
            // The dialog receives selectedList itself, not a copy made here.
            PartSupStockAlreadyDialog.showDialog(this@SelectPartsCollectSearchActivity,selectedList,title,
                object : PartSupStockAlreadyDialog.DialogCallBack {
                    override fun onSubmitClick(dialog: Dialog) {

                    }

                    override fun onDeleteClick(stockId: String, parentId: String) {
                        // Every matching entry in the full list is unchecked. The counter
                        // below reads selectedList as the dialog leaves it.
                        for(data in listStockDataMain){
                            if(data.stockId == stockId){
                                data.isChecked = false
                            }
                        }
                        mAdapter.notifyDataSetChanged()

                        tv_bottom_num.setText("已选"+selectedList.size+"种")
                        if (selectedList.isNullOrEmpty()) {
                            tv_bottom_badge.visibility = View.GONE
                        } else {
                            tv_bottom_badge.visibility = View.VISIBLE
                        }
                        tv_bottom_badge.text = selectedList.size.toString()
                    }
                })
        }

        /*搜索文本改变*/
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every edit, including clearing the field, switches to the suggestion list rather
                // than filtering the results.
                searchText()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        /*搜索*/
        btn_search.setOnClickListener {
            // Filtering runs only when Utils.isNullAndT returns false for the field text.
            if(!Utils.isNullAndT(et_search.text.toString())){
                searchData()
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    fun searchText(){
        // Shows the suggestion list over the results. A name is added once per matching item, so
        // two items with the same projectName give two identical suggestions.
        rv_dada_search.visibility = View.VISIBLE
        textSearchList.clear()
        val text = et_search.text.toString()
        for(data in listStockDataMain){
            if(data.projectName.contains(text)) {
                textSearchList.add(data.projectName)
            }
        }
        mAdapterSearch.setNewData(textSearchList)

    }
    fun searchData(){
        // Hides the suggestions and rebuilds the result list from listStockDataMain with a
        // case-sensitive substring match on projectName.
        rv_dada_search.visibility = View.GONE
        listStockDataSearch.clear()
        val text = et_search.text.toString()
        for(data in listStockDataMain){
            if(data.projectName.contains(text)) {
                listStockDataSearch.add(data)
            }
        }
        mAdapter.setNewData(listStockDataSearch)
    }
    fun addSelected(mPartStockData: PartStockData){
        // A pick starts at quantity one when more is in stock: stockNum 5 gives stockNumMy 1.0,
        // while stockNum 0.5 gives 0.5 and stockNum 0 gives 0.
        if(mPartStockData.stockNum>1) mPartStockData.stockNumMy = 1.0
        else mPartStockData.stockNumMy = mPartStockData.stockNum
        // No check for an existing entry is made here; the callers only add when the item was not
        // checked.
        selectedList.add(mPartStockData)

        tv_bottom_num.setText("已选"+selectedList.size+"种")
        if (selectedList.isNullOrEmpty()) {
            tv_bottom_badge.visibility = View.GONE
        } else {
            tv_bottom_badge.visibility = View.VISIBLE
        }
        tv_bottom_badge.text = selectedList.size.toString()
    }
    fun deleteSelected(stockId:String){
        // Only the first entry with this stockId is removed. The break ends the loop right after
        // removal, so the iteration never continues over the changed list.
        for(data in selectedList){
            if(data.stockId == stockId){
                selectedList.remove(data)
                break;
            }
        }

        tv_bottom_num.setText("已选"+selectedList.size+"种")
        if (selectedList.isNullOrEmpty()) {
            tv_bottom_badge.visibility = View.GONE
        } else {
            tv_bottom_badge.visibility = View.VISIBLE
        }
        tv_bottom_badge.text = selectedList.size.toString()
    }

    /**搜索结果*/
    inner class MyAdapter : BaseQuickAdapter<PartStockData, BaseViewHolder>(R.layout.item_part_sup_search) {

        override fun convert(helper: BaseViewHolder?, item: PartStockData?) {
            if(helper != null && item != null){
                helper
                    .setText(R.id.tv_pjmc,item.projectName)
                    .setText(R.id.tv_fl,item.partType)
                    .setText(R.id.tv_supplier,item.supplierName)
                    .setText(R.id.tv_xh,item.model)
                    .setText(R.id.tv_pp,item.brand)
                    .setText(R.id.tv_ck,NumUtils.getLongString(item.stockPrice))
                    .setText(R.id.tv_kc,NumUtils.getLongString(item.stockNum))
                    .setOnClickListener(R.id.ll_item) {
                        // isChecked is nullable; "!= true" treats null as not checked. Tapping the
                        // row only selects and never deselects.
                        if(item.isChecked!=true) {
                            item.isChecked = true
                            addSelected(item)
                            notifyItemChanged(helper.layoutPosition)
                        }
                    }
                    .setOnClickListener(R.id.tv_select){
                        // The select label toggles: a checked item is removed from selectedList
                        // and an unchecked one is added, then the row is redrawn.
                        if(item.isChecked == true){
                            item.isChecked = false
                            deleteSelected(item.stockId!!)
                        }else{
                            item.isChecked = true
                            addSelected(item)
                        }
                        notifyItemChanged(helper.layoutPosition)
                    }

                // The label's text and color follow isChecked, so redrawing the row after a toggle
                // updates it.
                if(item.isChecked == true){
                    helper.setTextColor(R.id.tv_select,ContextCompat.getColor(mContext,R.color.textColorGray))
                        .setText(R.id.tv_select,"已选")
                }else{
                    helper.setTextColor(R.id.tv_select,ContextCompat.getColor(mContext,R.color.blue))
                        .setText(R.id.tv_select,"选择")
                }

            }
        }
    }

    /**提示*/
    inner class MyAdapterSearch : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_par_collect_text) {

        override fun convert(helper: BaseViewHolder?, item: String?) {
            if(helper != null && item != null){
                // The highlight is recomputed from the current field text on each bind.
                val textSearch = et_search.text.toString()
                if(item.contains(textSearch)){
                    // Only the first match is colored. For "brake pad" with search text "pad",
                    // index is 6 and the span covers positions 6 to 9.
                    val index = item.indexOf(textSearch)
                    val sb = SpannableStringBuilder(item)
                    sb.setSpan(ForegroundColorSpan(getCompatColor(R.color.blue)),index, index + textSearch.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.setText(R.id.tv_text,sb)
                }else{
                    helper.setText(R.id.tv_text,item)
                }

                helper.setOnClickListener(R.id.tv_text){
                    // Filling the field also fires the TextWatcher, which shows the suggestions
                    // again; the searchData call after it hides them and shows the filtered
                    // results.
                    et_search.setText(item)
                    searchData()
                }
            }
        }
    }

    // The base class gets PartsViewModel here, and startObserve reads errMsg from that mViewModel.
    override fun providerVMClass(): Class<PartsViewModel> = PartsViewModel::class.java

    companion object {
        const val SELECT_REQUESTCODE = 920
        const val SELECT_REQUESTCODE2 = 921
        /**
         * Intent extra key under which the submit button puts the JSON of the picked items.
         */
        const val DATA = "data_collect_search"
    }
}
