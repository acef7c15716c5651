package com.norverex.assistant.mp.util.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * which takes UPDATE (0), CANCEL (1) or BACK_DOWNLOAD (2). ID is kept only in source.
 */
public interface OnButtonClickListener {

    /**
     * 更新
     */
    int UPDATE = 0;

    /**
     * 取消
     */
    int CANCEL = 1;

    /**
     * 后台下载
     */
    int BACK_DOWNLOAD = 2;

    /**
     * @param which 指出用户点击了哪一个button
     *              update 按钮  取消按钮  后台下载按钮
     */
    void onButtonClick(@OnButtonClickListener.ID int which);

    /**
     * 弹窗上的三种控件，通知UI更新，通知用户
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ID {

    }
}
