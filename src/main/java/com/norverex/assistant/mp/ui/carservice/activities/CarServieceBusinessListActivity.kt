/*
 * Shows a paged list of lease records in two modes, each with its own adapter, and lets the user
 * filter by equipment type, size, weight, city and creation dates. A page reset, tab switch,
 * filter confirm or load-more changes the shared state and calls initData. initData sends the
 * request through mViewModel, and the LiveData observer in startObserve fills whichever adapter
 * matches leaseType when the response arrives. The three selection lists are shared by reference
 * with their grid adapters, which add and remove entries on tap. Only deal_date_btn turns those
 * lists into the id strings that initData sends.
 */
package com.norverex.assistant.mp.ui.carservice.activities

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.CarService_CarTypeBean
import com.norverex.assistant.mp.data.datas.CarZulinList
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.carservice.CarServiceViewModle
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.medkit.GeneralRequestParamsStorage
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.city_select.CitySelectPicker
import io.dcloud.feature.barcode2.BarcodeProxy
import kotlinx.android.synthetic.main.activity_carservice_business_list.*
import okhttp3.Call
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 租赁业务
 */
class CarServieceBusinessListActivity : XBaseActivity<CarServiceViewModle>() {



    /**
     * One dictionary option. Fetched rows carry alertNumber 0; a selected copy stores the grid
     * position it was tapped at, which is how deselection finds it again.
     */
    data class MyElement(val dictValue: String, val dictKey: String, val alertNumber: Int)
    /**
     * When true, initData sends empty begin and end dates whatever the date fields show;
     * time_buxian toggles it.
     */
    var time_choose: Boolean = false
    var type: Int = 0
    /**
     * Shared by reference with CarTypeAdapter, which appends and removes entries on tap. Taps
     * change only this list, not car_type_ids, until deal_date_btn rebuilds the strings.
     */
    val car_type_Select = mutableListOf<MyElement>()
    var car_type_string = ""
    /**
     * Starts as "0". After deal_date_btn it holds the comma-joined keys, e.g. keys "3" and "7"
     * give "3,7", or "" with nothing selected. initData passes it as is.
     */
    var car_type_ids = "0"

    /**
     * Same scheme as the type filter, filled by CarLongAdapter and joined by deal_date_btn.
     */
    val car_long_Select = mutableListOf<MyElement>()
    var car_long_string = ""
    var car_long_ids = "0"

    /**
     * Same scheme again, filled by CarWeightAdapter.
     */
    val car_weight_Select = mutableListOf<MyElement>()
    var car_weight_string = ""
    var car_weight_ids = "0"

    var leaseType = "2" //租赁类型 1 出租, 2 求租
    /**
     * Concatenation of the three city picker names. It stays empty until a city is picked, and
     * clean_date_btn does not reset it.
     */
    var address_choose = ""
    /**
     * Overwritten from the date TextViews on every initData call.
     */
    var createTimeBegin = ""
    var createTimeEnd = ""

    /**
     * Both adapters live for the whole activity and only one is attached at a time. Results go to
     * whichever one leaseType names when the response arrives.
     */
    var mAdapter1 = MyAdapter1()   //求租adapter
    var mAdapter2 = MyAdapter2()   //出租adapter

    /**
     * Page 1 replaces the rows with setNewData and later pages append with addData. The threshold
     * 10 matches the page size "10" that initData sends, so a short page ends load-more. For
     * example, page 3 returning 4 records appends them and stops further loads.
     */
    override fun startObserve() {
        mViewModel.mCarServiceBusinessList.observe(this, {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            if (leaseType == "2") {
                if (tododPage == 1) {
                    mAdapter1.setNewData(it.records)
                } else {
                    mAdapter1.addData(it.records)
                }
                if (it.records.size < 10) {
                    mAdapter1.loadMoreEnd(false)
                } else {
                    mAdapter1.loadMoreComplete()
                }

            } else if (leaseType == "1") {
                if (tododPage == 1) {
                    mAdapter2.setNewData(it.records)
                } else {
                    mAdapter2.addData(it.records)
                }
                if (it.records.size < 10) {
                    mAdapter2.loadMoreEnd(false)
                } else {
                    mAdapter2.loadMoreComplete()
                }

            }

        })

        // Hides the dialog and stops the refresh spinner so the screen does not stay busy after a
        // failure. A null message skips the toast.
        mViewModel.errMsg.observe(this, {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
            swipe_refresh_layout.isRefreshing = false
        })
    }

