package com.telvevio.uilibrary.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮视图适配器接口
 */
public interface WheelViewAdapter{
	
	/**
	 * 获取项目视图
	 * @param index  项目的索引
	 * @param cachedView 缓存的视图
	 * @param parent 父视图
	 * @return 视图
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 返回可用项目数目
	 * @return
	 */
	public int getItemsCount();
	
	/**
	 * 获取空项目的视图
	 * @param cachedView 缓存的视图
	 * @param parent 父视图
	 * @return 视图
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * 注册一个观察者
	 * @param observer 要注册的观察者
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 取消注册的观察者
	 * @param observer 要注册的观察者
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
