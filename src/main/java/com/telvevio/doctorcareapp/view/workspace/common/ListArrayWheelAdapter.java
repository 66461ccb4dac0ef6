/*
 * Wheel adapter that shows each list element as text, using the name of OutAreaDictionary entries
 * and toString for any other type. The text colour is fixed, and the size comes from a dimension
 * resource.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.content.Context;

import com.telvevio.dhcontrol.model.OutAreaDictionary;
import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.launcher.util.DisplayUtil;
import com.telvevio.uilibrary.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * List相关的滚轮
 */
public class ListArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    private List<T> items;

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    protected ListArrayWheelAdapter(Context context,
                                    List<T> items) {
        // Being protected, the constructor is reachable only from this package or from subclasses.
        super(context);

        this.items = items;

        setTextColor(0xff333333);
        // getDimension returns pixels, so the value is converted to sp before being passed on.
        setTextSize(DisplayUtil.px2sp(context,context.getResources().getDimension(R.dimen.layout_middle_text_size)));
    }

    /**
     * 有Object来获取String显示
     * @param index
     */
    @Override
    protected CharSequence getItemText(int index) {
        // Indices outside the list give null instead of throwing.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof OutAreaDictionary) {
                return ((OutAreaDictionary) item).getName();
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

}
