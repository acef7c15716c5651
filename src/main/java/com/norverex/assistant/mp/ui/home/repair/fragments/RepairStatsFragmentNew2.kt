/*
 * Shows repair statistics for one date period as two tables, fed by TyreViewModel. The date
 * arrows, the date picker and the radio buttons call initData, which opens a progress dialog and
 * asks the view model for either user or bill details, depending on which radio button is checked.
 * startObserve receives the result, closes the dialog and passes the records to setTable. setTable
 * splits the records by carType, sums their amounts into header text and list total rows, and
 * fills the two MyAdapter1 lists, each of whose rows nests a MyAdapter2 list of detail lines.
 * setBundleData supplies the mode, ids and date settings that initView and initData read.
 */
package com.norverex.assistant.mp.ui.home.repair.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.Record42
import com.norverex.assistant.mp.data.datas.RepairStatsDetail
import com.norverex.assistant.mp.data.datas.RepairStatsDetailDataBean
import com.norverex.assistant.mp.ui.base.BaseFragment
import com.norverex.assistant.mp.ui.base.XBaseFragment
import com.norverex.assistant.mp.ui.home.tyre.TyreViewModel
import com.norverex.assistant.mp.util.GetIntUtils
import com.norverex.assistant.mp.util.Utils

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

/**
 * The text of textview_date is the only record of the chosen period: every query reads it back,
 * and the arrows and picker change it before reloading.
 */
class RepairStatsFragmentNew2 : XBaseFragment<TyreViewModel>(){
    /**
     * 1 selects day periods, 2 month periods and any other value year periods, both for the date
     * format and for the unit the arrows step by.
     */
    private var dateType = 0
    private var level = 0
    private var deptId: String? = null
    private var repairDept: String? = null
    private var vehicleId: String? = null
    private var userId: String? = null
    private var name: String? = ""
    private var title: String? = ""
    /**
     * Set only by setBundleData. It picks which radio button starts checked, whether a radio click
     * reloads or hands off through EventBus, and whether setTable merges both groups into one
     * list.
     */
    private var rb1Check = true
    /**
     * When Utils.isNullAndT is false for it, it replaces the current-time date text that
     * configDateTypeViews writes first.
     */
    private var dateTime: String? = ""
    override fun providerVMClass() = TyreViewModel::class.java