    override fun providerVMClass(): Class<CarServiceViewModle> = CarServiceViewModle::class.java

    /**
     * initView must run first because initData reads the date TextViews. onResume follows
     * onCreate, so a fresh open requests page 1 twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carservice_business_list)
        initView()
        initData()
    }

    /**
     * Resets to page 1 so that coming back, for example from LeaseInsertActivity or a details
     * screen, reloads the list from the start.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()
    }


    private fun initView() {
        setTitle("租赁业务")
        lay_title.actionItem.text = "租赁信息发布"
        lay_title.actionItem.setOnClickListener {
            startActivity<LeaseInsertActivity>()
        }
        recycleview_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // mAdapter1 matches the initial leaseType "2".
        recycleview_data.adapter = mAdapter1
        recycleview_data.setHasFixedSize(true)
        recycleview_data.setNestedScrollingEnabled(false)

        // 添加item点击事件
        mAdapter1.setOnItemClickListener { adapter, view, position -> // 点击Item的动作 跳转到详情页面
            val item = mAdapter1.getItem(position) ?: return@setOnItemClickListener
            // The record id goes to the details screen as the "id" extra.
            startActivity<QiuZuDetailsActivity>("id" to item.id)
        }
        // The page is incremented before the request, so the observer sees a page other than 1 and
        // appends.
        mAdapter1.setOnLoadMoreListener({
            tododPage++
            initData()
        }, recycleview_data)


        // 添加item点击事件
        mAdapter2.setOnItemClickListener { adapter, view, position -> // 点击Item的动作 跳转到详情页面
            val item = mAdapter2.getItem(position) ?: return@setOnItemClickListener
            startActivity<ChuZuDetailsActivity>("id" to item.id)
        }
        mAdapter2.setOnLoadMoreListener({
            tododPage++
            initData()
        }, recycleview_data)


        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        // Pull to refresh goes back to page 1, so the observer replaces the rows.
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            initData()
        }

        // The page reset and adapter swap happen before initData so the response replaces
        // mAdapter1's rows instead of appending to stale ones.
        rb1.setOnClickListener {
            tododPage = 1
            leaseType = "2"
            recycleview_data.adapter = mAdapter1
            initData()
        }

        // Mirror of rb1 for leaseType "1" and mAdapter2.
        rb2.setOnClickListener {
            tododPage = 1
            leaseType = "1"
            recycleview_data.adapter = mAdapter2
            initData()
        }
        var open_dz = false
        zcd_linear.setOnClickListener {  //选择城市
            val picker = CitySelectPicker()
            picker.setListener(object : CitySelectPicker.OnPickerListener {
                override fun onSelectName(data1: String?, data2: String?, data3: String?) {
                    address_choose = data1 + data2 + data3
                    initData()
                }

                override fun onSelect(index0: Int, index1: Int, index2: Int) {
                }
            })
            picker.showPicker(this) //初始化

        }

        // Each call builds a fresh grid adapter over the shared selection list and fetches its
        // dictionary.
        initsx_view()  //筛选栏
        initcc_view()
        initcz_view()

        // Captured by the click lambda. goneAll hides everything first, then either the list or
        // the filter panel is shown.
        var open_sx = false

        sx_linear.setOnClickListener {
            goneAll()
            if (open_sx) {
                open_sx = false
                swipe_refresh_layout.visibility = View.VISIBLE
            } else {
                open_sx = true
                shaixuan_all_linear.visibility = View.VISIBLE
            }
        }

        // The picker writes the chosen date into this TextView. initData reads it on the next
        // request.
        createtimebegin.setOnClickListener {
            showTimePicketPickerday(createtimebegin)
        }

        createtimeend.setOnClickListener {
            showTimePicketPickerday(createtimeend)
        }

        // Only flips time_choose and the tile colour. The list reloads on the next initData, not
        // here.
        time_buxian.setOnClickListener {
            if (time_choose) {
                time_choose = false
                time_buxian.setBackgroundResource(R.drawable.item_sx_bg_white)
            } else {
                time_choose = true
                time_buxian.setBackgroundResource(R.drawable.item_sx_bg_blue)
            }
        }

        clean_date_btn.setOnClickListener {
            open_sx = false
            open_dz = false
            goneAll()
            swipe_refresh_layout.visibility = View.VISIBLE

            car_type_Select.clear()
            car_long_Select.clear()
            car_weight_Select.clear()

            car_type_string = ""
            car_type_ids = ""

            car_long_string = ""
            car_long_ids = ""

            car_weight_string = ""
            car_weight_ids = ""

            initData()
            initsx_view()
            initcc_view()
            initcz_view()
        }

        deal_date_btn.setOnClickListener {
            car_type_string = ""
            car_type_ids = ""

            car_long_string = ""
            car_long_ids = ""

            car_weight_string = ""
            car_weight_ids = ""
            goneAll()
            open_sx = false
            open_dz = false
            swipe_refresh_layout.visibility = View.VISIBLE
            if (car_type_Select.size > 0) {
                for (i in 0 until car_type_Select.size) {
                    car_type_string = car_type_string + car_type_Select[i].dictValue + "、"
                    car_type_ids = car_type_ids + car_type_Select[i].dictKey + ","
                }
                // The loop ran at least once, so the string ends with a comma and has at least one
                // character to drop.
                car_type_ids = car_type_ids.substring(0, car_type_ids.length - 1)
            }

            if (car_long_Select.size > 0) {
                for (i in 0 until car_long_Select.size) {
                    car_long_string = car_long_string + car_long_Select[i].dictValue + "、"
                    car_long_ids = car_long_ids + car_long_Select[i].dictKey + ","
                }
                car_long_ids = car_long_ids.substring(0, car_long_ids.length - 1)
            }

            if (car_weight_Select.size > 0) {
                for (i in 0 until car_weight_Select.size) {
                    car_weight_string = car_weight_string + car_weight_Select[i].dictValue + "、"
                    car_weight_ids = car_weight_ids + car_weight_Select[i].dictKey + ","
                }
                car_weight_ids = car_weight_ids.substring(0, car_weight_ids.length - 1)
            }
            // Either observer in startObserve dismisses this dialog.
            showProgressDialog()
            initData()
        }
    }

    /**
     * Binds a record in the mode where leaseType is "2". The address is the first two
     * whitespace-separated tokens of startAddress joined, e.g. "P C D" gives "PC"; fewer than two
     * tokens gives "". A hasDriver of 0 picks the without-driver label, and any other value picks
     * the with-driver label.
     */
    class MyAdapter1 : BaseQuickAdapter<CarZulinList, BaseViewHolder>(R.layout.item_zulin_car) {
        override fun convert(helper: BaseViewHolder?, item: CarZulinList?) {
            if (helper == null || item == null) return
            // createTime must have at least 11 characters or substring throws. A "yyyy-MM-dd
            // HH..." value keeps the date and the following space.
            val str1 = item.createTime.substring(0, 11)
            val str2 = item.startAddress
            val ss = str2.split(Regex("\\s+")).toTypedArray()
            var address = ""
            address = if (ss.size > 1) {
                ss[0] + ss[1]
            } else {
                ""
            }
            helper.setText(R.id.car_type, "机械类型:" + item.equipmentTypeDescription)
                    .setText(R.id.car_num, "求租数量:" + item.qty + '辆' + if (item.hasDriver == 0) "(不含司机)" else "(含司机)")
                    .setText(R.id.car_time, "求租时间:" + item.beginDate + " - " + item.endDate)
                    .setText(R.id.car_issue, "求租单位:" + item.company)
                    .setText(R.id.car_time_str, str1)
                    .setText(R.id.car_address, address)
            // The listener is set again on each bind, so the button dials the linkTel of the item
            // now shown.
            helper.getView<ImageView>(R.id.call_phone).setOnClickListener { Utils.callPhone(mContext, item.linkTel) }
        }
    }

