/*
 * Binds one "other" row on the insert screen to its adapter. The constructor stores the insert
 * screen, edit text, hosting activity, customer and adapter, and each click forwards them with the
 * clicked view to the adapter's static other-click handler. The fields are final, so the values
 * captured when the row is bound are the ones used on every click.
 */
package com.norverex.assistant.mp.ui.home.business.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.norverex.assistant.mp.data.datas.OtherCustomer;

/**
 * Click listener for an entry in {@link BusinessDispatchInsertActivity.MyAdapterOtherCustomerOther}.
 */
public final class InsertOtherClickListener implements View.OnClickListener {
    public final BusinessDispatchInsertActivity insertActivity;
    public final BusinessDispatchInsertActivity.MyAdapterOtherCustomerOther adapter;
    public final OtherCustomer customer;
    public final Activity activity;
    public final EditText editText;

    /**
     * The insert screen is the first parameter and the edit text the second, the reverse of the
     * dregs listener's order.
     */
    public InsertOtherClickListener(BusinessDispatchInsertActivity insertActivity, EditText editText, Activity activity, OtherCustomer otherCustomer, BusinessDispatchInsertActivity.MyAdapterOtherCustomerOther myAdapterOtherCustomerOther) {
        this.insertActivity = insertActivity;
        this.editText = editText;
        this.activity = activity;
        this.customer = otherCustomer;
        this.adapter = myAdapterOtherCustomerOther;
    }

    @Override
    public final void onClick(View view) {
        BusinessDispatchInsertActivity.MyAdapterOtherCustomerOther.onOtherClick(this.insertActivity, this.editText, this.activity, this.customer, this.adapter, view);
    }
}
