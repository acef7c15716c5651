/*
 * Lets the user pick one car type, one car length and one car weight from three server-supplied
 * dictionary lists, then returns the picks to the calling screen as Intent extras. onCreate sets
 * the layout, wires the two bottom buttons in initView, and calls initData, which starts three
 * independent GET requests. Each response fills its own four-column grid, with one adapter per
 * grid. Each adapter is handed the activity's selection list for its category and, on a tap,
 * replaces that list's contents with the tapped entry. The confirm button reads those three lists,
 * and the cancel button ignores them and returns "0" for every id.
 */
package com.norverex.assistant.mp.ui.carservice.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CarService_CarTypeBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.carservice.CarServiceViewModle
import com.norverex.assistant.mp.ui.customviews.ActionBar
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil

import io.dcloud.feature.barcode2.BarcodeProxy

import com.google.gson.Gson

import okhttp3.Call

/**
 * Each category has a selection list shared with its adapter, a display string and an id string;
 * the strings are rebuilt from the list only when the confirm button is pressed.
 */
class ChooseSXActivity : XBaseActivity<CarServiceViewModle>() {
    var type = 0
    /**
     * Holds at most one element, because CarTypeAdapter clears this same list instance before
     * adding to it.
     */
    val car_type_Select: MutableList<MyElement> = mutableListOf()
    var car_type_string = ""
    /**
     * The "0" default is overwritten with "" and rebuilt in the confirm handler, so it never
     * reaches the result from there.
     */
    var car_type_ids = "0"
    val car_long_Select: MutableList<MyElement> = mutableListOf()
    var car_long_string = ""
    var car_long_ids = "0"
    val car_weight_Select: MutableList<MyElement> = mutableListOf()
    var car_weight_string = ""
    var car_weight_ids = "0"
    companion object {
        val CHOOSESX = 10
    }

