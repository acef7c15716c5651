package com.norverex.assistant.mp.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Phone numbers inside text that dial when tapped.
 */
public class CallPhoneUtil {

    /**
     * The text with its last occurrence of phone drawn as a blue link that opens the dialer. The
     * TextView needs LinkMovementMethod for the tap to reach the link. Without the phone in the
     * text, the text is returned plain.
     */
    public static SpannableString setPhoneEvent(final Activity activity, String allString, final String phone) {
        SpannableString spannable = new SpannableString(allString == null ? "" : allString);
        if (allString == null || Utils.isNullAndT(phone)) return spannable;
        int start = allString.lastIndexOf(phone);
        if (start < 0) return spannable;
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.callPhone(activity, phone);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#3EA6FB"));
                ds.setUnderlineText(false);
            }
        }, start, start + phone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
