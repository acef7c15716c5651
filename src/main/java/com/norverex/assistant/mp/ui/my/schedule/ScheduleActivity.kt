/*
 * Shows a calendar-based schedule screen. Each resume opens a progress dialog and asks the view
 * model for the schedule list. The observed result reaches setData as a map from "yyyy-MM-dd" date
 * strings to lists of string-keyed entries. setData keeps that map in a field, marks each listed
 * date on the calendar view and fills the adapter with the selected day's entries. Later day taps
 * go through onCalendarSelect, which rebuilds the same key and swaps the adapter data, while the
 * select, month and year callbacks keep the header texts and mYear in step.
 */
package com.norverex.assistant.mp.ui.my.schedule

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarLayout
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.TrunkBranchAnnals
import com.norverex.assistant.mp.R
import com.norverex.assistant.mp.mate.XBaseActivity
import com.norverex.assistant.mp.ui.customviews.MeiZuMonthView
import com.norverex.assistant.mp.ui.my.MyFragViewModel
import com.norverex.assistant.mp.util.Utils
import java.math.BigDecimal
import org.jetbrains.anko.startActivity

/**
 * The activity registers itself for each of these calendar interfaces in initView, so their
 * callbacks all land on the override methods below.
 */
class ScheduleActivity : XBaseActivity<MyFragViewModel>(), CalendarView.OnYearChangeListener,
    CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener,
    CalendarView.OnCalendarLongClickListener, CalendarView.OnWeekChangeListener,
    CalendarView.OnYearViewChangeListener, CalendarView.OnCalendarInterceptListener,
    CalendarView.OnViewChangeListener {
    override fun providerVMClass(): Class<MyFragViewModel>? = MyFragViewModel::class.java

    /**
     * Both observers dismiss the progress dialog opened by initData2, so a load ends the spinner
     * whether it succeeds or fails; an error with a null message only dismisses it.
     */
    override fun startObserve() {
        mViewModel.mScheduleList.observe(this) {
            dismissProgressDialog()
            setData(it)
        }
        mViewModel.errMsg.observe(this) {
            dismissProgressDialog()
            it?.let { showToastMessage(it) }
        }
    }

    /**
     * Precondition: the value is a map from date strings to lists of entry maps, or the cast on
     * the next line throws ClassCastException. The map replaces the field that onCalendarSelect
     * reads, so later taps see the latest load.
     */
    private fun setData(it: Any) {
        map = it as MutableMap<String, List<Map<String, String>>>
        for (entry in map.entries) {
            val key = entry.key
            val value = entry.value
            dateListDept.add(key)
        }
        val map2 = hashMapOf<String, Calendar>()

        // Each key must be three dash-separated integers, for example "2024-03-05" splits into
        // 2024, 3 and 5. A key with fewer parts or a non-numeric part throws from the index or
        // from toInt. Each marker is keyed by its own toString, the same key form used for
        // setSchemeDate elsewhere in this class.
        for (i in map.keys) {
            val dd = i.split("-")
            map2[getSchemeCalendar2(
                dd[0].toInt(),
                dd[1].toInt(),
                dd[2].toInt()
            ).toString()] = getSchemeCalendar2(dd[0].toInt(), dd[1].toInt(), dd[2].toInt())
        }
        mCalendarView.setSchemeDate(map2)

        // The selected day's list is looked up with the same "yyyy-MM-dd" pattern as the keys. A day with no
        // entry gets an empty list rather than null, so the adapter is cleared.
        val sel = mCalendarView.selectedCalendar
        val selKey = String.format(java.util.Locale.US, "%d-%02d-%02d", sel.year, sel.month, sel.day)
        if (map.get(selKey) == null
        ) {
            mAdapter.setNewData(arrayListOf())
        } else {
            mAdapter.setNewData(
                map.get(selKey)
            )
        }
    }

    /**
     * Collects the date keys of every load in arrival order; setData is the only writer in this
     * class.
     */
    var dateListDept = mutableListOf<String>()
    val mAdapter = MyAdapter()
    /**
     * Latest schedule data, keyed by zero-padded "yyyy-MM-dd". It stays empty until the first load
     * arrives, so a tap before then clears the list.
     */
    var map = mutableMapOf<String, List<Map<String, String>>>()
    /**
     * These views are bound in initView; reading one before onCreate reaches that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTextMonthDay: TextView
    lateinit var mTextYear: TextView
    lateinit var mTextLunar: TextView
    lateinit var mTextCurrentDay: TextView
    lateinit var mCalendarView: CalendarView
    lateinit var mRelativeTool: RelativeLayout
    lateinit var mCalendarLayout: CalendarLayout
    /**
     * Year that the header shows and that showYearSelectLayout opens on. It starts at curYear and
     * then follows each selected or month-changed calendar.
     */
    private var mYear = 0
    private var mFuncDialog: AlertDialog? = null
    private var mMoreDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)
        initView()
    }

    /**
     * Reloading on every resume means that returning from the add or detail screen refreshes the
     * marks and the list without any result handling.
     */
    override fun onResume() {
        super.onResume()
        initData2()
    }

    private fun initData2() {
        showProgressDialog()
        mViewModel.checkProcessScheduleList("")
    }


    private fun initView111() {
        (findViewById<View>(R.id.calendarView) as CalendarView).setOnMonthChangeListener { year, month ->

        }

        (findViewById<View>(R.id.calendarView) as CalendarView).setSchemeDate(
            hashMapOf("mei" to Calendar())
        )


        (findViewById<View>(R.id.calendarView) as CalendarView).setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                calendar?.day
            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
        })
    }

    /**
     * Wires the list, the click targets and all calendar listeners, then seeds the header texts
     * with today's date.
     */
    protected fun initView() {
        setTitle("日程安排")
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        // Reads the entry's "id" and passes it to ScheduleDetailActivity as the "id" extra. A null
        // item returns before anything starts, but an item without an "id" key still starts the
        // screen with a null id.
        mAdapter.setOnItemClickListener { _, view, position ->
            val data = mAdapter.getItem(position)
            val id = data?.get("id")
            data?.let {

            } ?: return@setOnItemClickListener
            startActivity<ScheduleDetailActivity>(Pair("id", id))
        }
        findViewById<LinearLayout>(R.id.linearLayout_submit).setOnClickListener { startActivity<AddScheduleActivity>() }
        mTextMonthDay = findViewById(R.id.tv_month_day)
        mTextYear = findViewById(R.id.tv_year)
        mTextLunar = findViewById(R.id.tv_lunar)
        mRelativeTool = findViewById(R.id.rl_tool)
        mCalendarView = findViewById(R.id.calendarView)
        mTextCurrentDay = findViewById(R.id.tv_current_day)
        // A tap while the calendar layout is collapsed only expands it. A tap while expanded opens
        // the year grid for mYear and shows the year in place of the month-day, hiding the year
        // and lunar texts until onCalendarSelect or onMonthChange makes them visible again.
        mTextMonthDay.setOnClickListener {
            // mCalendarLayout is assigned further down in this method; this works because clicks
            // arrive only after initView has finished.
            if (!mCalendarLayout.isExpand) {
                mCalendarLayout.expand()
                return@setOnClickListener
            }
            mCalendarView.showYearSelectLayout(mYear)
            mTextLunar.visibility = View.GONE
            mTextYear.visibility = View.GONE
            mTextMonthDay.text = mYear.toString()
        }

        // Maps positions 0 to 6 onto calendar actions: expand, shrink (logging its result), page
        // back or forward without animation, jump to 2018-12-30, limit the range to 2018-07-01
        // through 2019-04-28, and log the selected day and the current week before showing the
        // range in a dialog.
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                0 -> mCalendarLayout.expand()
                1 -> {
                    val shrink = mCalendarLayout.shrink()
                    Log.e("shrink", " --  " + shrink)
                }
                2 -> mCalendarView.scrollToPre(false)
                3 -> mCalendarView.scrollToNext(false)
                4 -> mCalendarView.scrollToCalendar(2018, 12, 30)
                5 -> mCalendarView.setRange(2018, 7, 1, 2019, 4, 28)
                6 -> {
                    Log.e(
                        "scheme",
                        "  " + mCalendarView.selectedCalendar.scheme + "  --  " + mCalendarView.selectedCalendar.isCurrentDay
                    )
                    for (calendar in mCalendarView.currentWeekCalendars) {
                        Log.e("onWeekChange", calendar.toString() + "  --  " + calendar.scheme)
                    }
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(
                        String.format(
                            "Calendar Range: \n%s —— %s",
                            mCalendarView.minRangeCalendar, mCalendarView.maxRangeCalendar
                        )
                    )
                        .show()
                }
            }
        }
        mCalendarLayout = findViewById(R.id.calendarLayout)
        mCalendarView.setOnYearChangeListener(this)
        mCalendarView.setOnCalendarSelectListener(this)
        mCalendarView.setOnMonthChangeListener(this)
        mCalendarView.setOnCalendarLongClickListener(this, true)
        mCalendarView.setOnWeekChangeListener(this)
        mCalendarView.setOnYearViewChangeListener(this)
        mCalendarView.setOnCalendarInterceptListener(this)
        mCalendarView.setOnViewChangeListener(this)
        // The header starts on today: the year, the month and day with their unit characters, a
        // fixed label in the lunar slot, and the day number in the current-day badge.
        mTextYear.text = mCalendarView.curYear.toString()
        mYear = mCalendarView.curYear
        mTextMonthDay.text = mCalendarView.curMonth.toString() + "月" + mCalendarView.curDay + "日"
        mTextLunar.text = "今日"
        mTextCurrentDay.text = mCalendarView.curDay.toString()
    }

    /**
     * Marks only days 1 to 28, which exist in every month, for each month of 1997 through 2081.
     * That is 85 × 12 × 28 = 28,560 markers, each pairing a fixed color with a one-character
     * label, all passed to setSchemeDate in one call.
     */
    protected fun initData() {
        val year = mCalendarView.curYear
        val month = mCalendarView.curMonth
        val map = HashMap<String, Calendar>()
        for (i in 1997..2081) {
            for (j in 1..12) {
                map[getSchemeCalendar(i, j, 1, -12526811, "假").toString()] =
                    getSchemeCalendar(i, j, 1, -12526811, "假")
                map[getSchemeCalendar(i, j, 2, -1666760, "游").toString()] =
                    getSchemeCalendar(i, j, 2, -1666760, "游")
                map[getSchemeCalendar(i, j, 3, -2157738, "事").toString()] =
                    getSchemeCalendar(i, j, 3, -2157738, "事")
                map[getSchemeCalendar(i, j, 4, -5583804, "车").toString()] =
                    getSchemeCalendar(i, j, 4, -5583804, "车")
                map[getSchemeCalendar(i, j, 5, -4451344, "驾").toString()] =
                    getSchemeCalendar(i, j, 5, -4451344, "驾")
                map[getSchemeCalendar(i, j, 6, -11263391, "记").toString()] =
                    getSchemeCalendar(i, j, 6, -11263391, "记")
                map[getSchemeCalendar(i, j, 7, -11908142, "会").toString()] =
                    getSchemeCalendar(i, j, 7, -11908142, "会")
                map[getSchemeCalendar(i, j, 8, -1666760, "车").toString()] =
                    getSchemeCalendar(i, j, 8, -1666760, "车")
                map[getSchemeCalendar(i, j, 9, -11263391, "考").toString()] =
                    getSchemeCalendar(i, j, 9, -11263391, "考")
                map[getSchemeCalendar(i, j, 10, -7884966, "记").toString()] =
                    getSchemeCalendar(i, j, 10, -7884966, "记")
                map[getSchemeCalendar(i, j, 11, -12526811, "会").toString()] =
                    getSchemeCalendar(i, j, 11, -12526811, "会")
                map[getSchemeCalendar(i, j, 12, -3300945, "游").toString()] =
                    getSchemeCalendar(i, j, 12, -3300945, "游")
                map[getSchemeCalendar(i, j, 13, -6967526, "事").toString()] =
                    getSchemeCalendar(i, j, 13, -6967526, "事")
                map[getSchemeCalendar(i, j, 14, -13391139, "学").toString()] =
                    getSchemeCalendar(i, j, 14, -13391139, "学")
                map[getSchemeCalendar(i, j, 15, -15007974, "码").toString()] =
                    getSchemeCalendar(i, j, 15, -15007974, "码")
                map[getSchemeCalendar(i, j, 16, -14504785, "驾").toString()] =
                    getSchemeCalendar(i, j, 16, -14504785, "驾")
                map[getSchemeCalendar(i, j, 17, -6707462, "校").toString()] =
                    getSchemeCalendar(i, j, 17, -6707462, "校")
                map[getSchemeCalendar(i, j, 18, -1666760, "车").toString()] =
                    getSchemeCalendar(i, j, 18, -1666760, "车")
                map[getSchemeCalendar(i, j, 19, -12526811, "码").toString()] =
                    getSchemeCalendar(i, j, 19, -12526811, "码")
                map[getSchemeCalendar(i, j, 20, -1666760, "火").toString()] =
                    getSchemeCalendar(i, j, 20, -1666760, "火")
                map[getSchemeCalendar(i, j, 21, -12526811, "假").toString()] =
                    getSchemeCalendar(i, j, 21, -12526811, "假")
                map[getSchemeCalendar(i, j, 22, -6707462, "记").toString()] =
                    getSchemeCalendar(i, j, 22, -6707462, "记")
                map[getSchemeCalendar(i, j, 23, -13391139, "假").toString()] =
                    getSchemeCalendar(i, j, 23, -13391139, "假")
                map[getSchemeCalendar(i, j, 24, -12526811, "校").toString()] =
                    getSchemeCalendar(i, j, 24, -12526811, "校")
                map[getSchemeCalendar(i, j, 25, -15007974, "假").toString()] =
                    getSchemeCalendar(i, j, 25, -15007974, "假")
                map[getSchemeCalendar(i, j, 26, -12526811, "议").toString()] =
                    getSchemeCalendar(i, j, 26, -12526811, "议")
                map[getSchemeCalendar(i, j, 27, -6967526, "假").toString()] =
                    getSchemeCalendar(i, j, 27, -6967526, "假")
                map[getSchemeCalendar(i, j, 28, -12526811, "码").toString()] =
                    getSchemeCalendar(i, j, 28, -12526811, "码")
            }
        }
        mCalendarView.setSchemeDate(map)

    }

    /**
     * Maps positions 0 to 7 onto view settings: week start on Sunday, Monday or Saturday, the
     * select-mode toggle, swapping in MeiZuMonthView, and the three month display modes.
     */
    fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> mCalendarView.setWeekStarWithSun()
            1 -> mCalendarView.setWeekStarWithMon()
            2 -> mCalendarView.setWeekStarWithSat()
            // The choice reads the current mode, so picking the same entry again flips back.
            3 -> if (mCalendarView.isSingleSelectMode) {
                mCalendarView.setSelectDefaultMode()
            } else {
                mCalendarView.setSelectSingleMode()
            }
            4 -> mCalendarView.setMonthView(MeiZuMonthView::class.java)
            5 -> mCalendarView.setAllMode()
            6 -> mCalendarView.setOnlyCurrentMode()
            7 -> mCalendarView.setFixMode()
        }
    }


    /**
     * Gives every date from the loaded data one fixed color and a single-space scheme, so all
     * marked days look the same whatever their entries.
     */
    private fun getSchemeCalendar2(year: Int, month: Int, day: Int): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = -2157738//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = " "

        return calendar
    }

    /**
     * Like getSchemeCalendar2, except that the caller supplies the color and the scheme text.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color//如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }

    /**
     * Reports a tapped day outside the view's allowed range with a toast built from the calendar's
     * toString.
     */
    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {
        Toast.makeText(this, String.format("%s : OutOfRange", calendar), Toast.LENGTH_SHORT).show()
    }

    /**
     * Always refreshes the header from the chosen day and restores the texts hidden by the year
     * grid. The list changes only when isClick is true, so selections the view makes by itself
     * leave the list as it is.
     */
    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        mTextLunar.visibility = View.VISIBLE
        mTextYear.visibility = View.VISIBLE
        mTextMonthDay.text = calendar.month.toString() + "月" + calendar.day + "日"
        mTextYear.text = calendar.year.toString()
        mTextLunar.text = calendar.lunar
        mYear = calendar.year
        if (isClick) {
            // Pads month and day to two digits so the key matches the data: year 2024, month 3,
            // day 5 become "2024-03-05", where an unpadded "2024-3-5" would find nothing.
            var month = calendar.month.toString()
            if (month.length == 1) month = "0$month"
            var day = calendar.day.toString()
            if (day.length == 1) day = "0$day"
            val fin = "${calendar.year}-${month}-${day}"
            // A day with no entries gets an empty list, so the previous day's rows do not stay on
            // screen.
            if (map.get(fin) == null) {
                mAdapter.setNewData(arrayListOf())
            } else {
                mAdapter.setNewData(map.get(fin))
            }
        }
        Log.e("onDateSelected", "  -- " + calendar.year +
                "  --  " + calendar.month +
                "  -- " + calendar.day +
                "  --  " + isClick + "  --   " + calendar.scheme)
        Log.e(
            "onDateSelected",
            "  " + mCalendarView.selectedCalendar.scheme + "  --  " + mCalendarView.selectedCalendar.isCurrentDay
        )
        Log.e(
            "干支年纪 ： ",
            " -- " + TrunkBranchAnnals.getTrunkBranchYear(calendar.lunarCalendar.year)
        )
    }

    override fun onCalendarLongClickOutOfRange(calendar: com.haibin.calendarview.Calendar) {
        Toast.makeText(
            this,
            String.format("%s : LongClickOutOfRange", calendar),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A long press only shows the getCalendarText summary in a toast; the header and the list are
     * left untouched.
     */
    override fun onCalendarLongClick(calendar: com.haibin.calendarview.Calendar) {
        Toast.makeText(this, "长按不选择日期\n" + getCalendarText(calendar), Toast.LENGTH_SHORT).show()
    }

    /**
     * Builds a multi-line summary of the Gregorian and lunar month and day, then the festival,
     * traditional festival and solar term, each replaced by a fixed placeholder when empty. A
     * leapMonth of 0 means no leap month; any other value, such as 4, is inserted into the
     * leap-month text.
     */
    private fun getCalendarText(calendar: com.haibin.calendarview.Calendar): String {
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
     * While the year grid is open, the month-day text shows the year, so a year change updates
     * that text and not the year text.
     */
    override fun onYearChange(year: Int) {
        mTextMonthDay.text = year.toString()
        Log.e("onYearChange", " 年份变化 $year")
    }

    /**
     * The header follows the view's selected calendar rather than the year and month passed in, so
     * it shows whichever day the view selected after the page change.
     */
    override fun onMonthChange(year: Int, month: Int) {
        Log.e("onMonthChange", "  -- $year  --  $month")
        val calendar = mCalendarView.selectedCalendar
        mTextLunar.visibility = View.VISIBLE
        mTextYear.visibility = View.VISIBLE
        mTextMonthDay.text = calendar.month.toString() + "月" + calendar.day.toString() + "日"
        mTextYear.text = calendar.year.toString()
        mTextLunar.text = calendar.lunar
        mYear = calendar.year
    }

    override fun onViewChange(isMonthView: Boolean) {
        Log.e("onViewChange", "  ---  " + if (isMonthView) "月视图" else "周视图")
    }

    override fun onWeekChange(weekCalendars: List<com.haibin.calendarview.Calendar>) {
        for (calendar in weekCalendars) {
            Log.e("onWeekChange", calendar.toString())
        }
    }

    override fun onYearViewChange(isClose: Boolean) {
        Log.e("onYearViewChange", "年视图 -- " + if (isClose) "关闭" else "打开")
    }

    /**
     * Logs every day the view asks about before the decision below.
     */
    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
        Log.e("onCalendarIntercept", calendar.toString())
        // A true return makes the calendar view treat the day as intercepted. No day is blocked,
        // so every tap selects the day.
        return false
    }

    /**
     * Reports an intercepted day with a toast; the view calls this only for days that
     * onCalendarIntercept returns true for.
     */
    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
        Toast.makeText(this, "${calendar}拦截不可点击", Toast.LENGTH_SHORT).show()
    }

    /**
     * Binds one entry map per row, and every value is read by key. The time text joins beginTime
     * and endTime with tab-padded dashes, so a missing key shows up there as "null".
     */
    class MyAdapter :
        BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_schedule_list) {
        override fun convert(helper: BaseViewHolder?, item: Map<String, String>?) {
            if (helper != null && item != null) {
                helper.setText(R.id.tv_content, item["content"])
                    .setText(R.id.tv_time, "${item["beginTime"]}\t--\t${item["endTime"]}")
                // notice must parse as a number: "1" and "1.0" both truncate to 1 and show
                // noticeTime with the reminder suffix, while any other number shows the
                // no-reminder text. A missing notice becomes the string "null", which BigDecimal
                // rejects with NumberFormatException.
                if (BigDecimal("${item["notice"]}").toInt() == 1) {
                    helper.setText(R.id.tv_type, "${item["noticeTime"]}" + "提醒")
                } else {
                    helper.setText(R.id.tv_type, "不提醒")
                }
            }

        }
    }
}