    /**
     * Both observers hide the progress dialog and stop the swipe-refresh spinner, so neither
     * indicator stays stuck after a ViewModel result or error; the dictionary requests below go
     * through OkhttpUtil directly and do not feed these LiveData.
     */
    override fun startObserve() {
        mViewModel.mCarServiceBusinessList.observe(this, Observer {
            dismissProgressDialog()
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initData, because both look up views with
        // findViewById.
        setContentView(R.layout.activity_choosesx)
        initView()
        initData()
    }

    private fun initView() {
        setTitle("车型车长")
        findViewById<ActionBar>(R.id.lay_title).backButton.visibility = View.GONE
        // Cancel returns RESULT_OK, not RESULT_CANCELED, with the same fixed label for every
        // string and "0" for every id, so the caller receives a full set of extras either way.
        findViewById<LinearLayout>(R.id.cancle_btn).setOnClickListener { view: View? ->
            val intent = Intent()
                .putExtra("car_type_string", "不限")
                .putExtra("car_type_ids", "0")
                .putExtra("car_long_string", "不限")
                .putExtra("car_long_ids", "0")
                .putExtra("car_weight_string", "不限")
                .putExtra("car_weight_ids", "0")
            setResult(RESULT_OK, intent)
            finish()
        }
        findViewById<LinearLayout>(R.id.deal_btn).setOnClickListener { view: View? ->
            car_type_string = ""
            car_type_ids = ""
            car_long_string = ""
            car_long_ids = ""
            car_weight_string = ""
            car_weight_ids = ""
            if (car_type_Select.size > 0) {
                for (i in car_type_Select.indices) {
                    // Example: a picked entry with dictValue "A" and dictKey "3" gives
                    // car_type_string "A、" and car_type_ids "3," before trimming; the display
                    // string keeps its trailing separator.
                    car_type_string = car_type_string+car_type_Select[i].dictValue +"、"
                    car_type_ids = car_type_ids+car_type_Select[i].dictKey +","
                }
                // Drops the trailing comma, giving "3"; this runs only for a non-empty list, so
                // length-1 is never negative.
                car_type_ids = car_type_ids.substring(0,car_type_ids.length-1)
            }
            if (car_long_Select.size > 0){
                for (i in car_long_Select.indices) {
                    car_long_string = car_long_string+car_long_Select[i].dictValue +"、"
                    car_long_ids = car_long_ids+car_long_Select[i].dictKey +","
                }
                car_long_ids = car_long_ids.substring(0,car_long_ids.length-1)
            }
            if (car_weight_Select.size > 0) {
                for (i in car_weight_Select.indices) {
                    car_weight_string = car_weight_string+car_weight_Select[i].dictValue +"、"
                    car_weight_ids = car_weight_ids+car_weight_Select[i].dictKey +","
                }
                car_weight_ids = car_weight_ids.substring(0,car_weight_ids.length-1)
            }

            // Only the id strings are checked, but each display string is built in the same loop,
            // so both are empty or non-empty together; any missing category keeps the screen open
            // and shows a toast.
            if (car_type_ids.isNotEmpty()&&car_long_ids.isNotEmpty()&&car_weight_ids.isNotEmpty()){
                val intent = Intent()
                    .putExtra("car_type_string", car_type_string)
                    .putExtra("car_type_ids", car_type_ids)
                    .putExtra("car_long_string", car_long_string)
                    .putExtra("car_long_ids", car_long_ids)
                    .putExtra("car_weight_string", car_weight_string)
                    .putExtra("car_weight_ids", car_weight_ids)
                setResult(RESULT_OK, intent)
                finish()
            }else{
                showToastMessage("每一项都为必选")
            }
        }
    }

    private fun initsx_view() {
        // The adapter gets the activity's car_type_Select by reference; this is how taps reach the
        // confirm handler.
        val adapter = CarTypeAdapter(car_type_Select)
        findViewById<RecyclerView>(R.id.car_style_rv).layoutManager =
            GridLayoutManager(BarcodeProxy.context, 4)
        findViewById<RecyclerView>(R.id.car_style_rv).adapter = adapter
        // Fetches the dictionary whose code is equipment_type, with the shared request headers
        // from GeneralRequestParamsStorage.
        OkhttpUtil.okHttpGet(
            LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary",
            hashMapOf<String,String>("code" to "equipment_type"),
            GeneralRequestParamsStorage.headerMap(),object :
                CallBackUtil.CallBackString(){
                override fun onFailure(call: Call?, e: java.lang.Exception?) {
                    showToastMessage("车型加载失败")
                }

                override fun onResponse(response: String?) {
                    // Any exception while parsing, for example Gson returning null for a null body
                    // and bean.data then throwing, is caught and shown as the same failure toast
                    // as a network error.
                    try {
                        val bean =
                            Gson().fromJson(response, CarService_CarTypeBean::class.java)
                        val dataList: MutableList<MyElement> = mutableListOf()
                        // Each entry becomes an unchecked MyElement with alertNumber 0; only
                        // copies stored in a selection list carry a position there.
                        for (i in bean.data.indices) {
                            dataList.add(
                                MyElement
                                    (bean.data[i].dictValue, bean.data[i].dictKey,0,false)
                            )
                        }
                        // Replaces the grid's rows without touching car_type_Select, so a reload
                        // does not clear a pick already stored.
                        adapter.setNewData(dataList)
                    } catch (e:Exception){
                        showToastMessage("车型加载失败")
                    }
                }
            })
    }

    /**
     * Same flow as initsx_view for the equipment_size dictionary, feeding car_long_Select through
     * CarLongAdapter.
     */
    private fun initcc_view() {
        val adapter = CarLongAdapter(car_long_Select)
        findViewById<RecyclerView>(R.id.car_long_rv).layoutManager = GridLayoutManager(BarcodeProxy.context, 4)
        findViewById<RecyclerView>(R.id.car_long_rv).adapter = adapter
        OkhttpUtil.okHttpGet(
            LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary",
            hashMapOf<String,String>("code" to "equipment_size"),
            GeneralRequestParamsStorage.headerMap(),object :
                CallBackUtil.CallBackString(){
                override fun onFailure(call: Call?, e: java.lang.Exception?) {
                    showToastMessage("车长加载失败")
                }

                override fun onResponse(response: String?) {
                    try {
                        val bean =
                            Gson().fromJson(response, CarService_CarTypeBean::class.java)
                        val dataList: MutableList<MyElement> = mutableListOf()
                        for (i in bean.data.indices) {
                            dataList.add(
                                MyElement
                                    (bean.data[i].dictValue, bean.data[i].dictKey,0,false)
                            )
                        }
                        adapter.setNewData(dataList)
                    } catch (e:Exception){
                        showToastMessage("车长加载失败")
                    }
                }
            })
    }

    /**
     * Same flow again for the equipment_weight dictionary, feeding car_weight_Select through
     * CarWeightAdapter.
     */
    private fun initcz_view() {
        val adapter = CarWeightAdapter(car_weight_Select)
        findViewById<RecyclerView>(R.id.car_weight_rv).layoutManager = GridLayoutManager(BarcodeProxy.context, 4)
        findViewById<RecyclerView>(R.id.car_weight_rv).adapter = adapter
        OkhttpUtil.okHttpGet(
            LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary",
            hashMapOf<String,String>("code" to "equipment_weight"),
            GeneralRequestParamsStorage.headerMap(),object :
                CallBackUtil.CallBackString(){
                override fun onFailure(call: Call?, e: java.lang.Exception?) {
                    showToastMessage("车重加载失败")
                }

                override fun onResponse(response: String?) {
                    try {
                        val bean =
                            Gson().fromJson(response, CarService_CarTypeBean::class.java)
                        val dataList: MutableList<MyElement> = mutableListOf()
                        for (i in bean.data.indices) {
                            dataList.add(
                                MyElement
                                    (bean.data[i].dictValue, bean.data[i].dictKey,0,false)
                            )
                        }
                        adapter.setNewData(dataList)
                    } catch (e:Exception){
                        showToastMessage("车重加载失败")
                    }
                }
            })
    }

    /**
     * The three requests run independently, and their responses may arrive in any order, since
     * each fills only its own adapter.
     */
    private fun initData() {
        initsx_view()
        initcc_view()
        initcz_view()
    }

    override fun providerVMClass(): Class<CarServiceViewModle>? =
        CarServiceViewModle::class.java

    /**
     * dictValue is the shown text and dictKey the id sent back to the caller. isCheck is mutable
     * so adapters can flip the highlight in place. alertNumber is 0 for grid rows and holds the
     * tapped layout position for stored selections.
     */
    data class MyElement(
        val dictValue: String,
        val dictKey: String,
        val alertNumber: Int,
        var isCheck: Boolean = false
    )

    /**
     * Single-choice grid of car types: a checked row gets the blue background and every other row
     * gets the white one.
     */
    class CarTypeAdapter(czids: MutableList<MyElement>) : BaseQuickAdapter<MyElement, BaseViewHolder>
        (R.layout.item_sx_content) {
        /**
         * Same list instance as the activity's car_type_Select, so clear and add here change the
         * activity's state directly.
         */
        var car_type_Select = czids
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tv, item.dictValue)
            if (item.isCheck) {
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
            } else {
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_white)
            }
            // A tap first unchecks every row and requests a full rebind, then checks the tapped
            // row and paints it blue at once, so at most one row is highlighted.
            helper.setOnClickListener(R.id.tv) { view: View? ->
                for (element in data) {
                    element.isCheck=false
                }
                notifyDataSetChanged()
                item.isCheck = true
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                // Clearing before adding keeps the shared list at one element; the stored copy
                // records the tapped layout position in alertNumber and isCheck false.
                car_type_Select.clear()
                car_type_Select.add(
                    MyElement(item.dictValue, item.dictKey,helper.layoutPosition,false)
                )
            }
        }

    }

    /**
     * Single-choice grid for car length, with the same highlight and selection rules as
     * CarTypeAdapter.
     */
    class CarLongAdapter(czids: MutableList<MyElement>) : BaseQuickAdapter<MyElement, BaseViewHolder>
        (R.layout.item_sx_content) {
        var car_long_Select = czids
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            if (helper == null || item == null) {
                return
            }
            helper.setText(R.id.tv, item.dictValue)
            if (item.isCheck) {
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
            } else {
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_white)
            }
            helper.setOnClickListener(R.id.tv) { view: View? ->
                for (element in data) {
                    element.isCheck=false
                }
                notifyDataSetChanged()
                item.isCheck = true
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                // Replaces the activity's car_long_Select contents with the tapped entry, keeping
                // at most one length selected.
                car_long_Select.clear()
                car_long_Select.add(
                    MyElement(item.dictValue, item.dictKey,helper.layoutPosition,false)
                )

            }
        }

    }

    /**
     * Single-choice grid for car weight, with the same highlight and selection rules as
     * CarTypeAdapter.
     */
    class CarWeightAdapter(czids: MutableList<MyElement>) : BaseQuickAdapter<MyElement, BaseViewHolder>
        (R.layout.item_sx_content) {
        var car_weight_Select = czids
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            if (helper == null || item == null) {
                return
            }
            helper.setText(R.id.tv, item.dictValue)
            if (item.isCheck) {
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
            } else {
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_white)
            }
            helper.setOnClickListener(R.id.tv) { view: View? ->
                for (element in data) {
                    element.isCheck=false
                }
                notifyDataSetChanged()
                item.isCheck = true
                helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                // Replaces the activity's car_weight_Select contents with the tapped entry,
                // keeping at most one weight selected.
                car_weight_Select.clear()
                car_weight_Select.add(
                    MyElement(item.dictValue, item.dictKey,helper.layoutPosition,false)
                )
            }
        }

    }
}
