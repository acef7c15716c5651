/*
 * Shows one reused top-of-screen toast through a single enum instance. The first call builds the
 * Toast and its view with that call's context; later calls only swap the text and show it again.
 * cancelToast clears both fields, so the next call builds a fresh toast with the new context.
 */
package com.norverex.assistant.mp.util.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norverex.assistant.mp.R;
import com.norverex.assistant.mp.util.Utils;

public enum CustomToast {
  INSTANCE;

  private Toast mToast;
  private TextView mTvToast;

  public void showToast(Context ctx, String content) {
    if (mToast == null) {
      mToast = new Toast(ctx);
      // Placed at the top, offset 30 dp down, converted to pixels for this context.
      mToast.setGravity(Gravity.TOP, 0, Utils.dp2px(ctx, 30f));
      mToast.setDuration(Toast.LENGTH_LONG);
      View view = LayoutInflater.from(ctx).inflate(R.layout.layout_toast, null);
      mTvToast = view.findViewById(R.id.tv_message);

      mToast.setView(view);
    }

    mTvToast.setText(content);
    mToast.show();
  }

  public void showToast(Context ctx, int stringID) {
    showToast(ctx, ctx.getString(stringID));
  }

  public void cancelToast() {
    if (mToast != null) {
      mToast.cancel();
      mToast = null;
      mTvToast = null;
    }
  }
}
