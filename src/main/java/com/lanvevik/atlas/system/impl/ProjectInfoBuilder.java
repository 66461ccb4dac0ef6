/*
 * Reports the ro.build.product system property inside a project element.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lanvevik.atlas.system.IInfoBuilder;
import com.lanvevik.atlas.util.ReadSystem;

public class ProjectInfoBuilder extends IInfoBuilder {

	public ProjectInfoBuilder(Context context) {
		super(context);
	}

	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<project>");
		sb.append(getName());
		sb.append("</project>");
		return sb.toString();
	}

	private String getName() {
		String project = ReadSystem.getProp("ro.build.product");
		// A null or empty property becomes the literal "unkown", so the element is never empty.
		if (TextUtils.isEmpty(project)) {
			project = "unkown";
		}
		return project;
	}

}
