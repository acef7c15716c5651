package com.norverex.assistant.mp.ui.workbench.driver_manage.activitys

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record26
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.VehicleViewModel
import com.norverex.assistant.mp.ui.workbench.vehicle_manage.activitys.VehicleCertiFragmentActivity
import kotlinx.android.synthetic.main.activity_vehicle_list.*
import org.jetbrains.anko.startActivity

class  DriverLicenseActivity : XBaseActivity<VehicleViewModel>() {
    override fun providerVMClass() = VehicleViewModel::class.java
    /**
     * After page 1 this holds the same list the adapter shows, so appending to it changes the
     * adapter's data directly.
     */
    var mToDoRecord: MutableList<Record26> = arrayListOf()
    var mAdapter = MyAdapter()
    /**
     * Page to request next; it starts at 1, and only the load-more listener raises it.
     */
    var tododPage = 1
    override fun startObserve() {
        with(mViewModel) {

            mDriverLicenseListData.observe(this@DriverLicenseActivity) {
                dismissProgressDialog()
                // Page 1 swaps in a fresh list from the response, while later pages are added onto
                // the current one and the adapter is told to redraw.
                if (tododPage == 1) {
                    mToDoRecord = it.records as MutableList<Record26>
                    mAdapter.setNewData(mToDoRecord)
                } else {
                    mToDoRecord.addAll(it.records)
                    mAdapter.notifyDataSetChanged()
                }
                // A page of fewer than 20 records is taken as the last one: a 7-record page ends
                // loading more, but a full 20-record page allows another request.
                if (it.records.size < 20) {
                    mAdapter.loadMoreEnd()
                } else {
                    mAdapter.loadMoreComplete()
                }
                swipe_refresh_layout.isRefreshing = false
            }
            errMsg.observe(this@DriverLicenseActivity) {
                dismissProgressDialog()
                it?.let { it1 -> showToastMessage(it1) }
                swipe_refresh_layout.isRefreshing = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_list)
        initView()

    }

    /**
     * Reloads from page 1 on each resume, so changes made in screens opened from this list appear
     * on return.
     */
    override fun onResume() {
        super.onResume()
        tododPage = 1
        initData()

    }

    private fun initView() {
        setTitle("驾驶证列表")
        btn_search.setOnClickListener {
            tododPage = 1
            initData()
        }
        mAdapter.run {
            // getItem may return null for a position outside the data, and such taps are ignored.
            setOnItemClickListener { adapter, view, position ->
                var mRecord = getItem(position)
                if (mRecord == null) return@setOnItemClickListener
              // The detail screen is generic: the type extra selects the fragment to show, and the
              // title extra sets its heading.
              startActivity<VehicleCertiFragmentActivity>("id" to mRecord.id,"title" to "驾驶证详情","type" to "DriverLicenseDetailFragment")
            }
        }

        recycleview_data.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycleview_data.adapter = mAdapter
        recycleview_data.setHasFixedSize(true)
        recycleview_data.setNestedScrollingEnabled(false)
        // Load-more asks for the next page with the current search text, and the observer appends
        // the result.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            tododPage++
            initData()
            // 加载下一页数据
        }, recycleview_data)

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            initData()
        }

    }

    /**
     * Reads the search field on each call, so paging keeps using the filter that is typed in at
     * that moment.
     */
    private fun initData() {
        showProgressDialog()

        mViewModel.checkProcessDriverLicenseList(et_search.text.toString(),tododPage)
    }

    class MyAdapter :
        BaseQuickAdapter<Record26, BaseViewHolder>(R.layout.item_driver_license_list) {
        override fun convert(helper: BaseViewHolder?, item: Record26?) {
            // The adapter's callback can pass nulls, and the row is left unbound in that case.
            if (helper == null || item == null) return
            helper.setText(R.id.tv_driver_name, item.name)
                .setText(R.id.tv_car_no_driver, item.vehicleNo)
                .setText(R.id.tv_doc_no_driver, item.vehicleNum)
                .setText(R.id.tv_type, item.statusType)
                .setText(R.id.tv_data, item.validDateEnd)


            val mHeader = helper.getView<ImageView>(R.id.iv_head)
            // The same placeholder icon is used while loading, for a null URL and on failure, so a
            // row never shows a previous row's photo.
            val options: RequestOptions = RequestOptions()
                .placeholder(R.mipmap.icon_driver_null)
                .fallback(R.mipmap.icon_driver_null)
                .error(R.mipmap.icon_driver_null)
            Glide.with(mContext).load(item.headPortrait).apply(options).into(mHeader)
            // The status text controls both the badge color and the renewal button: blue for the
            // normal value, red for the expired value, orange for any other value.
            if (item.statusType == "正常") {
                helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_blue)
                // setGone with false hides the button; the empty listener replaces any renewal
                // handler left on this recycled row.
                helper.setGone(R.id.btn_qxq, false)
                    .setOnClickListener(R.id.btn_qxq) {}
            } else {
                // The button is shown, and its handler captures this row's record so a recycled
                // view opens the renewal screen for the correct driver.
                helper.setGone(R.id.btn_qxq, true)
                    .setOnClickListener(R.id.btn_qxq) {
                        val intent = Intent(mContext, DriverLicenseRenewalActivity::class.java)
                        intent.putExtra("id",item.id)
                        intent.putExtra("name",item.name)
                        mContext.startActivity(intent)
                    }
                if (item.statusType == "已过期") {
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_red)
                } else {
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_circle_5_bg_orige)
                }
            }
        }
    }
}
