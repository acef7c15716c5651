/*
 * Shows a paged list of stock records for one of six part categories, requested through
 * TyreViewModel.checkKcyjList and delivered back through the mStrockKcyj LiveData. Each response
 * carries a head list that fills six category tiles with counts and stores each category's id in
 * its tile's view tag. Tapping a tile stores that tag as classification, highlights the tile and
 * reloads from page 1. The field current tracks the page: refresh, tile taps and onResume reset it
 * to 1 so the list is replaced, load-more raises it so results are appended, and an error on a
 * later page steps it back.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Head
import com.norverex.assistant.mp.data.datas.Record55
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel

import kotlinx.android.synthetic.main.activity_stock_kcyj.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class StockKcyjActivity : XBaseActivity<TyreViewModel>() {

    /**
     * Both observers are bound to this activity's lifecycle, so results arriving after it is
     * destroyed are not delivered.
     */
    override fun startObserve() {
        mViewModel.mStrockKcyj.observe(this, Observer {
            // Page 1 replaces the whole list; any later page is appended below the rows already
            // shown.
            if(current==1){
                mAdapter1.setNewData(it.data.records)
                mAdapter1.notifyDataSetChanged()
            }else{
                mAdapter1.addData(it.data.records)
            }
            // The literal 10 must match size: a short page such as 7 records ends load-more, while
            // a full page of 10 keeps it on, so an exact multiple costs one more request that
            // returns 0 records.
            if (it.data.records.size < 10) {
                mAdapter1.loadMoreEnd(false)
            } else {
                mAdapter1.loadMoreComplete()
            }
            // The tile counts are rewritten on every response, including appended pages.
            settopdata(it.head)
            swipe_refresh_layout.isRefreshing = false
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if(it != null){
                showToastMessage(it)
            }
            swipe_refresh_layout.isRefreshing = false
            // Undoing the increment makes the next load-more retry the same page; a failed first
            // page leaves current at 1 and only stops the spinner.
            if (current > 1) {
                current--
                mAdapter1.loadMoreFail()
            }
        })
    }

    /**
     * Starts empty, so the very first request carries no category until settopdata fills it from
     * the head list.
     */
    var classification: String = ""
    var classificationName: String = ""

    /**
     * Sent as the page size with every request.
     */
    var size: Int = 10
    var current: Int = 1
    var mAdapter1 = MyAdapter1()
    /**
     * Index "1" to "6" of the selected tile; it decides whether settopdata may overwrite
     * classification and is forwarded to the settings screen.
     */
    var checknum="1"
    private fun settopdata(head: List<Head>) {
        // Tags are reset to 0 first, so a category absent from head is passed on as "0" rather
        // than keeping a stale id.
        ll_fdj.tag= 0
        ll_dp.tag= 0
        ll_dq.tag= 0
        ll_cs.tag= 0
        ll_hxp.tag= 0
        ll_lt.tag= 0
        // Counts and tags are matched by category name, so their order in head does not matter
        // here.
        for(b in head){
            if (b.classificationName.equals("发动机")) {
                qcs_fdj_num.text = b.num
                ll_fdj.tag=b.classification
                // Only while the first tile is selected does its id become the query category,
                // which makes the second and later loads on the default tile carry a real id.
                if (checknum == "1") classification=b.classification
            }
            if (b.classificationName.equals("底盘")) {
                qcs_dp_num.text = b.num
                ll_dp.tag=b.classification
            }
            if (b.classificationName.equals("电器")) {
                qcs_dq_num.text = b.num
                ll_dq.tag=b.classification
            }
            if (b.classificationName.equals("车身")) {
                qcs_cs_num.text = b.num
                ll_cs.tag=b.classification
            }
            if (b.classificationName.equals("化学品")) {
                qcs_yhp_num.text = b.num
                ll_hxp.tag=b.classification
            }
            if (b.classificationName.equals("轮胎")) {
                qcs_lt_num.text = b.num
                ll_lt.tag=b.classification
            }
        }
        // Labels, unlike counts, are taken by list position; a head with fewer than six entries
        // leaves the remaining labels unchanged.
        for((i,bean) in head.withIndex()){
            if(i==0) dyck_fdj_name.text=bean.classificationName
            if(i==1) dyck_dp_name.text=bean.classificationName
            if(i==3) dyck_dq_name.text=bean.classificationName
            if(i==2) dyck_cs_name.text=bean.classificationName
            if(i==4) dyck_yhp_name.text=bean.classificationName
            if(i==5) dyck_lt_name.text=bean.classificationName
        }
    }

    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java

    /**
     * No data is requested here; onResume runs right after and makes the first call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_kcyj)
        title = "库存预警管理"
        initView()
    }

    fun initView() {
        ll_bottom.visibility= View.GONE
        lay_title.actionItem.setText("设置预警值")
        // Each tag's toString gives either a category id or "0", and each num is whatever text the
        // tile currently shows.
        lay_title.actionItem.setOnClickListener {
            startActivity<StockSetKcyjActivity>("classification" to classification,
                "classification1" to ll_fdj.tag.toString(),
                "classification2" to ll_dp.tag.toString(),
                "classification3" to ll_dq.tag.toString(),
                "classification4" to ll_cs.tag.toString(),
                "classification5" to ll_hxp.tag.toString(),
                "classification6" to ll_lt.tag.toString(),
                "num1" to qcs_fdj_num.text.toString(),
                "num2" to qcs_dp_num.text.toString(),
                "num3" to qcs_dq_num.text.toString(),
                "num4" to qcs_cs_num.text.toString(),
                "num5" to qcs_yhp_num.text.toString(),
                "num6" to qcs_lt_num.text.toString(),
                "checknum" to checknum)

        }

        rv_data.layoutManager = LinearLayoutManager(this)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        // Turning off nested scrolling lets an enclosing scroll container drive the list smoothly.
        rv_data.isNestedScrollingEnabled = false
        //上拉加载
        mAdapter1.setOnLoadMoreListener({
            // The page is raised before the request, and the error observer lowers it again on
            // failure.
            current++
            initData()
        }, rv_data)
        // A tap on a row only checks that the item exists; no screen is opened.
        mAdapter1.setOnItemClickListener { _, view, position ->
            mAdapter1.getItem(position) ?: return@setOnItemClickListener
        }
        // Uses the deprecated Resources.getColor(int), which ignores the theme, unlike
        // ContextCompat.getColor used elsewhere.
        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            current=1
            initData()
        }

        // The first tile starts highlighted to match the initial checknum of "1".
        ll_fdj.setBackgroundResource(R.drawable.shape_circle_5_bg_blue)
        dyck_fdj_name.textColor= ContextCompat.getColor(this,R.color.white)
        qcs_fdj_num.textColor= ContextCompat.getColor(this,R.color.white)
        // Order matters: setNewData first resets every tile's text to the unselected colours, and
        // only afterwards is this tile's text set to white; reversing the steps would leave it
        // gray.
        ll_fdj.setOnClickListener {
            checknum="1"
            classificationName=dyck_fdj_name.text.toString()
            classification=ll_fdj.tag.toString()
            setNewData(it)
            dyck_fdj_name.textColor= ContextCompat.getColor(this,R.color.white)
            qcs_fdj_num.textColor= ContextCompat.getColor(this,R.color.white)
        }
        ll_dp.setOnClickListener {
            checknum="2"
            classificationName=dyck_dp_name.text.toString()
            classification=ll_dp.tag.toString()
            setNewData(it)
            dyck_dp_name.textColor= ContextCompat.getColor(this,R.color.white)
            qcs_dp_num.textColor= ContextCompat.getColor(this,R.color.white)
        }
        ll_dq.setOnClickListener {
            checknum="3"
            classificationName=dyck_dq_name.text.toString()
            classification=ll_dq.tag.toString()
            setNewData(it)
            dyck_dq_name.textColor= ContextCompat.getColor(this,R.color.white)
            qcs_dq_num.textColor= ContextCompat.getColor(this,R.color.white)
        }
        ll_cs.setOnClickListener {
            checknum="4"
            classificationName=dyck_cs_name.text.toString()
            classification=ll_cs.tag.toString()
            setNewData(it)
            dyck_cs_name.textColor= ContextCompat.getColor(this,R.color.white)
            qcs_cs_num.textColor= ContextCompat.getColor(this,R.color.white)
        }
        ll_hxp.setOnClickListener {
            checknum="5"
            classificationName=dyck_yhp_name.text.toString()
            classification=ll_hxp.tag.toString()
            setNewData(it)
            dyck_yhp_name.textColor= ContextCompat.getColor(this,R.color.white)
            qcs_yhp_num.textColor= ContextCompat.getColor(this,R.color.white)
        }
        ll_lt.setOnClickListener {
            checknum="6"
            classificationName=dyck_lt_name.text.toString()
            classification=ll_lt.tag.toString()
            setNewData(it)
            dyck_lt_name.textColor= ContextCompat.getColor(this,R.color.white)
            qcs_lt_num.textColor= ContextCompat.getColor(this,R.color.white)
        }
    }

    /**
     * Shared by all six tile handlers: it resets paging, takes the category id from the tapped
     * view's tag, grays every tile background and text, highlights the tapped view and requests
     * page 1.
     */
    private fun setNewData(it: View) {
        current=1
        classification=it.tag.toString()
        ll_fdj.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_dp.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_dq.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_cs.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_hxp.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_lt.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        // The selected tile gets a plain colour while the others get the rounded gray drawable.
        it.setBackgroundColor(resources.getColor(R.color.blue))
        // The request is issued before the text colours are reset; the caller recolours the
        // selected tile's text afterwards.
        initData()
        dyck_fdj_name.textColor= ContextCompat.getColor(this,R.color.text_color_black_second)
        qcs_fdj_num.textColor= ContextCompat.getColor(this,R.color.text_color_gray)
        dyck_dp_name.textColor= ContextCompat.getColor(this,R.color.text_color_black_second)
        qcs_dp_num.textColor= ContextCompat.getColor(this,R.color.text_color_gray)
        dyck_dq_name.textColor= ContextCompat.getColor(this,R.color.text_color_black_second)
        qcs_dq_num.textColor= ContextCompat.getColor(this,R.color.text_color_gray)
        dyck_cs_name.textColor= ContextCompat.getColor(this,R.color.text_color_black_second)
        qcs_cs_num.textColor= ContextCompat.getColor(this,R.color.text_color_gray)
        dyck_yhp_name.textColor= ContextCompat.getColor(this,R.color.text_color_black_second)
        qcs_yhp_num.textColor= ContextCompat.getColor(this,R.color.text_color_gray)
        dyck_lt_name.textColor= ContextCompat.getColor(this,R.color.text_color_black_second)
        qcs_lt_num.textColor= ContextCompat.getColor(this,R.color.text_color_gray)
    }


    /**
     * Every load goes through here and reads the current classification, classificationName, size
     * and page at call time, so callers must set them first.
     */
    fun initData() {
        mViewModel.checkKcyjList(classificationName,classification,size, current)
    }

    /**
     * This also runs right after onCreate, so it performs the first load. It reloads again when
     * returning from the warning-value screen. It restarts from page 1.
     */
    override fun onResume() {
        super.onResume()
        current=1
        initData()
    }


    /**
     * Binds one stock record per row; rows are recycled, so each bind must reset every field it
     * may have changed.
     */
    class MyAdapter1 : BaseQuickAdapter<Record55, BaseViewHolder>(R.layout.item_stock_list) {


        override fun convert(helper: BaseViewHolder?, item: Record55?) {
            item ?: return
            helper ?: return
            // The quantity view is hidden on every bind and shown again only for out-of-range
            // stock, so a recycled row never keeps an old warning.
            helper?.setText(R.id.tv_name, item?.name)
                ?.setText(R.id.tv_bm, "编码:" + item.partsCode)
                ?.setText(R.id.tv_xh, "型号:" + item.partsModel)
                ?.setText(R.id.tv_pp, "品牌:" + item.brand)
                ?.setText(R.id.tv_dw, "单位:" + item.unit)
                ?.setText(R.id.tv_gg, "规格:" + item.specs)
                ?.setText(R.id.tv_cx, "车型:" + item.vehicleType)
                ?.setText(R.id.tv_zmsl, "预警上线:" + item.upperBound)
                ?.setText(R.id.tv_sfcq, "预警下线:" + item.lowerBound)
                ?.setText(R.id.tv_ck,"")
                ?.setText(R.id.tv_sl,"数量:" + item.stockNum)
                ?.setVisible(R.id.tv_sl,false)
            // Stock above upperBound shows in red; for example stockNum 12 against upperBound 10
            // is shown.
            if(item.stockNum>item.upperBound){
                helper.setTextColor(R.id.tv_sl,ContextCompat.getColor(mContext, R.color.red))
                    .setVisible(R.id.tv_sl,true)
            }
            // Stock below lowerBound shows in green; a value within both bounds, inclusive, stays
            // hidden.
            if(item.stockNum<item.lowerBound){
                helper.setTextColor(R.id.tv_sl,ContextCompat.getColor(mContext, R.color.green))
                    .setVisible(R.id.tv_sl,true)
            }


        }
    }
}
