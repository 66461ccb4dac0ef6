/*
 * Reads the max, min and current frequency files of cpu0 through ReadSystem.cat and wraps each
 * value in max, min and cur tags inside cpuinfo. Only cpu0 is read. The strings are inserted
 * exactly as returned, with no parsing or escaping.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;

import com.lanvevik.atlas.system.IInfoBuilder;
import com.lanvevik.atlas.util.ReadSystem;

public class CPUInfoBuilder extends IInfoBuilder {

	public CPUInfoBuilder(Context context) {
		super(context);
	}
	
	private static String getCpuMax(){
		return ReadSystem.cat("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");//最大频率kHz
	}
	
	private static String getCpuMin(){
		return ReadSystem.cat("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");//最小频率kHz
	}
	
	private static String getCpuCur(){
		return ReadSystem.cat("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");//当前频率kHz
	}

	@Override
	public String getInfo() {
		// The files are reread on every call, so cur can differ between two reports while max and
		// min normally stay the same.
		StringBuffer sb = new StringBuffer();
		sb.append("<cpuinfo>");
		sb.append("<max>").append(getCpuMax()).append("</max>");
		sb.append("<min>").append(getCpuMin()).append("</min>");
		sb.append("<cur>").append(getCpuCur()).append("</cur>");
		sb.append("</cpuinfo>");
		return sb.toString();
	}

}
