package com.telvevio.uilibrary.wheel;

/**
 * 滚轮滚动的监听器
 */
public interface OnWheelScrollListener{
	
	/**
	 * 滚动开始时调用的方法
	 * @param wheel
	 */
	public void onScrollingStarted(WheelView wheel);
	
	/**
	 * 滚动结束时调用的方法
	 * @param wheel
	 */
	public void onScrollingFinished(WheelView wheel);
	
}
