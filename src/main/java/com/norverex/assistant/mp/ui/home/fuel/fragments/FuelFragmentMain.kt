/*
 * Shows fuel figures for one scope (dept, vehicle or user) and date type, plus a horizontal strip
 * of recommended fuel goods. initData asks FuelViewModel for the main data and, separately,
 * fetches the goods list over HTTP. When mFuelMainData arrives, the observer adopts the returned
 * ids, pushes the day, month and year amounts to the host FuelMainActivity, and draws a two-series
 * bar chart. It also rebuilds one ViewPager2 page per fuel type. Values stored by setBundleData
 * are what the first request sends, and initView must run before data arrives because setVp uses
 * the adapter created there.
 */
package com.norverex.assistant.mp.ui.home.fuel.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.api.apis.LuYunServiceApi
import com.norverex.assistant.mp.data.datas.DataXFuel
import com.norverex.assistant.mp.data.datas.FuelGoodsListData
import com.norverex.assistant.mp.data.datas.FuelMainData
import com.norverex.assistant.mp.data.datas.FuelType
import com.norverex.assistant.mp.data.datas.Stat
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessInitActivity
import com.norverex.assistant.mp.ui.home.fuel.FuelViewModel
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelMainActivity
import com.norverex.assistant.mp.ui.home.fuel.activitys.FuelStatsActivityNew
import com.norverex.assistant.mp.ui.home.fuel.basicConfigBarChartFul
import com.norverex.assistant.mp.util.ActivityUtils
import com.norverex.assistant.mp.util.LogUtils
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.cache.CacheDataUtilsKotlin
import com.norverex.assistant.mp.util.okhttp.CallBackUtil
import com.norverex.assistant.mp.util.okhttp.OkhttpUtil
import com.norverex.assistant.mp.util.view.NoDataBarChart
import kotlinx.android.synthetic.main.fragment_fuel_main1.*
import okhttp3.Call
import org.jetbrains.anko.startActivity

class FuelFragmentMain : XBaseFragment<FuelViewModel>() {
    /**
     * Compared with "day" in setVehicleData and passed on as the date type when opening other
     * screens.
     */
    var mDateType: String = "day"


    /**
     * These scope ids start as the values given to setBundleData and are replaced by the ids in
     * each mFuelMainData result; name is never replaced.
     */
    private var deptId: String? = null
    private var vehicleId: String? = null
    private var name: String? = null

    private var userId:String? = null




    override fun getContentView(): Int {
        return R.layout.fragment_fuel_main1
    }

    /**
     * Only stores values and touches no views, so it can be called before the view exists;
     * initData reads these fields when it builds the request.
     */
    fun setBundleData(mDateType: String, deptId: String?, vehicleId: String?,userId:String?,name:String?) {
        this.mDateType = mDateType
        this.deptId = deptId
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name

    }

    override fun providerVMClass(): Class<FuelViewModel> {
        return FuelViewModel::class.java
    }

