/*
 * A dialog fragment for changing the result of one sign-in record, chosen by the record's result
 * code. initView looks up the views and wires the close, time and confirm buttons. initData then
 * fills those views from the SignBean, so it must run after initView. Records with result 0 or 2
 * get a "sign in" target and a visible time row; any other result gets a "not signed in" target
 * and shows the recorded time and address. Confirm passes the target label, the time text and the
 * reason to the callback, then closes the dialog.
 */
package com.norverex.assistant.mp.util.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.data.column.SignBean;
import com.norverex.assistant.mp.ui.home.map.SeelocationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignInModifyDialog extends BaseDialogFragment {
  Context mContext;
  /**
   * The record being edited; initData reads all displayed values from it, and the map click reads
   * them again when tapped.
   */
  SignBean item;
  /**
   * May be null, in which case the confirm button does nothing at all, not even dismiss.
   */
  private DialogMsgCallBack mDialogMsgCallBack;
  private TextView tv_driver;
  private TextView tv_time;
  private ImageView iv_address;
  private TextView tv_address;
  private TextView tv_end;
  private Button tv_modify_end;
  private LinearLayout ll_modify_time;
  private Button tv_modify_time;
  private EditText et_modify_reason;

  public SignInModifyDialog(SignBean item, Context mContext,
      DialogMsgCallBack mDialogMsgCallBack) {
    this.item = item;
    this.mContext = mContext;
    this.mDialogMsgCallBack = mDialogMsgCallBack;
  }

  @Override public int getContentView() {
    return R.layout.dialog_sign_in_modify;
  }

  /**
   * modifyStr is the target label text, time is the time button's text, and reason is the raw text
   * from the reason field, which may be empty.
   */
  public interface DialogMsgCallBack {
    void onItemClick(String modifyStr, String time, String reason);
  }

  @Override
  public void initView() {
    //x图标关闭
    requireView().findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        SignInModifyDialog.this.dismiss();
      }
    });

    tv_driver = getView().findViewById(R.id.tv_driver);
    tv_time = getView().findViewById(R.id.tv_time);
    tv_address = getView().findViewById(R.id.tv_address);
    iv_address = getView().findViewById(R.id.iv_address);
    tv_end = getView().findViewById(R.id.tv_end);
    tv_modify_end = getView().findViewById(R.id.tv_modify_end);
    ll_modify_time = getView().findViewById(R.id.ll_modify_time);

    // Only this button's label is read on confirm, and initData sets that label.
    tv_modify_end.setOnClickListener(view -> {
    });

    tv_modify_time = getView().findViewById(R.id.tv_modify_time);
    tv_modify_time.setOnClickListener(view ->
        showTimePicketPicker2(tv_modify_time));

    et_modify_reason = getView().findViewById(R.id.et_modify_reason);

    Button btn_confirm = getView().findViewById(R.id.btn_confirm);
    // The check only blocks a sign-in target whose time button still shows its placeholder text.
    // For a "not signed in" target the time row is hidden and its button text is passed on
    // unchecked.
    btn_confirm.setOnClickListener(view -> {
      if (mDialogMsgCallBack != null) {
        if (tv_modify_end.getText().toString().equals("签到")
            && tv_modify_time.getText().toString().equals("选择时间")) {
          Toast.makeText(mContext, "请选择签到时间", Toast.LENGTH_SHORT).show();
          return;
        }
        mDialogMsgCallBack.onItemClick(tv_modify_end.getText().toString(),
            tv_modify_time.getText().toString(), et_modify_reason.getText().toString());
        dismiss();
      }
    });
  }


  @Override
  public void initData() {
    tv_driver.setText(this.item.getUserName());
    tv_end.setText(this.item.getSignResultName());

    //signResult为0或2时改为签到并选择时间，否则改为未签到
    if (this.item.getSignResult() == 0 ||
        this.item.getSignResult() == 2) {
      tv_modify_end.setText("签到");
      ll_modify_time.setVisibility(View.VISIBLE);
    } else {
      tv_time.setText(this.item.getSignTime());
      tv_address.setText(this.item.getSignAddress());

      tv_modify_end.setText("未签到");
      ll_modify_time.setVisibility(View.GONE);

      // Opens the location screen only when a non-empty latitude is stored. The longitude is
      // passed as it is, without a check.
      iv_address.setOnClickListener(view -> {
        if (this.item.getLatitude() != null &&
            !this.item.getLatitude().equals("") &&
            !this.item.getLatitude().isEmpty()) {
          Intent intent = new Intent(mContext, SeelocationActivity.class);
          intent.putExtra("key_latitude", this.item.getLatitude());
          intent.putExtra("key_longitude", this.item.getLongitude());
          startActivity(intent);
        }
      });
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    //这里重新设置dialog的各个属性的大小
    //设置高度和宽度的方法重写
    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    Window dialogWindow = getDialog().getWindow();
    params.copyFrom(dialogWindow.getAttributes());
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialogWindow.setAttributes(params);
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }

  /**
   * Hour-and-minute picker shown as a child dialog. The picked milliseconds are written to the
   * given TextView as 24-hour HH:mm:ss in the default locale, and confirm later compares that text
   * with the placeholder.
   */
  public void showTimePicketPicker2(TextView textview) {
    TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
        .setType(Type.HOURS_MINS)
        .setTitleStringId("")
        .setThemeColor(getResources().getColor(R.color.blue))
        .setCallBack(new OnDateSetListener() {
          @Override public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
            Date date = new Date(millseconds);
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            textview.setText(sdf.format(date));
          }
        })
        .build();
    mDialogAll.show(getChildFragmentManager(), "All");
  }

  /**
   * Alternative picker with the hour, minute and second columns, starting at the current time.
   * Example: if the current year is Y, the range runs from January 1 of Y-90 to January 1 of Y+30.
   */
  public void showTimePicketPicker(TextView textview) {
    Calendar startDate = Calendar.getInstance();
    startDate.set(Calendar.getInstance().get(Calendar.YEAR) - 90, 0, 1);
    Calendar endDate = Calendar.getInstance();
    endDate.set(Calendar.getInstance().get(Calendar.YEAR) + 30, 0, 1);
    TimePickerView pvTime = new TimePickerBuilder(mContext, (date, v) -> {
      //选中的时间
      SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
      textview.setText(sdf.format(date));
    }).setSubmitColor(Color.WHITE)//确定按钮文字颜色
        .setCancelColor(Color.WHITE)//取消按钮文字颜色
        .setDate(Calendar.getInstance())
        .setType(new boolean[] { false, false, false, true, true, true })
        .setTitleText("")
        .setRangDate(startDate, endDate)//起始终止年月日设定
        .setTitleBgColor(getResources().getColor(R.color.blue))
        .build();
    pvTime.show();
  }
}
