/*
 * Base Application that records itself in a static field on creation, so code such as
 * BaseImageLoader can reach it without a Context. It also computes a log directory path on
 * external storage. The account and token methods do nothing here and getStringUserInfo returns
 * null. clearApplicationData deletes every entry beside the cache directory except lib and files.
 */
package jp.drasavia.core;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import java.io.File;

public class BaseDrasaviaApplication extends MultiDexApplication {

	private static String mPathLogFile;

    public static Application getIns() {
        return instance;
    }

    /**
     * Throws ClassCastException if instance holds an Application of another type; returns null
     * before onCreate.
     */
    public static BaseDrasaviaApplication getInsCus() {
        return (BaseDrasaviaApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getIns returns null.
        instance = this;
        // Builds a path string only; no directory is created here.
        mPathLogFile = Environment.getExternalStorageDirectory() + "/" + getPackageName() +"/LOG/";
    }


    public static Application instance;

    public String getStringUserInfo() {
        return null;
    }

    public void clearAccount() {

    }

    public void saveReminderPopupTime7Days() {

    }

    public void saveClashToken() {

    }

    public void saveClashRefreshToken() {

    }

    /**
     * Works on the parent of getCacheDir(), so the cache directory itself is deleted too, while
     * lib and files are kept.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib") && !s.equals("files")) {
                    deleteDir(new File(appDir, s));
                    Log.i("TAG", "File /data/data/" + getPackageName() + "/" + s + " DELETED");
                }
            }
        }
    }

	public static String getPathLogFile() {
		return mPathLogFile;
	}

	/**
	 * Deletes children depth first and stops at the first failure, returning false and leaving the
	 * remaining entries; a plain file goes straight to delete.
	 */
	public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

}
