/*
 * Stock-count screen that loads count groups keyed by classification code and lists the rows of
 * the selected group for editing. Six tab buttons change classificationCode, and cleancolor then
 * reloads the adapter from datalist. Each row edits its real count in place, and confirming a row
 * calls addDataItem to recompute per-tab and overall totals, which are then coloured by sign. The
 * transfer button needs a recipient picked from the user-list dialog and canUp true. It writes
 * datalist as JSON into the first form value of bean and posts bean. Success, any non-null error
 * and both back paths all end with the activity finishing.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DataUserList
import com.norverex.assistant.mp.data.datas.DictData
import com.norverex.assistant.mp.data.datas.KcpdSetBean
import com.norverex.assistant.mp.data.datas.ModelForm2
import com.norverex.assistant.mp.data.datas.Taking6
import com.norverex.assistant.mp.data.datas.Userss
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.SelectDialogUtilsKotlin
import com.norverex.assistant.mp.util.Utils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_stock_kcpd.*

/**-
 * @Description 库存盘点界面
 */
class StockStartKcpdActivity: XBaseActivity<TyreViewModel>() {

    // Groups from the latest mKcpdSet result; the adapter is given each group's takingList, so
    // rows edited on screen are the same Taking6 objects that get serialized on transfer.
    var datalist: MutableList<KcpdSetBean>  = mutableListOf()
    // Set false when a row enters edit mode and true when a row is confirmed; the transfer click
    // is refused while it is false.
    var canUp=true
    // Assigned from the user-list response; the transfer click rewrites its form value and user
    // list and then posts it as JSON.
    lateinit var bean: DataUserList
    // Starts at "FDJ" to match btn_fdj being highlighted first in initView; also selects which
    // group the observers and cleancolor show.
    var classificationCode = "FDJ"
    override fun startObserve() {
        // Only a group whose code equals classificationCode replaces the adapter data; if none
        // matches, the list keeps whatever it showed before.
        mViewModel.mKcpdSet.observe(this, Observer {
            dismissProgressDialog()
            for (kcpd in it) {
                if (kcpd.classificationCode == classificationCode) {
                    mAdapter1.setNewData(kcpd.takingList)
                }
            }
            mAdapter1.notifyDataSetChanged()
            datalist = (it as MutableList<KcpdSetBean>?)!!
        })
        // The exit request from either back path ends here, so the activity closes only once this
        // value is emitted.
        mViewModel.mOutKcpdSet.observe(this) {
            finish()
        }
        // Builds one DictData per user (realName, id, the user object) for a selection dialog
        // bound to tv_zjr; the callbacks add nothing beyond the interface defaults.
        mViewModel.mKcpdUserList.observe(this, Observer {
            dismissProgressDialog()
            var dictDatas = mutableListOf<DictData>()
            // A null userList throws here before the dialog is shown and before bean is assigned.
            for (i in it.userList!!){
                dictDatas.add(DictData(i.realName, i.id,i))
            }
            SelectDialogUtilsKotlin.selectCzDialog("", tv_zjr, this, 1, dictDatas,object :SelectDialogUtilsKotlin.DialogMsgCallBack{
                override fun onItemClick(name: String?, s: String?,dialog: Dialog?) {
                    super.onItemClick(name, s,dialog)
                }

                override fun onItemClick(s: String?, s1: String?, item: Any?) {
                    super.onItemClick(s, s1, item)
                }

                override fun onItemClick(name: String?, s: String?) {

                }


            })
            bean=it
        })

        // Re-enables the transfer button disabled in its click handler, then closes the screen.
        mViewModel.mKcpdUpData.observe(this){
            dismissProgressDialog()
            btn_kspd.isEnabled=true
            showToastMessage("转交成功")
            finish()
        }
        //通用错误
        mViewModel.errMsg.observe(this, Observer {
            // Progress and the button are always restored, but the screen closes only for a
            // non-null message.
            dismissProgressDialog()
            btn_kspd.isEnabled=true
            if(it != null){
                showToastMessage(it)
                finish()
            }
        })
    }

