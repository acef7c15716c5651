// Stand-in for haibin CalendarView (com.haibin.calendarview, not served): a month grid (or one
// week, when its CalendarLayout shrinks it) under a weekday bar, with paging by fling, marked
// (scheme) days, a range, a year view to pick a month, and the listeners the app implements.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the selected day, the shown month, a week anchor, the range and the marked days, and turns
 * them into lists of decorated day cells for a month view and a week view, held in a frame under a
 * weekday bar. Taps, paging and range changes go through select, showMonth or page. Those update
 * the state, call refresh to rebuild the cells and the bar, and then tell the listeners.
 * CalendarLayout switches week mode through setWeekMode.
 */
public class CalendarView extends LinearLayout {

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnYearViewChangeListener {
        void onYearViewChange(boolean isClose);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MODE_ALL = 0;
    private static final int MODE_ONLY_CURRENT = 1;
    private static final int MODE_FIX = 2;

    private final Calendar mToday;
    private Calendar mSelected;
    private Calendar mMin = Calendar.of(1900, 1, 1);
    private Calendar mMax = Calendar.of(2099, 12, 31);
    private int mShownYear;
    private int mShownMonth;
    /** A day of the week shown while in week mode. */
    private Calendar mWeekAnchor;
    private boolean mWeekMode;
    private int mWeekStart = java.util.Calendar.SUNDAY;
    private boolean mSingleSelectMode;
    private int mMonthShowMode = MODE_ALL;
    private final Map<String, Calendar> mSchemes = new HashMap<>();

    private final LinearLayout mWeekBar;
    private final FrameLayout mContent;
    private MonthView mMonthView;
    private WeekView mWeekView;
    private LinearLayout mYearView;
    private int mYearViewYear;

    private OnYearChangeListener mYearChangeListener;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarLongClickListener mLongClickListener;
    private boolean mPreventLongPressedSelected;
    private OnWeekChangeListener mWeekChangeListener;
    private OnYearViewChangeListener mYearViewChangeListener;
    private OnCalendarInterceptListener mInterceptListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mToday = Calendar.of(java.util.Calendar.getInstance());
        mToday.currentMonth = true;
        mToday.currentDay = true;
        mSelected = mToday;
        mShownYear = mToday.getYear();
        mShownMonth = mToday.getMonth();
        mWeekBar = new LinearLayout(context);
        addView(mWeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContent = new FrameLayout(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A layout may name custom views through app:month_view / app:week_view when the app
        // declares those attributes.
        String monthClass = stringAttr(context, attrs, "month_view");
        String weekClass = stringAttr(context, attrs, "week_view");
        // This stub reads only these two layout attributes, and only when the app itself declares
        // them. The library declares its own CalendarView attributes and also reads colours,
        // sizes, range, week start and show mode from the layout; this stub ignores all of those.
        mMonthView = monthClass != null ? (MonthView) newView(monthClass) : new DefaultViews.Month(context);
        mWeekView = weekClass != null ? (WeekView) newView(weekClass) : new DefaultViews.Week(context);
        attachDayViews();
        refresh();
    }

    private static String stringAttr(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return null;
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) return null;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            String value = a.getString(0);
            return value == null || value.isEmpty() ? null : value;
        } finally {
            a.recycle();
        }
    }

    private BaseView newView(String className) {
        try {
            return newView(Class.forName(className, true, getContext().getClassLoader()));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No calendar view class " + className, e);
        }
    }

