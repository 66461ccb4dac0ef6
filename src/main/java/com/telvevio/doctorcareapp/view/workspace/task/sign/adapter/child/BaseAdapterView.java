package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Base for a form section bound to data of type T. Per the method docs, getView is inflated,
 * passed to setupView, then initListener is called. Data goes in through setContent and out
 * through getContent and saveData.
 */
public abstract class BaseAdapterView<T> {

    protected Context mContext;

    public BaseAdapterView(Context context){
        this.mContext = context;
    }

    /**
     * 选择完成时界面显示的view
     * @param inflater layout文件解析器
     * @return View
     */
    public abstract View getView(LayoutInflater inflater);

    /**
     * 加载完view之后的设置监听事件
     */
    public abstract void initListener();

    /**
     * 配置view，获取内部的控件。
     * @param view 待显示的view
     */
    public abstract void setupView(View view);

    /**
     * 把指定数据显示在view上
     * @param t 要显示的数据
     */
    public abstract void setContent(T t);

    /**
     * 把当前view中的选中结果返回
     * @return 当前的数据
     */
    public abstract Object getContent();

    /**
     * 把传入的view中点击事件结果保存到T中。
     * @param t 要保存的数据
     * @return 是否保存成功
     */
    public abstract boolean saveData(T t);

}
