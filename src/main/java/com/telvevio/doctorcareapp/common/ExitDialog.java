/*
 * Assembles a plain confirmation alert from string resources or a literal message through a
 * builder. Each button is added only if its text was set.
 */
package com.telvevio.doctorcareapp.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

/**
 * 确认对话框：标题（可选）、提示信息和两个按钮。点击按钮时先调用该按钮的监听，再关闭对话框
 */
public class ExitDialog extends AlertDialog {

    private ExitDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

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

        /**
         * Takes the message as given, for text built at run time. Whichever setMessage call comes
         * last wins.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public ExitDialog create() {
            ExitDialog dialog = new ExitDialog(context);
            // The title is skipped when unset, while the message is passed even when it is null.
            if (title != null) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            if (positiveText != null) {
                // The platform handler calls the listener and then dismisses, so a null listener
                // still gives a button that simply closes the dialog.
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                // Both buttons close the dialog after their listener. Neither can keep it open.
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
