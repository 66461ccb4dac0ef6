package com.telvevio.uilibrary.wheel;

/**
 * 滚轮滚动监听器
 */
public interface OnWheelChangedListener{
	
	/**
	 * 滚轮滚动时调用
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue);
	
}
