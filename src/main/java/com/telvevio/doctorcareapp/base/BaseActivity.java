/*
 * Base for portrait screens set up through @ActivityInject: onCreate reads the annotation by
 * reflection, inflates the layout, fills the toolbar title, back button and right-hand action,
 * then calls initView, initListener and initData in that order. Without the annotation none of
 * that runs, but onResume still calls onResumeView. Subclasses receive right-hand action clicks
 * through addToolbarListener. An annotation value of -1 leaves that part of the layout as it is.
 */
package com.telvevio.doctorcareapp.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.launcher.util.KeyUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Stays 0 for classes without the annotation, because it is only assigned in the annotated
     * branch.
     */
    protected int mContentViewId;
    public Context mContext;
    /**
     * Stays null until addToolbarListener is called; clicks on the right-hand action are dropped
     * while it is null.
     */
    private ToolbarListener listener;
    /**
     * Assigned only in the annotated branch of onCreate, which hideSoftKeyboard relies on.
     */
    private InputMethodManager inputMethodManager;
    private int mToolbarTitle;
    private int mToolbarIndicator;
    private int mToolbarDo;
    private int mToolbarDoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = BaseActivity.this;
        //判断是否有注解，如果有，就是用注解的方式进行配置
        if (this.getClass().isAnnotationPresent(ActivityInject.class)) {
            ActivityInject activityInject = this.getClass().getAnnotation(ActivityInject.class);
            mContentViewId = activityInject.contentViewId();
            mToolbarTitle = activityInject.toolbarTitle();
            mToolbarIndicator = activityInject.toolbarIndicator();
            mToolbarDo = activityInject.toolbarDo();
            mToolbarDoTitle = activityInject.toolbarDoTitle();

            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            //固定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Must come before the view setup below, which finds its views in this layout.
            setContentView(mContentViewId);

            // initView runs after the title is set, and initListener runs before initData so a
            // listener is in place before data loads.
            initTitle();
            initView();
            initBackView();
            initDoTitle();

            initListener();
            // Extras are null when the activity is started without any.
            initData(getIntent().getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the first, so subclasses refresh views here.
        onResumeView();
    }

    private void initDoTitle() {
        TextView do_title = (TextView) findViewById(R.id.toolbar_do_title);
        if (do_title != null) {
            // The icon is drawn to the right of the text; with only toolbarDo set the view shows
            // just the icon and is still clickable.
            if (mToolbarDo != -1) {
                do_title.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, mToolbarDo), null);
            }
            if (mToolbarDoTitle != -1) {
                do_title.setText(mToolbarDoTitle);
            }
            if (mToolbarDoTitle != -1 || mToolbarDo != -1) {
                final BaseActivity activity = this;
                do_title.setOnClickListener(v -> {
                    // The listener is read at click time, so it may be registered after this
                    // setup, for example in initListener.
                    if (activity.listener != null) {
                        // A false from StaticMethod.enableClick drops this click.
                        if (!StaticMethod.enableClick()) {
                            return;
                        }
                        activity.listener.onToolbarDo();
                    }
                });
            }
        }
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.toolbar_title);
        if (title != null) {
            if (mToolbarTitle != -1) {
                title.setText(mToolbarTitle);
            }
        }
    }

    /**
     * Needs R.id.toolbar_title_left in the layout, since this view is not null-checked like the
     * others; a click sends a system back key event.
     */
    private void initBackView() {
        TextView back = (TextView) findViewById(R.id.toolbar_title_left);
        back.setOnClickListener(v -> {
            if (!StaticMethod.enableClick()) {
                return;
            }
            KeyUtils.sendBack();
        });
    }

    /**
     * Makes the Toolbar the support action bar and sets an up indicator, using the back icon when
     * none is configured.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            if (mToolbarTitle != -1) {
                setToolbarTitle(mToolbarTitle);
            }
            if (mToolbarIndicator != -1) {
                setToolbarIndicator(mToolbarIndicator);
            } else {
                setToolbarIndicator(R.mipmap.title_bar_back_icon);
            }
        }
    }

    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or no view has
        // focus.
        if (getWindow().getAttributes().softInputMode
                != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The action bar's own title is blanked; visible title text comes from the toolbar_title view
     * set in initTitle.
     */
    protected void setToolbarTitle(int resId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
    }

    protected void setToolbarIndicator(int resId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(resId);
        }
    }

    /**
     * Only one listener is kept; a later call replaces the previous one.
     */
    protected void addToolbarListener(ToolbarListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the launching intent's extras, which may be null.
     */
    protected abstract void initData(Bundle arguments);

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void onResumeView();

    /**
     * Single callback fired by clicks on the toolbar's right-hand action view.
     */
    public interface ToolbarListener {
        void onToolbarDo();
    }
}
