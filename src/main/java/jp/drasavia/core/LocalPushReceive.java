/*
 * Schedules, cancels and shows local reminder notifications for titles. registerPush sets an
 * RTC_WAKEUP alarm whose broadcast comes back to onReceive, which builds a notification that opens
 * SplashActivity with a deep link for the title's content type. Scheduled title numbers are kept
 * per content type as comma lists in the "localpush.dat" preferences. A shared "localpushignore"
 * list holds title-plus-type keys that make registerPush return early: removePush adds a key there
 * and registerPush removes it again. Alarms and tap targets are keyed by titleno * 10 plus the
 * type's push request index.
 */
package jp.drasavia.core;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.type.EnumContentType;
import jp.drasavia.ui.activity.SplashActivity;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.FormatUtil;

public class LocalPushReceive extends BroadcastReceiver {
	
	public static final String TYPE_PUBLIC	= "A";
	public static final String TYPE_RENTAL	= "R";
	
	
	/*############################################
	##	LocalPush Convertor
	#############################################*/
	public static void convertor(){
		DebugLog.todo();

		int currVersion = DrasaviaState.appVersionCode;
		DebugLog.v("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ convertor ",  DrasaviaState.appVersionCode );

	}
	
	
	/*############################################
	##	Static Methods
	#############################################*/
	public static void removeAll(){
		// Each content type is handled in its own try, so a failure on one still lets the others
		// be cleared. Every title cancelled here also goes into the ignore list via removePush, so
		// later registerPush calls for it return early until setEnablePush(true, ...) is called.
		PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "localpush.dat");

