/*
 * Shows a calendar above a list of vehicle dispatch tasks and reloads the list for whichever day
 * the user taps. onCreate binds the views, marks today on the calendar and asks BusinessViewModel
 * for tasks with no date. The observer in startObserve fills the list. On that first load it also
 * scrolls the calendar to the first task's start day. A tapped day is formatted as a zero-padded
 * year-month-day string and passed back through initData2. The field nowData records which date
 * was requested, which is how the observer tells the initial load from a day reload. MyAdapter
 * binds each task to a row, and a row tap opens MyTaskActivity and closes this screen.
 */
package com.norverex.assistant.mp.ui.home.business.activities.task

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.TrunkBranchAnnals
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.data.datas.DepatchVehicleTask
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.base.BaseAbstractAdapter
import com.norverex.assistant.mp.ui.customviews.MeiZuMonthView
import com.norverex.assistant.mp.ui.home.business.BusinessViewModel
import com.norverex.assistant.mp.util.ColorsUtils
import com.norverex.assistant.mp.util.NumUtils

/**
 * Registers itself for every calendar callback it implements. Only a day selected by a click leads
 * to a new task request; the other callbacks update the header text, log or show toasts.
 */
class MyTaskScheduleActivity : XBaseActivity<BusinessViewModel>(), CalendarView.OnYearChangeListener,
    CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarLongClickListener, CalendarView.OnWeekChangeListener,
    CalendarView.OnYearViewChangeListener, CalendarView.OnCalendarInterceptListener,
    CalendarView.OnViewChangeListener {

    /**
     * The header views are filled in initView with today's values and rewritten by
     * onCalendarSelect, onMonthChange and onYearChange.
     */
    lateinit var mTextMonthDay: TextView

    lateinit var mTextYear: TextView

    lateinit var mTextLunar: TextView

    lateinit var mRelativeTool: LinearLayout

    lateinit var mCalendarView: CalendarView

    lateinit var mTextCurrentDay: TextView

    lateinit var mCalendarLayout: CalendarLayout
    /**
     * Year of the current or last selected day, updated on each selection and month change.
     */
    private var mYear: Int = 0
    /**
     * An inner class instance, so each row binding can reach this activity's context and finish
     * it.
     */
    val mAdapter = MyAdapter()
    private var mMoreDialog: AlertDialog? = null
    private var mFuncDialog: AlertDialog? = null
    /**
     * Date string of the latest request, or null for the initial undated load; the task observer
     * reads it to decide whether to scroll the calendar.
     */
    var nowData: String? = null

    override fun providerVMClass(): Class<BusinessViewModel> = BusinessViewModel::class.java

    /**
     * Both observers close the progress dialog opened in initData2, so a request ends the spinner
     * whether it yields tasks or an error.
     */
    override fun startObserve() {
        mViewModel.mListDepatchVehicleTask.observe(this, Observer {
            dismissProgressDialog()
            // Only the undated initial load moves the calendar; a day reload leaves it where the
            // user tapped.
            if (nowData == null) {
                //初始加载
                //跳转到指定当前日期
                if (it.isNotEmpty() && it[0].startTime != null && it[0].startTime.length >= 10) {
                    val startTime = it[0].startTime
                    try {
                        //解析形如 yyyy-MM-dd HH:mm:ss 的时间
                        val year = startTime.substring(0, 4)
                        val yearInt = year.toInt()
                        val month = startTime.substring(5, 7)
                        val monthInt = month.toInt()
                        val day = startTime.substring(8, 10)
                        val dayInt = day.toInt()
                        mCalendarView.scrollToCalendar(yearInt, monthInt,dayInt)
                    } catch (e: Exception) {
                    }
                }
            }

            // Runs on every emission, so the list always shows the latest result set.
            setData(it)
        })
        // A null message only closes the dialog; a non-null one is also shown as a toast.
        mViewModel.errMsg.observe(this, Observer {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        })
    }

    /**
     * setNewData replaces the whole list rather than appending.
     */
    private fun setData(items: List<DepatchVehicleTask>) {
        mAdapter.setNewData(items)
    }


    /**
     * initView must run first because initTodayData reads the lateinit mCalendarView;
     * initData2(null) then starts the initial load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_task_schedule)
        initView()
        initTodayData()
        initData2(null)
    }

    /**
     * nowData is set before the request goes out, so when the result arrives the observer sees
     * which date it was for. The call passes 1, the date and null to the view model.
     */
    private fun initData2(date: String?) {
        showProgressDialog()
        nowData = date
        mViewModel.getDepatchVehicleTask(1, date, null)
    }

    /**
     * setSchemeDate receives a map with a single entry keyed by the Calendar's toString(), so
     * today is the only day that gets the blue mark.
     */
    protected fun initTodayData() {
        val year = mCalendarView.curYear
        val month = mCalendarView.curMonth
        val day = mCalendarView.curDay
        val map: MutableMap<String, Calendar> = HashMap()
        val calendar = getSchemeCalendar(year, month, day, ContextCompat.getColor(this, R.color.blue), "")
        map[calendar.toString()] = calendar
        mCalendarView.setSchemeDate(map)
    }

    /**
     * Builds a bare Calendar for marking; the scheme text passed here is always empty.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }

    fun initView() {
        setTitle("我的任务")

        // The non-null assertion throws at startup if the layout lacks this RecyclerView.
        val mWcvBaseView = findViewById<RecyclerView>(R.id.recyclerView)!!
        mWcvBaseView.layoutManager = (LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        ))
        mWcvBaseView.adapter = mAdapter
        mWcvBaseView.setHasFixedSize(true)
        mWcvBaseView.isNestedScrollingEnabled = false

        mTextMonthDay = findViewById<TextView>(R.id.tv_month_day)
        mTextYear = findViewById<TextView>(R.id.tv_year)
        mTextLunar = findViewById<TextView>(R.id.tv_lunar)
        mRelativeTool = findViewById<LinearLayout>(R.id.rl_tool)
        mCalendarView = findViewById<CalendarView>(R.id.calendarView)
        mTextCurrentDay = findViewById<TextView>(R.id.tv_current_day)
        mCalendarLayout = findViewById<CalendarLayout>(R.id.calendarLayout)

        // Every listener is this activity; setOnCalendarLongClickListener also gets true as its
        // second argument.
        mCalendarView.setOnYearChangeListener(this)
        mCalendarView.setOnCalendarSelectListener(this)
        mCalendarView.setOnMonthChangeListener(this)
        mCalendarView.setOnCalendarLongClickListener(this, true)
        mCalendarView.setOnWeekChangeListener(this)
        mCalendarView.setOnYearViewChangeListener(this)
        mCalendarView.setOnCalendarInterceptListener(this)
        mCalendarView.setOnViewChangeListener(this)
        mTextYear.text = mCalendarView.curYear.toString()
        mYear = mCalendarView.curYear
        // Parts are not zero-padded, so month 3 day 5 shows as 3月5日 after the year.
        mTextMonthDay.text = mCalendarView.curYear.toString() + "年" +
                mCalendarView.curMonth.toString() + "月" + mCalendarView.curDay.toString() + "日"
        mTextLunar.text = "今日"

        mTextCurrentDay.text = mCalendarView.curDay.toString()
    }

    /**
     * Maps an option index 0 through 7 to a calendar setting. Option 3 toggles between
     * single-select and default mode. Any other index does nothing.
     */
    fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                mCalendarView.setWeekStarWithSun()
            }
            1 -> {
                mCalendarView.setWeekStarWithMon()
            }
            2 -> {
                mCalendarView.setWeekStarWithSat()
            }
            3 -> {
                if (mCalendarView.isSingleSelectMode) {
                    mCalendarView.setSelectDefaultMode()
                } else {
                    mCalendarView.setSelectSingleMode()
                }
            }
            4 -> {
                mCalendarView.setMonthView(MeiZuMonthView::class.java) //第三方魅族月视图
            }
            5 -> {
                mCalendarView.setAllMode()
            }
            6 -> {
                mCalendarView.setOnlyCurrentMode()
            }
            7 -> {
                mCalendarView.setFixMode()
            }
        }
    }

    /**
     * Reports a selection outside the calendar's allowed range with a short toast of the day.
     */
    override fun onCalendarOutOfRange(calendar: Calendar) {
        Toast.makeText(this, String.format("%s : OutOfRange", calendar), Toast.LENGTH_SHORT).show()
    }

    /**
     * Any selection, including one made by scrolling, updates the header. Only a selection made by
     * a click (isClick true) clears the list and requests tasks.
     */
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        mTextLunar.visibility = View.VISIBLE
        mTextYear.visibility = View.VISIBLE
        mTextMonthDay.text = calendar.year.toString() + "年" +
                calendar.month.toString() + "月" + calendar.day.toString() + "日"
        mTextYear.text = calendar.year.toString()
        mTextLunar.text = calendar.lunar
        mYear = calendar.year


        // Month and day are padded to two digits, so month 3 and day 12 give year-03-12. The list
        // is emptied before the request so the previous day's tasks are not shown while loading.
        // The non-null date keeps the observer from scrolling the calendar again.
        if (isClick) {
            val monthStr = java.lang.String.valueOf(calendar.month)
            var month = ""
            if (monthStr.length == 1) {
                month = "0$monthStr"
            } else {
                month = monthStr
            }
            val dateStr = java.lang.String.valueOf(calendar.day)
            var date = ""
            if (dateStr.length == 1) {
                date = "0$dateStr"
            } else {
                date = dateStr
            }
            val selectDate=calendar.year.toString() + "-" + month + "-" + date
            mAdapter.setNewData(ArrayList())
            initData2(selectDate)
        }

        // Diagnostic logging only; it does not affect the list or the header.
        Log.e(
            "onDateSelected",
            "  -- " + calendar.year +
                    "  --  " + calendar.month +
                    "  -- " + calendar.day +
                    "  --  " + isClick + "  --   " + calendar.scheme
        )
        Log.e(
            "onDateSelected", "  " + mCalendarView.selectedCalendar.scheme +
                    "  --  " + mCalendarView.selectedCalendar.isCurrentDay
        )
        Log.e(
            "干支年纪 ： ",
            " -- " + TrunkBranchAnnals.getTrunkBranchYear(calendar.lunarCalendar.year)
        )
    }

    override fun onCalendarLongClickOutOfRange(calendar: Calendar) {
        Toast.makeText(
            this,
            String.format("%s : LongClickOutOfRange", calendar),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Shows the day's details in a toast; the toast text states that a long click does not select
     * the day.
     */
    override fun onCalendarLongClick(calendar: Calendar) {
        Toast.makeText(this, "长按不选择日期\n" + getCalendarText(calendar), Toast.LENGTH_SHORT).show()
    }

    /**
     * Empty festival and solar-term fields become 无. A leapMonth of 0 becomes 否, and any other
     * value n becomes 闰n月, so 4 gives 闰4月.
     */
    private fun getCalendarText(calendar: Calendar): String {
        return String.format(
            "新历%s \n 农历%s \n 公历节日：%s \n 农历节日：%s \n 节气：%s \n 是否闰月：%s",
            calendar.month.toString() + "月" + calendar.day.toString() + "日",
            calendar.lunarCalendar.month.toString() + "月" + calendar.lunarCalendar.day.toString() + "日",
            if (TextUtils.isEmpty(calendar.gregorianFestival)) "无" else calendar.gregorianFestival,
            if (TextUtils.isEmpty(calendar.traditionFestival)) "无" else calendar.traditionFestival,
            if (TextUtils.isEmpty(calendar.solarTerm)) "无" else calendar.solarTerm,
            if (calendar.leapMonth == 0) "否" else String.format("闰%s月", calendar.leapMonth)
        )
    }

    /**
     * The header is taken from selectedCalendar, not from the year and month arguments, which are
     * only logged.
     */
    override fun onMonthChange(year: Int, month: Int) {
        Log.e("onMonthChange", "  -- $year  --  $month")
        val calendar = mCalendarView.selectedCalendar
        mTextLunar.visibility = View.VISIBLE
        mTextYear.visibility = View.VISIBLE
        mTextMonthDay.text = calendar.year.toString() + "年" +
                calendar.month.toString() + "月" + calendar.day.toString() + "日"
        mTextYear.text = calendar.year.toString()
        mTextLunar.text = calendar.lunar
        mYear = calendar.year
    }

    /**
     * onViewChange, onWeekChange and onYearViewChange only log.
     */
    override fun onViewChange(isMonthView: Boolean) {
        Log.e("onViewChange", "  ---  " + if (isMonthView) "月视图" else "周视图")
    }

    override fun onWeekChange(weekCalendars: List<Calendar>) {
        for (calendar in weekCalendars) {
            Log.e("onWeekChange", calendar.toString())
        }
    }

    override fun onYearViewChange(isClose: Boolean) {
        Log.e("onYearViewChange", "年视图 -- " + if (isClose) "关闭" else "打开")
    }

    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        Log.e("onCalendarIntercept", calendar.toString())
        // Returning true blocks the day. No day is blocked, so every tap selects the day.
        return false
    }

    /**
     * Shows a toast saying the day cannot be clicked; the text is built from the day passed in.
     */
    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
        Toast.makeText(
            this,
            calendar.toString() + "拦截不可点击",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Puts only the year into the month-day header. That text stays until the next selection or
     * month change rewrites the full date.
     */
    override fun onYearChange(year: Int) {
        mTextMonthDay.text = year.toString()
        Log.e("onYearChange", " 年份变化 $year")
    }

    /**
     * Binds one DepatchVehicleTask to an item_my_task_schedule row.
     */
    inner class MyAdapter : BaseAbstractAdapter<DepatchVehicleTask, BaseViewHolder>(
        R.layout.item_my_task_schedule
    ) {
        override fun convert(helper: BaseViewHolder?, item: DepatchVehicleTask?) {
            // A null item or holder leaves the row unbound.
            val item = item ?: return
            val helper = helper ?: return
            // The title background color comes from ColorsUtils applied to transportContent.
            helper.getView<SuperTextView>(R.id.tv_title)!!.solid =
                ContextCompat.getColor(
                    this@MyTaskScheduleActivity,
                    ColorsUtils.getColor(item.transportContent)
                )
            //按结算方式显示计划量与完成量
            if (item.settleType == 1 || item.settleType == 2) {
                // Trip-based rows: depatchVehicleNum 3 and singleVolume 10 give "3趟  每趟10" plus
                // the unit. A null realTrips or realQuantity shows as 0.
                helper.setText(
                    R.id.tv_task,
                    "${item.depatchVehicleNum}趟  每趟${item.singleVolume}${item.transportUnitName}"
                )
                    .setText(
                        R.id.tv_task_jd,
                        "${item.realTrips ?: "0"}趟  共${item.realQuantity ?: "0"}${item.transportUnitName}"
                    )
            } else if (item.settleType == 3) {
                // Shift-based rows count 8 hours per shift, so 2 shifts give 16, formatted by
                // NumUtils.getLongString. A settleType other than 1, 2 or 3 leaves both text
                // fields as this call found them.
                helper.setText(
                    R.id.tv_task,
                    "${item.depatchVehicleNum}台班  ${NumUtils.getLongString(item.depatchVehicleNum * 8)}小时"
                )
                helper.setText(
                    R.id.tv_task_jd,
                    (item.realTrips ?: "0") + "台班  " + (item.realDuration ?: "0") + "小时"
                )
            }
            // Status values 0 through 4 each pick a badge image; any other value leaves the image
            // as it was.
            if (item.status == 0) {
                helper.getView<ImageView>(R.id.iv_img)!!.setImageResource(R.mipmap.img_yqx)
            } else if (item.status == 1) {
                helper.getView<ImageView>(R.id.iv_img)!!.setImageResource(R.mipmap.img_wks)
            } else if (item.status == 2) {
                helper.getView<ImageView>(R.id.iv_img)!!.setImageResource(R.mipmap.img_execute)
            } else if (item.status == 3) {
                helper.getView<ImageView>(R.id.iv_img)!!.setImageResource(R.mipmap.img_unaccess)
            } else if (item.status == 4) {
                helper.getView<ImageView>(R.id.iv_img)!!.setImageResource(R.mipmap.img_ysh)
            }
            // Times longer than 16 characters are cut to their first 16, which for yyyy-MM-dd
            // HH:mm:ss keeps yyyy-MM-dd HH:mm. Both startTime and endTime are read without a null
            // check.
            val takeTime: String = if (item.startTime.length > 16) {
                item.startTime.substring(0, 16)
            } else {
                item.startTime
            }
            val plaTakeTime: String = if (item.endTime.length > 16) {
                item.endTime.substring(0, 16)
            } else {
                item.endTime
            }
            // Joins the other customers' address names with newlines and no trailing newline; a
            // null or empty list leaves the field empty.
            var _road = ""
            if (item.otherCusts != null && !item.otherCusts.isEmpty()) {
                val len: Int = item.otherCusts.size
                for (i in 0 until len) {
                    _road += item.otherCusts[i].customerAddressName
                    // 如果当前元素不是最后一个元素，则换行
                    if (i != item.otherCusts.size - 1) {
                        _road += "\n"
                    }
                }
            }
            helper.setText(R.id.tv_title, item.transportContentName)
                .setText(R.id.tv_custome_name, item.customerName)
                .setText(R.id.tv_time, "$takeTime 到 $plaTakeTime")
                .setText(R.id.tv_contact, item.createUserName)
                .setText(R.id.tv_contact_phone, item.createUserPhone)
                .setText(
                    R.id.tv_zcd,
                    item.settlePlaceAddressName
                )
                .setText(R.id.tv_xcd, _road)
            // Both branches open MyTaskActivity with the task's id and status and then finish this
            // screen. When MyTaskActivity.mInstances is non-null, that instance is finished first.
            helper.setOnClickListener(R.id.ll_item) {
                if (MyTaskActivity.mInstances != null) {
                    MyTaskActivity.mInstances!!.finish()
                    val intent = Intent(this@MyTaskScheduleActivity, MyTaskActivity::class.java)
                    intent.putExtra("depatchVehicleId", item.id)
                    intent.putExtra("status", item.status)
                    startActivity(intent)
                    this@MyTaskScheduleActivity.finish()
                } else {
                    val intent = Intent(this@MyTaskScheduleActivity, MyTaskActivity::class.java)
                    intent.putExtra("depatchVehicleId", item.id)
                    intent.putExtra("status", item.status)
                    startActivity(intent)
                    this@MyTaskScheduleActivity.finish()
                }
            }
        }
    }
}
