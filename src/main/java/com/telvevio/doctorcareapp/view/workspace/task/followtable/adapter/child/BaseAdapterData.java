/*
 * Pairs one data item of type T with the BaseAdapterView that renders it; the context argument is
 * not stored.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child;

import android.content.Context;

/**
 * 随访表单适配数据
 */
public class BaseAdapterData<T> {
    public BaseAdapterView baseAdapterView;
    public T t;

    public BaseAdapterData(Context context, T t, BaseAdapterView baseAdapterView) {
        this.t = t;
        this.baseAdapterView = baseAdapterView;
    }
}