		try{
			removePushList(pref.getString("localpushc"), EnumContentType.MANGA);
			pref.setString("localpushc", "").save();
		}catch(Exception e){}
		try{
			removePushList(pref.getString("localpushs"), EnumContentType.STORE);
			pref.setString("localpushs", "").save();
		}catch(Exception e){}
		try{
			removePushList(pref.getString("localpushn"), EnumContentType.NOVEL);
			pref.setString("localpushn", "").save();
		}catch(Exception e){}
	}
	private static void removePushList(String list, EnumContentType contents){
		try{
			// Stored lists are in ArrayList.toString form, e.g. "[12, 345]". Stripping everything
			// but digits, commas and '|' gives "12,345", and dropping a leading comma keeps split
			// from yielding an empty first entry.
			list = list.replaceAll("[^\\d|,]", "").replaceAll("^,", "");
			if(!list.isEmpty()){
				String arr[] = list.split(",");
				if(arr != null){
					ArrayList<String> listArr = new ArrayList<String>(Arrays.asList(arr));
					for(int i=0;i<listArr.size();i++){
						// A non-numeric entry makes parseInt throw, which ends the loop and leaves
						// the remaining titles uncancelled.
						removePush(Integer.parseInt(listArr.get(i)), contents);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public static void removePush(int titleno, EnumContentType contents){
		// Extras take no part in PendingIntent matching, so the same component and request code as
		// in registerPush find that alarm without the title and type extras.
		Intent intent = new Intent(BaseDrasaviaApplication.getIns(), LocalPushReceive.class);
		intent.putExtra("titleno", titleno);

		// E.g. titleno 123 with push request index 2 gives request code 1232; registerPush and
		// onReceive use the same formula.
		int pushNo = titleno * 10 + contents.getPushRequestIndex();
		PendingIntent pendIntent = PendingIntent.getBroadcast(BaseDrasaviaApplication.getIns(), pushNo, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// FLAG_UPDATE_CURRENT creates the PendingIntent if none exists, so both the alarm and the
		// intent token are cancelled here.
		if(pendIntent != null){
			try{
				AlarmManager am = (AlarmManager)BaseDrasaviaApplication.getIns().getSystemService(BaseDrasaviaApplication.getIns().ALARM_SERVICE);

				am.cancel(pendIntent);
				pendIntent.cancel();
			}catch(Exception e){}
		}

		try{
			PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "localpush.dat");
			String prefKey = contents.getPreferenceValue();

			String list = pref.getString(prefKey);
			list = list.replaceAll("[^\\d|,]", "").replaceAll("^,", "");
			if(!list.isEmpty()){
				String arr[] = list.split(",");
				if(arr != null){
					ArrayList<String> listArr = new ArrayList<String>(Arrays.asList(arr));
					// Entries are strings, so the title is matched as text, and remove(String)
					// takes the Object overload rather than removing by index.
					if(listArr.contains(titleno+"")){
						listArr.remove(titleno+"");
						pref.setString(prefKey, listArr.toString()).save();
					}
				}
			}
			// Runs even when the title was not in the list, so its key ends up ignored either way.
			setEnablePush(false, titleno, contents);
		}catch(Exception e){
			
		}
	}
	
	public static void registerPush(int titleno, String title, long delayTime, EnumContentType contents){
		// Nothing is scheduled while rental pushes are switched off or this title and type are in
		// the ignore list.
		if(!DrasaviaState.isEnableRentalPush || !enableRegistered(titleno, contents)){
			return;
		}

		// delayTime arrives in seconds; e.g. 3600 becomes 3,600,000 ms, and the alarm fires an
		// hour from now.
		delayTime = delayTime * 1000;

		try{
			long startCal = System.currentTimeMillis();
			long endCal = startCal + delayTime;
			DebugLog.v("#Push.registerPush### ", titleno, title, delayTime, startCal, endCal, FormatUtil.getDateFormat(endCal));

			Calendar pushCal = Calendar.getInstance();
			pushCal.setTimeInMillis(endCal);
			long calendar = pushCal.getTimeInMillis();

			AlarmManager am = (AlarmManager)BaseDrasaviaApplication.getIns().getSystemService(BaseDrasaviaApplication.getIns().ALARM_SERVICE);

			Intent intent = new Intent(BaseDrasaviaApplication.getIns(), LocalPushReceive.class);
			intent.putExtra("titleno", titleno);
			intent.putExtra("title", title);
			intent.putExtra("type", contents.getPushRequestIndex());

			int pushNo = titleno * 10 + contents.getPushRequestIndex();
			PendingIntent pendIntent = PendingIntent.getBroadcast(BaseDrasaviaApplication.getIns(), pushNo, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			if(pendIntent != null){
				// Cancelling first drops any alarm set under this request code, so re-registering
				// a title moves its time instead of keeping the old one.
				am.cancel(pendIntent);
			}
			am.set(AlarmManager.RTC_WAKEUP, calendar, pendIntent);


		}catch(Exception e){}

		// Bookkeeping runs in its own try, so the title is recorded even when scheduling the alarm
		// failed.
		try{
			PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "localpush.dat");
			String prefKey = contents.getPreferenceValue();

			String list = pref.getString(prefKey);
			list = list.replaceAll("[^\\d|,]", "").replaceAll("^,", "");
			if(list.isEmpty()){
				pref.setString(prefKey, titleno+"").save();
			}else{
				String arr[] = list.split(",");
				if(arr != null){
					ArrayList<String> listArr = new ArrayList<String>(Arrays.asList(arr));
					if(!listArr.contains(titleno+"")){
						listArr.add(titleno+"");
						// Written back in toString form, which the cleanup regex turns into a
						// plain comma list on the next read.
						pref.setString(prefKey, listArr.toString()).save();
					}
				}
			}
			setEnablePush(true, titleno, contents);
		}catch(Exception e){}
	}
	public static void setEnablePush(boolean enable, int titleno, EnumContentType contents){
		try{
			PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "localpush.dat");
			String list = pref.getString("localpushignore");
			// String concatenation, e.g. 123 and 2 give "1232", the same digits as pushNo while
			// the index is one digit.
			String target = ""+titleno+contents.getPushRequestIndex();

			// Enabling removes the key; an empty list leaves nothing to remove.
			if(enable){
				list = list.replaceAll("[^\\d|,]", "").replaceAll("^,", "");
				if(!list.isEmpty()){
					String arr[] = list.split(",");
					if(arr != null){
						ArrayList<String> listArr = new ArrayList<String>(Arrays.asList(arr));
						if(listArr.contains(target)){
							listArr.remove(target);
							pref.setString("localpushignore", listArr.toString()).save();
						}
					}
				}
			}else{
				// Disabling adds the key once; the contains check keeps duplicates out.
				list = list.replaceAll("[^\\d|,]", "").replaceAll("^,", "");
				if(list.isEmpty()){
					pref.setString("localpushignore", target).save();
				}else{
					String arr[] = list.split(",");
					if(arr != null){
						ArrayList<String> listArr = new ArrayList<String>(Arrays.asList(arr));
						if(!listArr.contains(target)){
							listArr.add(target);
							pref.setString("localpushignore", listArr.toString()).save();
						}
					}
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}
	public static boolean enableRegistered(int titleno, EnumContentType contents){
		// Defaults to enabled, so a missing preference or any exception lets registration go
		// ahead.
		boolean enable = true;
		try{
			PreferenceManager.PreferenceObject pref = PreferenceManager.instance.pref(BaseDrasaviaApplication.instance.getApplicationContext(), "localpush.dat");
			String list = pref.getString("localpushignore");
			String target = ""+titleno+contents.getPushRequestIndex();
			if(list != null){
				// Matches whole entries of the stored list, so ignore key "23" does not match "123".
				list = list.replaceAll("[^\\d|,]", "").replaceAll("^,", "");
				if(Arrays.asList(list.split(",")).contains(target)){
					enable = false;
				}
			}
		}catch(Exception e){}
		
		return enable;
	}

	
	/*############################################
	##	Override Methods
	#############################################*/
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Any failure is swallowed, and the alarm then ends without a notification.
    	try{
	    	NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	    	String title	= intent.getStringExtra("title");
	    	// These extras come from registerPush; missing ints fall back to 0.
	    	int titleNo		= intent.getIntExtra("titleno", 0);
			int type		= intent.getIntExtra("type", 0);
			int pushNo		= titleNo * 10 + type;
			String message	= context.getString(R.string.rental_local_push_message, title);
			DebugLog.v("#Push.onReceive### ", title, type, pushNo, message);

			Intent main = new Intent(context, SplashActivity.class);
			main.putExtra("local_gcm", true);
			main.putExtra("NOTIFICATION_PUSH_NO", pushNo + "");

			// The type picks the deep link handed to the splash screen. MANGA and NOVEL have their
			// own links, and any other index gets the store link.
			if(EnumContentType.MANGA.getPushRequestIndex() == type){
				main.putExtra("NOTIFICATION_PUSH_URL", "drasavia://articlelist?titleno="+titleNo);
			}else if(EnumContentType.NOVEL.getPushRequestIndex() == type){
				main.putExtra("NOTIFICATION_PUSH_URL", "drasavia://novelarticlelist?titleno="+titleNo);
			}else{
				main.putExtra("NOTIFICATION_PUSH_URL", "drasavia://storearticlelist?titleno="+titleNo);
			}
			// CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already at the top instead of
			// stacking another.
			main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			// Request code pushNo gives each title and type its own tap target, so FLAG_CANCEL_CURRENT
			// only replaces the earlier one for the same push.
			PendingIntent _pending = PendingIntent.getActivity(context, pushNo, main, PendingIntent.FLAG_CANCEL_CURRENT);
			Bitmap largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
			
			NotificationCompat.Builder mBuilder;
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// Oreo Channel Settings
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				String NOTIFICATION_CHANNEL_ID = "drasavia";
				CharSequence name = "drasavia";
				NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
				mNotificationManager.createNotificationChannel(notificationChannel);

				mBuilder = new NotificationCompat.Builder(context, notificationChannel.getId());
			}else{
				mBuilder = new NotificationCompat.Builder(context);
			}
			mBuilder.setTicker(message);
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setContentTitle(title);
			mBuilder.setContentText(message);
			mBuilder.setSmallIcon(R.drawable.notification_icon);
			mBuilder.setContentIntent(_pending);
			mBuilder.setAutoCancel(true);
			mBuilder.setLargeIcon(largeImage);

			// The notification id is titleNo alone, so a later push for the same title number, of
			// any type, replaces the one shown.
			nm.notify(titleNo, mBuilder.build());
    	}catch(Exception e){}
    }
}