    override fun startObserve() {
        // The cast expects records to be a MutableList of Record42. setTable only reads it; the
        // lists it adds total rows to are new ones that it builds.
        mViewModel.mRepairStatsDetailDataBean.observe(this, Observer {
            dismissProgressDialog()
            setTable(it.records as MutableList<Record42>)
        })
        // The dialog opened by initData is closed on failure too; a null message shows no toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            if (it != null) {
                showToastMessage(it)
            }
        })
    }

    /**
     * mAdapter1 backs rv_data and mAdapter2 backs rv_data_2, as wired in initView; both use
     * MyAdapter1 rows.
     */
    var mAdapter1 = MyAdapter1()
    var mAdapter2 = MyAdapter1()

    lateinit var mData: List<Record42>
    fun setTable(mData: List<Record42>) {
        this.mData = mData
        val mClData = ArrayList<Record42>()
        val mWxZData = ArrayList<Record42>()
        mClData.clear()
        mWxZData.clear()
        // Records with carType 1 or 2 form the first group, shown in rv_data; any other carType
        // goes to the second group, shown in rv_data_2.
        for (bean in mData) {
            if (bean.carType == 1 || bean.carType == 2) {
                mClData.add(bean)
            } else {
                mWxZData.add(bean)
            }
        }

        // The wx sums collect the carType 1 or 2 group and the cl sums the other group, so the wx
        // sums pair with mClData and the cl sums with mWxZData below. gsAmount feeds the 维修费 sums
        // and clAmount feeds the 配件费 sums.
        var wxTotalWxfAmount = 0.0
        var wxTotalPjfAmount = 0.0
        var clTotalWxfAmount = 0.0
        var clTotalPjfAmount = 0.0
        for (bean in mData) {
            if (bean.carType == 1 || bean.carType == 2) {
                for (sub in bean.details) {
                    wxTotalWxfAmount += sub.gsAmount
                    wxTotalPjfAmount += sub.clAmount
                }
            } else {
                for (sub in bean.details) {
                    clTotalWxfAmount += sub.gsAmount
                    clTotalPjfAmount += sub.clAmount
                }
            }

        }

        // The counts are taken before the total rows are inserted, so they cover real records
        // only.
        val wxCis = mClData.size
        val clCis = mWxZData.size
        setTopText(wxCis, wxTotalWxfAmount, wxTotalPjfAmount)
        setTopText2(clCis, clTotalWxfAmount, clTotalPjfAmount)
        // Each list starts with a total row
        mClData.add(
            0, Record42(
                mutableListOf(
                    RepairStatsDetail(
                        "",
                        Utils.doubleFun2(wxTotalPjfAmount)

                        , "",
                        Utils.doubleFun2(wxTotalWxfAmount)

                        , "")
                ), "", "合计", 1, "合计", "", "", ""
            )
        )
        // Index 0 holds the total row in both lists, which is why the checks below treat size 1 as
        // having no real records and read the first real record at index 1.
        mWxZData.add(
            0, Record42(
                mutableListOf(
                    RepairStatsDetail(
                        "",
                        Utils.doubleFun2(clTotalPjfAmount)

                        , "",
                        Utils.doubleFun2(clTotalWxfAmount)

                        , "")
                ), "", "合计", 1, "合计", "", "", ""
            )
        )

        if (mClData.size == 1 && mWxZData.size == 2)
            view!!.findViewById<LinearLayout>(R.id.ll_1).visibility = View.GONE
        else
            view!!.findViewById<LinearLayout>(R.id.ll_1).visibility = View.VISIBLE



        if (mWxZData.size > 1) {
            view!!.findViewById<LinearLayout>(R.id.ll_2).visibility = View.VISIBLE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_2).visibility = View.GONE
        }

        // Each group is labelled with the vehicleName of its first real record; an empty group
        // keeps its previous label text.
        if (mClData.size > 1) {
            view!!.findViewById<TextView>(R.id.tv_1).text = mClData[1].vehicleName
        }
        if (mWxZData.size > 1) {
            view!!.findViewById<TextView>(R.id.tv_2).text = mWxZData[1].vehicleName
        }



        mAdapter1 .setNewData(mClData)
        mAdapter2.setNewData(mWxZData)

        // In the bill view only rv_data is shown. The second list loses its total row, and its
        // records follow the first list's total row and records, so mh holds one total row, at
        // index 0.
        if (!rb1Check) {
            view!!.findViewById<LinearLayout>(R.id.ll_2).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_1).visibility = View.GONE
            mWxZData.removeAt(0)
            val mh = ArrayList<Record42>()
            mh.addAll(mClData)
            mh.addAll(mWxZData)
            mAdapter1.setNewData(mh)
            // This counts records, and the total row is subtracted. Example: a total row plus two
            // records gives wc = 3, so 2 is shown.
            var wc = 0
            for (bean in mh) {
                wc += 1
            }
            // The amounts shown are the merged sums of both lists.
            setTopText(wc - 1, wxTotalWxfAmount + clTotalWxfAmount, wxTotalPjfAmount + clTotalPjfAmount)
        }
    }

    /**
     * Fills the header for the first group, or for the merged list in the bill view. ci is the
     * record count, wxf the gsAmount sum and pjf the clAmount sum.
     */
    fun setTopText(ci: Int, wxf: Double, pjf: Double) {
        view!!.findViewById<TextView>(R.id.tv_ci).text = "次数:\n" + Utils.doubleFun2BigDecimal(ci)
        view!!.findViewById<TextView>(R.id.tv_wxf).text = "维修费\n" + Utils.doubleFun2BigDecimal(wxf)
        view!!.findViewById<TextView>(R.id.tv_pjf).text = "配件费\n" + Utils.doubleFun2BigDecimal(pjf)
    }

    /**
     * Same as setTopText, but writes to the second group's header views.
     */
    fun setTopText2(ci: Int, wxf: Double, pjf: Double) {
        view!!.findViewById<TextView>(R.id.tv_ci_2).text = "次数:\n" + Utils.doubleFun2BigDecimal(ci)
        view!!.findViewById<TextView>(R.id.tv_wxf_2).text = "维修费\n" + Utils.doubleFun2BigDecimal(wxf)
        view!!.findViewById<TextView>(R.id.tv_pjf_2).text = "配件费\n" + Utils.doubleFun2BigDecimal(pjf)
    }

    /**
     * Only stores values, changing no views. initView, configDateTypeViews and initData read them
     * later, so it must run before the view is set up for them to take effect.
     */
    fun setBundleData(
        dateType: Int,
        level: Int,
        deptId: String?,
        repairDept: String?,
        vehicleId: String?,
        userId: String?,
        name: String,
        title: String,
        rb1Check: Boolean,
        dateTime: String
    ) {

        this.dateType = dateType
        this.level = level
        this.deptId = deptId
        this.repairDept = repairDept
        this.vehicleId = vehicleId
        this.userId = userId
        this.name = name
        this.title = title
        this.rb1Check = rb1Check
        this.dateTime = dateTime
    }


    override fun initView() {
        configDateTypeViews()
        view!!.findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter1
        view!!.findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_data).isNestedScrollingEnabled = false


        view!!.findViewById<RecyclerView>(R.id.rv_data_2).layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.rv_data_2).adapter = mAdapter2
        view!!.findViewById<RecyclerView>(R.id.rv_data_2).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.rv_data_2).isNestedScrollingEnabled = false

        // The starting check state follows rb1Check, but the id checks below override it. A
        // vehicleId leaves only rb1 visible, and a userId leaves only rb2. The userId check runs
        // second, so it wins when both ids are set.
        view!!.findViewById<RadioButton>(R.id.rb1).isChecked = rb1Check
        view!!.findViewById<RadioButton>(R.id.rb2).isChecked = !rb1Check
        if (!Utils.isNullAndT(vehicleId)) {
            view!!.findViewById<RadioButton>(R.id.rb1).visibility = View.VISIBLE
            view!!.findViewById<RadioButton>(R.id.rb2).visibility = View.GONE
            view!!.findViewById<RadioButton>(R.id.rb1).isChecked = true
        }
        if (!Utils.isNullAndT(userId)) {
            view!!.findViewById<RadioButton>(R.id.rb2).visibility = View.VISIBLE
            view!!.findViewById<RadioButton>(R.id.rb1).visibility = View.GONE
            view!!.findViewById<RadioButton>(R.id.rb2).isChecked = true

        }
        // Clicking the button of the current mode reloads the data. Clicking the other one posts
        // EventBusRepairStatsCheck with num 1 or 2 and finishes the activity, because the click
        // does not change rb1Check and this fragment cannot switch mode itself.
        view!!.findViewById<RadioButton>(R.id.rb1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (rb1Check) {
                    initData()
                } else {
                    EventBus.getDefault().post(EventBusRepairStatsCheck(1, ""))
                    activity!!.finish()
                }
            }

        })

        view!!.findViewById<RadioButton>(R.id.rb2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (!rb1Check) {
                    initData()
                } else {
                    EventBus.getDefault().post(EventBusRepairStatsCheck(2, ""))
                    activity!!.finish()
                }
            }

        })
    }

    private fun configDateTypeViews() {
        view!!.findViewById<TextView>(R.id.textview_description).text = name + "维修信息统计表"
        // The default text uses the same pattern as the period unit, which the arrow handlers
        // later parse back with that pattern.
        if (dateType == 1) {
            view!!.findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
        } else if (dateType == 2) {
            view!!.findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM")
        } else {
            view!!.findViewById<TextView>(R.id.textview_date).text =
                Utils.getTimeString(System.currentTimeMillis(), "yyyy")
        }

        if (!Utils.isNullAndT(dateTime)) {
            view!!.findViewById<TextView>(R.id.textview_date).text = dateTime
        }

        // The left arrow parses the date text, moves it one unit back through Utils.nextDate with
        // the matching pattern and Calendar field, writes it back and reloads. Example: with
        // dateType 2 the text is parsed as yyyy-MM and shifted by -1 on Calendar.MONTH. Nothing
        // happens when fastClick(1) returns false.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (fastClick(1)) {
                    if (dateType == 1) {
                        val next =
                            Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = next
                        initData()
                    } else if (dateType == 2) {
                        val next =
                            Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = next
                        initData()
                    } else {
                        val next =
                            Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, -1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = next
                        initData()
                    }
                }

            }
        })

        // Mirrors the left arrow, stepping one unit forward with +1.
        view!!.findViewById<LinearLayout>(R.id.linearLayout_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (fastClick(1)) {
                    if (dateType == 1) {
                        val next =
                            Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM-dd", Calendar.DATE, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = next
                        initData()
                    } else if (dateType == 2) {
                        val next =
                            Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy-MM", Calendar.MONTH, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = next
                        initData()
                    } else {
                        val next =
                            Utils.nextDate(view!!.findViewById<TextView>(R.id.textview_date).text.toString(), "yyyy", Calendar.YEAR, 1)
                        view!!.findViewById<TextView>(R.id.textview_date).text = next
                        initData()
                    }
                }

            }
        })
        // The picker receives the date TextView and dateType. The listener ignores its date
        // argument and just reloads, because initData reads the period from the TextView text.
        view!!.findViewById<TextView>(R.id.textview_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (fastClick(1)) {
                    showTimePicketPicker(
                        view!!.findViewById<TextView>(R.id.textview_date),
                        dateType,
                        object : BaseFragment.PickerListener {
                            override fun OnReault(date: String) {
                                initData()
                            }
                        })
                }
            }
        })

    }

    override fun getContentView(): Int {
        return R.layout.activity_repair_stats_new2
    }

    override fun initData() {
        showProgressDialog()
        // Ids for which Utils.isNullAndT is true become null, so the view model gets null instead
        // of blank values. These writes also change the fields for later calls.
        if (Utils.isNullAndT(deptId)) {
            deptId = null
        }
        if (Utils.isNullAndT(vehicleId)) {
            vehicleId = null
        }
        if (Utils.isNullAndT(userId)) {
            userId = null
        }
        // The mode comes from rb1's current check state, not from rb1Check, so the forced checks
        // in initView apply here. rb1 queries type user with the date, deptId and vehicleId and
        // labels the column 维修员. Otherwise the query is type bill with the date, userId and
        // repairDept, and the column reads 车号.
        if (view!!.findViewById<RadioButton>(R.id.rb1).isChecked) {
            view!!.findViewById<TextView>(R.id.tv_vehicle_num).text = "维修员"
            mViewModel.checkProcessRepairStatsDetail(
                "user",
                view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                deptId,
                vehicleId,
                null,
                null,
                null
            )
        } else {
            view!!.findViewById<TextView>(R.id.tv_vehicle_num).text = "车号"
            mViewModel.checkProcessRepairStatsDetail(
                "bill",
                view!!.findViewById<TextView>(R.id.textview_date).text.toString(),
                null,
                null,
                userId,
                repairDept,
                null
            )
        }

    }

    class MyAdapter1 :
        BaseQuickAdapter<Record42, BaseViewHolder>(R.layout.item_repair_stats_new2) {
        override fun convert(helper: BaseViewHolder?, item: Record42?) {
            if (helper != null && item != null) {
                // Rows are never recycled, and each bind builds a fresh MyAdapter2 for the row's
                // nested rv_data.
                helper.setIsRecyclable(false)
                // The row amount is gsAmount plus clAmount summed over all details. Example:
                // details (gs 100, cl 50) and (gs 20, cl 0) give 170. A total row holds a single
                // detail, so it shows its group's 维修费 plus 配件费.
                var in1 = 0.0
                for (x in item.details) {
                    in1 += x.gsAmount + x.clAmount
                }
                val rv: RecyclerView = helper.getView(R.id.rv_data)
                helper.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_amout, GetIntUtils.getLongString(in1).toString())


                val subad = MyAdapter2()

                rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                rv.adapter = subad
                subad.setNewData(item.details)
            }
        }
    }

    /**
     * Binds one detail line: its category, the gs item with its amount and the cl item with its
     * amount.
     */
    class MyAdapter2 :
        BaseQuickAdapter<RepairStatsDetail, BaseViewHolder>(R.layout.item_item_repair_stats_new2) {
        override fun convert(helper: BaseViewHolder?, item: RepairStatsDetail?) {
            if (helper != null && item != null) {
                helper.setIsRecyclable(false)
                helper.setText(R.id.tv_requiredCause, item.category)
                    .setText(R.id.gs_name, item.gsItem)
                    .setText(R.id.gs_price, GetIntUtils.getLongString(item.gsAmount).toString())
                    .setText(R.id.cl_name, item.clItem)
                    .setText(R.id.cl_count, GetIntUtils.getLongString(item.clAmount).toString())
            }
        }
    }

    /**
     * Posted by the radio click handlers: num is 1 from rb1 and 2 from rb2, and id is always empty
     * there.
     */
    data class EventBusRepairStatsCheck(var num: Int, var id: String)

}
