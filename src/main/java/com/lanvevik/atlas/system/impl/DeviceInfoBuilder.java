/*
 * Reports the device's Build.SERIAL value inside a device element.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanvevik.atlas.system.IInfoBuilder;

public class DeviceInfoBuilder extends IInfoBuilder {

	public DeviceInfoBuilder(Context context) {
		super(context);
	}

	@Override
	public String getInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<device>");
		sb.append(getName());
		sb.append("</device>");
		return sb.toString();
	}

	private String getName() {
		String deviceID = Build.SERIAL;
		// A null or empty serial is replaced with the literal "unkown", so the element is never
		// empty.
		if (TextUtils.isEmpty(deviceID)) {
			deviceID = "unkown";
		}
		return deviceID;
	}

}
