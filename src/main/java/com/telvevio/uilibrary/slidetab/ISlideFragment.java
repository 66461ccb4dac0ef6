/*
 * Abstract base for slide-tab fragments. The argument constructor packs a title, a type string and
 * two colour ints into the fragment's arguments Bundle. onCreateView passes view creation straight
 * to the subclass's defaultView. Subclasses also supply refreshView, which takes a type string and
 * is never called here.
 */
package com.telvevio.uilibrary.slidetab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @ClassName: ISlideFragment
 * @Description: fragment基类
 */

public abstract class ISlideFragment extends Fragment{

    /**
     * The title and type keys are public so callers and subclasses can read the arguments back;
     * the two colour keys are private, so only this class can name them.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_TYPE = "type";
    private static final String KEY_INDICATOR_COLOR = "indicator_color";
    private static final String KEY_DIVIDER_COLOR = "divider_color";
    /**
     * The framework rebuilds fragments through a public no-argument constructor, and restores the
     * arguments Bundle itself, so this one must stay even though it sets nothing.
     */
    public ISlideFragment(){
        //nothing
    }
    public ISlideFragment(CharSequence title, String type, int indicatorColor,
                          int dividerColor){
        Bundle bundle = new Bundle();
        bundle.putCharSequence(KEY_TITLE, title);
        bundle.putCharSequence(KEY_TYPE, type);
        bundle.putInt(KEY_INDICATOR_COLOR, indicatorColor);
        bundle.putInt(KEY_DIVIDER_COLOR, dividerColor);
        // setArguments is called during construction, before the fragment can be added, which is
        // the only time the framework accepts new arguments without error.
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclasses never override onCreateView; they build their view in defaultView and get the
        // same inflater, container and saved state.
        return defaultView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString(KEY_TITLE);
        }
    }

    public abstract void refreshView(String type);
    protected abstract View defaultView(LayoutInflater inflater,
                                        ViewGroup container, Bundle savedInstanceState);
}