    /**
     * Binds a record in the mode where leaseType is "1". split always returns at least one token,
     * so a one-token address reaches ss[1] and the catch yields "", the same result as in
     * MyAdapter1.
     */
    class MyAdapter2 : BaseQuickAdapter<CarZulinList, BaseViewHolder>(R.layout.item_zulin_car) {
        override fun convert(helper: BaseViewHolder?, item: CarZulinList?) {
            if (helper == null || item == null) return
            val str1 = item.createTime.substring(0, 11)
            val ss = item.startAddress.split(Regex("\\s+")).toTypedArray()
            var address = ""
            address = if (ss.size > 0) {
                try {
                    ss[0] + ss[1]
                } catch (e: java.lang.Exception) {
                    ""
                }
            } else {
                ""
            }
            // An allTime of 0 shows the date range; any other value shows the always-available
            // text.
            if (item.allTime == 0) {
                helper.setText(R.id.car_time, "出租时间:" + item.beginDate + " - " + item.endDate)
            } else {
                helper.setText(R.id.car_time, "出租时间:" + "随时有空")
            }
            helper.setText(R.id.car_type, "机械类型:" + item.equipmentTypeDescription)
                    .setText(R.id.car_num, "出租数量:" + item.qty + '辆' + if (item.hasDriver == 0) "(不含司机)" else "(含司机)")
                    .setText(R.id.car_issue, "出租单位:" + item.company)
                    .setText(R.id.car_time_str, str1)
                    .setText(R.id.car_address, address)
            helper.getView<ImageView>(R.id.call_phone).setOnClickListener { Utils.callPhone(mContext, item.linkTel) }
        }
    }


