package com.telvevio.uilibrary.zrc.widget;

import android.widget.EditText;

import java.util.List;

/**
 * 给你回调的是一串EditText，你需要告诉ZrcListView哪些EditText不需要拦截触摸事件
 *
 */

public interface ListsEdittextInterface {
	/**
	 * @param parentEditText 最外层所传的EditText
	 * @return 需要作用的EditText（素有）
	 */
	public List<EditText> getEdittexts(EditText parentEditText);
}
