/*
 * Shows a popup holding a frame animation and a text hint. The constructor builds everything once:
 * it inflates the layout, wraps it in a PopupWindow, takes the animation drawable from an image
 * view's background and queues its start. show places the popup against a view's window,
 * showExpire replaces the hint with formatted time, and hidden dismisses it.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.window;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

public class VoiceWindow {
    private AnimationDrawable frameAnimation;
    private PopupWindow mPopupWindow;
    private TextView mTvRecordingHint;

    private class Starter implements Runnable {
        private Starter() {
        }

        public void run() {
            VoiceWindow.this.frameAnimation.start();
        }
    }

    public VoiceWindow(Context context) {
        // The layout is inflated with no parent view, so the popup's size comes from the
        // PopupWindow arguments below rather than from a container.
        View contentView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.voice_window, null);
        // Both -2 values are ViewGroup.LayoutParams.WRAP_CONTENT, so the popup is as large as its
        // inflated content.
        this.mPopupWindow = new PopupWindow(contentView, -2, -2);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_loading_anim);
        imageView.setBackgroundResource(R.drawable.voice_window_anim);
        // This cast only succeeds if R.drawable.voice_window_anim inflates to an
        // AnimationDrawable; otherwise a ClassCastException is thrown here.
        this.frameAnimation = (AnimationDrawable) imageView.getBackground();
        this.frameAnimation.setVisible(true, true);
        // The animation is started from a Runnable posted to the image view, not by calling start
        // directly in the constructor.
        imageView.post(new Starter());
        this.mTvRecordingHint = (TextView) contentView.findViewById(R.id.mTvRecordingHint);
    }

    public void show(View view) {
        // 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 | 1), so the popup sits at the
        // bottom centre of the anchor's window with zero offset.
        this.mPopupWindow.showAtLocation(view, 81, 0, 0);
    }

    public void hidden() {
        // The check makes hidden a no-op when the popup was never shown or is already dismissed.
        if (this.mPopupWindow.isShowing()) {
            this.mPopupWindow.dismiss();
        }
    }

    /**
     * currTime is a count of seconds; StaticMethod.secToTime turns it into the text that replaces
     * the current hint.
     */
    public void showExpire(int currTime) {
        this.mTvRecordingHint.setText(StaticMethod.secToTime(currTime));
    }
}
