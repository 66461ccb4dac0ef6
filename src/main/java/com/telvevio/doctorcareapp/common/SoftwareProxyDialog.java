/*
 * Builds the new-version prompt. Builder collects a title, a message and two button texts with
 * their listeners, and create() copies them into a fresh dialog; create() does not show it, so the
 * caller calls show().
 */
package com.telvevio.doctorcareapp.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

/**
 * 新版本提示框：标题、更新说明，“更新”和“以后再说”两个按钮
 */
public class SoftwareProxyDialog extends AlertDialog {

    /**
     * Private, so instances come only from Builder.create().
     */
    private SoftwareProxyDialog(Context context) {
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
            // The resource text is resolved at once through the builder's context.
            this.title = context.getText(title);
            return this;
        }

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

        /**
         * Each call makes a new dialog from the builder's current values. Any value never set goes
         * in as null, and both buttons are always set, each with its listener or null.
         */
        public SoftwareProxyDialog create() {
            SoftwareProxyDialog dialog = new SoftwareProxyDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }
    }
}
