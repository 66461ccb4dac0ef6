/*
 * Reports the application's package name, taken from the stored Context, inside an application
 * element; the value is inserted as returned, without escaping.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;

import com.lanvevik.atlas.system.IInfoBuilder;

public class ApplicationInfoBuilder extends IInfoBuilder {

	public ApplicationInfoBuilder(Context context) {
		super(context);
	}

	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<application>");
		sb.append(context.getPackageName());
		sb.append("</application>");
		return sb.toString();
	}

}
