/*
 * Reports the device advertising id to the server when the host app opts in through a boolean
 * manifest meta-data entry. sendLogAid checks that flag and fetches the id on a background thread.
 * Back in onPostExecute, it hands the id to saveAid, which sends it through MemberApi and only
 * logs the outcome. A missing package, missing or non-Boolean meta-data, a false flag or an error
 * fetching the id all end without sending anything.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.api.MemberApi;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;

public class AidUtils {
    private static final String TAG = AidUtils.class.getSimpleName();
    private static final String ENABLED_ADID_PROPERTY = "com.nhn.paycologin.advertisingIdEnabled";

    /**
     * Blank ids, such as the empty string returned when ad tracking is limited or the lookup
     * fails, are not sent.
     */
    private static void saveAid(String aid) {
        if (StringUtils.isNotBlank(aid)) {
            MemberApi.sendLogAid(aid, new HttpExecutor.OnResponseListener<String>() {
                public void onFailure(@NonNull Exception e) {
                    Logger.e(TAG, "Error occurred in saveAid()|response=" + e.getMessage());
                }

                public void onSuccess(@NonNull ApiResult<String> result) {
                    Logger.d(TAG, "success save aid|response=" + result.getData());
                }
            });
        }
    }

    public static void sendLogAid(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        // Apps without any meta-data block return here, so the feature stays off unless declared.
        if (applicationInfo.metaData == null) {
            return;
        }

        Object objectMetadata = applicationInfo.metaData.get(ENABLED_ADID_PROPERTY);
        if (objectMetadata == null) {
            return;
        }

        if (objectMetadata instanceof Boolean == false) {
            Logger.d(TAG, "advertisingIdEnabled metadata is not boolean type. Please check it.");
            return;
        }

        boolean enabledAdid = (boolean) objectMetadata;
        if (enabledAdid) {
            try {
                // The id lookup runs in doInBackground, off the calling thread, and its result is
                // delivered to onPostExecute.
                new AsyncTask<Void, Void, String>() {
                    public String doInBackground(Void... voids) {
                        String ret = "";
                        try {
                            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                            // When the user has limited ad tracking, the empty string is returned,
                            // so saveAid sends nothing.
                            if (info.isLimitAdTrackingEnabled()) {
                                return ret;
                            }

                            if (!StringUtils.isBlank(info.getId())) {
                                ret = info.getId();
                            }
                        } catch (Exception exception) {
                            Logger.e(TAG, exception.getMessage(), exception);
                            ret = "";
                        }
                        return ret;
                    }
                    public void onPostExecute(String aid) {
                        Logger.d(TAG, "=====aid:" + aid);
                        AidUtils.saveAid(aid);
                    }
                }.execute();
            } catch (Exception exception) {
                Logger.e(TAG, exception.getMessage(), exception);
            }
        } else {
            Logger.d(TAG, "advertisingIdEnabled is false.");
        }
    }
}