    // Clicking the text view opens a drop-down of the given users; the chosen id goes into the
    // view's tag and the name into its text.
    private fun configDropDown_zjr(textview: TextView, workTypeList: List<Userss>) {
        textview.setOnClickListener {
            showPopupWindow_cllx(workTypeList, textview)
        }
    }
    // A null or empty list returns early, so no popup appears; a null realName is shown as an
    // empty entry.
    private fun showPopupWindow_cllx(datal1: List<Userss>?, textview: TextView) {
        if(datal1 == null) {
            return
        }
        if (datal1.isEmpty()) return
        val cllxList: MutableList<DropDownAdapterElement> = ArrayList()
        for (datalLeibie in datal1) {
            cllxList.add(DropDownAdapterElement(datalLeibie?.realName ?: "", datalLeibie.id))
        }
        configPopupWindow(this, textview, cllxList)
    }
    /**
     * 装配popupwindow
     * @param context 上下文
     * @param textview pop显示在哪个view的下面
     * @param valueList 数据列表
     */
    private fun configPopupWindow(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>) {
        // Declared before the listener so the item-click lambda can dismiss the window created
        // further down.
        var popWindow: CustomPopWindow? = null
        if (valueList .isNotEmpty()) {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_menu, null)
            // The shared pop_menu layout has a tax-rate section that this drop-down hides.
            view.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            val adapter = DropDownConfigAdapter.cofingAdapter(context, view, valueList)
            adapter.setOnItemChildClickListener { _, _, position ->
                val values = adapter.getItem(position)
               textview.setTag( values?.id)
                textview.setText(values?.name)
                popWindow?.dissmiss()

            }
            // Anchored below the text view, offset 0 horizontally and 5 vertically.
            popWindow = CustomPopWindow.PopupWindowBuilder(context)
                    .setView(view)
                    .create()
                    .showAsDropDown(textview, 0, 5)
        }
    }
    // Recolours all 15 summary views by sign, so each must already hold text that parses as a
    // number.
    private fun setColor() {
        changeColor(tv_pdyk)
        changeColor(tv_ykje_ws)
        changeColor(tv_ykje_hs)

        changeColor(qcs_fdj_num)
        changeColor(qcs_dp_num)
        changeColor(qcs_dq_num)
        changeColor(qcs_cs_num)
        changeColor(qcs_yhp_num)
        changeColor(qcs_lt_num)

        changeColor(qcs_fdj_je)
        changeColor(qcs_dp_je)
        changeColor(qcs_dq_je)
        changeColor(qcs_cs_je)
        changeColor(qcs_yhp_je)
        changeColor(qcs_lt_je)

    }
    //设置颜色
    fun changeColor(view: TextView) {
        if (view.text.toString().toDouble() > 0) {
            view.setTextColor(ContextCompat.getColor(this, R.color.util_red))
        } else if (view.text.toString().toDouble() == 0.0) {
            view.setTextColor(ContextCompat.getColor(this, R.color.black))
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.util_green))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content must be set before initView touches the synthetic view references.
        setContentView(R.layout.activity_stock_kcpd)
        initView()
        initData()
    }

    // Created at construction, so it exists before initView attaches it and before any observer
    // calls setNewData.
    var mAdapter1 = MyAdapter1()

    fun initView() {
        setTitle("库存盘点")
        tv_view.visibility = View.VISIBLE
        ll_zjr.visibility = View.VISIBLE
        rv_data.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        rv_data.adapter = mAdapter1
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        // Only the text colour of the first tab is set here; backgrounds change only after a tab
        // is tapped.
        btn_fdj.setTextColor(resources.getColor(R.color.blue))
        btn_fdj.setOnClickListener {
            // The code is set before cleancolor because cleancolor reads it to choose which group
            // to load.
            classificationCode = "FDJ"
            cleancolor(it)
            btn_fdj.setTextColor(ContextCompat.getColor(this, R.color.blue))
        }
        btn_dp.setOnClickListener {
            classificationCode = "DP"
            cleancolor(it)
            btn_dp.setTextColor(ContextCompat.getColor(this, R.color.blue))
        }
        btn_dq.setOnClickListener {
            classificationCode = "DQ"
            cleancolor(it)
            btn_dq.setTextColor(ContextCompat.getColor(this, R.color.blue))
        }
        btn_cs.setOnClickListener {
            classificationCode = "CS"
            cleancolor(it)
            btn_cs.setTextColor(ContextCompat.getColor(this, R.color.blue))
        }
        btn_hxp.setOnClickListener {
            classificationCode = "HXP"
            cleancolor(it)
            btn_hxp.setTextColor(ContextCompat.getColor(this, R.color.blue))
        }
        btn_lt.setOnClickListener {
            classificationCode =  "LT"
            cleancolor(it)
            btn_lt.setTextColor(ContextCompat.getColor(this, R.color.blue))
        }
        // The title back button does not finish directly; the screen closes when mOutKcpdSet is
        // emitted.
        lay_title.getBackButton().setOnClickListener {
            mViewModel.outKcpdSet()
        }
        btn_kspd.setText("转交")
        btn_kspd.setOnClickListener {
            // Checks run in order: a recipient must be chosen, then no row may be in edit mode.
            if(Utils.isNullAndT(tv_zjr.text.toString())){
                showToastMessage("请选择转交人")
                return@setOnClickListener
            }
            if(!canUp){
                showToastMessage("请先点击确定")
                return@setOnClickListener
            }
            showProgressDialog()
            // Disabling the button stops double submits until a success or error observer
            // re-enables it.
            btn_kspd.isEnabled=false
            var str=Gson().toJson(datalist)
            // The whole datalist, with its edited counts, replaces the value of the first form
            // entry.
            bean.modelTask!!.modelFormList!![0].value = str.toString()
            bean.userList!!.clear()
            // The user list is cut to a single recipient built from tv_zjr's tag (id) and text
            // (name).
            bean.userList!!.add(Userss((tv_zjr.tag).toString(),tv_zjr.text.toString()))
            mViewModel.checkUpData(Gson().toJson(bean).toString())
        }
        ll_zjr.setOnClickListener {
            // Taps rejected by fastClick are ignored; otherwise the list request leads to the
            // mKcpdUserList observer and its dialog.
            if(!fastClick()) return@setOnClickListener
            mViewModel.checkUserList()
        }
    }

    override fun onBackPressed() {
        // The superclass call finishes the activity first, and the exit request is sent
        // afterwards.
        super.onBackPressed()
        mViewModel.outKcpdSet()
    }

    // Resets every tab to a grey background and black text, marks the tapped view white, then
    // loads the group for classificationCode.
    private fun cleancolor(it: View) {
        btn_fdj.setBackgroundColor(resources.getColor(R.color.cf5f5f5))
        btn_dp.setBackgroundColor(resources.getColor(R.color.cf5f5f5))
        btn_dq.setBackgroundColor(resources.getColor(R.color.cf5f5f5))
        btn_cs.setBackgroundColor(resources.getColor(R.color.cf5f5f5))
        btn_hxp.setBackgroundColor(resources.getColor(R.color.cf5f5f5))
        btn_lt.setBackgroundColor(resources.getColor(R.color.cf5f5f5))
        btn_fdj.setTextColor(resources.getColor(R.color.text_color_black))
        btn_dp.setTextColor(resources.getColor(R.color.text_color_black))
        btn_dq.setTextColor(resources.getColor(R.color.text_color_black))
        btn_cs.setTextColor(resources.getColor(R.color.text_color_black))
        btn_hxp.setTextColor(resources.getColor(R.color.text_color_black))
        btn_lt.setTextColor(resources.getColor(R.color.text_color_black))
        it.setBackgroundColor(resources.getColor(R.color.white))
        // With an empty datalist the adapter is left unchanged.
        if (datalist.size > 0) {
            for (kcpd in datalist) {
                // Groups coded "tyreCode" are renamed "LT" in place so the LT tab finds them; the
                // observer's first load compares codes without this rename.
                if (kcpd.classificationCode == "tyreCode"){
                    kcpd.classificationCode = "LT"
                }
                if (kcpd.classificationCode == classificationCode) {
                    mAdapter1.setNewData(kcpd.takingList)
                }
            }
            mAdapter1.notifyDataSetChanged()
        }
    }
    fun initData() {
        // The reply arrives in the mKcpdSet observer, which fills datalist and the list.
        mViewModel.checkKcpdSet()
    }

    private fun addDataItem(takingl: Taking6) {
        // Only the block matching the confirmed row's code runs, and it sums mAdapter1.data, the
        // group currently on screen. Example: rows (resultNum 2, price 10) and (-1, 5) give count
        // 1.0 and amount 15.0.
        if (takingl.classificationCode == "FDJ") {
            var fdjnumie=0.0
            var fdjje=0.0
            for (taking in mAdapter1.data) {
                var je = taking.resultNum!! * taking.price!!
                fdjnumie+=taking.resultNum!!
                fdjje+=je

            }
            qcs_fdj_num.setText(NumUtils.getLongString(fdjnumie))
            qcs_fdj_je.setText(NumUtils.getLongString(fdjje))
        }
        if (takingl.classificationCode ==  "DP") {
            var fdjnumie=0.0
            var fdjje=0.0
            for (taking in mAdapter1.data) {
                var je =taking.resultNum!! * taking!!.price!!
                fdjnumie+=taking.resultNum!!
                fdjje+=je

            }
            qcs_dp_num.setText(NumUtils.getLongString(fdjnumie))
            qcs_dp_je.setText(NumUtils.getLongString(fdjje))
        }
        if (takingl.classificationCode ==   "DQ") {
            var fdjnumie=0.0
            var fdjje=0.0
            for (taking in mAdapter1.data) {
                var je = taking.resultNum!! * taking.price!!
                fdjnumie+=taking.resultNum!!
                fdjje+=je

            }
            qcs_dq_num.setText(NumUtils.getLongString ( fdjnumie))
            qcs_dq_je.setText(NumUtils.getLongString( fdjje))
        }
        if (takingl.classificationCode ==  "CS") {
            var fdjnumie=0.0
            var fdjje=0.0
            for (taking in mAdapter1.data) {
                var je = taking.resultNum!! * taking.price!!
                fdjnumie+=taking.resultNum!!
                fdjje+=je

            }
            qcs_cs_num.setText(NumUtils.getLongString( fdjnumie))
            qcs_cs_je.setText(NumUtils.getLongString(fdjje))
        }

        // HXP totals are written to the qcs_yhp views.
        if (takingl.classificationCode ==  "HXP") {
            var fdjnumie=0.0
            var fdjje=0.0
            for (taking in mAdapter1.data) {
                var je = taking.resultNum!! * taking.price!!
                fdjnumie+=taking.resultNum!!
                fdjje+=je

            }
            qcs_yhp_num.setText(NumUtils.getLongString(fdjnumie))
            qcs_yhp_je.setText(NumUtils.getLongString( fdjje))
        }

        if (takingl.classificationCode == "LT") {
            var fdjnumie=0.0
            var fdjje=0.0
            for (taking in mAdapter1.data) {
                var je = taking.resultNum!! * taking.price!!
                fdjnumie+=taking.resultNum!!
                fdjje+=je

            }
            qcs_lt_num.setText(NumUtils.getLongString( fdjnumie))
            qcs_lt_je.setText(NumUtils.getLongString( fdjje))
        }

        // Overall totals cover every group in datalist, not just the visible tab. Example:
        // resultNum 2 with priceNoTax 8 and price 10 adds 2 to the count, 16 to the tax-excluded
        // amount and 20 to the tax-included amount. A null takingList or field throws.
        var ykNum=0.0
        var ykWsNum=0.0
        var ykhsNum=0.0
        for (Taking in datalist) {
            var ykNum1=0.0
            var ykWsNum1=0.0
            var ykhsNum1=0.0
            for (takings in Taking.takingList!!){
                ykNum1+=takings.resultNum!!
                var je1 = takings.resultNum!! * takings.priceNoTax!!
                ykWsNum1+=je1
                var je = takings.resultNum!! * takings.price!!
                ykhsNum1+=je
            }
            ykNum+=ykNum1
            ykWsNum+=ykWsNum1
            ykhsNum+=ykhsNum1
        }
        tv_pdyk.setText(NumUtils.getLongString(ykNum))
        tv_ykje_ws.setText(NumUtils.getLongString(ykWsNum))
        tv_ykje_hs.setText(NumUtils.getLongString(ykhsNum))
        // Colours all summary views, including tabs not recomputed in this call.
        setColor()
    }

    override fun providerVMClass(): Class<TyreViewModel>? {
        return TyreViewModel::class.java
    }

    // Inner so rows can update canUp and call changeColor, addDataItem and the activity's toast.
    inner class MyAdapter1: BaseQuickAdapter<Taking6, BaseViewHolder>(R.layout.item_stock_start_kcpd) {
        override fun convert(helper: BaseViewHolder?, item: Taking6?) {
            if (helper == null || item == null) return
            // Holders are not recycled, so a row's view is never rebound to another item along
            // with the TextWatcher added at the end of this bind.
            helper.setIsRecyclable(false)
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_zm, item.stockNum.toString())

            var btn = helper.getView<TextView>(R.id.btn_reset)
            var tvYk = helper.getView<TextView>(R.id.tv_yk)
            var etSp=helper.getView<EditText>(R.id.et_sp)
            // Set before the watcher is attached, so filling the field does not recompute
            // resultNum.
            etSp.setText(item.realNum.toString())
            // A null resultNum is shown as "0" and stored as 0.0 so later sums that force-unwrap
            // it do not fail.
            if (Utils.isNullAndT(item.resultNum)) {
                tvYk.setText("0")
                item.resultNum = 0.0
            } else {
                tvYk.setText(item.resultNum.toString())
                changeColor(tvYk)
            }

            // isDeal true means the row is in edit mode: the field is enabled and the button
            // confirms.
            if(!item.isDeal){
                btn.setText("修改")
                etSp.isEnabled=false
            }else{
                btn.setText("确定")
                etSp.isEnabled=true
            }
            btn.setOnClickListener {
                // A blank code becomes "LT" before any total is computed for this row.
                if (Utils.isNullAndT(item.classificationCode) ) {
                    item.classificationCode = "LT"
                }
                if(!item.isDeal){
                    canUp=false
                    btn.setText("确定")
                    item.isDeal=true
                   etSp.isEnabled=true
                    btn.setBackgroundColor(ContextCompat.getColor(mContext,R.color.blue))
                }else{
                    // The watcher blanks tvYk when the input does not parse, so confirming is
                    // blocked until a valid number is entered.
                    if(Utils.isNullAndT(tvYk.text.toString())){
                        showToastMessage("请填写实盘数")
                        return@setOnClickListener
                    }
                    canUp=true
                    btn.setText("修改")
                    item.isDeal=false
                    etSp.isEnabled=false
                    btn.setBackgroundColor(ContextCompat.getColor(mContext,R.color.line_gray))
                    // The row is confirmed before totals are recomputed, so the sums use its
                    // latest resultNum.
                    addDataItem(item)
                }
            }
            var wacther=object : TextWatcher{
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable) {
                    // Example: stockNum 10 and input 8 set resultNum to -2.0 and realNum to 8.0,
                    // and tvYk shows "-2.0" in green. Unparseable input leaves both fields
                    // unchanged and only clears tvYk.
                    val num = etSp.text.toString().toDoubleOrNull()
                    if(!Utils.isNullAndT(etSp.text.toString()) && num != null){
                        item.resultNum=num -item.stockNum!!
                        item.realNum=num
                        tvYk.setText(item.resultNum.toString())
                        changeColor(tvYk)
                    }else{
                        tvYk.setText("")
                    }
                }

            }
            etSp.addTextChangedListener(wacther)
        }
    }
}
