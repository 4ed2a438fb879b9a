/*
 * Keeps debug records of activity instances. getIndexActivityInstance hands out sequential
 * indices, addActivityIndex stores a class name for each index, removeActivityIndex marks an entry
 * as finalized, and a separate per-class counter tracks how many instances are live.
 * getActivityInsString renders the list as HTML lines, shown in red for unfinalized classes
 * counted two or more times. All state belongs to one lazily created instance, whose constructor
 * also resets the static maps.
 */
package jp.drasavia.manager;

import java.util.ArrayList;
import java.util.HashMap;

import jp.drasavia.utils.DebugLog;

public class CheckManager {
	private static final String LOG_FILTER_NAME = "[CheckManager] ";
	private static CheckManager ins = null;
	private static int indexActIns = 0;

	private static HashMap<Integer, String> mMapActIns;
	private static HashMap<String, Integer> mMapActInsCount;

	public static CheckManager getIns(){
		if(ins == null){
			ins = new CheckManager();
		}
		return ins;
	}

	private ArrayList<CallData> mTempDoubleCastCallList = null;
	private ArrayList<CallDataGroup> mDoubleCastCallList = null;

	private CallData mTempCallData = null;
	private String mBeforePathParam = "";
	private String mBeforeActivityName = "";

	private HashMap<String, Integer> mCallList = null;

	private CheckManager(){
		mTempDoubleCastCallList = new ArrayList<CallData>();
		mDoubleCastCallList = new ArrayList<CallDataGroup>();
		mTempCallData = null;
		mBeforePathParam = "";
		mBeforeActivityName = "";
		mCallList = new HashMap<String, Integer>();

		mMapActIns = new HashMap<Integer, String>();
		mMapActInsCount = new HashMap<String, Integer>();
	}

	/**
	 * Activity Instance Start
	 */
	public int getIndexActivityInstance() {
		// Post-increment, so the first index is 0; showActivityInstance and getActivityInsString
		// walk keys 0 to size-1 and rely on indices being stored in this order.
		return indexActIns++;
	}
	public void removeActivityIndex(int idx) {
		// Keeps the entry and appends a marker so the list still shows it, e.g. "MainActivity"
		// becomes "MainActivity @finalize@"; an index that was never added becomes "null
		// @finalize@".
		mMapActIns.put(idx, mMapActIns.get(idx) + " @finalize@");
	}
	public void addActivityIndex(int idx, String activityName) {
		mMapActIns.put(idx, activityName );
	}
	public void showActivityInstance() {
		DebugLog.v(LOG_FILTER_NAME + "Active Activity Instance START");
		for(int i=0; i < mMapActIns.size(); i++) {
			DebugLog.v(LOG_FILTER_NAME + "No = " + i + " Class Name = " + mMapActIns.get(i));
		}
		DebugLog.v(LOG_FILTER_NAME + "Active Activity Instance END");
	}


	/**
	 * return Activity Instance String
	 */
	public String getActivityInsString() {

		StringBuilder sb = new StringBuilder();

		Integer count = 0;
		try {
			for(int i=0; i < mMapActIns.size(); i++) {
				// Counts are keyed by the plain class name, so a finalized entry whose name now
				// carries the marker finds no count and shows 0.
				count = mMapActInsCount.get(mMapActIns.get(i));
				boolean isDouble = (count==null?0:count) >= 2;
				String line = "No = " + i + " Class Name = " + mMapActIns.get(i) + "(" + (count==null?0:count) + ")";
				if(mMapActIns.get(i).contains("@finalize@")) {
					sb.append(line);
					sb.append("<br>");
				}else {
					if(isDouble) {
						sb.append("<font color=\"#FF0000\">");
						sb.append(line);
						sb.append("</font>");
						sb.append("<br>");
					}else {
						sb.append(line);
						sb.append("<br>");
					}
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	public void addActivityInsCount(String className) {
		Integer count = mMapActInsCount.get(className);
		if(count == null) count = 0;
		mMapActInsCount.put(className, ++count);
	}



	public void removeActivityInsCount(String className) {
		Integer count = mMapActInsCount.get(className);
		// A count first drops to 0 and is removed only on a later call, e.g. 2 becomes 1, then 0,
		// then the key is dropped; unknown names are ignored.
		if(count != null) {
			if(count <= 0) {
				mMapActInsCount.remove(className);
			} else {
				mMapActInsCount.put(className, --count);
			}
		}
	}


	private class CallDataGroup {
		String mPath = "";
		ArrayList<CallData> mCallList = new ArrayList<CallData>();
		String mClassName = "";

		public CallDataGroup(String className, String path) {
			mPath = path;
			mClassName = className;
		}
		public void addCallData(CallData callData) {
			if(mCallList.size() > 0) {
				// Stores the time since the previous entry in the group, e.g. times 1000 then 1250
				// give 250; the first entry keeps 0.
				long diffTime = callData.mTime - mCallList.get(mCallList.size()-1).mTime;
				callData.setDiffTime(diffTime);
			}
			mCallList.add(callData);
		}
	}
	private class CallData {
		String mPath = "";
		Long mTime = (long) 0;
		Long mDiffTime = (long) 0;
		public CallData(String path, long time) {
			mPath = path;
			mTime = time;
		}
		public void setDiffTime(long time) {
			mDiffTime = time;
		}
	}

}
