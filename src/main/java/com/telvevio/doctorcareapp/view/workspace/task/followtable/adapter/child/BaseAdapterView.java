package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * View基类
 */
public abstract class BaseAdapterView<T> {
    public Context mContext;

    /**
     * Subclasses expect getView, then setupView on the inflated view, before initListener, which
     * reads the widgets found there; mContext is kept for UI calls such as toasts.
     */
    public BaseAdapterView(Context context) {
        mContext = context;
    }

    /**
     * 获取布局
     *
     * @param layoutInflater 布局加载器
     * @return 该项布局
     */
    public abstract View getView(LayoutInflater layoutInflater);

    /**
     * 初始化布局
     *
     * @param view 布局view
     */
    public abstract void setupView(View view);

    /**
     * 初始化listener
     */
    public abstract void initListener();

    /**
     * 设置内容
     */
    public abstract void setContent(T t);

    /**
     * 保存数据到外部表单
     *
     * @param t form
     * @return 保存结果
     */
    public abstract boolean saveData(T t);

    /**
     * 获取VIew中收集到的数据
     * @return data
     */
    public abstract Object getContent();
}
