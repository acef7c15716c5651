/*
 * Lets the user set stock warning bounds for parts. A highlighted tab picks one of six part
 * categories, a paged list of records for it is loaded through TyreViewModel, and each row has
 * editable upper and lower bounds. Requests go out from initData and the click listeners. Results
 * come back through the LiveData observers in startObserve, which fill the adapter, open the
 * classification popups or close the screen. Shared state is partsType, id, current and the tags
 * of tv_fenle1 and tv_fenle2, which hold the chosen second and third level ids and feed every list
 * request.
 */
package com.norverex.assistant.mp.ui.workbench.stock.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record1222
import com.norverex.assistant.mp.data.datas.StockTWOList
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.adapter.DropDownAdapterElement
import com.norverex.assistant.mp.ui.adapter.DropDownConfigAdapter
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import kotlinx.android.synthetic.main.activity_stock_kcyj.*

import java.util.ArrayList

/**
 * 库存预警设置
 */
class StockSetKcyjActivity :  XBaseActivity<TyreViewModel>() {


    /**
     * Arrow state for the second and third level dropdowns. Each tap on the matching view flips it
     * and swaps the right-hand icon, and nothing resets it when a popup closes.
     */
    var check1 = false
    var check2 = false
    /**
     * Category code sent with every list request. The tab listeners and checknum branches set it,
     * and "LT" also makes initData hide the third level dropdown.
     */
    var partsType = "FDJ"

    /**
     * Picks the preselected tab in initView: "1" to "6" match the six tabs, and any other value
     * leaves the first tab highlighted with partsType "FDJ" and id from classification.
     */
    var checknum  : String by bindExtra("checknum")
    /**
     * Classification id passed to checkListTwo. It starts as classification, and each tab replaces
     * it with its own extra, or with "-1" for the LT tab.
     */
    var id = ""

    var classification : String by bindExtra("classification")
    var classification1 : String by bindExtra("classification1")
    var classification2 : String by bindExtra("classification2")
    var classification3 : String by bindExtra("classification3")
    var classification4 : String by bindExtra("classification4")
    var classification5 : String by bindExtra("classification5")
    var classification6 : String by bindExtra("classification6")

    /**
     * Counts shown on the six tabs, formatted once in initView.
     */
    var num1 : String by bindExtra("num1")
    var num2 : String by bindExtra("num2")
    var num3 : String by bindExtra("num3")
    var num4 : String by bindExtra("num4")
    var num5 : String by bindExtra("num5")
    var num6 : String by bindExtra("num6")




    /**
     * Page size and 1-based page index. initData and pull-to-refresh reset current to 1, load-more
     * adds one, and a failed load-more takes it back.
     */
    var size = 10
    var current = 1
    var mAdapter1 = MyAdapter1()

