/*
 * Reports a GPS position inside locationinfo. The builder registers itself as the GPSHelper
 * callback at construction, so location updates can arrive from then on. getInfo reads its values
 * from the helper at call time.
 */
package com.lanvevik.atlas.system.impl;

import android.content.Context;

import com.lanvevik.atlas.helper.GPSHelper;
import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.system.IInfoBuilder;

public class LocationInfoBuilder extends IInfoBuilder implements GPSHelper.Callback {

	private final static Dog dog = Dog.getDog("atlas", LocationInfoBuilder.class);
	private GPSHelper mGPSHelper;
	private double longitude;
	private double latitude;
	
	public LocationInfoBuilder(Context context) {
		super(context);
		mGPSHelper = new GPSHelper(context,this);
	}

	/**
	 * Satellite count updates are received but ignored.
	 */
	@Override
	public void refreshGPSStatus(int satelliteTotal) {
		
	}

	@Override
	public void refreshGPSLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String getInfo() {
		// The returned array must have at least two elements; index 0 is written as longitude and
		// index 1 as latitude.
		double[] locations = mGPSHelper.getCurretGPSLocation();
		StringBuffer sb = new StringBuffer();
		sb.append("<locationinfo>");
		sb.append("<longitude>").append(locations[0]).append("</longitude>");
		sb.append("<latitude>").append(locations[1]).append("</latitude>");
		sb.append("</locationinfo>");
		return sb.toString();
	}
}
