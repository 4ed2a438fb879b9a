/*
 * Reads a string resource in a chosen language by switching the app Resources to that locale,
 * looking the string up and switching back to the locale captured beforehand.
 */
package com.pridalio.android.paycologin.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.LangType;

import java.util.Locale;

public class AuthLocaleUtils {
    private static final String TAG = AuthLocaleUtils.class.getSimpleName();

    /**
     * updateConfiguration changes the shared Resources object, so any other lookup on it between
     * the two switches sees the requested language. The same configuration copy is reused for both
     * calls, so only locale and layout direction change.
     */
    public static String getStringLocaleLang(Context context, LangType langType, int resId) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale locale = configuration.locale;
        setLocaleToResources(context, configuration, new Locale(langType.getCode()));

        String stringLocaleLang = resources.getString(resId);
        setLocaleToResources(context, configuration, locale);

        return stringLocaleLang;
    }

    public static String getSystemLocaleLang() {
        return Locale.getDefault().getLanguage();
    }

    private static void setLocaleToResources(@NonNull Context context, @NonNull Configuration configuration, @NonNull Locale locale) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, displayMetrics);
    }
}