    override fun providerVMClass() = TyreViewModel::class.java
    override fun startObserve() {

        // Page 1 replaces the rows and later pages are appended, so a reset of current to 1 before
        // a request decides which happens.
        mViewModel.mStrockDetails.observe(this, {

            if (current == 1) {
                mAdapter1.setNewData(it.data.records)
                mAdapter1.notifyDataSetChanged()
            } else {
                mAdapter1.addData(it.data.records)
            }
            // The limit of 10 matches size. For example, a page of 7 records ends paging, while a
            // full page of 10 lets load-more ask for the next page.
            if (it.data.records.size < 10) mAdapter1.loadMoreEnd(false) else mAdapter1.loadMoreComplete()
            mAdapter1.notifyDataSetChanged()
            swipe_refresh_layout.isRefreshing = false //刷新隐藏
        })

        // On failure, a page number raised by load-more is rolled back. For example, current 3
        // returns to 2, so the next load-more asks for page 3 again.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            if (current > 1) {
                current -= 1
                mAdapter1.loadMoreFail()
            }
            it?.let { showToastMessage(it) }
        })

        // Each second-level list that arrives replaces tv_fenle1's click listener with one bound
        // to that list, so the dropdown always shows the list last requested by initData.
        mViewModel.mStrockTwo.observe(this, {

            dismissProgressDialog()
            configDropDownPW(tv_fenle1, it)

        })

        // A successful submit closes the screen.
        mViewModel.mUpListData.observe(this, {

            dismissProgressDialog()
            showToastMessage("提交成功")
            finish()

        })

        mViewModel.mStrockThree.observe(this, {

            // Each third-level list that arrives opens the tv_fenle2 popup. The tv_fenle2
            // listener set in initView stays, so every tap requests the list again.
            showPopupWindow(it, tv_fenle2)

        })

    }


    /**
     * One row sent by the submit button. Gson leaves out null fields by default, so an empty bound
     * is omitted from the JSON instead of being sent as null.
     */
    data class  AddKcyjBean(
        var id :String = "",
        var upperBound : String? = null,
        var lowerBound : String? = null
    )


    /**
     * Installs the tap handler for the second level dropdown. Each tap flips check1 and the arrow,
     * then opens the popup built from the list captured at install time.
     */
    private fun configDropDownPW(textview: TextView, workTypeList: List<StockTWOList>) {
        val drawableDown = resources.getDrawable(R.mipmap.down_jt_img)
        val drawableUp = resources.getDrawable(R.mipmap.up_jt_img)
        textview.setOnClickListener {
            if(check1){
                check1 = false
                tv_fenle1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null) //设置右图标

            }else{
                check1 = true

                tv_fenle1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null) //设置右图标
            }

            // The other dropdown's arrow goes back to down, while check2 keeps its value.
            tv_fenle2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null) //设置右图标
            showPopupWindow(workTypeList, textview)
        }

    }

    /**
     * Same pattern for the third level dropdown, driven by check2 and resetting tv_fenle1's arrow.
     */
    private fun configDropDownPW1(textview: TextView, workTypeList: List<StockTWOList>) {
        val drawableDown = resources.getDrawable(R.mipmap.down_jt_img)
        val drawableUp = resources.getDrawable(R.mipmap.up_jt_img)
        textview.setOnClickListener {
            if(check2){
                check2 = false
                tv_fenle2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null) //设置右图标

            }else{
                check2 = true

                tv_fenle2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null) //设置右图标
            }

            tv_fenle1.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null) //设置右图标
            showPopupWindow(workTypeList, textview)
        }

    }



    private fun showPopupWindow(dataList: List<StockTWOList>? , textview: TextView) {
        // A null or empty list opens nothing, although the caller may already have flipped the
        // arrow.
        if (dataList == null) {
            return
        }
        if (dataList.isEmpty()){
            return
        }
        val valueList: MutableList<DropDownAdapterElement> = mutableListOf()

        for(i in dataList){

            // classification becomes the shown name, and id becomes the value later stored in the
            // view's tag.
            valueList.add(DropDownAdapterElement(i.classification,i.id))

        }

        configPopupWindow_g(this,textview,valueList)
    }

    // 下拉选择分类，选中后写入 textview 的文字和 tag 并重新加载
    fun configPopupWindow_g(context: Context, textview: TextView, valueList: List<DropDownAdapterElement>) {
        // Declared before the listener so the click handler can dismiss the popup assigned below;
        // it is set by the time any item can be tapped.
        var mCustomPopWindow: CustomPopWindow? = null
        if (valueList.isNotEmpty()) {
            val contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu_grid, null)
            contentView.findViewById<View>(R.id.ll_TaxRate).visibility = View.GONE
            val cofingAdapter = DropDownConfigAdapter.cofingAdapter_g(context, contentView, valueList)
            cofingAdapter.setOnItemChildClickListener { _, _, position ->
                val item = cofingAdapter.getItem(position)
                textview.tag = item?.id
                textview.text = item?.name
                // A new second level choice makes the third level choice stale, so tv_fenle2 goes
                // back to its placeholder text and an empty tag.
                if (textview == tv_fenle1) {
                    tv_fenle2.text = "三级分类"
                    tv_fenle2.tag = ""
                }
                // Reloads page 1 with the new tags and also requests the second level list again
                // for the current id.
                initData()
                mCustomPopWindow?.dissmiss()
            }
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(context).setView(contentView).create()
                .showAsDropDown(textview, 0, 5)
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_kcyj)
        setTitle("库存预警管理")
        ll_shaxuan.visibility = View.VISIBLE
        initView()
        // initView may already have called initData for the preselected tab, and this call sends
        // the requests again. For checknum "3" it is the only load.
        initData()
    }

    fun initView() {

        // Default classification id, used unless a checknum branch or tab tap replaces it.
        id = classification
        //设置RecycleView
        rv_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_data.adapter = mAdapter1

        //使用固定大小
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false


        // 加载更多
        mAdapter1.setOnLoadMoreListener({
            current += 1
            // Uses the same fixed arguments as initData, so appended pages match the current
            // category and both tags.
            mViewModel.checkDetailsList("2020-01-01",partsType,"DQKC",size,current, tv_fenle1.tag.toString() ,tv_fenle2.tag.toString(),"")
        }, rv_data)
        //点击事件
        mAdapter1.setOnItemClickListener { _, _, p ->
            val data = mAdapter1.getItem(p)?:return@setOnItemClickListener
        }

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue));
        // Pull-to-refresh restarts from page 1. The details observer or errMsg hides the spinner.
        swipe_refresh_layout.setOnRefreshListener {

            current = 1
            initData()

        }


        qcs_fdj_num.text = NumUtils.getLongString(num1)
        qcs_dp_num.text = NumUtils.getLongString(num2)
        qcs_dq_num.text = NumUtils.getLongString(num3)
        qcs_cs_num.text = NumUtils.getLongString(num4)
        qcs_yhp_num.text = NumUtils.getLongString(num5)
        qcs_lt_num.text = NumUtils.getLongString(num6)






        // Highlights the first tab by default, matching the initial partsType "FDJ".
        ll_fdj.setBackgroundResource(R.drawable.shape_circle_5_bg_blue)
        dyck_fdj_name.setTextColor(ContextCompat.getColor(this,R.color.white))
        qcs_fdj_num.setTextColor(ContextCompat.getColor(this,R.color.white))

        if(checknum.equals("1")){
            // cleantv runs first so both tags hold a string before initData calls toString() on
            // them.
            cleantv()
            setNewData(ll_fdj)
            dyck_fdj_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_fdj_num.setTextColor(ContextCompat.getColor(this,R.color.white))

            id = classification1
            partsType = "FDJ"

            initData()


        }else if(checknum.equals("2")){
            cleantv()
            setNewData(ll_dp)
            dyck_dp_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_dp_num.setTextColor(ContextCompat.getColor(this,R.color.white))
            id = classification2
            partsType = "DP"
            initData()

        }else if(checknum.equals("3")){
            cleantv()
            setNewData(ll_dq)
            dyck_dq_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_dq_num.setTextColor(ContextCompat.getColor(this,R.color.white))

            id = classification3
            // This branch does not call initData; the call in onCreate loads this tab.
            partsType = "DQ"
        }else if(checknum.equals("4")){
            cleantv()
            id = classification4
            setNewData(ll_cs)
            dyck_cs_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_cs_num.setTextColor(ContextCompat.getColor(this,R.color.white))

            partsType = "CS"
            initData()

        }else if(checknum.equals("5")){
            cleantv()
            setNewData(ll_hxp)
            dyck_yhp_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_yhp_num.setTextColor(ContextCompat.getColor(this,R.color.white))
            id = classification5
            partsType = "HXP"
            initData()

        }else if(checknum.equals("6")){
            cleantv()
            setNewData(ll_lt)
            dyck_lt_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_lt_num.setTextColor(ContextCompat.getColor(this,R.color.white))

            // LT sends "-1" as its classification id instead of an extra.
            id = "-1"
            partsType = "LT"
            initData()

        }



        //配件列表
        ll_fdj.setOnClickListener {

            // Each tab clears both classification choices, highlights itself, then reloads with
            // its own id and partsType.
            cleantv()

            setNewData(it)
            dyck_fdj_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_fdj_num.setTextColor(ContextCompat.getColor(this,R.color.white))

            id = classification1
            partsType = "FDJ"
            initData()
        }

        ll_dp.setOnClickListener {
            cleantv()
            setNewData(it)
            dyck_dp_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_dp_num.setTextColor(ContextCompat.getColor(this,R.color.white))
            id = classification2
            partsType = "DP"
            initData()
        }
        ll_dq.setOnClickListener {
            cleantv()
            setNewData(it)
            dyck_dq_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_dq_num.setTextColor(ContextCompat.getColor(this,R.color.white))
            id = classification3
            partsType = "DQ"
            initData()
        }
        ll_cs.setOnClickListener {
            cleantv()
            id = classification4

            setNewData(it)
            dyck_cs_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_cs_num.setTextColor(ContextCompat.getColor(this,R.color.white))
            partsType = "CS"
            initData()
        }
        ll_hxp.setOnClickListener {
            cleantv()
            setNewData(it)
            dyck_yhp_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_yhp_num.setTextColor(ContextCompat.getColor(this,R.color.white))
            id = classification5
            partsType = "HXP"
            initData()
        }
        ll_lt.setOnClickListener {
            cleantv()
            setNewData(it)
            dyck_lt_name.setTextColor(ContextCompat.getColor(this,R.color.white))
            qcs_lt_num.setTextColor(ContextCompat.getColor(this,R.color.white))
            id = "-1"
            partsType = "LT"
            initData()
        }


        tv_fenle2.setOnClickListener {
            // LT skips the check. Every other category needs a second level chosen first, detected
            // by tv_fenle1 still showing its placeholder text.
            if(partsType == "LT"){

            }else{
                if(tv_fenle1.text == "二级分类"){
                    showToastMessage("请先选择二级分类")
                    return@setOnClickListener
                }
            }

            // The answer arrives in the mStrockThree observer, which opens the popup under
            // tv_fenle2.
            mViewModel.checkListThree(tv_fenle1.tag.toString())

        }



        // Both tags must hold a string before onCreate's initData reads them.
        tv_fenle1.tag = ""
        tv_fenle2.tag = ""


        //全部处理
        tv_deal.setOnClickListener {


            // Collects bounds from every row loaded so far, which covers only the pages fetched.
            // The EditText watchers in MyAdapter1 have already written edits into each record.
            // Values that Utils.isNull flags become null, and a missing itemId becomes an empty
            // string.
            val jj = ArrayList<AddKcyjBean>()
            for(i in mAdapter1.data){
            jj.add(AddKcyjBean(i.itemId?:"", if(Utils.isNull(i.upperBound)){null}else{i.upperBound}, if(Utils.isNull(i.lowerBound)){null}else{i.lowerBound}))


            }

            val jsonString = Gson().toJson(jj)

            // The result comes back through mUpListData or errMsg.
            mViewModel.upList(jsonString)

        }

        tv_cancle.setOnClickListener {

            finish()

        }



    }

    /**
     * Restores both dropdowns to placeholder text and empty tags, so the next request carries no
     * classification filter.
     */
    private fun cleantv() {

        tv_fenle1.text = "二级分类"
        tv_fenle1.tag = ""
        tv_fenle2.text = "三级分类"
        tv_fenle2.tag = ""
    }



    private fun setNewData(it: View) {
        // All six tabs turn gray and their texts take default colours. The selected view then gets
        // a solid blue background colour, and callers whiten its texts afterwards.
        ll_fdj.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_dp.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_dq.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_cs.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_hxp.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        ll_lt.setBackgroundResource(R.drawable.shape_circle_5_bg_gray3)
        it.setBackgroundColor(resources.getColor(R.color.blue))

        dyck_fdj_name.setTextColor(ContextCompat.getColor(this,R.color.text_color_black_second))
        qcs_fdj_num.setTextColor(ContextCompat.getColor(this,R.color.text_color_gray))
        dyck_dp_name.setTextColor(ContextCompat.getColor(this,R.color.text_color_black_second))
        qcs_dp_num.setTextColor(ContextCompat.getColor(this,R.color.text_color_gray))
        dyck_dq_name.setTextColor(ContextCompat.getColor(this,R.color.text_color_black_second))
        qcs_dq_num.setTextColor(ContextCompat.getColor(this,R.color.text_color_gray))
        dyck_cs_name.setTextColor(ContextCompat.getColor(this,R.color.text_color_black_second))
        qcs_cs_num.setTextColor(ContextCompat.getColor(this,R.color.text_color_gray))
        dyck_yhp_name.setTextColor(ContextCompat.getColor(this,R.color.text_color_black_second))
        qcs_yhp_num.setTextColor(ContextCompat.getColor(this,R.color.text_color_gray))
        dyck_lt_name.setTextColor(ContextCompat.getColor(this,R.color.text_color_black_second))
        qcs_lt_num.setTextColor(ContextCompat.getColor(this,R.color.text_color_gray))
    }


    //初始化数据
    fun initData() {

        // LT has no third level, so its dropdown is hidden while that tab is active.
        if(partsType == "LT"){

            tv_fenle2.visibility = View.GONE
        }else{
            tv_fenle2.visibility = View.VISIBLE
        }

        // Every reload starts at page 1, so the details observer replaces rows instead of
        // appending.
        current = 1
        mViewModel.checkDetailsList("2020-01-01",partsType,"DQKC",size,current, tv_fenle1.tag.toString() ,tv_fenle2.tag.toString(),"")
        // Also fetches the second level list for id, which rebinds tv_fenle1's click listener when
        // it arrives.
        mViewModel.checkListTwo(id)


    }


    /**
     * Binds each record to a row and keeps its bound fields in sync with the record.
     */
    inner class MyAdapter1 :
        BaseQuickAdapter<Record1222, BaseViewHolder>(R.layout.item_stock_list_yj) {
        override fun convert(helper: BaseViewHolder?, item: Record1222?) {
            item?.let {
                helper?.apply {
                    // The holder is kept out of recycling because the watchers added below capture
                    // this item and would otherwise write into another record after a rebind.
                    setIsRecyclable(false)

                    // Missing text fields show as empty after their labels. The bound fields show
                    // stored values or stay empty.
                    setText(R.id.tv_name,item.name)
                        .setText(R.id.tv_bm,"编码:${if(Utils.isNullAndT(item.code)) "" else item.code}")
                        .setText(R.id.tv_xh,"型号:${item.model?:""}")
                        .setText(R.id.tv_pp,"品牌:${item.brand?:""}")
                        .setText(R.id.tv_danwei,"单位:${if(Utils.isNullAndT(item.unit)) "" else item.unit}")
                        .setText(R.id.tv_gg,"规格:${if(Utils.isNullAndT(item.specs)) "" else item.specs}")
                        .setText(R.id.tv_chexing,"车型:${item.vehicleType?:""}")
                        .setText(R.id.tv_num,"数量:${NumUtils.getLongString(item.quantity)}")
                        .setText(R.id.et_up,"${item.upperBound?:""}")
                        .setText(R.id.et_low,"${item.lowerBound?:""}")
                        .setTextColor(
                            R.id.tv_num,
                            ContextCompat.getColor(mContext, R.color.text_color_gray)
                        )



                    val textChangeListener2 = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(editable: Editable) {

                            // Edits go straight into the record, which tv_deal serializes later.
                            item.upperBound = helper.getView<EditText>(R.id.et_up).text.toString()
                        }
                    }


                    val textChangeListener3 = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(editable: Editable) {

                            // Same for the lower bound, read from et_low.
                            item.lowerBound = helper.getView<EditText>(R.id.et_low).text.toString()
                        }
                    }

                    // The watchers are attached after the setText calls above, so filling the
                    // fields on a first bind does not trigger them.
                    helper.getView<EditText>(R.id.et_up).addTextChangedListener(textChangeListener2)
                    helper.getView<EditText>(R.id.et_low).addTextChangedListener(textChangeListener3)

                }
            }

        }
    }



}
