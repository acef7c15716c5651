/*
 * Handles entry of one repayment against a contract and customer. It first loads a header summary,
 * then loads a list of rows that may each hold child rows; the amount field and the date pickers
 * both trigger that list load. Row objects are changed in place by the list load, the header check
 * box and each row's check box and amount field. Each of these sums checked children into their
 * parent and checked parents into the five total views. The header summary must arrive before
 * submit can pass, because createDispatch reads the tv_qk tag and mMoneyBackInsertTopData that
 * only setUiTextTop fills.
 */
package com.norverex.assistant.mp.ui.home.business.activities

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.StaticState
import com.norverex.assistant.mp.data.UserType
import com.norverex.assistant.mp.data.datas.MoneyBackInsertTopData
import com.norverex.assistant.mp.data.datas.MyNoticeData
import com.norverex.assistant.mp.data.datas.VehicleMoneyBack
import com.norverex.assistant.mp.ext.show
import com.norverex.assistant.mp.ext.simpleDateFormatDay
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.NumUtils
import com.norverex.assistant.mp.util.Utils
import com.norverex.assistant.mp.util.bindExtra
import com.norverex.assistant.mp.util.view.CenterCheckBox
import java.util.Date
import org.greenrobot.eventbus.EventBus

/**
 * 回款录入
 */
