/*
 * Builds one device report by wrapping the fragments of eight builders in a reportInfo element.
 * getInstance hands out a lazily created shared instance. Each getSystemInfo call asks every
 * builder again, so the values reflect the moment of the call and not the moment of construction.
 * getSystemInfo2 returns a fixed literal report and reads nothing from the device.
 */
package com.lanvevik.atlas.system;

import android.content.Context;

import com.lanvevik.atlas.system.impl.ApplicationInfoBuilder;
import com.lanvevik.atlas.system.impl.CPUInfoBuilder;
import com.lanvevik.atlas.system.impl.DateInfoBuilder;
import com.lanvevik.atlas.system.impl.DeviceInfoBuilder;
import com.lanvevik.atlas.system.impl.LocationInfoBuilder;
import com.lanvevik.atlas.system.impl.MemInfoBuilder;
import com.lanvevik.atlas.system.impl.ProjectInfoBuilder;
import com.lanvevik.atlas.system.impl.VersionInfoBuilder;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoProvider {
	
	/**
	 * Filled once by the constructor and never changed after, so the report always has the same
	 * set of sections.
	 */
	private List<IInfoBuilder> infoBuilders = new ArrayList<IInfoBuilder>();
	
	public static SystemInfoProvider mInstance;
	
	public static SystemInfoProvider getInstance(Context context){
		// Only the Context from the first call is kept; contexts passed on later calls are ignored
		// once the instance exists.
		if (mInstance == null){
			mInstance = new SystemInfoProvider(context);
		}
		return mInstance;
	}
	
	/**
	 * The order of the adds fixes the element order in the report: cpuinfo, meminfo, device,
	 * application, locationinfo, project, version, date. The constructor is public, so an instance
	 * made directly is separate from the one getInstance returns.
	 */
	public SystemInfoProvider(Context context){
		infoBuilders.add(new CPUInfoBuilder(context));
		infoBuilders.add(new MemInfoBuilder(context));
		infoBuilders.add(new DeviceInfoBuilder(context));
		infoBuilders.add(new ApplicationInfoBuilder(context));
		infoBuilders.add(new LocationInfoBuilder(context));
		infoBuilders.add(new ProjectInfoBuilder(context));
		infoBuilders.add(new VersionInfoBuilder(context));
		infoBuilders.add(new DateInfoBuilder(context));
	}
	
	public String getSystemInfo(){
		StringBuffer systemInfo = new StringBuffer();
		systemInfo.append("<reportInfo>");
		// Fragments are joined with no separator, in list order, so an empty builder result simply
		// adds nothing between the tags.
		for (IInfoBuilder infoBuilder : infoBuilders){
			systemInfo.append(infoBuilder.getInfo());
		}
		systemInfo.append("</reportInfo>");
		return systemInfo.toString();
	}
	
	//测试用
	public String getSystemInfo2(){
		// Every value here is a literal, so the output has the same shape as getSystemInfo but
		// never changes.
		StringBuffer sb = new StringBuffer();
		sb.append("<reportInfo>");
		sb.append("<project>aaaa</project>");
		sb.append("<application>musica</application>");
		sb.append("<device>hhhhhh</device>");
		sb.append("<version>2.2.4</version>");
		sb.append("<date>20120978</date>");
		sb.append("<cpuinfo>").append("<max>100</max>").append("<min>10</min>").append("<cur>40</cur>").append("</cpuinfo>");
		sb.append("<meminfo>").append("<max>100</max>").append("<min>10</min>").append("<cur>40</cur>").append("</meminfo>");
		sb.append("<locationinfo>").append("<longitude>100</longitude>").append("<latitude>102</latitude>").append("</locationinfo>");
		sb.append("</reportInfo>");
		return sb.toString();
	}
}
