/*
 * Shows one receipt record in a dialog. initView binds the close button, thirteen text views and
 * an image view. initData copies the record's fields into those views and loads the voucher image
 * with Glide, so it relies on the views that initView has already bound. onResume sizes the window
 * relative to the screen.
 */
package com.norverex.assistant.mp.util.view.dialog;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.data.datas.BusinessBottomRecord;

//回执详情Dialog
public class ReceiptInfoDialog extends BaseDialogFragment {
    private TextView tv_receipt_no,
            tv_receipt_person,
            tv_fleet_no,
            tv_time,
            tv_dispatch_person,
            tv_transport_count,
            tv_transport_total,
            tv_load_address,
            tv_unload_address,
            tv_planned_income,
            tv_real_income,
            tv_other_expenses,
            tv_other_cost;
    private ImageView tv_certificate_image;

    BusinessBottomRecord item;

    /**
     * The record is kept as given and read in initData, so it must be non-null by then.
     */
    public ReceiptInfoDialog(BusinessBottomRecord item) {
        this.item = item;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_receipt_info;
    }


    @Override
    public void initView() {
        getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_receipt_no = getView().findViewById(R.id.tv_receipt_no);
        tv_receipt_person = getView().findViewById(R.id.tv_receipt_person);
        tv_fleet_no = getView().findViewById(R.id.tv_fleet_no);
        tv_time = getView().findViewById(R.id.tv_time);
        tv_dispatch_person = getView().findViewById(R.id.tv_dispatch_person);
        tv_transport_count = getView().findViewById(R.id.tv_transport_count);
        tv_transport_total = getView().findViewById(R.id.tv_transport_total);
        tv_load_address = getView().findViewById(R.id.tv_load_address);
        tv_unload_address = getView().findViewById(R.id.tv_unload_address);
        tv_planned_income = getView().findViewById(R.id.tv_planned_income);
        tv_real_income = getView().findViewById(R.id.tv_real_income);
        tv_other_expenses = getView().findViewById(R.id.tv_other_expenses);
        tv_other_cost = getView().findViewById(R.id.tv_other_cost);
        tv_certificate_image = getView().findViewById(R.id.tv_certificate_image);


    }

    @Override
    public void initData() {

        tv_receipt_no.setText(item.getBakNo());
        tv_receipt_person.setText(item.getCreateUserName());
        // Numeric fields are joined to text before display. The fleet field shows the vehicle
        // count on its own, while the transport count adds the 车 suffix, so 3 becomes "3车".
        tv_fleet_no.setText("" + item.getVehicleNum());
        tv_time.setText(item.getCreateTime());
        tv_dispatch_person.setText(item.getDepatchUserName());
        tv_transport_count.setText(item.getVehicleNum() + "车");
        tv_transport_total.setText("" + item.getTotalNum());
        tv_load_address.setText(item.getLoadPlace());
        tv_unload_address.setText(item.getUnloadPlace());
        tv_planned_income.setText("" + item.getReceivableAmount());
        tv_real_income.setText("" + item.getRealityAmount());
        tv_other_expenses.setText("" + item.getPayAmount());
        tv_other_cost.setText(item.getOtherExplanation());
        // Glide loads the record's image URL into the image view, tied to the hosting activity's
        // lifecycle.
        Glide.with(getActivity())
                .load(item.getUrl())
                .into(tv_certificate_image);

    }

    @Override
    public void onResume() {
        super.onResume();

        Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // The window takes a fraction of the screen size; for example, a 1080 by 2340 screen gives
        // 1080 / 1.1 = 981 by 2340 / 1.3 = 1800 pixels after truncation.
        layoutParams.width = (int) (size.x / 1.1);
        layoutParams.height = (int) (size.y / 1.3);
        // A fully transparent window background, so only the layout's own drawing is visible
        // around the content.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setAttributes(layoutParams);
    }


}