    override fun startObserve() {
        // Ids are copied from the result first so that setVehicleData, the chart and later screen
        // launches all use the scope the server answered for.
        mViewModel.mFuelMainData.observe(this, Observer { mFuelMainData ->
            dismissProgressDialog()
            userId = mFuelMainData.userId
            vehicleId = mFuelMainData.vehicleId
            deptId = mFuelMainData.deptId
            setVehicleData()
            setTitle(mFuelMainData)
            // An empty stat list passes this check but draws nothing, because setCJXXFX returns at
            // once on empty input.
            if (!Utils.isNullAndT(mFuelMainData.stat) || mFuelMainData.stat != null) {
                setCJXXFX(mFuelMainData.stat)
            }
            setVp(mFuelMainData.statisticalByFuelType)
            // Bar taps drill down only when Utils.isNullAndT holds for both vehicleId and userId.
            // Each new result sets the listener again, replacing the previous one on the chart.
            if (Utils.isNullAndT(vehicleId) && Utils.isNullAndT(userId)) {
                var mBarChart = requireView().findViewById<NoDataBarChart>(R.id.barchart)
                mBarChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        if (e != null) {
                            var x = e.x
                            var y = e.y
                            var icon = e.icon
                            var data = e.data
                            val data1: Any = e.data
                            LogUtils.d("-----------------------" + data1)
                            // The tap is acted on only when fastClick(1) returns true.
                            if (fastClick(1)) {
                                // Entries built in setCJXXFX carry their Stat as data, which makes
                                // this cast hold for bars drawn there.
                                var item = e.data as Stat
                                var deptId = item.deptId ?: ""
                                var vehicleId = item.vehicleId ?: ""
                                // A bar whose Stat has neither a dept id nor a vehicle id leads
                                // nowhere.
                                if (Utils.isNull(deptId) && Utils.isNull(vehicleId)) return

                                // Opens another FuelMainActivity scoped to the tapped entry and
                                // keeps the current date type.
                                requireActivity().startActivity<FuelMainActivity>("vehicleId" to vehicleId, "deptId" to deptId,"name" to item.name, "dateType" to (mDateType))
                            }
                        }
                    }

                    override fun onNothingSelected() {

                    }
                })
            }

        })
        // Any error clears the progress dialog; a toast is shown only for a non-null message.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let {
                showToastMessage(it)
            }
        })

    }

    /**
     * Moves the pager with id vp; it needs the view to exist, because the synthetic property looks
     * the view up in it.
     */
    fun setPosition(position: Int) {
        vp.currentItem = position
    }

    fun setVehicleData() {
        // For a single vehicle on the day view, it shows rl_root with its title and hides the bar
        // chart. Nothing in this class shows the chart again afterwards.
        if (!Utils.isNullAndT(vehicleId) && mDateType == "day") {
            rl_root.visibility = View.VISIBLE
            tv_title_2.text = "燃料表"

            barchart.visibility=View.GONE
        }
    }



    /**
     * Rebuilds the page list in place. mlistFra is the same list object the ViewPager2 adapter
     * holds, so notifyDataSetChanged sees the new pages. Example: two fuel types give two
     * RLInfoFragment pages whose arguments hold tag "0" and "1" and size "2".
     */
    private fun setVp(statisticalByFuelType: List<FuelType>) {
        //填充各个界面的数据
        mlistFra.clear()
        val vSize = statisticalByFuelType.size
        for (v in 0 until vSize) {
            mlistFra.add(RLInfoFragment())
            val extras = Bundle()
            extras.putString("fuelType", statisticalByFuelType[v].fuelType)
            extras.putString("unit", statisticalByFuelType[v].unit)
            extras.putString("tjQty", statisticalByFuelType[v].tjQty)
            extras.putString("deplete", statisticalByFuelType[v].deplete)
            extras.putString("perHundred", statisticalByFuelType[v].perHundred)
            extras.putString("tjPrice", statisticalByFuelType[v].tjPrice)
            extras.putString("tag", v.toString())
            extras.putString("size", statisticalByFuelType.size.toString())
            mlistFra[v].arguments = extras
        }
        // New fragment instances have new hash codes and so new item ids, which lets the adapter
        // drop the old pages instead of reusing them.
        mTabFragmentAdapter.notifyDataSetChanged()

    }

    /**
     * Casts the host activity, so this fragment only works inside FuelMainActivity; any other host
     * throws ClassCastException here.
     */
    private fun setTitle(mInspectCJQKFXBean: FuelMainData) {
        (activity as FuelMainActivity).setTitleData(NumUtils.getLongString(mInspectCJQKFXBean.dayAmount),
            NumUtils.getLongString(mInspectCJQKFXBean.monthAmount), NumUtils.getLongString(mInspectCJQKFXBean.yearAmount))
    }



    override fun initView() {

        // The adapter keeps a reference to mlistFra, so later changes made by setVp show through
        // it.
        mTabFragmentAdapter = ViewPager2FragmentAdapter(requireActivity(), mlistFra)

        vp_2.offscreenPageLimit =3
        vp_2.adapter= mTabFragmentAdapter

        // The menu lookup reports whether the cached menu has this entry; the label text is set in
        // both cases, but the view is only made visible when the entry exists.
        CacheDataUtilsKotlin.getChildMenuDataIsHave("fuel_stats",
            object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
                override fun OnReault(have: Boolean, name: String?) {
                    if (have)
                        textview_stats_analysis.visibility = View.VISIBLE
                    textview_stats_analysis.text = name
                }

            })
        CacheDataUtilsKotlin.getChildMenuDataIsHave("fuel_reimbursement", object : CacheDataUtilsKotlin.GetMenuDataHaveListener {
            override fun OnReault(have: Boolean, name: String?) {
                if (have)
                    textview_lingqu.visibility = View.VISIBLE
                textview_lingqu.text = name
            }
        })
        onResumeInitData = true
        textview_stats_analysis.setOnClickListener{
            // A driver with no bound vehicle gets a toast instead of the stats screen.
            if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())){
                showToastMessage("暂未绑定车辆")
                return@setOnClickListener
            }
            // Opens the stats screen at level 1, with an empty dateTime. dateType is fixed at 1,
            // and the current mDateType goes in as dateTypeNew.
            requireActivity().startActivity<FuelStatsActivityNew>("vehicleId" to vehicleId,"deptId" to deptId,"userId" to userId,"level" to 1,"name" to name,"title" to "${name?:""}燃料分析", "dateType" to 1,"dateTypeNew" to mDateType,"dateTime" to "")
        }
        textview_lingqu.setOnClickListener{
            // A driver without a vehicle opens the reimbursement flow marked with userType
            // CAPTAIN; everyone else opens it without a userType. In both cases, "process" 0 is
            // added when getContractSelectProcess reports have as false.
            if (getApplicationUserType() == UserType.DRIVER&&(getApplicationVehicleId()==null||getApplicationVehicleId()=="")){

                CacheDataUtilsKotlin.getContractSelectProcess(context,"4",object : CacheDataUtilsKotlin.SelectProcessListener{
                    override fun onReault(have: Boolean, category: String) {
                        if (have){
                            requireActivity().startActivity<BusinessProcessInitActivity>("title" to "燃料报销","category" to "4","userType" to UserType.CAPTAIN)

                        }else{
                            requireActivity().startActivity<BusinessProcessInitActivity>(
                                "process" to 0,
                                "title" to "燃料报销",
                                "category" to "4","userType" to UserType.CAPTAIN
                            )
                        }
                    }

                })
            }else{

                CacheDataUtilsKotlin.getContractSelectProcess(context,"4",object : CacheDataUtilsKotlin.SelectProcessListener{
                    override fun onReault(have: Boolean, category: String) {
                        if (have){
                            requireActivity().startActivity<BusinessProcessInitActivity>("title" to "燃料报销","category" to "4")

                        }else{
                            requireActivity().startActivity<BusinessProcessInitActivity>(
                                "process" to 0,
                                "title" to "燃料报销",
                                "category" to "4"
                            )
                        }
                    }

                })
            }
        }

        // Puts the chart into its no-data state until setCJXXFX supplies entries.
        Utils.setBarChartNodata(barchart)
        goods_rv.layoutManager=LinearLayoutManager(requireActivity(),LinearLayoutManager.HORIZONTAL,false)
        goods_rv.adapter=mAdapter1
        goods_rv.setHasFixedSize(true)
        // Nested scrolling is turned off so the horizontal goods list does not take part in the
        // parent's nested scrolling.
        goods_rv.isNestedScrollingEnabled=false
        mAdapter1.setOnItemClickListener  { adapter, view, position ->
            run {
                // A position with no item is ignored.
                val bean = mAdapter1.getItem(position)?:return@setOnItemClickListener

                // The query is appended straight onto BASE_URL_WEB_DETAILS, along with the cached
                // location's province, city and district and the app's UUID.
                val url= LuYunServiceApi.BASE_URL_WEB_DETAILS+"goods_id=${bean.goods_id}&province_id="+CacheDataUtilsKotlin.mMyLocationData.province+"&city_id="+CacheDataUtilsKotlin.mMyLocationData.city+"&district_id="+CacheDataUtilsKotlin.mMyLocationData.district+"&luyun=1&lu_yun_id=${getApplicationUUId()}"
                    ActivityUtils.startWebViewActivity(context,url)
            }

        }

    }

    override fun initData() {
        // A driver with no bound vehicle gets no main-data request and only a toast; the goods
        // fetch below runs in every case.
        if (getApplicationUserType() == UserType.DRIVER && Utils.isNullAndT(getApplicationVehicleId())) {
            showToastMessage("暂未绑定车辆")
            dismissProgressDialog()
        } else {
            showProgressDialog()
            mViewModel.checkProcessFuelMain(mDateType, deptId, vehicleId,userId)
        }
        // The goods strip is always loaded for the category "92号".
        getNetOk("92号")
    }

    /**
     * Sends a GET to the web shop's index.php, with m, c and a choosing the API action. tenantId
     * is added only when it is non-null, while deptId and vehicleId are put in the map even when
     * they are null.
     */
    fun getNetOk(category_name: String) {
        val url: String = LuYunServiceApi.BASE_URL_WEB + "/mobile/index.php"
        val map = HashMap<String, Any?>()
        map["m"] = "api"
        map["c"] = "Recommend"
        map["a"] = "GetFuelGoodsList"
        map["category_name"] = category_name
        getApplicationTenantId()?.let {
            map["tenantId"] = it
        }
        map["deptId"] = getApplicationDeptId()
        map["vehicleId"] = getApplicationVehicleId()
        OkhttpUtil.okHttpGet(url, map, object : CallBackUtil.CallBackString() {
            // A failed call is only logged; the goods list keeps whatever it showed before.
            override fun onFailure(call: Call, e: java.lang.Exception) {
                Log.e("----onFailure----", e.message.toString())



            }

            override fun onResponse(response: String) {
                Log.d("----onResponse----", response)
                // If parsing or the nested data access throws, the exception is printed and both
                // the list and the dialog are left as they were.
                try {
                    val bean = Gson().fromJson<FuelGoodsListData>(response, FuelGoodsListData::class.java)
                    // setNewData replaces the adapter's whole list with the parsed goods.
                    mAdapter1.setNewData(bean.data.data)
                    dismissProgressDialog()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    /**
     * Builds two bar series that share x positions: entries1 holds appendAmount and entries2 holds
     * depleteAmount for each Stat. A missing amount becomes 0. Example: stats A (append "12.5",
     * deplete missing) and B give entries1 (0, 12.5), (1, …) and entries2 (0, 0), (1, …), with
     * labels [A.name, B.name].
     */
    fun setCJXXFX(data: List<Stat>) {

        if (data.isEmpty()) {
            return
        }
        val arrayList1 = ArrayList<ArrayList<BarEntry>>()
        //设置值
        val entries1 = ArrayList<BarEntry>()
        val entries2 = ArrayList<BarEntry>()
        arrayList1.add(entries1)
        arrayList1.add(entries2)
        // The labels are filled with "" first, so that every slot holds a string before the names
        // are copied in.
        val titles = arrayOfNulls<String>(data.size)
        for (i in titles.indices) {
            titles[i] = ""
        }
        for ((i, item) in data.withIndex()) {
            titles[i] = item.name
            if (Utils.isNull(item.appendAmount)) {
                entries1.add(BarEntry(i.toFloat(), 0f, item))
            } else  {
                entries1.add(BarEntry(i.toFloat(), item.appendAmount.toFloat(), item))
            }

            if (Utils.isNull(item.depleteAmount)) {
                entries2.add(BarEntry(i.toFloat(), 0f, item))
            } else {
                entries2.add(BarEntry(i.toFloat(), item.depleteAmount.toFloat(), item))
            }

        }
        // The labels are passed to basicConfigBarChartFul along with the two series.
        basicConfigBarChartFul(barchart, arrayList1, titles)
    }

    /**
     * Assigned in initView; setVp calling it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mTabFragmentAdapter : ViewPager2FragmentAdapter
    var mlistFra: MutableList<BaseFragment> = ArrayList()
    /**
     * A FragmentPagerAdapter that serves pages straight from the given list, with the count taken
     * from the list's size.
     */
    class TabFragmentAdapter(fm: FragmentManager, private var mlistFra: MutableList<out BaseFragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mlistFra[position]
        }

        override fun getCount(): Int {
            return mlistFra.size
        }

    }
     /**
      * Hands back the existing fragment instances from the list rather than creating new ones on
      * each call.
      */
     class ViewPager2FragmentAdapter(fm: FragmentActivity, private val fragmentList: List<Fragment>) :
        FragmentStateAdapter(fm) {

        override fun createFragment(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getItemCount(): Int {
            return fragmentList.size
        }

         /**
          * Item ids come from the fragment's hash code, so a replaced fragment gets a different
          * id. containsItem then reports old ids as gone, which lets FragmentStateAdapter discard
          * the old pages' state.
          */
         override fun getItemId(position: Int): Long {
             return fragmentList[position].hashCode().toLong()
         }

         override fun containsItem(itemId: Long): Boolean {
             return fragmentList.any { it.hashCode().toLong() == itemId }
         }

    }

    /**
     * Backs goods_rv and is filled by getNetOk.
     */
    var mAdapter1 = MyAdapter1()

    class MyAdapter1 : BaseQuickAdapter<DataXFuel, BaseViewHolder>(R.layout.item_goods_tj) {
        // Skips binding when the holder or the item is null. Otherwise it loads the thumbnail with
        // Glide, using the request options built from icon_vehicle_null, and sets the price, name
        // and brief text.
        override fun convert(helper: BaseViewHolder?, item: DataXFuel?) {
            helper?:return
            item?:return
            helper.getView<ImageView>(R.id.goods_iv).let {
                Glide.with(mContext).load(item.goods_thumb).apply(Utils.getRequestOptions(R.mipmap.icon_vehicle_null)).into(it)
            }
            helper.setText(R.id.price_tv, item.shop_price)
                .setText(R.id.name_tv, item.goods_name)
                .setText(R.id.beif_tv, item.goods_brief)
        }
    }


}
