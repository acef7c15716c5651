/*
 * Binds one dregs row on the insert screen to its adapter. The constructor stores the edit text,
 * hosting activity, insert screen, customer and adapter, and each click forwards them with the
 * clicked view to the adapter's static dregs-click handler. The fields are final, so the captured
 * row data stays fixed for as long as the listener lives.
 */
package com.norverex.assistant.mp.ui.home.business.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.norverex.assistant.mp.data.datas.OtherCustomer;

/**
 * Click listener for an entry in {@link BusinessDispatchInsertActivity.MyAdapterOtherCustomerDregs}.
 */
public final class InsertDregsClickListener implements View.OnClickListener {
    public final BusinessDispatchInsertActivity insertActivity;
    public final BusinessDispatchInsertActivity.MyAdapterOtherCustomerDregs adapter;
    public final OtherCustomer customer;
    public final Activity activity;
    public final EditText editText;

    /**
     * The edit text is the first parameter here, whereas the matching "other" listener takes the
     * insert screen first, so the two constructors are not interchangeable.
     */
    public InsertDregsClickListener(EditText editText, Activity activity, BusinessDispatchInsertActivity insertActivity, OtherCustomer otherCustomer, BusinessDispatchInsertActivity.MyAdapterOtherCustomerDregs myAdapterOtherCustomerDregs) {
        this.editText = editText;
        this.activity = activity;
        this.insertActivity = insertActivity;
        this.customer = otherCustomer;
        this.adapter = myAdapterOtherCustomerDregs;
    }

    @Override
    public final void onClick(View view) {
        BusinessDispatchInsertActivity.MyAdapterOtherCustomerDregs.onDregsClick(this.editText, this.activity, this.insertActivity, this.customer, this.adapter, view);
    }
}