    private BaseView newView(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getConstructor(Context.class);
            return (BaseView) constructor.newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make calendar view " + cls.getName(), e);
        }
    }

    private void attachDayViews() {
        mContent.removeAllViews();
        mMonthView.mDelegate = this;
        mWeekView.mDelegate = this;
        mContent.addView(mMonthView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContent.addView(mWeekView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mYearView != null) mContent.addView(mYearView);
    }

    // ---- what the app reads ----

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public Calendar getMinRangeCalendar() {
        return mMin;
    }

    public Calendar getMaxRangeCalendar() {
        return mMax;
    }

    /** The seven days of the week that holds the selected day. */
    public List<Calendar> getCurrentWeekCalendars() {
        return weekOf(mSelected);
    }

    public boolean isSingleSelectMode() {
        return mSingleSelectMode;
    }

    // ---- listeners ----

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /** The current selection is reported at once (not as a click). */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
        if (listener != null && !mSingleSelectMode && inRange(mSelected)) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        mLongClickListener = listener;
        mPreventLongPressedSelected = preventLongPressedSelected;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mWeekChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        mYearViewChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    // ---- settings ----

    /** Marks the days given; each day is matched by its year, month and day. Replaces earlier marks. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            for (Calendar c : schemes.values()) {
                if (c != null) mSchemes.put(c.toString(), c);
            }
        }
        refresh();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = Calendar.of(minYear, minMonth, minDay);
        mMax = Calendar.of(maxYear, maxMonth, maxDay);
        if (mSelected.compareDay(mMin) < 0) select(mMin, false);
        else if (mSelected.compareDay(mMax) > 0) select(mMax, false);
        else refresh();
    }

    public void setWeekStarWithSun() {
        setWeekStart(java.util.Calendar.SUNDAY);
    }

    public void setWeekStarWithMon() {
        setWeekStart(java.util.Calendar.MONDAY);
    }

    public void setWeekStarWithSat() {
        setWeekStart(java.util.Calendar.SATURDAY);
    }

    private void setWeekStart(int day) {
        mWeekStart = day;
        refresh();
    }

    public void setSelectDefaultMode() {
        mSingleSelectMode = false;
    }

    public void setSelectSingleMode() {
        mSingleSelectMode = true;
    }

    /** Uses another month view class; it needs a public constructor taking a Context. */
    public void setMonthView(Class<?> cls) {
        mMonthView = (MonthView) newView(cls);
        attachDayViews();
        refresh();
    }

    /** Days of the neighbouring months fill the first and last rows. */
    public void setAllMode() {
        setMonthShowMode(MODE_ALL);
    }

    /** Only the month's own days are shown. */
    public void setOnlyCurrentMode() {
        setMonthShowMode(MODE_ONLY_CURRENT);
    }

    /** Always six rows, filled with the neighbouring months' days. */
    public void setFixMode() {
        setMonthShowMode(MODE_FIX);
    }

    private void setMonthShowMode(int mode) {
        mMonthShowMode = mode;
        refresh();
    }

    boolean showsOtherMonthDays() {
        return mWeekMode || mMonthShowMode != MODE_ONLY_CURRENT;
    }

    // ---- moving ----

    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored here, so the month or week changes at once. The library animates
        // the page change when it is true.
        page(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored here as in scrollToNext, with no animation.
        page(-1);
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = Calendar.of(year, month, day);
        if (inRange(c)) select(c, false);
    }

    /** Opens the year view on the given year; picking a month there shows that month. */
    public void showYearSelectLayout(int year) {
        // The library opens a paged year view of small month grids. This stub shows only a header,
        // with arrows that step the year inside the range, and twelve month labels.
        mYearViewYear = year;
        if (mYearView == null) {
            mYearView = new LinearLayout(getContext());
            mYearView.setOrientation(VERTICAL);
            mYearView.setBackgroundColor(0xFFFFFFFF);
            mYearView.setClickable(true);
            mContent.addView(mYearView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        fillYearView();
        mYearView.setVisibility(VISIBLE);
        mWeekBar.setVisibility(GONE);
        if (mYearViewChangeListener != null) mYearViewChangeListener.onYearViewChange(false);
    }

    private void fillYearView() {
        mYearView.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER);
        header.addView(label("‹", pad, v -> changeYearViewYear(-1)));
        header.addView(label(mYearViewYear + "年", pad, null));
        header.addView(label("›", pad, v -> changeYearViewYear(1)));
        mYearView.addView(header);
        GridLayout months = new GridLayout(getContext());
        months.setColumnCount(3);
        for (int m = 1; m <= 12; m++) {
            final int month = m;
            TextView cell = label(m + "月", pad, v -> pickMonth(mYearViewYear, month));
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            months.addView(cell, lp);
        }
        mYearView.addView(months, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView label(String text, int pad, OnClickListener click) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        t.setPadding(pad, pad, pad, pad);
        if (click != null) t.setOnClickListener(click);
        return t;
    }

    private void changeYearViewYear(int delta) {
        int year = mYearViewYear + delta;
        if (year < mMin.getYear() || year > mMax.getYear()) return;
        mYearViewYear = year;
        fillYearView();
        if (mYearChangeListener != null) mYearChangeListener.onYearChange(year);
    }

    private void pickMonth(int year, int month) {
        mYearView.setVisibility(GONE);
        mWeekBar.setVisibility(VISIBLE);
        if (mYearViewChangeListener != null) mYearViewChangeListener.onYearViewChange(true);
        showMonth(year, month);
    }

    /** Moves one month (or one week in week mode) forward or back. */
    void page(int delta) {
        if (mWeekMode) {
            java.util.Calendar c = mWeekAnchor.toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * delta);
            Calendar anchor = Calendar.of(c);
            List<Calendar> week = weekOf(anchor);
            if (week.get(6).compareDay(mMin) < 0 || week.get(0).compareDay(mMax) > 0) return;
            if (!mSingleSelectMode) {
                select(clamp(anchor), false);
            } else {
                int oldMonth = mWeekAnchor.getMonth();
                mWeekAnchor = anchor;
                refresh();
                if (anchor.getMonth() != oldMonth && mMonthChangeListener != null) {
                    mMonthChangeListener.onMonthChange(anchor.getYear(), anchor.getMonth());
                }
            }
            if (mWeekChangeListener != null) mWeekChangeListener.onWeekChange(weekOf(mWeekAnchor));
        } else {
            int index = mShownYear * 12 + mShownMonth - 1 + delta;
            showMonth(index / 12, index % 12 + 1);
        }
    }

    private void showMonth(int year, int month) {
        Calendar first = Calendar.of(year, month, 1);
        Calendar last = Calendar.of(year, month, first.toJava().getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        if (last.compareDay(mMin) < 0 || first.compareDay(mMax) > 0) return;
        if (mSingleSelectMode) {
            boolean changed = year != mShownYear || month != mShownMonth;
            mShownYear = year;
            mShownMonth = month;
            refresh();
            if (changed && mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
        } else {
            Calendar pick = year == mToday.getYear() && month == mToday.getMonth() ? mToday : first;
            select(clamp(pick), false);
        }
    }

    private Calendar clamp(Calendar c) {
        return c.compareDay(mMin) < 0 ? mMin : c.compareDay(mMax) > 0 ? mMax : c;
    }

    // ---- taps from the day views ----

    void onDayClick(Calendar c) {
        if (!inRange(c)) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(c);
            return;
        }
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(c)) {
            mInterceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        select(c, true);
    }

    void onDayLongClick(Calendar c) {
        if (mLongClickListener == null) return;
        if (!inRange(c)) {
            mLongClickListener.onCalendarLongClickOutOfRange(c);
            return;
        }
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(c)) {
            mInterceptListener.onCalendarInterceptClick(c, false);
            return;
        }
        mLongClickListener.onCalendarLongClick(c);
        if (!mPreventLongPressedSelected) select(c, true);
    }

    /** Selects the day, shows its month (or week), and tells the listeners. */
    private void select(Calendar c, boolean isClick) {
        Calendar day = decorate(c, c.getMonth());
        boolean monthChanged = day.getYear() != mShownYear || day.getMonth() != mShownMonth;
        mSelected = day;
        mShownYear = day.getYear();
        mShownMonth = day.getMonth();
        mWeekAnchor = day;
        refresh();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(day.getYear(), day.getMonth());
        }
        if (mSelectListener != null) mSelectListener.onCalendarSelect(mSelected, isClick);
    }

    private boolean inRange(Calendar c) {
        return c.compareDay(mMin) >= 0 && c.compareDay(mMax) <= 0;
    }

    // ---- week mode, switched by CalendarLayout ----

    boolean isWeekMode() {
        return mWeekMode;
    }

    void setWeekMode(boolean weekMode) {
        if (mWeekMode == weekMode) return;
        mWeekMode = weekMode;
        if (weekMode) {
            boolean selectedShown = mSelected.getYear() == mShownYear && mSelected.getMonth() == mShownMonth;
            mWeekAnchor = selectedShown ? mSelected : Calendar.of(mShownYear, mShownMonth, 1);
        } else if (mWeekAnchor != null) {
            mShownYear = mWeekAnchor.getYear();
            mShownMonth = mWeekAnchor.getMonth();
        }
        refresh();
        if (mViewChangeListener != null) mViewChangeListener.onViewChange(!weekMode);
    }

    // ---- building the cells ----

    private List<Calendar> weekOf(Calendar day) {
        java.util.Calendar c = day.toJava();
        int back = (c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -back);
        List<Calendar> week = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            week.add(cell(c, day.getMonth()));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    private Calendar cell(java.util.Calendar c, int currentMonth) {
        return decorate(Calendar.of(c), currentMonth);
    }

    /** A copy of the day with its today / current-month flags and its scheme filled in. */
    private Calendar decorate(Calendar c, int currentMonth) {
        Calendar day = Calendar.of(c.getYear(), c.getMonth(), c.getDay());
        day.currentMonth = day.getMonth() == currentMonth;
        day.currentDay = day.getYear() == mToday.getYear() && day.getMonth() == mToday.getMonth()
                && day.getDay() == mToday.getDay();
        Calendar scheme = mSchemes.get(day.toString());
        if (scheme != null) {
            day.setScheme(scheme.getScheme());
            day.setSchemeColor(scheme.getSchemeColor());
        }
        return day;
    }

    private void refresh() {
        mSelected = decorate(mSelected, mSelected.getMonth());
        mWeekBar.removeAllViews();
        for (int i = 0; i < 7; i++) {
            TextView t = new TextView(getContext());
            t.setText(WEEKDAYS[(mWeekStart - 1 + i) % 7]);
            t.setGravity(Gravity.CENTER);
            t.setTextColor(0xFF666666);
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            t.setPadding(0, pad, 0, pad);
            mWeekBar.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (mWeekMode) {
            mWeekView.mItems = weekOf(mWeekAnchor != null ? mWeekAnchor : mSelected);
            mWeekView.mRows = 1;
        } else {
            java.util.Calendar c = Calendar.of(mShownYear, mShownMonth, 1).toJava();
            int lead = (c.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
            int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            int rows = mMonthShowMode == MODE_FIX ? 6 : (lead + days + 6) / 7;
            c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
            List<Calendar> items = new ArrayList<>(rows * 7);
            for (int i = 0; i < rows * 7; i++) {
                items.add(cell(c, mShownMonth));
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            mMonthView.mItems = items;
            mMonthView.mRows = rows;
        }
        mMonthView.setVisibility(mWeekMode ? GONE : VISIBLE);
        mWeekView.setVisibility(mWeekMode ? VISIBLE : GONE);
        mMonthView.requestLayout();
        mMonthView.invalidate();
        mWeekView.requestLayout();
        mWeekView.invalidate();
    }
}
