/*
 * Activity that shows the activity_vehicle_select layout under the title 选择车辆; super.onCreate runs
 * first so BaseActivity's setup happens before the content view is set.
 */
package com.norverex.assistant.mp.ui.common;

import android.os.Bundle;

import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.mate.BaseActivity;

/**
 *   选择车辆
 * */
public class VehicleSelectActivity extends BaseActivity {





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_select);
        setTitle("选择车辆");
    }



}
