package com.telvevio.uilibrary.wheel;

/**
 * 滚轮适配器接口.
 */
public interface WheelAdapter {
	
	/**
	 *  获取条目长度
	 * @return
	 */
    int getMaximumLength();
    
	/**
	 * 取回滚轮项目
	 * @return
	 */
    int getItemsCount();
	
	/**
	 * Gets a wheel item by its number. If there is no item with apecified index return null.
	 * @param index the item number
	 * @return the wheel item text or null
	 */
    String getItem(int index);
}
