/*
 * Reports the ro.build.system.version system property inside a version element.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lanvevik.atlas.system.IInfoBuilder;
import com.lanvevik.atlas.util.ReadSystem;

public class VersionInfoBuilder extends IInfoBuilder {

	public VersionInfoBuilder(Context context) {
		super(context);
	}

	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<version>");
		sb.append(getName());
		sb.append("</version>");
		return sb.toString();
	}

	private String getName() {
		String version = ReadSystem.getProp("ro.build.system.version");
		// A null or empty property becomes the literal "unkown", so the element is never empty.
		if (TextUtils.isEmpty(version)) {
			version = "unkown";
		}
		return version;
	}

}
