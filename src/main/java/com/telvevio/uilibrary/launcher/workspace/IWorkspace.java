package com.telvevio.uilibrary.launcher.workspace;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page of KTabActivity. The page's layout id and title live in the arguments under "layout"
 * and "title" (so they survive recreation); the page inflates the layout, hands it to
 * defaultView, and calls resumeView each time it resumes.
 */
public abstract class IWorkspace extends Fragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_LAYOUT = "layout";

    /** The hosting activity while attached, null once detached. */
    protected Context context;

    private Callback callback;

    /**
     * Told the page's title when the page becomes the one shown in the pager.
     */
    public interface Callback {
        void addTitleName(String title);
    }

    /**
     * For newInstance-style factories, which put "title" and "layout" into the arguments.
     */
    public IWorkspace() {
    }

    public IWorkspace(Context context, String title, @LayoutRes int layout, Callback callback) {
        this.context = context;
        this.callback = callback;
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_LAYOUT, layout);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Inflates the "layout" argument; no layout argument gives an empty page. After defaultView,
     * a saved state is handed to resetViewState.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layout = args != null ? args.getInt(KEY_LAYOUT, 0) : 0;
        View root = layout != 0 ? inflater.inflate(layout, container, false) : new View(inflater.getContext());
        defaultView(root);
        if (savedInstanceState != null) {
            resetViewState(savedInstanceState);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && callback != null) {
            Bundle args = getArguments();
            callback.addTitleName(args != null ? args.getString(KEY_TITLE) : null);
        }
    }

    /**
     * Finds and wires the views of the freshly inflated layout.
     */
    public abstract void defaultView(View view);

    /**
     * Runs on every resume of the page.
     */
    public abstract void resumeView();

    /**
     * Restores what onSaveInstanceState saved; runs after defaultView and only with a saved state.
     */
    public void resetViewState(Bundle savedInstanceState) {
    }
}
