/*
 * Appends error, behavior and system text to per-day files in the app cache directory, one file
 * per kind, told apart by suffix. Each save method builds the path from the day's date and the
 * suffix, then calls FileHelper.checkFileCount on the directory for that suffix. saveInfo then
 * makes sure the file exists, and addInfo2File appends one wrapped line. Feedback is only handed
 * to dog.i, and startProcesser and stopProcesser do nothing.
 */
package com.lanvevik.atlas.tasker.data.impl;

import android.content.Context;

import com.lanvevik.atlas.helper.FileHelper;
import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.tasker.data.IDataProcesser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveDataProcesser implements IDataProcesser {

	private final Dog dog = Dog.getDog("atlas", SaveDataProcesser.class);
	
	private Context context;
	/**
	 * The day-level pattern gives the file name, so all records of one kind on one day share a
	 * file, while happenTime stamps each record to the second.
	 */
	private DateFormat fileCreateTime = new SimpleDateFormat("yyyy-MM-dd");
	private DateFormat happenTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	
	private static String ERROR_FILE_SUFFIX = ".log";
	private static String BEHAVIOR_FILE_SUFFIX = ".ber";
	private static String SYSTEM_FILE_SUFFIX = ".sys";

	/**
	 * Each record is String.format(XML_LINE, String.format(XML_TIME, time) + detail). For example,
	 * time T and detail D give <feedback><timeinfo>T<timeinfo>D<feedback> followed by a newline.
	 */
	private static String XML_LINE = "<feedback>"+"%s"+"<feedback>";
	private static String XML_TIME = "<timeinfo>"+"%s"+"<timeinfo>";
	
	public SaveDataProcesser(Context context) {
		this.context = context;
	}

	@Override
	public void startProcesser() {
	}

	@Override
	public void stopProcesser() {
	}
	
	@Override
	public void addFeedbackData(String feedbackInfo, String reportInfo) {
		dog.i("addFeedbackData["+feedbackInfo+"]["+reportInfo+"]");
	}

	@Override
	public void addErrorData(String errorInfo, String reportInfo) {
		// One error call writes two records: errorInfo goes to the day's .log file and reportInfo
		// to the day's .sys file.
		saveErrorInfo(errorInfo);
		saveSystemInfo(reportInfo);
	}

	@Override
	public void addBehaviorData(String behaviorInfo, String reportInfo) {
		saveBehaviorInfo(behaviorInfo);
	}

	@Override
	public void addSystemData(String systemInfo) {
		saveSystemInfo(systemInfo);
	}
	
	private void saveSystemInfo(String systemInfo) {
		// 时间
		String time = happenTime.format(new Date());
		String catePath = context.getCacheDir().getPath()+"/";
		String path = catePath+fileCreateTime.format(new Date())+SYSTEM_FILE_SUFFIX;
		// This runs before saveInfo, so whatever checkFileCount does to the existing files with
		// this suffix happens before the new record is added.
		FileHelper.checkFileCount(catePath, SYSTEM_FILE_SUFFIX);
		saveInfo(path, time, systemInfo);
	}

	private void saveBehaviorInfo(String detailInfo) {
		// 时间
		String time = happenTime.format(new Date());
		String catePath = context.getCacheDir().getPath()+"/";
		String path = catePath+fileCreateTime.format(new Date())+BEHAVIOR_FILE_SUFFIX;
		FileHelper.checkFileCount(catePath, BEHAVIOR_FILE_SUFFIX);
		saveInfo(path, time, detailInfo);
	}

	private void saveErrorInfo(String crashInfo) {
		// 时间
		String time = happenTime.format(new Date());
		String catePath = context.getCacheDir().getPath()+"/";
		String path = catePath+fileCreateTime.format(new Date())+ERROR_FILE_SUFFIX;
		FileHelper.checkFileCount(catePath, ERROR_FILE_SUFFIX);
		saveInfo(path, time, crashInfo);
	}
	
	private void saveInfo(String path, String time, String detailInfo) {
		dog.i("saveCrashInfo2File["+path+"]["+time+"]["+detailInfo+"]");

		// 存储
		if(checkFileStatus(path)) {
			addInfo2File(path, time, detailInfo);
		}
	}
	
	private boolean checkFileStatus(String path) {
		
		// Returns false only when createNewFile throws. An existing file, or a createNewFile call
		// that returns false, both leave it true.
		boolean isNormal = true;

		File fl = new File(path);
		if (!fl.exists()) {
			try {
				dog.i("checkFileExist" + "-createNewFile");
				fl.createNewFile();
			} catch (IOException e) {
				dog.i("Exception-1:" + e);
				isNormal = false;
			}
		}
		return isNormal;
	}
	
	private void addInfo2File(String path, String time, String detailInfo) {
		StringBuffer baseInfo = new StringBuffer();
		baseInfo.append(String.format(XML_TIME, time));
		baseInfo.append(detailInfo);
		FileWriter fw = null;
		try {
			// Append mode keeps the earlier records in the day's file. On an IOException the trace
			// is printed and the record is dropped, while close still runs in finally.
			fw = new FileWriter(path, true);
			fw.write(String.format(XML_LINE, baseInfo.toString()));
			fw.write("\n");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
