/*
 * Preconfigures the platform progress dialog with a horizontal bar and blocks cancelling by the
 * back key or an outside touch, so only code can dismiss it.
 */
package com.telvevio.doctorcareapp.common;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载新版本时的进度框：水平进度条，下载中不可取消
 */
public class CustomerProgressDialog extends ProgressDialog {

    public CustomerProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
