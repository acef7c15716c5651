/*
 * Shows a full-width dialog that lists date ranges as rows, each with a start and end date chosen
 * through a year-month-day picker. The list starts with one blank row. For every picker, the
 * adapter takes the lower and upper bounds from the row's own other date and from its neighbours,
 * so ranges stay in order: a row's start cannot come before the previous row's end, and its end
 * cannot pass the next row's start. A picked date is written into the row's text view and stored
 * back into the row's MyElement through a DateBack callback.
 */
package com.norverex.assistant.mp.util.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InsureDelayDialog extends BaseDialogFragment {
    private RecyclerView rv_time;
    Context mContext;
    private DialogMsgCallBack mDialogMsgCallBack;

    /**
     * The context is used for the layout manager and the toasts. The callback is only checked for
     * null by the save button.
     */
    public InsureDelayDialog(Context mContext, DialogMsgCallBack callBack) {
        this.mContext = mContext;
        this.mDialogMsgCallBack = callBack;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_insure_delay;
    }

    @Override
    public void initView() {
        getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rv_time = getView().findViewById(R.id.rv_time);
        rv_time.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The single starting row has both dates as empty strings. The adapter treats an empty
        // string as "not chosen yet" and calls equals on these values, so they must never be null.
        MyElement initBean = new MyElement("", "");
        List<MyElement> mList = new ArrayList<>();
        mList.add(initBean);
        RvAdapter adapter = new RvAdapter(mList);
        rv_time.setAdapter(adapter);

        // Save closes the dialog only when a callback was passed to the constructor; with a null
        // callback the tap does nothing.
        getView().findViewById(R.id.btn_save).setOnClickListener(view -> {
            if(null!=mDialogMsgCallBack){
                dismiss();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies the current window attributes first so other window settings are kept, then sets
        // the width to the full screen and the height to wrap the content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getDialog().getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        super.show(fm, tag);
    }

    /**
     * Opens a year-month-day picker whose earliest selectable day is mMin, in epoch milliseconds.
     * The chosen day is formatted as yyyy-MM-dd, shown in textview and passed to mDateBack. The
     * child fragment manager hosts the picker, which ties it to this dialog.
     */
    public void showTimePicketPicker(TextView textview, Long mMin, DateBack mDateBack) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("")
                .setMinMillseconds(mMin)//开始时间
                .setThemeColor(getResources().getColor(R.color.blue))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format = simpleDateFormat.format(date);
                        textview.setText(format);
                        mDateBack.onItemClick(format);
                    }
                })
                .build();
        mDialogYearMonthDay.show(getChildFragmentManager(), "All");
    }

    /**
     * Same flow with an added upper bound mMax, used when a later date already limits the choice.
     */
    public void showTimePicketPicker(TextView textview, Long mMin, Long mMax, DateBack mDateBack) {//重载方法 多了最大时间参数
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setTitleStringId("")
                .setMinMillseconds(mMin)//开始时间
                .setMaxMillseconds(mMax)//最大时间
                .setThemeColor(getResources().getColor(R.color.blue))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        Date date = new Date(millseconds);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String format = simpleDateFormat.format(date);
                        textview.setText(format);
                        mDateBack.onItemClick(format);
                    }
                })
                .build();
        mDialogYearMonthDay.show(getChildFragmentManager(), "All");
    }


    /**
     * One range row. Each date is yyyy-MM-dd text, or an empty string while it is not chosen.
     */
    public static class MyElement {
        String startDate;
        String endDate;

        public MyElement(String sDate, String eDate) {
            this.startDate = sDate;
            this.endDate = eDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String sDate) {
            this.startDate = sDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String eDate) {
            this.endDate = eDate;
        }
    }

    /**
     * Binds range rows. Every bound is read from getData() when the field is tapped, not when the
     * row is bound, so it reflects edits made in other rows.
     */
    class RvAdapter extends BaseQuickAdapter<MyElement, BaseViewHolder> {

        List<MyElement> showItemsSelect = new ArrayList<>();

        public RvAdapter(List<MyElement> staticData) {
            super(R.layout.item_insure_delay_dialog, staticData);
            this.showItemsSelect = staticData;

        }

        @Override
        protected void convert(BaseViewHolder helper, MyElement item) {
            if (helper == null || item == null) return;
            TextView et_date_start = helper.getView(R.id.et_date_start);
            TextView et_date_end = helper.getView(R.id.et_date_end);
            // Delete removes the row at its current layout position. The date taps below choose
            // bounds from this row's position in the list.
            helper.setText(R.id.et_date_start, item.getStartDate()).setText(R.id.et_date_end, item.getEndDate())
                    .setOnClickListener(R.id.tv_delete, view -> remove(helper.getLayoutPosition()))
                    .setOnClickListener(R.id.et_date_start, view -> {//开始时间选择 先判断此项为哪一个 第一项自由选时间  中间项根据上一项时间安排选择
                        // First row: the earliest start is now plus 86400000 ms (one day), which
                        // keeps today out of reach. If the row's end is already chosen, it becomes
                        // the upper bound.
                        if (helper.getLayoutPosition() == 0) {//第一项选择
                            if (item.getEndDate().equals("")) {
                                showTimePicketPicker(et_date_start, System.currentTimeMillis()+86400000, new DateBack() {
                                    @Override
                                    public void onItemClick(String time) {
                                        item.setStartDate(time);
                                    }
                                });
                            } else {
                                Long mMax = Utils.dateToStamp(item.getEndDate(), "yyyy-MM-dd");
                                showTimePicketPicker(et_date_start, System.currentTimeMillis()+86400000, mMax, item::setStartDate);
                            }
                        } else {//中间项选择时间 时间起点为上一项的结束时间
                            // A later row needs the previous row's end before its start can be
                            // picked. For example, if row 0 ends on day D, row 1's start picker
                            // opens with D as its lower bound.
                            if (getData().get(helper.getLayoutPosition() - 1).getEndDate().equals("")) {
                                Toast.makeText(mContext, "请先选择上一条的结束时间", Toast.LENGTH_SHORT).show();
                            } else {//时间终点根据这项结束替换有没有选择定
                                // When this row's end is still empty, only the lower bound
                                // applies; otherwise the end also caps the start.
                                if (item.getEndDate().equals("")) {
                                    Long mMin = Utils.dateToStamp(getData().get(helper.getLayoutPosition() - 1).getEndDate(), "yyyy-MM-dd");
                                    showTimePicketPicker(et_date_start, mMin, new DateBack() {
                                        @Override
                                        public void onItemClick(String time) {
                                            item.setStartDate(time);
                                        }
                                    });
                                } else {
                                    Long mMin = Utils.dateToStamp(getData().get(helper.getLayoutPosition() - 1).getEndDate(), "yyyy-MM-dd");
                                    Long mMax = Utils.dateToStamp(item.getEndDate(), "yyyy-MM-dd");
                                    showTimePicketPicker(et_date_start, mMin, mMax, new DateBack() {
                                        @Override
                                        public void onItemClick(String time) {
                                            item.setStartDate(time);
                                        }
                                    });
                                }
                            }

                        }
                    }).setOnClickListener(R.id.et_date_end, view -> {//结束时间根据开始时间定
                        // An end date needs this row's start first, and that start is always its
                        // lower bound.
                        if (item.getStartDate().equals("")) {
                            Toast.makeText(mContext, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                        } else {
                            // The last row, or a row followed by one with no start yet, gets no
                            // upper bound. Otherwise the next row's start caps this end.
                            if (helper.getLayoutPosition() + 1 >= getData().size()
                                    || getData().get(helper.getLayoutPosition() + 1) == null) {//没有下一项，最大时间自由选择
                                Long mMin = Utils.dateToStamp(item.getStartDate(), "yyyy-MM-dd");
                                showTimePicketPicker(et_date_end, mMin, item::setEndDate);
                            } else if (getData().get(helper.getLayoutPosition() + 1).getStartDate().equals("")) {//最大值为下一项没出来时间不定当前选择时间
                                Long mMin = Utils.dateToStamp(item.getStartDate(), "yyyy-MM-dd");
                                showTimePicketPicker(et_date_end, mMin, item::setEndDate);
                            } else {//有下一项时间根据下一项时间定
                                Long mMin = Utils.dateToStamp(item.getStartDate(), "yyyy-MM-dd");
                                Long mMax = Utils.dateToStamp(getData().get(helper.getLayoutPosition() + 1).getStartDate(), "yyyy-MM-dd");
                                showTimePicketPicker(et_date_end, mMin, mMax, new DateBack() {
                                    @Override
                                    public void onItemClick(String time) {
                                        item.setEndDate(time);
                                    }
                                });
                            }
                        }
                    });

        }
    }

    /**
     * Carries three strings; in this dialog it is only checked for null.
     */
    public interface DialogMsgCallBack {
        void onItemClick(String plateNum, String storeName, String remark);
    }

    //时间选择回调
    public interface DateBack {
        /**
         * Receives the chosen day as yyyy-MM-dd text.
         */
        public void onItemClick(String time);
    }
}
