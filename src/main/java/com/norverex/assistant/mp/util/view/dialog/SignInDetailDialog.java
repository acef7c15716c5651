/*
 * Shows one sign-in record read-only. The driver and the result name are always shown, while the
 * time, the address and a map shortcut appear only for results other than 0 and 2. Tapping the map
 * icon opens SeelocationActivity with the record's latitude and longitude as extras.
 */
package com.norverex.assistant.mp.util.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.data.column.SignBean;
import com.norverex.assistant.mp.ui.home.map.SeelocationActivity;

//签到详情Dialog 只做展示
public class SignInDetailDialog extends BaseDialogFragment {
    private TextView tv_driver,
            tv_time,
            tv_address,
            tv_end;
    private ImageView iv_address;
    SignBean item;
    Context mContext;
    /**
     * The context is used to build the intent that opens the location screen.
     */
    public SignInDetailDialog(SignBean item, Context context) {
        this.item = item;
        this.mContext=context;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_sign_in_detail;
    }


    @Override
    public void initView() {
        getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_driver = getView().findViewById(R.id.tv_driver);
        tv_time = getView().findViewById(R.id.tv_time);
        tv_address = getView().findViewById(R.id.tv_address);
        iv_address = getView().findViewById(R.id.iv_address);
        tv_end = getView().findViewById(R.id.tv_end);
    }

    @Override
    public void initData() {
        tv_driver.setText(item.getUserName());
        tv_end.setText(item.getSignResult() == 0 || item.getSignResult() == 2 ? item.getSignResultName() : item.getSignResultName());
        // For results 0 and 2, the time and address keep their layout defaults and the map icon
        // gets no click handler.
        if(item.getSignResult()==0||item.getSignResult()==2){//结果为0或2时不显示时间和地址
        }else {
            tv_time.setText(item.getSignTime());
            tv_address.setText(item.getSignAddress());
            iv_address.setOnClickListener(view ->{
                // The location screen opens only when the latitude is non-null and non-empty; the
                // longitude is passed as stored.
                if(item.getLatitude()!=null&&!item.getLatitude().equals("")&&!item.getLatitude().isEmpty()){
                    Intent mIntent=new Intent(mContext, SeelocationActivity.class);
                    mIntent.putExtra("key_latitude",item.getLatitude());
                    mIntent.putExtra("key_longitude",item.getLongitude());
                    startActivity(mIntent);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies the current window attributes, then sets the width to the full screen and the
        // height to wrap the content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getDialog().getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


}
