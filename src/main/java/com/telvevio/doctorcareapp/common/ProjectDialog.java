/*
 * Creates a message alert with its title and message taken from string resources and at most one
 * button. The button is added only if its text was set.
 */
package com.telvevio.doctorcareapp.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

/**
 * 提交结果提示框：标题、信息，可带一个按钮；没有按钮时点击对话框外即关闭
 */
public class ProjectDialog extends AlertDialog {

    private ProjectDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public ProjectDialog create() {
            ProjectDialog dialog = new ProjectDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveText != null) {
                // The platform handler runs the listener and then dismisses.
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            // Applied whether or not a button was added. A cancel by outside touch closes the
            // dialog without calling positiveListener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
