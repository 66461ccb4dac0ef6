/*
 * Reports the current date inside a date element, preferring the shell date command's output over
 * the JVM clock.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lanvevik.atlas.system.IInfoBuilder;
import com.lanvevik.atlas.util.ReadSystem;

import java.util.Date;

public class DateInfoBuilder extends IInfoBuilder {

	public DateInfoBuilder(Context context) {
		super(context);
	}

	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<date>");
		sb.append(getName());
		sb.append("</date>");
		return sb.toString();
	}

	private String getName() {
		String name = ReadSystem.cmd("date");
		// TextUtils.isEmpty treats null and "" alike, so a failed or silent command falls back to
		// Date.toLocaleString.
		if (TextUtils.isEmpty(name)) {
			name = new Date().toLocaleString();
		}
		return name;
	}

}
