/*
 * Lists one day's accident records for a department and vehicle, with each row showing vehicle,
 * driver, process status, insurer and a progress bar. onCreate sets the layout, then initView
 * attaches the adapter and the row-click handler, then initData shows a progress dialog and asks
 * SecurityViewModel for the data. Results arrive through the LiveData observed in startObserve.
 * That observer closes the dialog and either fills the adapter or shows the error text.
 */
package com.norverex.assistant.mp.ui.home.security.activitys

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.SecuritySGJDBean
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.home.business.activities.BusinessProcessDetailActivity
import com.norverex.assistant.mp.ui.home.security.SecurityViewModel
import com.norverex.assistant.mp.util.bindExtra
import java.text.NumberFormat
import org.jetbrains.anko.startActivity

/**
 * Description:    事故管理天列表详情页
 */

class SecurityAccidentDayListActivity : XBaseActivity<SecurityViewModel>() {
    /**
     * Created with the activity and attached in initView; startObserve replaces its data on each
     * result.
     */
    var mAdapter: MyAdapter1= MyAdapter1()



    private val  name: String? by bindExtra("name")
    private val  time: String? by bindExtra("time")
    private val vehicleId: String?  by bindExtra("vehicleId")
    private val deptId: String?  by bindExtra("deptId")



    override fun providerVMClass() = SecurityViewModel::class.java

    override fun startObserve() {
        mViewModel.apply {
            //数据回调
            listSecuritySGJDBean.observe(this@SecurityAccidentDayListActivity, Observer {
                dismissProgressDialog()
                // An empty result still replaces the adapter data, so any earlier rows are cleared
                // after the toast.
                if (it.isEmpty()){
                    showToastMessage("无数据")
                }
                mAdapter.setNewData(it)
            })
            //异常回调
            errMsg.observe(this@SecurityAccidentDayListActivity, Observer {
                //隐藏加载
                dismissProgressDialog()
                it?.let {showToastMessage(it) }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_only_recycler)
        initView()
        initData()
    }

    fun initView(){

        setTitle("$name 事故统计分析")
        findViewById<RecyclerView>(R.id.rv_only_recycler).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_only_recycler).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv_only_recycler).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_only_recycler).isNestedScrollingEnabled = false

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter?.getItem(position)
            if (item == null) return@setOnItemClickListener
            // Opens the process detail for the tapped record under category flow_7, passing the
            // record id as instanceId.
            startActivity<BusinessProcessDetailActivity>("category" to "flow_7", "title" to "事故流程", "instanceId" to item.id
            )
        }

    }


    fun initData(){
        showProgressDialog()

        // A missing time extra falls back to a fixed default and a missing vehicleId becomes an
        // empty string, while deptId is passed through even when null.
        mViewModel.checkProcessAccidentDayDetail(time?:"2020-05-08",deptId,vehicleId?:"")

    }




    class MyAdapter1 : BaseAbstractAdapter<SecuritySGJDBean, BaseViewHolder>(R.layout.item_security_security) {
        override fun convert(helper: BaseViewHolder?, item: SecuritySGJDBean?) {
            // Rows with a null item are left unbound.
            item?:return
            helper?.apply {
                //车牌号
                setText(R.id.tv_car, item.vehicleNo)
                //     总次数
                setText(R.id.tv_car_date1,"${item.deptName}\t\t"+item.vehicleNum)
                //     姓名
                setText(R.id.tv_name, item.realName)

                //事故处理状态
                setText(R.id.tv_sgcl, item.processAuditName)

                //保险公司
                setText(R.id.tv_bxgs, item.insuranceCompany)
                //进度条
                val pb_jd = getView<ProgressBar>(R.id.pb_jd)
                //进度，null或空的处理
                if ((item.percentage!=null)&&!TextUtils.isEmpty(item.percentage))  {
                    // Stays 0 when parsing fails, so the bar shows empty while the text still
                    // shows the raw percentage.
                    var rate=0;//最终值
                    val percentFormat = NumberFormat.getPercentInstance()
                    try {
                        // The percent format turns a string such as "37.5%" into 0.375, which
                        // becomes 37.5 and truncates to 37; text lacking the percent sign of the
                        // default locale's format fails to parse here.
                        val number = percentFormat.parse(item.percentage)
                        rate = (number.toFloat() * 100).toInt()
                        Log.d("小数点字符串转百分数",number.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    pb_jd.progress = rate
                    setText(R.id.tv_jd,item.percentage)
                }else{
                    // A null or empty percentage is treated as complete: the text reads 100% and
                    // the bar progress is set to 100.
                    setText(R.id.tv_jd,"100%")
                    pb_jd.progress = 100
                }




            }
        }
    }

}
