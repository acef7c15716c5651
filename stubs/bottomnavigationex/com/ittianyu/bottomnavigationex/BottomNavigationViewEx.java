// Stand-in for BottomNavigationViewEx (com.github.ittianyu:BottomNavigationViewEx, JitPack-only,
// not served): material's BottomNavigationView with the few extras MainActivity calls on its
// bottom tab bar. The library reached the item views' icon and labels by reflection; here they
// are found by walking each item view's children.
package com.ittianyu.bottomnavigationex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Without animation the selected label keeps the size of the unselected ones. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        if (!enable) {
            for (int i = 0; i < getItemCount(); i++) {
                List<TextView> labels = labels(getBottomNavigationItemView(i));
                if (labels.size() > 1) {
                    labels.get(1).setTextSize(TypedValue.COMPLEX_UNIT_PX, labels.get(0).getTextSize());
                }
            }
        }
        return this;
    }

    /** Shifting mode off: every item shows its label, not only the selected one. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_SELECTED : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Item shifting off: the selected item does not move its icon and label sideways. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** Top margin of every item's icon, in px. */
    public BottomNavigationViewEx setIconsMarginTop(int marginTop) {
        for (int i = 0; i < getItemCount(); i++) {
            ImageView icon = icon(getBottomNavigationItemView(i));
            if (icon != null && icon.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
                lp.topMargin = marginTop;
                icon.setLayoutParams(lp);
            }
        }
        return this;
    }

    /** Icon size in dp. */
    public BottomNavigationViewEx setIconSize(float dpSize) {
        setItemIconSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize,
                getResources().getDisplayMetrics()));
        return this;
    }

    /** Label text size in sp, for selected and unselected labels alike. */
    public BottomNavigationViewEx setTextSize(float sp) {
        for (int i = 0; i < getItemCount(); i++) {
            for (TextView label : labels(getBottomNavigationItemView(i))) {
                label.setTextSize(sp);
            }
        }
        return this;
    }

    public int getItemCount() {
        return getBottomNavigationMenuView().getChildCount();
    }

    public BottomNavigationMenuView getBottomNavigationMenuView() {
        return (BottomNavigationMenuView) getMenuView();
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) getBottomNavigationMenuView().getChildAt(position);
    }

    private static ImageView icon(View v) {
        if (v instanceof ImageView) return (ImageView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ImageView found = icon(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item's labels in layout order: the small (unselected) one, then the large one. */
    private static List<TextView> labels(View v) {
        List<TextView> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
