/*
 * Binds one customer row to the create screen's customer adapter. The constructor captures the
 * row's text view, customer, screen, adapter and holder, and each click passes them, followed by
 * the clicked view, to the adapter's static customer-click handler. All fields are final, so every
 * row needs its own listener built with that row's values.
 */
package com.norverex.assistant.mp.ui.home.business.activities;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.norverex.assistant.mp.data.datas.OtherCustomer;

/**
 * Click listener for a customer entry in {@link BusinessDispatchCreateActivity.MyAdapterCustomer}.
 */
public final class CreateCustomerClickListener implements View.OnClickListener {
    public final BusinessDispatchCreateActivity activity;
    public final BusinessDispatchCreateActivity.MyAdapterCustomer adapter;
    public final OtherCustomer customer;
    public final BaseViewHolder holder;
    public final SuperTextView textView;

    /**
     * Parameters come as text view, customer, screen, adapter and holder, an order that differs
     * from the field declarations, so callers must follow this signature rather than the field
     * list.
     */
    public CreateCustomerClickListener(SuperTextView superTextView, OtherCustomer otherCustomer, BusinessDispatchCreateActivity createActivity, BusinessDispatchCreateActivity.MyAdapterCustomer myAdapterCustomer, BaseViewHolder baseViewHolder) {
        this.textView = superTextView;
        this.customer = otherCustomer;
        this.activity = createActivity;
        this.adapter = myAdapterCustomer;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        BusinessDispatchCreateActivity.MyAdapterCustomer.onCustomerClick(this.textView, this.customer, this.activity, this.adapter, this.holder, view);
    }
}
