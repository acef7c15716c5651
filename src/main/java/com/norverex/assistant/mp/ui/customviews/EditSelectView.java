/*
 * Builds the search row in code, with no layout file: a 24dp magnifier, the field stretched over
 * the width left, and a 24dp clear mark, all centred vertically. One text watcher on the field
 * keeps the clear mark in step with its text. The mark only empties the field, so every change,
 * typed or cleared, reaches the watchers the dialogs add to et_search, which they reach through
 * the public field or getEt_search.
 */
package com.norverex.assistant.mp.ui.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Search box of the pick-from-list dialogs: a magnifier, the search field et_search, and a clear
 * mark that shows while the field holds text. The dialogs watch et_search and filter their list.
 */
public class EditSelectView extends LinearLayout {
    public EditText et_search;
    private final ImageView ivClear;

    public EditSelectView(Context context) {
        this(context, null);
    }

    public EditSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding goes on the sides only, so the row adds no height of its own.
        int padding = dp(8);
        setPadding(padding, 0, padding, 0);

        ImageView ivSearch = new ImageView(context);
        ivSearch.setImageResource(android.R.drawable.ic_menu_search);
        addView(ivSearch, new LayoutParams(dp(24), dp(24)));

        et_search = new EditText(context);
        et_search.setBackground(null);
        et_search.setSingleLine(true);
        et_search.setInputType(InputType.TYPE_CLASS_TEXT);
        et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        et_search.setHint("请输入关键字");
        // Width 0 with weight 1 gives the field all the width the two icons leave.
        addView(et_search, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ivClear = new ImageView(context);
        ivClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // GONE rather than INVISIBLE, so while it is hidden the field also takes its 24dp.
        ivClear.setVisibility(View.GONE);
        // Emptying the text fires afterTextChanged, which hides the mark again.
        ivClear.setOnClickListener(v -> et_search.setText(""));
        addView(ivClear, new LayoutParams(dp(24), dp(24)));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public EditText getEt_search() {
        return et_search;
    }

    /**
     * Rounds dp to the nearest pixel: 8dp at density 1.33 is 10.64, and adding 0.5 before the cast
     * gives 11.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
