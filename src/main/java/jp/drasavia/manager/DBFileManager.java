/*
 * Copies the app's database file to a folder named after the package on external storage, and back
 * again, on background threads. recoveryPopUp asks the user first, and only when a backup file
 * exists. recovery shows a toast once the copy has returned.
 */
package jp.drasavia.manager;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ToastUtil;

/**
 * DB파일 백업/복구관리
 */
public class DBFileManager {
	
	public static String DB_FILE_NAME = "comicodb.db";
	
	public static DBFileManager instance = new DBFileManager();
	
	private DBFileManager() {
		
	}
	
	public void backup() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File dir = new File(getCopyDirPath());
				if(!dir.exists()) {
					// mkdir creates only this last folder, so the external storage root must
					// already exist.
					dir.mkdir();
				}
				// getWritableDatabase opens the database if needed; only its file path is used, as
				// the copy source.
				filecopy(DatabaseManager.getIns().getWritableDatabase().getPath(), DBFileManager.this.getCopyFilePath());
			}
		}).start();
	}
	
	public void recovery() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				filecopy(getCopyFilePath(), DatabaseManager.getIns().getWritableDatabase().getPath());
				// Posted through a main-looper Handler so the toast is shown from the UI thread
				// rather than this worker thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						ToastUtil.show(R.string.db_recover_alert_success);
					}
				});
			}
		}).start();
	}
	
	public boolean hasCopyFile() {
		File copyFile = new File(getCopyFilePath());
		return copyFile.exists();
	}
	
	public void recoveryPopUp(Activity context) {
		if(!hasCopyFile()) return;
		
		PopupDialog.create(context).setContent(context.getString(R.string.db_recover_alert_content))
		.setButton(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the static instance, which is the only one because the constructor is
				// private.
				instance.recovery();
				PopupDialog.close();
			}
		}).setButtonCancle(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupDialog.close();
			}
		}).show();
	}
	
	public String getCopyFilePath() {
		return getCopyDirPath() + "/" + DB_FILE_NAME;
	}
	
	public String getCopyDirPath() {
		return Environment.getExternalStorageDirectory()+"/"+BaseDrasaviaApplication.getIns().getPackageName();
	}
	
	private void filecopy(String inPath,String outPath) {
		File inFile = new File(inPath);
		File outFile = new File(outPath);
		try{
			FileChannel inChannel = new FileInputStream(inFile).getChannel();
			FileChannel outChannel = new FileOutputStream(outFile).getChannel();
			// Copies the whole file in one transferTo call starting at position 0; errors are
			// printed and not passed to the caller.
			inChannel.transferTo(0, inChannel.size(),
					outChannel);
			inChannel.close();
			outChannel.close();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
