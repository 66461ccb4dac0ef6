/*
 * Shows a loading dialog with a frame-animated image and a caption; the drawable resource must be
 * an AnimationDrawable or the cast fails. Touches outside the dialog do not close it.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class CommProgressDialog extends Dialog {
    private AnimationDrawable animationDrawable;

    public CommProgressDialog(Context context) {
        this(context, R.drawable.loading, R.string.content_loading);
    }

    public CommProgressDialog(Context context, @DrawableRes int drawableResource, @StringRes int stringResource) {
        super(context, R.style.CommProgressDialog);
        setContentView(R.layout.content_loading_new);
        animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, drawableResource);
        findViewById(R.id.loading_2).setBackground(animationDrawable);
        TextView loadingText = (TextView) findViewById(R.id.loading_tv);
        loadingText.setText(stringResource);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gained or lost; start has no effect while the animation is
        // already running, so repeat calls do not restart it.
        animationDrawable.start();
    }
}
