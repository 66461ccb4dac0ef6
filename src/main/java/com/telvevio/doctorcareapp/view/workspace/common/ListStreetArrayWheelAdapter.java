/*
 * Same text wheel adapter as ListArrayWheelAdapter, but it names OutStreetInfo entries and lets
 * its list be replaced. refreshData only swaps the reference and does not notify the wheel, so
 * callers redraw it themselves, as StreetSelectDialog does with invalidateWheel.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.content.Context;

import com.telvevio.dhcontrol.model.OutStreetInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.launcher.util.DisplayUtil;
import com.telvevio.uilibrary.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 街道滚轮的Adapter
 */
public class ListStreetArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // items
    private List<T> items;

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    protected ListStreetArrayWheelAdapter(Context context,
                                          List<T> items) {
        super(context);

        this.items = items;

        setTextColor(0xff333333);
        // The size is the pixel dimension converted to sp, matching ListArrayWheelAdapter.
        setTextSize(DisplayUtil.px2sp(context,context.getResources().getDimension(R.dimen.layout_middle_text_size)));
    }

    /**
     * 有Object来获取String显示
     */
    @Override
    protected CharSequence getItemText(int index) {
        // An index beyond the current list, for example after a shorter list is swapped in, yields
        // null.
        if (index >= 0 && index < items.size()) {
            T item = items.get(index);
            if (item instanceof OutStreetInfo) {
                return ((OutStreetInfo) item).getName();
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    public void refreshData(List<T> items) {
        this.items = items;
    }

}
