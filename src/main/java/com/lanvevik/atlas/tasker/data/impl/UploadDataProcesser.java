/*
 * Sends feedback, error, behavior and system text as a URL with a query string, built on the
 * server address from SystemConfig. addUploadData asks NetworkHelper whether the network is up. If
 * it is, saveInfo2Net builds the URL and passes it to HttpHelper.translate. If not, or when the
 * upload reports failure, saveInfo2Cache is called, and it only hands a tag to dog.i.
 * startProcesser must run before any add method, because it creates mNetworkHelper and fetches
 * mSystemConfig.
 */
package com.lanvevik.atlas.tasker.data.impl;

import android.content.Context;

import com.lanvevik.atlas.config.SystemConfig;
import com.lanvevik.atlas.helper.HttpHelper;
import com.lanvevik.atlas.helper.NetworkHelper;
import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.tasker.data.IDataProcesser;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UploadDataProcesser implements IDataProcesser, NetworkHelper.Callback {

	private final Dog dog = Dog.getDog("atlas", UploadDataProcesser.class);
	
	private Context context;
	private NetworkHelper mNetworkHelper;
	private SystemConfig mSystemConfig;
	
	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	
	/**
	 * Toggled by connectNetwork and disconnectNetwork. addUploadData asks checkNetwork instead of
	 * reading this field.
	 */
	private boolean isConnectted = false;

	public UploadDataProcesser(Context context) {
		this.context = context;
	}

	@Override
	public void startProcesser() {
		mNetworkHelper = new NetworkHelper(context, this);
		mNetworkHelper.init();
		
		mSystemConfig = SystemConfig.getInstance(context);
	}
	
	@Override
	public void stopProcesser() {
	}

	@Override
	public void addFeedbackData(String feedbackInfo, String reportInfo) {
		dog.i("addFeedbackData["+feedbackInfo+"]["+feedbackInfo+"]");
		
		// 时间
		String time = formatter.format(new Date());
		dog.i("addErrorData["+time+"]["+feedbackInfo+"]");
		
		String url = mSystemConfig.getAddress()+"/feedback?";
		addUploadData(url, feedbackInfo, reportInfo);
	}

	@Override
	public void addErrorData(String errorInfo, String reportInfo) {
		// 时间
		String time = formatter.format(new Date());
		dog.i("addErrorData["+time+"]["+errorInfo+"]");
		
		// Errors go to the same /feedback endpoint as feedback.
		String url = mSystemConfig.getAddress()+"/feedback?";
		addUploadData(url, errorInfo, reportInfo);
	}

	@Override
	public void addBehaviorData(String behaviorInfo, String reportInfo) {
		String url = mSystemConfig.getAddress()+"/track?";
		addUploadData(url, behaviorInfo, reportInfo);
	}

	@Override
	public void addSystemData(String reportInfo) {
		String url = mSystemConfig.getAddress()+"/system?";
		// A null detail leaves out the detail parameter, so the query starts with &reportinfo=.
		addUploadData(url, null, reportInfo);
	}
	
	private void addUploadData(final String url, final String detailInfo, final String reportInfo) {
		dog.i("addUploadData["+mNetworkHelper.checkNetwork()+"]["+url+"]"+detailInfo);
		if(mNetworkHelper.checkNetwork())
			saveInfo2Net(url, detailInfo, reportInfo);
		else
			saveInfo2Cache(url, detailInfo, reportInfo);
	}
	
	private void saveInfo2Cache(final String url, final String detailInfo, final String reportInfo) {
		dog.i("saveInfo2Cache:");
		
	}
	
	private void saveInfo2Net(final String url, final String detailInfo, final String reportInfo) {
		String info = addDataInfo(url, detailInfo, reportInfo);
		dog.d("["+url+"]["+detailInfo+"]["+reportInfo+"]"+"\n");
		dog.d("[saveInfo2Net]"+info);
		HttpHelper.translate(info, new HttpHelper.Callback() {

			@Override
			public void uploadSuccess() {
			}

			@Override
			public void uploadFail() {
				// A failed upload takes the same path as an offline one.
				saveInfo2Cache(url, detailInfo, reportInfo);
			}
		});
	}
	
	/**
	 * Example: url A/feedback?, detail "a b" and report r give A/feedback?detail=a+b&reportinfo=r.
	 * Each value goes through the one-argument URLEncoder.encode, which uses the platform default
	 * charset and turns spaces into plus signs.
	 */
	private String addDataInfo(String url, String detailInfo, String reportInfo) {
		StringBuffer baseInfo = new StringBuffer();
		baseInfo.append(url);
		if(detailInfo != null)
			baseInfo.append("detail=").append(URLEncoder.encode(detailInfo));
		if(reportInfo != null)
			baseInfo.append("&reportinfo=").append(URLEncoder.encode(reportInfo));
		return baseInfo.toString();
	}
	
	private void checkUploadInfo() {
		dog.i("checkUploadInfo:");
	}
	
	@Override
	public void connectNetwork(int networkType) {
		dog.i("connectNetwork:"+networkType);
		isConnectted = true;
		checkUploadInfo();
	}

	@Override
	public void disconnectNetwork() {
		dog.i("disconnectNetwork");
		isConnectted = false;
	}
}
