/*
 * Custom title bar. The two-argument constructor reads padding, background, back-button, title,
 * badge and two action-item settings from the actionBar styleable. It then inflates
 * action_bar_layout, applies those settings to the child TextViews and adds the layout as a child.
 * The getters hand those child views out so a screen can change text or attach listeners after
 * inflation. With the Context-only constructor none of this runs, so the child fields stay null.
 */
package com.norverex.assistant.mp.ui.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norverex.assistant.mp.R;

public class ActionBar extends RelativeLayout {
    /**
     * Filled only by the attribute constructor, from the ids back, title, tv_badge, action_item
     * and action_item2.
     */
    private TextView backedTextview,titleTextview, tvBadge;
    private TextView actionItem1;
    private TextView actionItem2;

    public ActionBar(Context ctx) {
        super(ctx);
    }

    public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Delegates to the two-argument constructor, which does all the attribute reading and
        // inflation.
        this(context, attrs);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every read below uses a position inside R.styleable.actionBar instead of a generated
        // constant, so the numbers must match the order of that styleable's entries; reordering
        // them in XML changes what each read returns.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.actionBar);
        Resources resources = context.getResources();
        // 左右内边距，上下内边距，背景色
        int paddingLeft = typedArray.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.action_bar_layout_padding_left));
        int paddingTop = typedArray.getDimensionPixelSize(1, resources.getDimensionPixelSize(R.dimen.action_bar_layout_padding_top));
        int paddingRight = typedArray.getDimensionPixelSize(2, resources.getDimensionPixelSize(R.dimen.action_bar_layout_padding_right));
        int paddingBottom = typedArray.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.action_bar_layout_padding_bottom));
        int bgColor = typedArray.getColor(20, resources.getColor(R.color.action_bar_bg));
        // 返回按钮文字与显示状态，角标文字与显示状态
        String backText = typedArray.getString(25);
        // Visibility values are raw ints passed straight to setVisibility, where View.VISIBLE is
        // 0, INVISIBLE is 4 and GONE is 8; -1 means "leave the layout's own setting".
        int backVisible = typedArray.getInt(28, View.VISIBLE);
        String text = typedArray.getString(30);
        // The badge defaults to INVISIBLE, while the back button and title default to VISIBLE.
        int textVisible = typedArray.getInt(31, View.INVISIBLE);

        String title= typedArray.getString(33);
        int titleVisible= typedArray.getInt(36, View.VISIBLE);
        // 功能按钮1，功能按钮1是否隐藏，功能按钮背景
        String actionItem1Text = typedArray.getString(7);
        // For the action items, only a value of 1 has an effect below; the default VISIBLE leaves
        // them as the layout has them.
        int actionItem1Hide = typedArray.getInt(18, View.VISIBLE);
        Drawable actionItem1Bg = typedArray.getDrawable(4);
        // 功能按钮2，功能按钮2是否隐藏，功能按钮背景
        String actionItem2Text = typedArray.getString(8);
        int actionItem2Hide = typedArray.getInt(14, View.VISIBLE);
        Drawable actionItem2Bg = typedArray.getDrawable(9);

        // Every attribute is copied into a local first because a recycled TypedArray must not be
        // read again.
        typedArray.recycle();
        // Inflated with a null parent, so the root's XML layout_* attributes are dropped and
        // addView at the end gives it default RelativeLayout params.
        View layout = View.inflate(context, R.layout.action_bar_layout, null);
        backedTextview = (TextView) layout.findViewById(R.id.back);
        titleTextview = (TextView) layout.findViewById(R.id.title);

        tvBadge = (TextView) layout.findViewById(R.id.tv_badge);
        actionItem1 = (TextView) layout.findViewById(R.id.action_item);
        actionItem2 = (TextView) layout.findViewById(R.id.action_item2);
        // 设置ActionBar的信息
        layout.setBackgroundColor(bgColor);
        layout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // A text attribute replaces the layout's text only when it is non-null and non-empty.
        if (StringUtils.isNotBlank(backText))
            backedTextview.setText(backText);
        // Any value but -1 is applied first; a value of 1 is then turned into INVISIBLE by the
        // next check, so 1 works as a hide flag, while 8 hides the button with GONE.
        if (backVisible!=-1)
            backedTextview.setVisibility(backVisible);
        if (backVisible==1)
            backedTextview.setVisibility(View.INVISIBLE);
        if (StringUtils.isNotBlank(title))
            titleTextview.setText(title);
        if (titleVisible!=-1)
            titleTextview.setVisibility(titleVisible);
        if (StringUtils.isNotBlank(text))
            tvBadge.setText(text);
        if (textVisible!=-1)
            tvBadge.setVisibility(textVisible);
        if (StringUtils.isNotBlank(actionItem1Text))
            actionItem1.setText(actionItem1Text);
        // Only 1 hides an action item, and it hides it as INVISIBLE so its space is kept; 4 or 8
        // change nothing here.
        if (actionItem1Hide == 1)
            actionItem1.setVisibility(View.INVISIBLE);
        // setBackground exists from API 16 (JELLY_BEAN), so on older platforms a supplied
        // background is not applied.
        if (actionItem1Bg != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            actionItem1.setBackground(actionItem1Bg);
        }
        if (StringUtils.isNotBlank(actionItem2Text))
            actionItem2.setText(actionItem2Text);
        if (actionItem2Hide == 1)
            actionItem2.setVisibility(View.INVISIBLE);
        if (actionItem2Bg != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            actionItem2.setBackground(actionItem2Bg);
        }
        addView(layout);
    }
    public TextView getActionItem() {
        return actionItem1;
    }
    public TextView getActionItem2() {
        return actionItem2;
    }
    public View getBackButton() {
        return backedTextview;
    }
    public TextView getTitleView() {
        return titleTextview;
    }
    /** 获取  Badge*/
    public TextView getTvBadgeView() {
        return tvBadge;
    }
    /**
     * TextUtils.isEmpty is true for null and "", so a string of only spaces still counts as not
     * blank.
     */
    public static class StringUtils {
        static boolean isNotBlank(String str) {
            return !TextUtils.isEmpty(str);
        }
    }
}