    /**
     * Fills a four-column grid from the equipment_type dictionary. The adapter writes into
     * car_type_Select directly, so earlier selections stay in the list until cleared.
     */
    private fun initsx_view() {
        val adapter = CarTypeAdapter(car_type_Select)
        car_style_rv.layoutManager = GridLayoutManager(BarcodeProxy.context, 4)
        car_style_rv.adapter = adapter
        var map = HashMap<String, String>()
        map["code"] = "equipment_type"
        // On a failed request or a body that does not parse, the grid keeps its current rows and
        // a toast tells of it.
        OkhttpUtil.okHttpGet(LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary", map, GeneralRequestParamsStorage.headerMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call?, e: Exception?) {
                showToastMessage("车型加载失败")
            }

            // A body without data makes bean.data throw, and the catch turns that into the same
            // toast as a failed request.
            override fun onResponse(response: String?) {
                try {
                    val bean = Gson().fromJson(response, CarService_CarTypeBean::class.java)  //json字符串转化成对象
                    val datalist = mutableListOf<MyElement>()
                    for (i in bean.data.indices) {
                        datalist.add(MyElement(bean.data[i].dictValue, bean.data[i].dictKey, 0))
                    }
                    adapter.setNewData(datalist)
                } catch (e: Exception) {
                    showToastMessage("车型加载失败")
                }
            }
        })
    }

    /**
     * Each tile keeps its state in its view tag: null or "0" means unselected, "1" means selected.
     * Selecting appends a copy with layoutPosition as alertNumber. Deselecting removes the first
     * entry with that alertNumber. For example, tapping position 2 adds (value, key, 2) and turns
     * the tile blue; tapping it again sets "0", turns it white and removes that entry.
     */
    class CarTypeAdapter(czids: MutableList<MyElement>) : BaseQuickAdapter<MyElement, BaseViewHolder>(R.layout.item_sx_content) {
        var car_type_Select: MutableList<MyElement> = czids
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            if (item == null || helper == null) return
            helper.setText(R.id.tv, item.dictValue)
            helper.setOnClickListener(R.id.tv) {
                if (it.tag == null) {
                    car_type_Select.add((MyElement(item.dictValue, item.dictKey, helper.layoutPosition)))
                    helper.setTag(R.id.tv, "1")
                    helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                }else{
                    if (it.tag.toString() == "1") {
                        helper.setTag(R.id.tv, "0")
                        helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_white)
                        // The break stops the loop right after removeAt, so the shifted indices
                        // are never read.
                        for (i in 0 until car_type_Select.size) {
                            Log.d("showItemsSelect", "---+ --+---" + car_type_Select[i].alertNumber)
                            if (car_type_Select[i].alertNumber == helper.layoutPosition) {
                                car_type_Select.removeAt(i)
                                break
                            }
                            Log.d("showItemsSelect", "---" + car_type_Select[i].alertNumber)
                        }
                    }else{
                        car_type_Select.add((MyElement(item.dictValue, item.dictKey, helper.layoutPosition)))
                        helper.setTag(R.id.tv, "1")
                        helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                    }
                }

            }
        }
    }

    /**
     * Same flow as initsx_view, using the equipment_size dictionary and car_long_Select.
     */
    private fun initcc_view() {
        val adapter = CarLongAdapter(car_long_Select)
        car_long_rv.layoutManager = GridLayoutManager(BarcodeProxy.context, 4)
        car_long_rv.adapter = adapter
        var map = HashMap<String, String>()
        map["code"] = "equipment_size"
        OkhttpUtil.okHttpGet(LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary", map, GeneralRequestParamsStorage.headerMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call?, e: Exception?) {
                showToastMessage("车长加载失败")
            }

            override fun onResponse(response: String?) {
                try {
                    val bean = Gson().fromJson(response, CarService_CarTypeBean::class.java)  //json字符串转化成对象
                    val datalist = mutableListOf<MyElement>()
                    for (i in bean.data.indices) {
                        datalist.add(MyElement(bean.data[i].dictValue, bean.data[i].dictKey, 0))
                    }
                    adapter.setNewData(datalist)
                } catch (e: Exception) {
                    showToastMessage("车长加载失败")
                }
            }
        })
    }

    /**
     * Same tag and alertNumber rules as CarTypeAdapter, applied to car_long_Select.
     */
    class CarLongAdapter(czids: MutableList<MyElement>) : BaseQuickAdapter<MyElement, BaseViewHolder>(R.layout.item_sx_content) {
        var car_long_Select: MutableList<MyElement> = czids
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            if (item == null || helper == null) return
            helper.setText(R.id.tv, item.dictValue)
            helper.setOnClickListener(R.id.tv) {
                if (it.tag == null) {
                    car_long_Select.add((MyElement(item.dictValue, item.dictKey, helper.layoutPosition)))
                    helper.setTag(R.id.tv, "1")
                    helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                }else{
                    if (it.tag.toString() == "1") {
                        helper.setTag(R.id.tv, "0")
                        helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_white)
                        for (i in 0 until car_long_Select.size) {
                            Log.d("showItemsSelect", "---+ --+---" + car_long_Select[i].alertNumber)
                            if (car_long_Select[i].alertNumber == helper.layoutPosition) {
                                car_long_Select.removeAt(i)
                                break
                            }
                            Log.d("showItemsSelect", "---" + car_long_Select[i].alertNumber)
                        }
                    }else{
                        car_long_Select.add((MyElement(item.dictValue, item.dictKey, helper.layoutPosition)))
                        helper.setTag(R.id.tv, "1")
                        helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                    }
                }
            }
        }
    }

    /**
     * Same flow again, using the equipment_weight dictionary and car_weight_Select.
     */
    private fun initcz_view() {
        val adapter = CarWeightAdapter(car_weight_Select)
        car_weight_rv.layoutManager = GridLayoutManager(BarcodeProxy.context, 4)
        car_weight_rv.adapter = adapter
        var map = HashMap<String, String>()
        map["code"] = "equipment_weight"
        OkhttpUtil.okHttpGet(LuYunServiceApi.BASE_URL + "/blade-system/dict/dictionary", map, GeneralRequestParamsStorage.headerMap(), object : CallBackUtil.CallBackString() {
            override fun onFailure(call: Call?, e: Exception?) {
                showToastMessage("车重加载失败")
            }

            override fun onResponse(response: String?) {
                try {
                    val bean = Gson().fromJson(response, CarService_CarTypeBean::class.java)  //json字符串转化成对象
                    val datalist = mutableListOf<MyElement>()
                    for (i in bean.data.indices) {
                        datalist.add(MyElement(bean.data[i].dictValue, bean.data[i].dictKey, 0))
                    }
                    adapter.setNewData(datalist)
                } catch (e: Exception) {
                    showToastMessage("车重加载失败")
                }
            }
        })
    }

    /**
     * Same tag and alertNumber rules, applied to car_weight_Select.
     */
    class CarWeightAdapter(czids: MutableList<MyElement>) : BaseQuickAdapter<MyElement, BaseViewHolder>(R.layout.item_sx_content) {
        var car_weight_Select: MutableList<MyElement> = czids
        override fun convert(helper: BaseViewHolder?, item: MyElement?) {
            if (item == null || helper == null) return
            helper.setText(R.id.tv, item.dictValue)
            helper.setOnClickListener(R.id.tv) {
                if (it.tag == null) {
                    car_weight_Select.add((MyElement(item.dictValue, item.dictKey, helper.layoutPosition)))
                    helper.setTag(R.id.tv, "1")
                    helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                } else {
                    if (it.tag.toString() == "1") {
                        helper.setTag(R.id.tv, "0")
                        helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_white)
                        for (i in 0 until car_weight_Select.size) {
                            Log.d("showItemsSelect", "---+ --+---" + car_weight_Select[i].alertNumber)
                            if (car_weight_Select[i].alertNumber == helper.layoutPosition) {
                                car_weight_Select.removeAt(i)
                                break
                            }
                            Log.d("showItemsSelect", "---" + car_weight_Select[i].alertNumber)
                        }
                    } else {
                        car_weight_Select.add((MyElement(item.dictValue, item.dictKey, helper.layoutPosition)))
                        helper.setTag(R.id.tv, "1")
                        helper.setBackgroundRes(R.id.tv, R.drawable.item_sx_bg_blue)
                    }
                }

            }
        }
    }

    /**
     * Hides the list, the filter panel and the address panel. Each caller then makes exactly the
     * panel it wants visible.
     */
    fun goneAll() {
        shaixuan_all_linear.visibility = View.GONE
        swipe_refresh_layout.visibility = View.GONE
        address_linear.visibility = View.GONE
    }

    /**
     * The page number starts at 1. onResume, refresh, the tab switches and startObserve's page-1
     * branch rely on resetting it to 1. Load-more increments it.
     */
    var tododPage: Int = 1
    /**
     * Sends the page, the three id strings, page size "10", leaseType, address and dates, then
     * shows the list. The observer checks result counts against this page size.
     */
    fun initData() {
        createTimeBegin = createtimebegin.text.toString()
        createTimeEnd = createtimeend.text.toString()
        if (time_choose) {
            createTimeBegin = ""
            createTimeEnd = ""
        }
        mViewModel.getCarServiceList(tododPage.toString(), car_type_ids, car_long_ids, car_weight_ids, "10", leaseType, address_choose, createTimeBegin, createTimeEnd)
        goneAll()
        swipe_refresh_layout.visibility = View.VISIBLE
    }


    /**
     * The picker range runs from January 1 ninety years back to January 1 thirty years ahead, e.g.
     * year Y gives Y-90 to Y+30. Only year, month and day are shown, and the choice is written to
     * the given TextView as yyyy-MM-dd.
     */
    fun showTimePicketPickerday(textview: TextView) {

        val activity: Activity = this
        Utils.hideKeyboard(activity)
        val startDate = Calendar.getInstance()
        startDate[Calendar.getInstance()[Calendar.YEAR] - 90, 0] = 1
        val endDate = Calendar.getInstance()
        endDate[Calendar.getInstance()[Calendar.YEAR] + 30, 0] = 1
        val pvTime = TimePickerBuilder(activity) { date, v -> //选中事件回调
            textview.text = SimpleDateFormat("yyyy-MM-dd").format(date)
        }.setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
                .setDate(Calendar.getInstance())
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleText("")
                .setRangDate(startDate, endDate)
                .setTitleBgColor(resources.getColor(R.color.blue))
                .build()
        pvTime.show()

    }
}
