/*
 * Static helpers that collect device and app details: the host package name, user agent strings, a
 * local IP address, the carrier name and phone number, and which installed apps answer a given
 * intent action. Most read system state through the application context held by the shared login
 * instance. They turn an exception into a logged empty value or a fixed fallback rather than
 * throwing.
 */
package com.pridalio.android.paycologin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.pridalio.android.paycologin.auth.PaycoLoginConstants;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;
import com.pridalio.android.paycologin.log.Logger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppInfoUtils {
    private static final String TAG = AppInfoUtils.class.getSimpleName();

    public static String getCurrentAppPackageName() {
        String packageName;
        try {
            packageName = PaycoLoginInstance.getInstance().getAppContext().getPackageName();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            packageName = "";
        }
        return packageName;
    }

    /**
     * Appends a fixed SDK marker after the HTTP agent string, separated by a semicolon.
     */
    public static String getDefaultApiUserAgent() {
        return getDefaultUserAgentByURLConnection() + ";" + "PAYCOLOGINSDK";
    }

    /**
     * Reads the http.agent system property; if that property is unset the result is null, not
     * empty.
     */
    public static String getDefaultUserAgentByURLConnection() {
        String str = "";
        try {
            String userAgent = System.getProperty("http.agent");
            str = userAgent;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return str;
    }

    public static String getIpAddress() {
        return getIpAddress(true);
    }

    /**
     * "phone" is the telephony service name. Any failure, including a missing service, leaves the
     * empty string.
     */
    private static String getNetworkOperatorName() {
        String str = "";
        try {
            str = ((TelephonyManager) PaycoLoginInstance.getInstance().getAppContext().getSystemService("phone")).getNetworkOperatorName();
        } catch (Exception exception) {
            Logger.e(TAG, exception.getMessage(), exception);
        }
        return str;
    }

    /**
     * Returns the package of the first activity that resolves the login intent action, or empty
     * when none does. Nothing excludes the current app if it declares that action too.
     */
    public static String getOtherFirstAppPackageNameForPaycoAuth(Context context) {
        String packageName;
        try {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(new Intent("com.milevo.androidapp.action.PAYCO_AUTH_LOGIN"), PackageManager.GET_META_DATA);
            if (resolveInfoList.iterator().hasNext()) {
                packageName = resolveInfoList.iterator().next().activityInfo.packageName;
            } else {
                packageName = "";
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            packageName = "";
        }
        return packageName;
    }

    /**
     * Keeps only the last ten characters of the line-1 number, so "+15550001111" becomes
     * "5550001111". A shorter non-blank number makes substring throw, and the catch then returns
     * it unshortened because str already holds it.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    private static String getRawMobileNumber() {
        String str ="";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) PaycoLoginInstance.getInstance().getAppContext().getSystemService("phone");
            String line1Number;
            if (telephonyManager != null) {
                line1Number = telephonyManager.getLine1Number();
            } else {
                line1Number = "";
            }
            str = line1Number;
            if (StringUtils.isNotBlank(str)) {
                int strLength = str.length();
                str = str.substring(strLength - 10, strLength);
            }
        } catch (Exception exception) {
            Logger.e(TAG, exception.getMessage(), exception);
        }
        return str;
    }

    /**
     * Builds the web user agent from the WebView's own string, a semicolon, then the service name,
     * client id, the literal Android, OS version and device model joined by vertical bars.
     */
    public static String getUserAgentString(WebView webView, String serviceName, String clientId) {
        return String.format("%1$s;%2$s|%3$s|%4$s|%5$s|%6$s", new Object[]{
                webView.getSettings().getUserAgentString(), serviceName, clientId, "Android", PaycoLoginConstants.OS_VERSION, PaycoLoginConstants.DEVICE_MODEL});
    }

    /**
     * A number is returned only when a carrier name is also present, so a device without a network
     * operator reports empty even if it has a line number.
     */
    public static String getValidMobileNumber() {
        String networkOperatorName = getNetworkOperatorName();
        String rawMobileNumber = getRawMobileNumber();
        if (StringUtils.isNotBlank(networkOperatorName) && StringUtils.isNotBlank(rawMobileNumber)) {
            return rawMobileNumber;
        } else {
            return "";
        }
    }

    /**
     * True when at least one installed activity handles the action.
     */
    public static boolean isExistIntentFilter(Context context, String action) {
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(new Intent(action), PackageManager.GET_META_DATA);
        Iterator<ResolveInfo> iterator = resolveInfoList.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            return true;
        }
        return false;
    }

    /**
     * Walks every interface and address, skipping loopback, and treats an address as IPv4 when its
     * text has no colon. With isPreferIPV4, the first IPv4 address wins and IPv6 ones are ignored.
     * Otherwise the first IPv6 address wins with any zone suffix cut off, so "FE80::1%WLAN0"
     * becomes "FE80::1"; text is upper-cased. No match or an exception yields 127.0.0.1.
     */
    public static String getIpAddress(boolean isPreferIPV4) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddressC : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddressC.isLoopbackAddress()) {
                        String ipAddress = inetAddressC.getHostAddress().toUpperCase();
                        boolean isIPV4Address = true;
                        if(ipAddress.indexOf(':') < 0) {
                            isIPV4Address = true;
                        } else {
                            isIPV4Address = false;
                        }
                        if (isPreferIPV4) {
                            if (isIPV4Address) {
                                return ipAddress;
                            }
                        } else if (isIPV4Address == false) {
                            int zoneIndex = ipAddress.indexOf('%');
                            if (zoneIndex < 0) {
                                return ipAddress;
                            }
                            return ipAddress.substring(0, zoneIndex);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return "127.0.0.1";
    }
}
