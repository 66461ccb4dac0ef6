/*
 * Watches the trace file /data/anr/traces_<package>.txt with a FileObserver. When an
 * attribute-change event arrives, it reads the head of that file and passes the text to the
 * Callback. startHandleTask builds the path and starts watching. stopHandleTask uses the same
 * watcher, so startHandleTask must have run first.
 */
package com.lanvevik.atlas.tasker.problem.anr;

import android.content.Context;
import android.os.FileObserver;
import android.text.TextUtils;

import com.lanvevik.atlas.log.Dog;
import com.lanvevik.atlas.tasker.problem.IProblemHandler;
import com.lanvevik.atlas.util.FileUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ANRProblemHandler implements IProblemHandler {

	private final Dog dog = Dog.getDog("atlas", ANRProblemHandler.class);
	
	private Context mContext;
	private volatile ANRWatcher mANRWatch;
	
	private static final String ANR_PATH = "/data/anr/traces_%s.txt";

	private String mANRPath;
	private int mSpaceNum;
	private static final int SPACE_NUM_MAX = 6;
	
	public interface Callback {
		void newANRInfo(String anrInfo);
	}
	
	private Callback callback;
	
	public ANRProblemHandler(Context context, Callback callback) {
		mContext = context;
		this.callback = callback;
	}
	
	@Override
	public void startHandleTask() {
		mANRPath = String.format(ANR_PATH, mContext.getPackageName());
		mANRWatch = new ANRWatcher(mANRPath);
		dog.i("startHandleTask:"+mANRPath);
		mANRWatch.startWatching();
	}

	@Override
	public void stopHandleTask() {
		dog.i("stopHandleTask");
		mANRWatch.stopWatching();
	}
	
	class ANRWatcher extends FileObserver{
		
		public ANRWatcher(String path) {
			super(path);
			dog.i("ANRWatcher:"+path);
		}

		@Override
		public void onEvent(int event, String path) {
			dog.i("onEvent["+event+"]["+path+"]");
			// Only ATTRIB events trigger a read, and the stored mANRPath is read, not the event's
			// path argument.
			if (event == FileObserver.ATTRIB) {
				handleANRInfo(mANRPath);
			}
		}
	}
	
	public void handleANRInfo(String fileName) {
		dog.i("handleANRInfo:" + fileName);
		// If the file is missing, nothing is reported. If it exists but cannot be read, the
		// callback still gets whatever text was collected, which may be an empty string.
		if (FileUtils.isFileExist(fileName)) {
			String anrInfo = parseANRInfo(fileName);
			callback.newANRInfo(anrInfo);
		}
	}

    // Reads the trace file until SPACE_NUM_MAX empty lines have been seen
    private String parseANRInfo(final String anrPath) {
    	
        StringBuffer anrInfo = new StringBuffer();

        mSpaceNum = 0;
        BufferedReader br = null;
        try {
        	String line;
            br = new BufferedReader(new FileReader(anrPath));
            while((line = br.readLine())!=null){
            	anrInfo.append(line).append("\n");
            	// Only lines of length zero are counted. The empty line that reaches SPACE_NUM_MAX
            	// is appended before the loop ends, so with ten empty lines in the file the text
            	// ends just after the sixth.
            	if(TextUtils.isEmpty(line) && ++mSpaceNum == SPACE_NUM_MAX) {
            		break;
            	}
            }
        }catch(FileNotFoundException e){
            e.printStackTrace();
        }catch(IOException e){
            e.printStackTrace();
        }finally {
        	if(br != null) {
        		try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }
        return anrInfo.toString();
	}
}
