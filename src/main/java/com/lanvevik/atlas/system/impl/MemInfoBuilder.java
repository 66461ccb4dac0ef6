/*
 * Reads /proc/meminfo through ReadSystem.cat and converts its first three entries into tags via
 * ReadSystem.getValue, wrapped in meminfo.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;

import com.lanvevik.atlas.system.IInfoBuilder;
import com.lanvevik.atlas.util.ReadSystem;

public class MemInfoBuilder extends IInfoBuilder {

	public MemInfoBuilder(Context context) {
		super(context);
	}

	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<meminfo>");
		sb.append(splitMemInfo(ReadSystem.cat("/proc/meminfo")));
		sb.append("</meminfo>");
		return sb.toString();
	}
	
	/**
	 * Splitting on "kB" leaves one entry per piece. For example, "MemTotal:  2048000 kB" gives
	 * name "MemTotal" and value "2048000", and "kB" is added back. The input must yield at least
	 * three pieces, or infos[i] throws ArrayIndexOutOfBoundsException.
	 */
	private String splitMemInfo(String memInfo){
		StringBuffer sb = new StringBuffer();
		String[] infos = memInfo.split("kB");
		for (int i = 0; i< 3; i++){
			String[] info = infos[i].split(":");
			// Pieces without a colon are skipped, so fewer than three tags may be produced.
			if (info != null && info.length > 1){
				sb.append(ReadSystem.getValue(info[0], info[1].trim() + "kB"));
			}
		}
		return sb.toString();
	}

}
