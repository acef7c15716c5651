/*
 * Shows a stock-taking summary. Each time the screen resumes, and each time a category tab is
 * tapped, it calls checkKcpd on the view model. The observed mKcpdMain result fills the totals,
 * six per-category count and amount pairs, and a list of Taking rows for the current
 * classificationCode. The tab handlers write classificationCode and the observer reads it, so a
 * new filter only takes effect when the next result arrives. Signed numbers are colored by
 * changeColor, and errMsg dismisses the progress dialog and shows a toast.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.KcpdMainBean
import com.norverex.assistant.mp.data.datas.Taking
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import org.jetbrains.anko.startActivity

class StockKcpdActivity : XBaseActivity<TyreViewModel>() {

    /**
     * Selected category code, compared against each classList entry's classificationCode. Its
     * starting value matches the btn_fdj tab, which initView highlights at start.
     */
    var classificationCode: String = "FDJ"
    override fun startObserve() {
        // Runs for each new result. If no classList entry matches classificationCode, setNewData
        // is never called, so the list keeps the rows it was showing before.
        mViewModel.mKcpdMain.observe(this, Observer {
            setDownData(it)
            it.classList.forEach {
                if (it.classificationCode==classificationCode){
                    mAdapter1.setNewData(it.takingList)
                }
            }
            mAdapter1.notifyDataSetChanged()
        })


        // Errors also close the progress dialog. The toast appears only for a non-null message.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null)
                showToastMessage(it)
        })
    }

    /**
     * Fills the summary area from one result. resultList is read by fixed position, 0 to 5, in the
     * order fdj, dp, dq, cs, yhp, lt. It must therefore hold at least six entries, or indexing
     * throws IndexOutOfBoundsException.
     */
    private fun setDownData(data: KcpdMainBean) {
        findViewById<TextView>(R.id.tv_pdyk).text = data.stockTaking.resultNum.toString()//盘点盈亏
        findViewById<TextView>(R.id.tv_ykje_ws).text = data.stockTaking.resultPriceNoTax.toString()//盈亏金额（无税）
        findViewById<TextView>(R.id.tv_ykje_hs).text = data.stockTaking.resultPrice.toString()//盈亏金额（有税）

        // Coloring must come after the text is set, because changeColor parses the text the view
        // currently shows.
        changeColor(findViewById<TextView>(R.id.tv_pdyk))
        changeColor(findViewById<TextView>(R.id.tv_ykje_ws))
        changeColor(findViewById<TextView>(R.id.tv_ykje_hs))


        findViewById<TextView>(R.id.qcs_fdj_num).text = data.resultList[0].num.toString()
        findViewById<TextView>(R.id.qcs_fdj_je).text = data.resultList[0].price.toString()
        findViewById<TextView>(R.id.qcs_dp_num).text = data.resultList[1].num.toString()
        findViewById<TextView>(R.id.qcs_dp_je).text = data.resultList[1].price.toString()
        findViewById<TextView>(R.id.qcs_dq_num).text = data.resultList[2].num.toString()
        findViewById<TextView>(R.id.qcs_dq_je).text = data.resultList[2].price.toString()
        findViewById<TextView>(R.id.qcs_cs_num).text = data.resultList[3].num.toString()
        findViewById<TextView>(R.id.qcs_cs_je).text = data.resultList[3].price.toString()
        findViewById<TextView>(R.id.qcs_yhp_num).text = data.resultList[4].num.toString()
        findViewById<TextView>(R.id.qcs_yhp_je).text = data.resultList[4].price.toString()
        findViewById<TextView>(R.id.qcs_lt_num).text = data.resultList[5].num.toString()
        findViewById<TextView>(R.id.qcs_lt_je).text = data.resultList[5].price.toString()

        changeColor(findViewById<TextView>(R.id.qcs_fdj_num))
        changeColor(findViewById<TextView>(R.id.qcs_dp_num))
        changeColor(findViewById<TextView>(R.id.qcs_dq_num))
        changeColor(findViewById<TextView>(R.id.qcs_cs_num))
        changeColor(findViewById<TextView>(R.id.qcs_yhp_num))
        changeColor(findViewById<TextView>(R.id.qcs_lt_num))

        changeColor(findViewById<TextView>(R.id.qcs_fdj_je))
        changeColor(findViewById<TextView>(R.id.qcs_dp_je))
        changeColor(findViewById<TextView>(R.id.qcs_cs_je))
        changeColor(findViewById<TextView>(R.id.qcs_yhp_je))
        changeColor(findViewById<TextView>(R.id.qcs_lt_je))
        changeColor(findViewById<TextView>(R.id.qcs_dq_je))

    }

    private fun changeColor(view:TextView){
        if (view.text.toString().toDouble()>0){
            view.setTextColor(ContextCompat.getColor(this, R.color.util_red))
        }else if (view.text.toString().toDouble()==0.0){
            view.setTextColor(ContextCompat.getColor(this, R.color.black))
        }else{
            view.setTextColor(ContextCompat.getColor(this, R.color.util_green))
        }
    }

    /**
     * A single adapter instance serves the RecyclerView set up in initView, the observer that
     * feeds it rows, and the item coloring.
     */
    var mAdapter1: MyAdapter1 = MyAdapter1()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, since every findViewById there depends on it.
        setContentView(R.layout.activity_stock_kcpd)
        initView()
    }

    /**
     * Sets the title and wires the action item to the history screen. It then attaches mAdapter1
     * to a vertical list and installs the six category tab handlers plus the start button.
     */
    fun initView() {
        title = "库存盘点"
        findViewById<ActionBar>(R.id.lay_title).actionItem.text = "盘点记录"
        findViewById<ActionBar>(R.id.lay_title).actionItem.setOnClickListener {
            startActivity<StockKcpdHistoryListActivity>()
        }
        findViewById<RecyclerView>(R.id.rv_data).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false


        // Highlights the tab that matches the default classificationCode before any data arrives.
        findViewById<TextView>(R.id.btn_fdj).setTextColor(this.resources.getColor(R.color.blue))
        mAdapter1.setOnItemClickListener { adapter, view, position ->
            val stockInfo = mAdapter1.getItem(position) ?: return@setOnItemClickListener
        }

        // Each tab follows the same steps: store its code, call cleancolor, then turn its own text
        // blue. The blue must come last, because cleancolor resets every tab's text color and also
        // starts the reload.
        findViewById<TextView>(R.id.btn_fdj).setOnClickListener {
            classificationCode = "FDJ"
            cleancolor(it)
            findViewById<TextView>(R.id.btn_fdj).setTextColor(ContextCompat.getColor(this,
                    R.color.blue))
        }
        findViewById<TextView>(R.id.btn_dp).setOnClickListener {
            classificationCode = "DP"
            cleancolor(it)
            findViewById<TextView>(R.id.btn_dp).setTextColor(ContextCompat.getColor(this,
                    R.color.blue))
        }
        findViewById<TextView>(R.id.btn_dq).setOnClickListener {
            classificationCode = "DQ"
            cleancolor(it)
            findViewById<TextView>(R.id.btn_dq).setTextColor(ContextCompat.getColor(this,
                    R.color.blue))
        }
        findViewById<TextView>(R.id.btn_cs).setOnClickListener {
            classificationCode = "CS"
            cleancolor(it)
            findViewById<TextView>(R.id.btn_cs).setTextColor(ContextCompat.getColor(this,
                    R.color.blue))
        }
        findViewById<TextView>(R.id.btn_hxp).setOnClickListener {
            classificationCode = "HXP"
            cleancolor(it)
            findViewById<TextView>(R.id.btn_hxp).setTextColor(ContextCompat.getColor(this,
                    R.color.blue))
        }
        findViewById<TextView>(R.id.btn_lt).setOnClickListener {
            classificationCode = ""
            cleancolor(it)
            findViewById<TextView>(R.id.btn_lt).setTextColor(ContextCompat.getColor(this,
                    R.color.blue))
        }


        // Opens the screen for starting a new count. When the user comes back, onResume reloads
        // the summary.
        findViewById<TextView>(R.id.btn_kspd).setOnClickListener {
            startActivity<StockStartKcpdActivity>()
        }

    }

    /**
     * Resets all six tabs to the cf5f5f5 background and text_color_black, then gives the tapped
     * view a white background. It ends by requesting fresh data, so the observer filters again
     * with the code the caller just set.
     */
    private fun cleancolor(view: View) {
        findViewById<TextView>(R.id.btn_fdj).setBackgroundColor(this.resources.getColor(R.color.cf5f5f5))
        findViewById<TextView>(R.id.btn_dp).setBackgroundColor(this.resources.getColor(R.color.cf5f5f5))
        findViewById<TextView>(R.id.btn_dq).setBackgroundColor(this.resources.getColor(R.color.cf5f5f5))
        findViewById<TextView>(R.id.btn_cs).setBackgroundColor(this.resources.getColor(R.color.cf5f5f5))
        findViewById<TextView>(R.id.btn_hxp).setBackgroundColor(this.resources.getColor(R.color.cf5f5f5))
        findViewById<TextView>(R.id.btn_lt).setBackgroundColor(this.resources.getColor(R.color.cf5f5f5))

        findViewById<TextView>(R.id.btn_fdj).setTextColor(this.resources.getColor(R.color.text_color_black))
        findViewById<TextView>(R.id.btn_dp).setTextColor(this.resources.getColor(R.color.text_color_black))
        findViewById<TextView>(R.id.btn_dq).setTextColor(this.resources.getColor(R.color.text_color_black))
        findViewById<TextView>(R.id.btn_cs).setTextColor(this.resources.getColor(R.color.text_color_black))
        findViewById<TextView>(R.id.btn_hxp).setTextColor(this.resources.getColor(R.color.text_color_black))
        findViewById<TextView>(R.id.btn_lt).setTextColor(this.resources.getColor(R.color.text_color_black))

        view.setBackgroundColor(this.resources.getColor(R.color.white))
        initData()
    }

    /**
     * Reloads every time the activity returns to the foreground, including right after onCreate,
     * so the data reflects changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }


    /**
     * Supplies the view model class that mViewModel is typed to.
     */
    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java

    /**
     * Returns nothing. The result is delivered through the mKcpdMain and errMsg observers
     * registered in startObserve.
     */
    fun initData() {
       mViewModel.checkKcpd()
    }


    //盘点明细adapter
    inner class MyAdapter1 : BaseQuickAdapter<Taking, BaseViewHolder>(R.layout.item_stock_kcpd) {
        /**
         * Binds one Taking row: name, stock count, real count and the difference. Rows are skipped
         * when the helper or item is null. Only the difference cell tv_yk is colored, after its
         * text is set, so changeColor reads the new value.
         */
        override fun convert(helper: BaseViewHolder?, item: Taking?) {
            if ((helper == null) || (item == null)) return
            helper.setText(R.id.tv_type_name, item.name)
                    .setText(R.id.tv_zm, item.stockNum.toString())
                    .setText(R.id.tv_sp, item.realNum.toString())
                    .setText(R.id.tv_yk, item.resultNum.toString())
            changeColor(helper.getView<TextView>(R.id.tv_yk))


        }
    }
}
