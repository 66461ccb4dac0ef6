/*
 * Wheel adapter over a plain array, with dark grey text and a text size taken from a dimension
 * resource. getItemText returns CharSequence items unchanged, calls toString on any other item,
 * and returns null for an index outside the array.
 */
package com.telvevio.uilibrary.wheel.adapters;

import android.content.Context;

import com.telvevio.uilibrary.R;
import com.telvevio.uilibrary.launcher.util.DisplayUtil;

/**
 * 滚轮数组适配器
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	// 项目
    private T items[];

	/**
	 * 适配器滚轮数组
	 * @param context 上下文
	 * @param items 项目
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		
		this.items = items;
		setTextColor(0xFF333333);
		// getDimension returns pixels, so the value is converted back to sp before it is passed to
		// setTextSize.
		setTextSize(DisplayUtil.px2sp(context, context.getResources().getDimension(R.dimen.pop_up_text_size)));
	}

	@Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
	}

	@Override
	public int getItemsCount() {
		return items.length;        
	}
}