class BusinessMoneyBackInsertActivity:
    XBaseActivity<BusinessViewModel>() {
    /**
     * Both ids are passed unchanged to the view model for the header load and the row load.
     */
    val contractId by bindExtra<String>("contractId")
    val customerId by bindExtra<String>("customerId")

    /**
     * Filled only by setUiTextTop; createDispatch writes the form values into this same object and
     * sends it.
     */
    lateinit var mMoneyBackInsertTopData: MoneyBackInsertTopData
    /**
     * Lower bound for the date pickers; it starts as today and is replaced by checkoutStart once
     * the header data arrives.
     */
    var baseStartTime = Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
    //延迟刷新下方明细
    var runnable = object : Runnable {
        // Runs on the thread of the handler below, after the amount field has been still for 800
        // ms.
        override fun run() {
            initBottonData()
        }

    }
    /**
     * The no-argument Handler binds to the Looper of the creating thread, the main thread here, so
     * the posted load can touch views.
     */
    val handler = Handler()
    var settleType = "1"
    override fun startObserve() {
        // Inside run the nearer receiver is the view model, so mMoneyBackInsertTopData below is
        // the view model's LiveData and not the activity's lateinit field.
        mViewModel.run {
            // Every observer first closes the progress dialog that was opened before its request
            // was sent.
            mInsert.observe(this@BusinessMoneyBackInsertActivity) {
                dismissProgressDialog()
                showToastMessage("操作成功")
                // The posted notice tells listeners elsewhere that business data changed; the
                // screen then closes.
                EventBus.getDefault()
                    .post(MyNoticeData(StaticState.bussiness))
                finish()
            }
            mMoneyBackInsertTopData.observe(this@BusinessMoneyBackInsertActivity) {
                dismissProgressDialog()
                setUiTextTop(it)
            }
            mListVehicleMoneyBack.observe(this@BusinessMoneyBackInsertActivity) {
                dismissProgressDialog()
                setUiTextBotton(it)
            }
            errMsg.observe(this@BusinessMoneyBackInsertActivity) {
                dismissProgressDialog()
                it?.run {
                    showToastMessage(it)
                }
            }

        }
    }

    /**
     * Rolls child amounts up into parents and parents into the grand totals, marking every row
     * checked on load. For example, a parent with children returnedAmount 100 and 50 and trips 2
     * and 3 becomes 150 and 5, and those values are added to the totals.
     */
    private fun setUiTextBotton(list: List<VehicleMoneyBack>) {
        if (list.isNotEmpty()) {
            var all_returnedAmount = 0.0

            var all_Trips = 0

            var all_trafficVolume = 0.0
            var all_arAmount = 0.0
            var all_OwnedAmount = 0.0
            try {
                // Grand totals take only parent values, so child amounts enter them once, through
                // their parent's sum.
                for (data in list) {
                    var childAll_returnedAmount = 0.0

                    var childAll_Trips = 0

                    var childAll_trafficVolume = 0.0
                    var childAll_arAmount = 0.0
                    var childAll_OwnedAmount = 0.0
                    // A parent with children has all five of its values replaced by the sum of its
                    // checked children; a row without children keeps its values.
                    if (null != data.children && data.children.isNotEmpty()) {
                        for (data_child in data.children) {
                            data_child.isCheck = true
                            if (data_child.isCheck) {
                                childAll_returnedAmount += data_child.returnedAmount
                                childAll_Trips += data_child.trips
                                childAll_trafficVolume += data_child.trafficVolume
                                childAll_arAmount += data_child.arAmount
                                childAll_OwnedAmount += data_child.ownedAmount
                            }
                        }
                        data.returnedAmount = childAll_returnedAmount
                        data.trips = childAll_Trips
                        data.trafficVolume = childAll_trafficVolume
                        data.arAmount = childAll_arAmount
                        data.ownedAmount = childAll_OwnedAmount

                        // These views are only set once the adapter has bound the row, so on a
                        // first load they are null and are skipped.
                        data.textViewhk?.run {
                            setText(data.returnedAmount.toString())
                        }
                        data.textViewtang?.run {
                            setText(data.trips.toString())
                        }
                        data.textViewyl?.run {
                            setText(data.trafficVolume.toString())
                        }
                        data.textViewys?.run {
                            setText(data.arAmount.toString())
                        }
                        data.textViewqk?.run {
                            setText(data.ownedAmount.toString())
                        }

                    }
                    // An exception anywhere in the loop leaves the loop, and the totals gathered
                    // so far are still shown.
                    data.isCheck = true
                    if (data.isCheck) {
                        all_returnedAmount += data.returnedAmount

                        all_Trips += data.trips

                        all_trafficVolume += data.trafficVolume
                        all_arAmount += data.arAmount
                        all_OwnedAmount += data.ownedAmount
                    }
                }
            } catch (e: Exception) { }



            findViewById<TextView>(R.id.tv_hk_all).setText(NumUtils.getLongString(all_returnedAmount).toString())
            findViewById<TextView>(R.id.tv_tang_all).setText(NumUtils.getLongString(all_Trips).toString())
            findViewById<TextView>(R.id.tv_yl_all).setText(NumUtils.getLongString(all_trafficVolume).toString())
            findViewById<TextView>(R.id.tv_ys_all).setText(NumUtils.getLongString(all_arAmount).toString())
            findViewById<TextView>(R.id.tv_qk_all).setText(NumUtils.getLongString(all_OwnedAmount).toString())
            // Set from code, so the header box's listener returns at its isPressed check and does
            // not recompute.
            findViewById<CenterCheckBox>(R.id.cb_jzmm).setChecked(true)

            // convert and every row listener read dataMain, a lateinit, so it has to hold the list
            // before any row binds or any box is ticked.
            mMyMoneyBackAdapter.setNewData(list)
            mMyMoneyBackAdapter.dataMain=list
        } else {
            mMyMoneyBackAdapter.setNewData(mutableListOf<VehicleMoneyBack>())
            mMyMoneyBackAdapter.dataMain=mutableListOf<VehicleMoneyBack>()
        }

    }

    /**
     * Shows the header summary and keeps the object for submit.
     */
    private fun setUiTextTop(it: MoneyBackInsertTopData) {
        mMoneyBackInsertTopData = it
        findViewById<TextView>(R.id.tv_khmc).setText(it.customerName)
        findViewById<TextView>(R.id.tv_htbh).setText(it.contractNo)
        // The tv_qk tag holds the raw ownedAmount; createDispatch uses it as the upper limit for
        // the amount entered, and a null tag blocks submit.
        findViewById<TextView>(R.id.tv_htbh).setTag(it.contractId)
        findViewById<TextView>(R.id.tv_tang).setText("${it.trips}趟")
        findViewById<TextView>(R.id.tv_hds).setText("${it.bakNum}单")
        findViewById<TextView>(R.id.tv_hjds_name).setText("合计${it.trafficVolumeUnit}数:")
        findViewById<TextView>(R.id.tv_hjds).setText("${it.trafficVolume}${it.trafficVolumeUnit}")
        findViewById<TextView>(R.id.tv_ys)
            .setText("${NumUtils.getLongString(it.arAmount)}元")
        findViewById<TextView>(R.id.tv_yhk)
            .setText("${NumUtils.getLongString(it.returnedAmount)}元")
        findViewById<TextView>(R.id.tv_qk)
            .setText("${NumUtils.getLongString(it.ownedAmount)}元")
        findViewById<TextView>(R.id.tv_qk).setTag(it.ownedAmount)
        findViewById<TextView>(R.id.tv_jszq).setText(it.settlePeriod)
        findViewById<TextView>(R.id.tv_zl).setText(it.arAge)
        findViewById<TextView>(R.id.tv_qksj).setText(it.checkoutStart)

        // The start field text is filled but its tag stays null, so the end picker keeps
        // baseStartTime as its minimum until a start date is picked.
        findViewById<TextView>(R.id.tv_start_time).setText(it.checkoutStart)
        baseStartTime = it.checkoutStart
    }

    /**
     * initView wires the adapter and its total views before initData starts the header load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_money_back)
        setTitle("回款录入")
        initView()
        initData()


    }

    private fun initView() {
        // Hides the expand controls in the header row of the shared layout.
        findViewById<TextView>(R.id.tv_control_botton).visibility = View.GONE
        findViewById<TextView>(R.id.tv_control_top).visibility = View.GONE
        findViewById<View>(R.id.v_botton_right).visibility = View.GONE
        findViewById<View>(R.id.v_top_right).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_data)
            .layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.rv_data)
            .adapter =mMyMoneyBackAdapter
        findViewById<RecyclerView>(R.id.rv_data).setHasFixedSize(true)
        // Turning off nested scrolling lets the list scroll with the page rather than on its own.
        findViewById<RecyclerView>(R.id.rv_data).setNestedScrollingEnabled(false)
        // The adapter keeps these views so it, and every nested adapter it creates, can rewrite
        // the totals and the header box without going through the activity.
        mMyMoneyBackAdapter.run {
            cb_jzmm=findViewById<CenterCheckBox>(R.id.cb_jzmm)
            tv_hk_all =findViewById<TextView>(R.id.tv_hk_all)
            tv_tang_all =findViewById<TextView>(R.id.tv_tang_all)
            tv_yl_all =findViewById<TextView>(R.id.tv_yl_all)
            tv_ys_all =findViewById<TextView>(R.id.tv_ys_all)
            tv_qk_all =findViewById<TextView>(R.id.tv_qk_all)
        }




        findViewById<LinearLayout>(R.id.linearLayout_submit)
            .setOnClickListener {
                // When fastClick(1) returns false the tap is dropped, so repeated taps do not send
                // the form twice.
                if (!fastClick(1)) return@setOnClickListener
                createDispatch()
            }
        //收/付款时间
        findViewById<TextView>(R.id.tv_sksj)
            .setText(Utils.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd"))
        // The collection date field starts at today and may be changed with the picker, whose
        // range starts at baseStartTime.
        findViewById<TextView>(R.id.tv_sksj)
            .setOnClickListener {
                showTimePickDialogDayStartEnd(this, it as TextView, "", "")
            }
        //结算开始时间
        findViewById<TextView>(R.id.tv_start_time)
            .setOnClickListener {
                // A tag is only set once a date is picked, so an end date picked earlier becomes
                // the start picker's maximum and the start cannot pass it.
                if (findViewById<TextView>(R.id.tv_end_time).tag == null) {
                    showTimePickDialogDayStartEnd(this, it as TextView, "", "")
                } else {
                    showTimePickDialogDayStartEnd(
                        this,
                        it as TextView,
                        "",
                        findViewById<TextView>(R.id.tv_end_time).text.toString()
                    )
                }
            }
        //结算截止时间
        findViewById<TextView>(R.id.tv_end_time)
            .setOnClickListener {
                // Likewise a picked start date becomes the end picker's minimum; until then the
                // minimum is baseStartTime.
                if (findViewById<TextView>(R.id.tv_start_time).tag == null) {
                    showTimePickDialogDayStartEnd(this, it as TextView, "", "")
                } else {
                    showTimePickDialogDayStartEnd(
                        this,
                        it as TextView,
                        findViewById<TextView>(R.id.tv_start_time).text.toString(),
                        ""
                    )
                }
            }
        //本次回款
        findViewById<EditText>(R.id.et_bchk).addTextChangedListener(object : TextWatcher {
            // Debounce: each change drops the pending load and posts a new one, so typing 1, 12,
            // 120 quickly leads to one load 800 ms after the last key.
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 800)
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })


        //结转明细
        findViewById<CenterCheckBox>(R.id.cb_jzmm)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (!buttonView.isPressed) return@setOnCheckedChangeListener
                // Header box listener, reached only for user taps. It sets every parent and child
                // to the new state and recomputes. Unchecking zeroes each parent that has
                // children, since only checked children are summed. A parent without children
                // keeps its values but leaves the totals.
                var all_returnedAmount = 0.0
    
                var all_Trips = 0
    
                var all_trafficVolume = 0.0
                var all_arAmount = 0.0
                var all_OwnedAmount = 0.0

                try {
            
                // getData holds the top-level rows; children are reached through each row's
                // children list.
                for (data in mMyMoneyBackAdapter.getData()) {
                    var childAll_returnedAmount = 0.0

                    var childAll_Trips = 0

                    var childAll_trafficVolume = 0.0
                    var childAll_arAmount = 0.0
                    var childAll_OwnedAmount = 0.0
                    if (null != data.children && data.children.isNotEmpty()) {
                        for (data_child in data.children) {
                            data_child.isCheck = isChecked
                            if (data_child.isCheck) {
                                childAll_returnedAmount += data_child.returnedAmount
                                childAll_Trips += data_child.trips
                                childAll_trafficVolume += data_child.trafficVolume
                                childAll_arAmount += data_child.arAmount
                                childAll_OwnedAmount += data_child.ownedAmount
                            }
                        }
                        data.returnedAmount = childAll_returnedAmount
                        data.trips = childAll_Trips
                        data.trafficVolume = childAll_trafficVolume
                        data.arAmount = childAll_arAmount
                        data.ownedAmount = childAll_OwnedAmount

                        data.textViewhk?.run {
                            setText(data.returnedAmount.toString())
                        }
                        data.textViewtang?.run {
                            setText(data.trips.toString())
                        }
                        data.textViewyl?.run {
                            setText(data.trafficVolume.toString())
                        }
                        data.textViewys?.run {
                            setText(data.arAmount.toString())
                        }
                        data.textViewqk?.run {
                            setText(data.ownedAmount.toString())
                        }

                    }
                    // Parents take the header state too, so ticking gives totals over every row
                    // and unticking gives all zeros.
                    data.isCheck = isChecked
                    if (data.isCheck) {
                        all_returnedAmount += data.returnedAmount

                        all_Trips += data.trips

                        all_trafficVolume += data.trafficVolume
                        all_arAmount += data.arAmount
                        all_OwnedAmount += data.ownedAmount
                    }
                }
            } catch (e: Exception) { }


                findViewById<TextView>(R.id.tv_hk_all).setText(NumUtils.getLongString(all_returnedAmount).toString())
                findViewById<TextView>(R.id.tv_tang_all).setText(NumUtils.getLongString(all_Trips).toString())
                findViewById<TextView>(R.id.tv_yl_all).setText(NumUtils.getLongString(all_trafficVolume).toString())
                findViewById<TextView>(R.id.tv_ys_all).setText(NumUtils.getLongString(all_arAmount).toString())
                findViewById<TextView>(R.id.tv_qk_all).setText(NumUtils.getLongString(all_OwnedAmount).toString())
                // Rebinding the top rows also rebuilds their nested adapters, so every child check
                // box shows the new state.
                mMyMoneyBackAdapter.notifyDataSetChanged()
            }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending debounced load so it cannot run after the screen is gone.
        handler.removeCallbacks(runnable)
    }

    /**
     * Top-level adapter; initView gives it the total views, and setUiTextBotton gives it its rows
     * and dataMain.
     */
    val mMyMoneyBackAdapter = MyMoneyBackAdapter()

    /**
     * Binds one row and, when the row has children, a nested adapter of the same class for them.
     * Every level shares the top-level list and the same total views.
     */
    class MyMoneyBackAdapter :
        BaseQuickAdapter<VehicleMoneyBack, BaseViewHolder>(R.layout.item_item_money_back_vehicle) {
        // Always the top-level list, even in nested adapters, so any row's change is summed from
        // the top.
        lateinit var dataMain: List<VehicleMoneyBack>
        // Each nested adapter gets its parent's level plus one.
        var level = 1

        // lateinit: these have to be assigned before a row binds; initView does it for the top
        // adapter and convert copies them into nested ones.
        lateinit var cb_jzmm: CheckBox
        lateinit var tv_hk_all: TextView
        lateinit var tv_tang_all: TextView
        lateinit var tv_yl_all: TextView
        lateinit var tv_ys_all: TextView
        lateinit var tv_qk_all: TextView
        override fun convert(
            helper: BaseViewHolder?,
            item: VehicleMoneyBack?
        ) {
            if (null == helper || null == item) return
            helper?.run {
                val cb_cl = getView<CheckBox>(R.id.cb_cl)
                // Holders are reused, so the watcher left by the last bind is removed first;
                // otherwise it would fire for this row and write into the row it was made for. It
                // also keeps the setText below from firing a watcher.
                val et_hk = getView<EditText>(R.id.et_hk)
                (et_hk.getTag(R.id.et_hk) as? TextWatcher)?.let { et_hk.removeTextChangedListener(it) }
                val tv_tang = getView<TextView>(R.id.tv_tang)
                val tv_yl = getView<TextView>(R.id.tv_yl)
                val tv_ys = getView<TextView>(R.id.tv_ys)
                val tv_qk = getView<TextView>(R.id.tv_qk)

                //记录使用
                item.textViewhk = et_hk
                // With textViewhk above, these views are stored on the row so the summing code can
                // rewrite a parent's numbers without rebinding it.
                item.textViewtang = tv_tang
                item.textViewyl = tv_yl
                item.textViewys = tv_ys
                item.textViewqk = tv_qk

                val rv_data =
                    getView<RecyclerView>(R.id.rv_data)
                // Set before this bind's listener is attached and guarded by isPressed in any
                // case, so it does not recompute.
                cb_cl.isChecked = item.isCheck
                setText(R.id.tv_name, item.partName)
                    .setText(R.id.tv_tang, item.trips.toString())
                    .setText(R.id.tv_yl, NumUtils.getLongString(item.trafficVolume).toString())
                    .setText(R.id.tv_ys, NumUtils.getLongString(item.arAmount).toString())
                    .setText(R.id.tv_qk, NumUtils.getLongString(item.ownedAmount).toString())
                    .setText(R.id.et_hk, NumUtils.getLongString(item.returnedAmount).toString())
                    .setBackgroundRes(
                        R.id.tv_control, if (item.rvVisible) {
                            R.mipmap.icon_close_open
                        } else {
                            R.mipmap.icon_down_open
                        }
                    )
                    .setOnClickListener(R.id.tv_control) {
                        //下级控制
                        if (null != item.children && item.children.isNotEmpty()) {
                            // Only rows with children can expand; each tap flips rvVisible and
                            // swaps the icon to match.
                            item.rvVisible = !item.rvVisible
                            setGone(R.id.rv_data, item.rvVisible)
                            setBackgroundRes(
                                R.id.tv_control, if (item.rvVisible) {
                                    R.mipmap.icon_close_open
                                } else {
                                    R.mipmap.icon_down_open
                                }
                            )
                        }
                    }
                // Row box listener, reached only for user taps. It sets this row and its direct
                // children, then recomputes every parent and the totals from the top list.
                cb_cl.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!buttonView.isPressed) return@setOnCheckedChangeListener
                    var all_returnedAmount = 0.0

                    var all_Trips = 0

                    var all_trafficVolume = 0.0
                    var all_arAmount = 0.0
                    var all_OwnedAmount = 0.0
                    // In a nested adapter the item is a child, so only that child changes; its
                    // parent's isCheck is left as it was.
                    item.isCheck = isChecked
                    if (null != item.children && item.children.isNotEmpty()) {
                        for (data in item.children) {
                            data.isCheck = isChecked
                        }
                    }

// Becomes false when any parent or child in the whole list is unchecked; the header box then shows
// whether everything is checked.
var childFinish=true

                    try {
                    for (data in dataMain) {
                        var childAll_returnedAmount = 0.0

                        var childAll_Trips = 0

                        var childAll_trafficVolume = 0.0
                        var childAll_arAmount = 0.0
                        var childAll_OwnedAmount = 0.0
                        if (null != data.children && data.children.isNotEmpty()) {
                            for (data_child in data.children) {

                                if (data_child.isCheck) {
                                    childAll_returnedAmount += data_child.returnedAmount
                                    childAll_Trips += data_child.trips
                                    childAll_trafficVolume += data_child.trafficVolume
                                    childAll_arAmount += data_child.arAmount
                                    childAll_OwnedAmount += data_child.ownedAmount
                                }else{
                                    // For example, two parents all checked except one child give
                                    // false, and the header box is cleared.
                                    childFinish=false
                                }
                            }
                            data.returnedAmount = childAll_returnedAmount
                            data.trips = childAll_Trips
                            data.trafficVolume = childAll_trafficVolume
                            data.arAmount = childAll_arAmount
                            data.ownedAmount = childAll_OwnedAmount

                            data.textViewhk?.run {
                                setText(data.returnedAmount.toString())
                            }
                            data.textViewtang?.run {
                                setText(data.trips.toString())
                            }
                            data.textViewyl?.run {
                                setText(data.trafficVolume.toString())
                            }
                            data.textViewys?.run {
                                setText(data.arAmount.toString())
                            }
                            data.textViewqk?.run {
                                setText(data.ownedAmount.toString())
                            }

                        }


                        // An unchecked parent leaves the totals even when its children are
                        // checked.
                        if (data.isCheck) {
                            all_returnedAmount += data.returnedAmount

                            all_Trips += data.trips

                            all_trafficVolume += data.trafficVolume
                            all_arAmount += data.arAmount
                            all_OwnedAmount += data.ownedAmount
                        }else{
                            childFinish=false
                        }

                    }
                } catch (e: Exception) { }
                    tv_hk_all.setText(NumUtils.getLongString(all_returnedAmount).toString())
                    tv_tang_all.setText(NumUtils.getLongString(all_Trips).toString())
                    tv_yl_all.setText(NumUtils.getLongString(all_trafficVolume).toString())
                    tv_ys_all.setText(NumUtils.getLongString(all_arAmount).toString())
                    tv_qk_all.setText(NumUtils.getLongString(all_OwnedAmount).toString())

                    // Set from code, so the header listener returns at its isPressed check and the
                    // per-row states stay as the user left them.
                    cb_jzmm.setChecked(childFinish)
                }
                // Recomputes only returnedAmount and its total when the row's amount is edited;
                // the other four values stay.
                val hkWatcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        try {
                            // Text that is not a number, an empty field included, throws here and
                            // the edit changes nothing.
                            item.returnedAmount = et_hk.text.toString().toDouble()
                            var all_returnedAmount = 0.0

                            // A parent with children always gets back the sum of its checked
                            // children, so a value typed into such a parent is overwritten. For
                            // example, children at 80 and 50 make the parent 130.0.
                            for (data in dataMain) {
                                if (null != data.children && data.children.isNotEmpty()) {
                                    var childAll_returnedAmount = 0.0
                                    for (data_child in data.children) {
                                        if (data_child.isCheck) {
                                            childAll_returnedAmount += data_child.returnedAmount
                                        }
                                    }
                                    data.returnedAmount = (childAll_returnedAmount)

                                    data.textViewhk?.run {
                                        // Rewriting a parent field fires that parent's watcher,
                                        // which computes the same value; this equality check then
                                        // stops any further rewrite.
                                        if (text.toString() != data.returnedAmount.toString()) {
                                            setText(data.returnedAmount.toString())
                                        }
                                    }
                                }
                                if (data.isCheck) {
                                    all_returnedAmount += data.returnedAmount
                                }
                            }
                            tv_hk_all.setText(NumUtils.getLongString(all_returnedAmount).toString())
                        }catch (e:Exception){}

                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {


                    }

                }
                // The watcher is stored in the tag so the next bind of this holder can remove it.
                et_hk.addTextChangedListener(hkWatcher)
                et_hk.setTag(R.id.et_hk, hkWatcher)
                // Rows without children get a transparent control in place of the expand icon.
                if (item.children == null || item.children.isEmpty()) {
                    setBackgroundRes(R.id.tv_control, R.color.beijingtouming)
                }
                //递归
                if (null != item.children && item.children.isNotEmpty()) {
                    // A new nested adapter is made on every bind of a row with children. It holds
                    // the same row objects and shared views, so the children's changes reach the
                    // same totals.
                    val mMyMoneyBackAdapter1: MyMoneyBackAdapter = MyMoneyBackAdapter().apply {
                        dataMain=this@MyMoneyBackAdapter.dataMain
                        cb_jzmm = this@MyMoneyBackAdapter.cb_jzmm
                        tv_hk_all = this@MyMoneyBackAdapter.tv_hk_all
                        tv_tang_all = this@MyMoneyBackAdapter.tv_tang_all
                        tv_yl_all = this@MyMoneyBackAdapter.tv_yl_all
                        tv_ys_all = this@MyMoneyBackAdapter.tv_ys_all
                        tv_qk_all = this@MyMoneyBackAdapter.tv_qk_all
                        level = this@MyMoneyBackAdapter.level + 1
                        setNewData(item.children)
                    }
                    // The nested list's visibility is changed only by the expand control handler
                    // above.
                    rv_data
                        .layoutManager = LinearLayoutManager(
                        mContext,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    rv_data
                        .adapter = mMyMoneyBackAdapter1
                }
                // The first top-level row decides for every row at every level: if it has no
                // children, the expand control and the v_right view are hidden.
                if (dataMain != null && !dataMain.isEmpty()) {
                    if (dataMain[0].children == null || dataMain[0].children.isEmpty()) {
                        setGone(R.id.tv_control, false)
                        setGone(R.id.v_right, false)
                    }
                }



            }


        }


    }

    /**
     * 日期选择弹窗
     */
    fun showTimePickDialogDayStartEnd(
        activity: FragmentActivity,
        textview: TextView,
        startTime: String,
        endTime: String
    ) {
        Utils.hideKeyboard(activity)

        // The minimum is the given start date or, for an empty string, baseStartTime.
        var startTimeStamp = Utils.dateToStamp(baseStartTime, "yyyy-MM-dd")
        if (startTime != "") {
            startTimeStamp = Utils.dateToStamp(startTime, "yyyy-MM-dd")
        }
        // The L makes the whole product a Long; five 365-day years is 157,680,000,000 ms, past the
        // Int range.
        var endTimeStamp = System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 365 * 5)
        if (endTime != "") {
            endTimeStamp = Utils.dateToStamp(endTime, "yyyy-MM-dd")
        }

        val mDialogAll: TimePickerDialog = TimePickerDialog.Builder()
            .setType(Type.YEAR_MONTH_DAY)
            .setThemeColor(activity.resources.getColor(R.color.blue))
            .setTitleStringId("")
            .setMinMillseconds(startTimeStamp)
            .setMaxMillseconds(endTimeStamp)
            .setCallBack { timePickerView, millseconds ->
                val date = Date(millseconds)
                // Text and tag get the same date; the tag being non-null is what the other date
                // field checks.
                val curDateTimeStr: String = simpleDateFormatDay.format(date)
                textview.text = curDateTimeStr
                textview.setTag(curDateTimeStr)

                // Reloads the rows for the new range; initBottonData returns early while the start
                // date or the amount is blank.
                initBottonData()
            }
            .build()


        // Shown through the activity's fragment manager under the tag "all".
        mDialogAll.show(activity, activity.supportFragmentManager, "all")
    }

    /**
     * Checks the form in order and stops at the first failure with a toast, then sends the header
     * data with the chosen rows.
     */
    private fun createDispatch() {
        // When checkBlankBase yields null the method returns; otherwise its text is used below.
        val tv_sksj =
            findViewById<TextView>(R.id.tv_sksj).checkBlankBase("请选择收款时间") ?: return
        val et_hk = findViewById<EditText>(R.id.et_bchk).checkBlankBase("请输入本次回款")
            ?: return
        // An amount that is not a number or equals zero stops the submit here.
        try {
            if (findViewById<EditText>(R.id.et_bchk).text.toString().toDouble()==0.0){
                showToastMessage("回款金额不能为0")
                return
            }
        }catch (e:Exception){
            showToastMessage("回款金额输入有误")
            return
        }
        val tv_start_time =
            findViewById<TextView>(R.id.tv_start_time).checkBlankBase("请选择结算开始时间") ?: return
        val tv_qk_all =
            findViewById<TextView>(R.id.tv_qk_all).checkBlankBase("欠款合计不能为空") ?: return
        val tv_hk_all =
            findViewById<TextView>(R.id.tv_hk_all).checkBlankBase("回款合计不能为空") ?: return


        // Totals are compared as numbers. For example, debt total 1000 with repayment total 600
        // passes; with entered amount 500, the next check fails because 500 is below 600.
        if ((tv_qk_all.toDouble() < tv_hk_all.toDouble())){
            showToastMessage("回款合计不能大于欠款合计")
            return
        }

        if ((et_hk.toDouble() < tv_hk_all.toDouble())){
            showToastMessage("回款合计不能大于本次回款")
            return
        }


        // Rows sent to the server: each parent with children is copied with only its checked
        // children, and checked childless rows are added as they are.
        var newList = mutableListOf<VehicleMoneyBack>()
        var isCanSubmit = false
        for (data in mMyMoneyBackAdapter.dataMain) {
            if (null != data.children && data.children.isNotEmpty()) {

                var newChildren = mutableListOf<VehicleMoneyBack>()

                for (data_child in data.children) {
                    if (data_child.isCheck) {
//取出选中的子集
                        newChildren.add(data_child)
                        isCanSubmit = true
                    }

                }

                // The parent is added even if none of its children is checked, then with an empty
                // children list.
                newList.add(data.copy(children = newChildren))
            } else {
//没有子级判断自己是否选中
                if (data.isCheck) {
                    // Each checked childless row may not repay more than it owes.
                    if (data.ownedAmount < data.returnedAmount) {
                        showToastMessage("${data.partName}回款不能大于欠款")
                        return
                    }
                    newList.add(data)
                    isCanSubmit = true
                }
            }
        }
        // At least one checked child or checked childless row is needed.
        if (!isCanSubmit){
            showToastMessage("请选择车辆")
            return
        }
        // The tag is set only by setUiTextTop, so passing this check also means
        // mMoneyBackInsertTopData has been assigned.
        if (findViewById<TextView>(R.id.tv_qk).tag==null){
            showToastMessage("欠款不能为空")
            return
        }
        // For example, an entered 950 against a header ownedAmount of 900 is refused.
        if (et_hk.toDouble() > findViewById<TextView>(R.id.tv_qk).tag.toString().toDouble()){
            showToastMessage("本次回款金额不能大于欠款")
            return
        }
        showProgressDialog()
        // The end date is not required, so an empty string may be sent.
        val tv_end_time = findViewById<TextView>(R.id.tv_end_time).text.toString()

        // The held header object is filled with the form values and sent; the mInsert observer
        // then closes the screen.
        mMoneyBackInsertTopData.parts=newList
        mMoneyBackInsertTopData.returnedTime=tv_sksj
        mMoneyBackInsertTopData.returnedAmount=et_hk
        mMoneyBackInsertTopData.checkoutStart=tv_start_time
        mMoneyBackInsertTopData.checkoutEnd=tv_end_time

        mViewModel.checkProcessMoneyBack(
            mMoneyBackInsertTopData
        )
    }


    fun initData() {
        // Requests the header summary; its observer fills the header and closes the dialog.
        showProgressDialog()
        mViewModel.checkProcessMoneyBackInsertTop(
            contractId,
            customerId
        )
    }

    /**
     * Loads the rows for the current date range and amount. It is called by the debounced runnable
     * and after each date pick.
     */
    fun initBottonData() {
        // The start field is filled from the header data, so after the header load the entered
        // amount is what is still needed.
        if (findViewById<TextView>(R.id.tv_start_time).text.toString().isBlank()
            || findViewById<EditText>(R.id.et_bchk).text.toString().isBlank()
        ) return
        // Shows the same toast as submit when the amount is zero or not a number, and skips the
        // load.
        try {
            if (findViewById<EditText>(R.id.et_bchk).text.toString().toDouble()==0.0){
                showToastMessage("回款金额不能为0")
                return
            }
        }catch (e:Exception){
            showToastMessage("回款金额输入有误")
            return
        }
        showProgressDialog()
        // The entered amount is sent as text along with both dates; the end date may be empty.
        mViewModel.checkProcessMoneyBackInsertBotton(
            contractId,
            customerId,
            findViewById<TextView>(R.id.tv_start_time).text.toString(),
            findViewById<TextView>(R.id.tv_end_time).text.toString(),
            if (applicationUserType == UserType.ADMIN) {
                // ADMIN users load with no department id; every other user type sends
                // applicationDeptId.
                null
            } else {
                applicationDeptId
            },
            findViewById<EditText>(R.id.et_bchk).text.toString()
        )
    }


    /**
     * Tells the base activity which view model class to create for mViewModel.
     */
    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java
}
