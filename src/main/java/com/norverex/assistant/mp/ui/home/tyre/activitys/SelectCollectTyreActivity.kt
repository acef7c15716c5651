package com.norverex.assistant.mp.ui.home.tyre.activitys

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.TyreCollectDataRecords
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.NumUtils
import kotlinx.android.synthetic.main.layout_only_recycler_lode_down.*

class SelectCollectTyreActivity : XBaseActivity<TyreViewModel>() {

    // Sent as the filter to checkTyreCollectList; exchangeName is only shown in the title.
    val exchange: String by bindExtra("exchange")
    val exchangeName: String by bindExtra("exchangeName")

    companion object {
        const val SELECT_REQUESTCODE2 = 128
        const val DATA = "data_tyre"
    }

    override fun startObserve() {
        mViewModel.mTyreCollectData.observe(this, Observer {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            // Page 1, from the first load or a refresh, replaces the list; later pages are
            // appended to it.
            if (tododPage == 1) {
                mAdapter.setNewData(it.records)
            } else {
                mAdapter.data.addAll(it.records)
                mAdapter.notifyDataSetChanged()
            }

            // The threshold matches the page size sent in initData2: a page with fewer than 10
            // rows is taken as the last, and loadMoreEnd stops further load-more calls.
            if (it.records.size < 10) {
                mAdapter.loadMoreEnd()
            } else {
                mAdapter.loadMoreComplete()
            }
        })
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            swipe_refresh_layout.isRefreshing = false
            if (tododPage > 1) {
                tododPage--
                mAdapter.loadMoreFail()
            }
            it?.run {
                showToastMessage(this)
            }
        })
    }

    var tododPage = 1
    var mAdapter = MyAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_only_recycler_lode_down)
        setTitle("选择领用${exchangeName}")

        rv_data.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_data.adapter = mAdapter
        rv_data.setHasFixedSize(true)
        rv_data.isNestedScrollingEnabled = false
        mAdapter.setOnLoadMoreListener({
            // The page is advanced before the request, so the observers see the page that was
            // asked for.
            tododPage++
            initData2()
        }, rv_data)

        swipe_refresh_layout.setColorSchemeColors(resources.getColor(R.color.blue))
        swipe_refresh_layout.setOnRefreshListener {
            tododPage = 1
            initData2()
        }

        initData2()
    }

    fun initData2() {
        showProgressDialog()
        // The page size must stay equal to the 10 checked in the mTyreCollectData observer.
        mViewModel.checkTyreCollectList(exchange, tododPage, 10)
    }

    override fun providerVMClass(): Class<TyreViewModel>? = TyreViewModel::class.java

    inner class MyAdapter : BaseQuickAdapter<TyreCollectDataRecords, BaseViewHolder>(R.layout.item_collect_tyre) {
        override fun convert(helper: BaseViewHolder?, item: TyreCollectDataRecords?) {
            if (helper != null && item != null) {
                helper.setIsRecyclable(false)
                helper.setText(R.id.tv_tyrename, item.tireName).setText(R.id.tv_supplier, item.supName).setText(R.id.tv_model, item.model).setText(R.id.tv_brand, item.brand).setText(R.id.tv_price, NumUtils.getLongString(item.price)).setText(R.id.tv_num, NumUtils.getLongString(item.num))
                helper.setOnClickListener(R.id.tv_ok, View.OnClickListener {
                    val intent = Intent()
                    // The caller reads the chosen record from this extra when the result is
                    // RESULT_OK.
                    intent.putExtra(DATA, item?.toJson())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                })
            }
        }

    }

}
